package ar.edu.utn.frvm.autogestion.android.vista;

import android.app.ProgressDialog;

import ar.edu.utn.frvm.autogestion.android.logica.ControladorExamenes;
import ar.edu.utn.frvm.autogestion.android.logica.evento.ElementoSeleccionado;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.DetalleExamen;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implementación de Fragment para visualizar los exámenes del usuario.
 * 
 */
public class FragmentoListaExamen extends FragmentoTabla {

    /** Controlador de exámenes */
    private ControladorExamenes controlador;

    /** Adaptador de exámenes */
    private AdaptadorExamenes adaptador;

    /** Diálogo de progreso */
    private ProgressDialog dialogo;

    /** Utilidades para mostrar diálogos */
    private DialogUtil dialogUtil;

    /** Código que identifica el tipo de elemento simple seleccionado */
    private String codigoSeleccionarElemento;

    /**
     * Constructor.
     * 
     * @param controlador
     *            controlador de exámenes
     * @param configuracion
     *            parámetros de configuración del Fragment
     * @param bus
     *            EventBus
     * @param dialogUtil
     *            utilidades para mostrar diálogos
     */
    public FragmentoListaExamen(ControladorExamenes controlador,
            ConfiguracionFragmentoTabla configuracion, EventBus bus,
            DialogUtil dialogUtil) {
        // The bus is handed to the base class; seleccionarExamen posts through that inherited
        // field.
        super(configuracion, bus);
        this.controlador = controlador;
        // The configuration's adapter must be an AdaptadorExamenes or this cast throws
        // ClassCastException.
        this.adaptador = (AdaptadorExamenes) configuracion.getAdaptador();
        this.dialogUtil = dialogUtil;
        this.codigoSeleccionarElemento = configuracion
                .getCodigoSeleccionElemento();
    }

    @Override
    protected void pedirDatos() {
        // A new dialog is made for each request and stays visible until actualizarLista dismisses
        // it.
        dialogo = dialogUtil.getDialogoProgreso(getActivity(),
                "Obteniendo exámenes", "Por favor espere...");
        dialogo.show();
        controlador.pedirExamenes();
    }

    @Override
    protected void actualizarLista() {
        // Sorts a copy so the controller's own list keeps its order.
        List<DetalleExamen> examenes = new ArrayList<>(controlador.getExamenes()
                .getDetalles());
        // Exams are sorted by ascending date. A null date throws when compared.
        Collections.sort(examenes, new ComparadorExamenes());
        adaptador.setDetallesExamenes(examenes);
        dialogo.dismiss();
    }

    /**
     * Because of generic erasure, every ElementoSeleccionado reaches this method. The code and
     * class check keeps only exams from this list.
     */
    public void onEvent(ElementoSeleccionado<DetalleExamen> evento) {
        if (evento.getCodigo().equals(codigoSeleccionarElemento)
                && evento.getClase().equals(DetalleExamen.class)) {
            seleccionarExamen(evento.getElemento());
        }
    }

    /**
     * Selecciona un examen.
     * 
     * @param examen
     *            el examen
     */
    private void seleccionarExamen(DetalleExamen examen) {
        // The selection is stored before the detail fragment opens, because its mostrarDatos reads
        // getDetalleSeleccionado.
        controlador.seleccionarDetalle(examen);
        bus.post(new EventoAbrirFragmento(FragmentoDetalleExamen.class));
    }

    /**
     * Comparador para ordenar por fecha.
     * 
     */
    private class ComparadorExamenes implements Comparator<DetalleExamen> {

        @Override
        public int compare(DetalleExamen lhs, DetalleExamen rhs) {
            return lhs.getFecha().compareTo(rhs.getFecha());
        }

    }

}
