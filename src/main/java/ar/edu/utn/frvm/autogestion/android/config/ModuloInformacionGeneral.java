/*
 * Supplies the named values the other modules inject: the server URL, timeout and keystore
 * password read from Android resources, the process-wide EventBus, and fixed string codes that
 * pair each list screen with a request code and a selection code. Every binding is @Singleton, so
 * each value is built once per injector and then reused.
 */
package ar.edu.utn.frvm.autogestion.android.config;

import android.content.Context;

import ar.edu.utn.frvm.autogestion.android.R;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

public class ModuloInformacionGeneral implements Module {

  @Override public void configure(Binder binder) {

  }

  @Provides
  @Named("UrlServidor")
  @Singleton
  public String getUrlServidor(Context contexto){

    return contexto.getResources().getString(R.string.url_servidor);

  }

  @Provides
  @Named("Timeout")
  @Singleton
  public Integer getTimeout(Provider<Context> contexto){

    // The Context is fetched through the Provider only when this method runs; ModuloRest uses the
    // resulting Integer as milliseconds for both the connect and the read timeout.
    return contexto.get().getResources().getInteger(R.integer.timeout);

  }

  @Provides
  @Named("KeyStorePass")
  @Singleton
  public String getKeyStorePass(Context contexto){

    return contexto.getResources().getString(R.string.keystore_pass);
  }

  @Provides
  @Singleton
  public EventBus getEventBus(){
    return EventBus.getDefault();
  }

  /**
   * ModuloPrincipal hands each Solicitud and Seleccion pair below to the matching list fragment's
   * ConfiguracionFragmentoTabla.
   */
  @Provides
  @Named("CodigoSolicitudEstadoAcademico")
  @Singleton
  public String getCodigoSolicitudEstadoAcademico(){
    return "EstadoAcademico";
  }

  @Provides
  @Named("CodigoSeleccionEstadoAcademico")
  @Singleton
  public String getCodigoEstadoAcademicoSeleccionado(){
    return "DetalleEstadoAcademicoSeleccionado";
  }

  @Provides
  @Named("CodigoSolicitudExamenes")
  @Singleton
  public String getCodigoSolicitudExamenes(){
    return "Examenes";
  }

  @Provides
  @Named("CodigoSeleccionExamen")
  @Singleton
  public String getCodigoExamenSeleccionado(){
    return "ExamenSeleccionado";
  }

  @Provides
  @Named("CodigoSolicitudMateriasCursando")
  @Singleton
  public String getCodigoSolicitudMateriasCursando(){
    return "MateriasCursando";
  }

  @Provides
  @Named("CodigoSeleccionMateriaCursando")
  @Singleton
  public String getCodigoElementoSeleccionado(){
    return "MateriaCursandoSeleccionada";
  }


}
