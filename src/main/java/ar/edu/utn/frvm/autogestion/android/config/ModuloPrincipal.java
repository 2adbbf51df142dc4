/*
 * Builds the main navigation. Three named Actions, each an AbrirFragmento carrying the class of a
 * list fragment, feed both the dashboard grid and the side menu. The list fragments themselves are
 * assembled from a controller, an adapter, a ConfiguracionFragmentoTabla and the shared EventBus.
 * Most bindings are @ContextSingleton, so within one Android Context the dashboard and the menu
 * receive the same Action instances and each fragment is built once. The request and selection
 * codes come from ModuloInformacionGeneral, and the date formats are unscoped, so every injection
 * gets a new formatter.
 */
package ar.edu.utn.frvm.autogestion.android.config;

import android.content.Context;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorEstadoAcademico;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorExamenes;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorMateriasCursando;
import ar.edu.utn.frvm.autogestion.android.logica.action.AbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.logica.action.Action;
import ar.edu.utn.frvm.autogestion.android.logica.action.Logout;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.util.vista.dashboard.DashboardAdapter;
import ar.edu.utn.frvm.autogestion.android.util.vista.dashboard.DashboardElement;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.android.util.vista.menuList.MenuElement;
import ar.edu.utn.frvm.autogestion.android.util.vista.menuList.MenuListAdapter;
import ar.edu.utn.frvm.autogestion.android.vista.AdaptadorEstadoAcademico;
import ar.edu.utn.frvm.autogestion.android.vista.AdaptadorExamenes;
import ar.edu.utn.frvm.autogestion.android.vista.AdaptadorInasistencias;
import ar.edu.utn.frvm.autogestion.android.vista.AdaptadorMateriasCursando;
import ar.edu.utn.frvm.autogestion.android.vista.ConfiguracionFragmentoTabla;
import ar.edu.utn.frvm.autogestion.android.vista.FragmentoListaEstadoAcademico;
import ar.edu.utn.frvm.autogestion.android.vista.FragmentoListaExamen;
import ar.edu.utn.frvm.autogestion.android.vista.FragmentoListaInasistencias;
import ar.edu.utn.frvm.autogestion.android.vista.FragmentoListaMateriasCursando;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provides;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;

import roboguice.inject.ContextSingleton;

public class ModuloPrincipal implements Module {
  @Override
  public void configure(Binder binder) {

  }

  @Provides
  @ContextSingleton
  public DashboardAdapter getDashboard(Context contexto,
                                 @Named("ConsultarEstadoAcademico") Action consultarEstadoAcademico,
                                 @Named("ConsultarMateriasCursando") Action consultarMateriasCursando,
                                 @Named("ConsultarExamenes") Action consultarExamenes){

    List<DashboardElement> elementos = new ArrayList<>();
    elementos.add(new DashboardElement("ConsultarEstadoAcademico","Consultar estado académico",
            R.drawable.test,consultarEstadoAcademico));
    elementos.add(new DashboardElement("ConsultarMateriasCursando","Consultar materias cursando",
            R.drawable.test,consultarMateriasCursando));
    elementos.add(new DashboardElement("ConsultarExamenes","Consultar exámenes",
            R.drawable.test, consultarExamenes));
    return new DashboardAdapter(contexto,elementos);

  }



  @Provides @ContextSingleton
  public MenuListAdapter getMenuPrincipal(Context contexto,
                                          @Named("ConsultarEstadoAcademico") Action consultarEstadoAcademico,
                                          @Named("ConsultarMateriasCursando") Action consultarMateriasCursando,
                                          @Named("ConsultarExamenes") Action consultarExamenes,
                                          Logout logout){

    // Uses the same three Actions and ids as the dashboard, in the same order, but MenuElement
    // takes the icon before the text. A fourth Logout entry is added that only the menu offers.
    List<MenuElement> elementos = new ArrayList<MenuElement>();

    elementos.add(new MenuElement("ConsultarEstadoAcademico",
            R.drawable.test, "Consultar estado académico",consultarEstadoAcademico));
    elementos.add(new MenuElement("ConsultarMateriasCursando",
            R.drawable.test, "Consultar materias cursando",consultarMateriasCursando));
    elementos.add(new MenuElement("ConsultarExamenes",
            R.drawable.test, "Consultar exámenes",consultarExamenes));


    // Logout is injected by type rather than by name, so Guice supplies it from whatever binding
    // or injectable constructor it finds for Logout.
    elementos.add(new MenuElement("Logout",
            R.drawable.test,"Cerrar sesión",logout));

    return new MenuListAdapter(contexto, elementos);

  }


  /**
   * Each consult Action wraps the shared bus and an EventoAbrirFragmento built from the fragment
   * class alone. No fragment instance is passed into the event.
   */
  @Provides
  @Named("ConsultarEstadoAcademico")
  @ContextSingleton
  public Action getAccionConsultarEstadoAcademico(EventBus bus,
                                                  Provider<FragmentoListaEstadoAcademico> fragmento){
    return new AbrirFragmento(bus,new EventoAbrirFragmento(FragmentoListaEstadoAcademico.class));

  }


  @Provides
  @Named("ConsultarMateriasCursando")
  @ContextSingleton
  public Action getAccionConsultarMateriasCursando(EventBus bus){
    return new AbrirFragmento(bus,new EventoAbrirFragmento(FragmentoListaMateriasCursando.class));
  }



  @Provides
  @Named("ConsultarExamenes")
  @ContextSingleton
  public Action getAccionConsultarExamenes(EventBus bus){
    return new AbrirFragmento(bus,new EventoAbrirFragmento(FragmentoListaExamen.class));
  }


  /**
   * The ConfiguracionFragmentoTabla bundles the adapter, the request and selection codes, the
   * header and row layouts, and a final false flag. The exam and materias cursando fragments
   * follow the same shape with their own layouts and codes.
   */
  @Provides
  @ContextSingleton
  public FragmentoListaEstadoAcademico getFragmentoEstadoAcademico(ControladorEstadoAcademico controlador,
                                                                   AdaptadorEstadoAcademico adaptador,
                                                                   DialogUtil dialogUtil,
                                                                   @Named("CodigoSolicitudEstadoAcademico") String codigoSolicitud,
                                                                   @Named("CodigoSeleccionEstadoAcademico") String codigoSeleccionElemento,
                                                                   EventBus bus) {

    ConfiguracionFragmentoTabla config = new ConfiguracionFragmentoTabla(adaptador, codigoSolicitud, codigoSeleccionElemento,
            R.layout.estado_academico_encabezado, R.layout.estado_academico_list_item,false);

    return new FragmentoListaEstadoAcademico(controlador,config,bus,dialogUtil);
  }




  @Provides
  @ContextSingleton
  public FragmentoListaExamen getFragmentoExamen(ControladorExamenes controlador,
                                                 AdaptadorExamenes adaptador,
                                                 DialogUtil dialogUtil,
                                                 @Named("CodigoSolicitudExamenes") String codigoSolicitud,
                                                 @Named("CodigoSeleccionExamen") String codigoSeleccionElemento,
                                                 EventBus bus) {

    ConfiguracionFragmentoTabla config = new ConfiguracionFragmentoTabla(adaptador, codigoSolicitud, codigoSeleccionElemento,
            R.layout.examenes_encabezado, R.layout.examenes_list_item,false);

    return new FragmentoListaExamen(controlador,config,bus,dialogUtil);
  }


  /**
   * The parameter order differs from the other two providers, with DialogUtil last. Guice matches
   * parameters by type and name, so the order has no effect on what is injected.
   */
  @Provides
  @ContextSingleton
  public FragmentoListaMateriasCursando getFragmentoMateriasCursando(ControladorMateriasCursando controlador,
                                                                     AdaptadorMateriasCursando adaptador,
                                                                     @Named("CodigoSolicitudMateriasCursando") String codigoSolicitud,
                                                                     @Named("CodigoSeleccionMateriaCursando") String codigoElementoSeleccionado,
                                                                     EventBus bus, DialogUtil dialogUtil) {
    ConfiguracionFragmentoTabla config = new ConfiguracionFragmentoTabla(adaptador,codigoSolicitud,codigoElementoSeleccionado,
            R.layout.materias_cursando_encabezado,R.layout.materias_cursando_list_item,false);

    return new FragmentoListaMateriasCursando(controlador,config,bus,dialogUtil);

  }

  /**
   * Unlike the three consult fragments, this one takes no DialogUtil, receives empty strings
   * instead of named codes and passes true as the last flag. It uses the same controller type as
   * the materias cursando fragment.
   */
  @Provides
  @ContextSingleton
  public FragmentoListaInasistencias getFragmentoListaInasistencias(ControladorMateriasCursando controlador,
                                                                    AdaptadorInasistencias adaptador,
                                                                    EventBus bus){
    ConfiguracionFragmentoTabla config =
            new ConfiguracionFragmentoTabla(adaptador,"","",
                    R.layout.inasistencia_encabezado,R.layout.inasistencia_list_item,true);
    return new FragmentoListaInasistencias(controlador,config,bus);
  }


  /**
   * This provider has no scope annotation, so each injection gets a new SimpleDateFormat, which
   * matters because SimpleDateFormat is not thread-safe. "dd/MM/yyyy" renders day, month and
   * four-digit year separated by slashes.
   */
  @Provides
  @Named("FormatoFecha")
  public DateFormat getFormatoFecha(){
    return new SimpleDateFormat("dd/MM/yyyy");
  }

  /**
   * "EEEE" yields the full weekday name in the device's default locale.
   */
  @Provides
  @Named("FormatoDiaSemana")
  public DateFormat getFormatoDiaSemana(){
    return new SimpleDateFormat("EEEE");
  }

  /**
   * Bound under the name Stub; the anonymous Action's execute has an empty body, so invoking it
   * has no effect.
   */
  @Provides
  @Named("Stub")
  public Action getAccionStub(){
    return new Action() {
      @Override
      public void execute() {

      }
    };
  }



}
