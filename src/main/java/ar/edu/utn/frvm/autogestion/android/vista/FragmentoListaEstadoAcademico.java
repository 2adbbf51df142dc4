package ar.edu.utn.frvm.autogestion.android.vista;

import android.app.ProgressDialog;

import ar.edu.utn.frvm.autogestion.android.logica.ControladorEstadoAcademico;
import ar.edu.utn.frvm.autogestion.android.logica.evento.ElementoSeleccionado;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoMateria;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementación de Fragment para visualizar el estado académico del usuario.
 * 
 */
public class FragmentoListaEstadoAcademico extends FragmentoTabla {

    /** Controlador del estado académico */
    private ControladorEstadoAcademico controlador;

    /** Adaptador del estado académico */
    private AdaptadorEstadoAcademico adaptador;

    /** Diálogo de progreso */
    private ProgressDialog dialogo;

    /** Utilidades para mostrar diálogos */
    private DialogUtil dialogUtil;

    /**
     * Orden que debe seguirse al ordenar la lista del estado académico según su
     * estado.
     */
    private Map<EstadoMateria, Integer> ordenEstados;

    /** Código que identifica el tipo de elemento simple seleccionado */
    private String codigoSeleccionarElemento;

    /**
     * Constructor.
     * 
     * @param controlador
     *            controlador del estado académico
     * @param configuracion
     *            parámetros de configuración del Fragment
     * @param bus
     *            EventBus
     * @param dialogUtil
     *            utilidades para mostrar diálogos
     */
    public FragmentoListaEstadoAcademico(ControladorEstadoAcademico controlador,
            ConfiguracionFragmentoTabla configuracion, EventBus bus,
            DialogUtil dialogUtil) {
        // The bus is handed to the base class; seleccionarMateria posts through that inherited
        // field.
        super(configuracion, bus);
        this.controlador = controlador;
        // The configuration's adapter must be an AdaptadorEstadoAcademico or this cast throws
        // ClassCastException.
        this.adaptador = (AdaptadorEstadoAcademico) configuracion.getAdaptador();
        this.dialogUtil = dialogUtil;
        this.codigoSeleccionarElemento = configuracion
                .getCodigoSeleccionElemento();
        // The order map must exist before any sort, because the comparator reads it.
        inicializarOrdenEstados();
    }

    @Override
    protected void pedirDatos() {
        // A new dialog is made for each request. It stays visible until actualizarLista dismisses
        // it.
        dialogo = dialogUtil.getDialogoProgreso(getActivity(),
                "Obteniendo estado académico", "Por favor espere...");
        dialogo.show();
        controlador.pedirEstadoAcademico();
    }

    @Override
    protected void actualizarLista() {
        // Sorts a copy so the order of the controller's own list is left untouched.
        List<DetalleEstadoAcademico> detalles = new ArrayList<>(
                controlador.getEstadoAcademico().getDetalles());
        // Order is approved, regularized, in progress, not taken, then by level, then by name.
        Collections.sort(detalles, new ComparadorEstadoAcademico());
        adaptador.setDetallesEstadoAcademico(detalles);
        // The dialog dismissed here is the one created in pedirDatos.
        dialogo.dismiss();
    }

    /**
     * Inicializa el mapa que ordena los estados de las materias del estado
     * académico.
     */
    private void inicializarOrdenEstados() {
        ordenEstados = new HashMap<>();
        ordenEstados.put(EstadoMateria.APROBADA, 1);
        ordenEstados.put(EstadoMateria.REGULARIZADA, 2);
        ordenEstados.put(EstadoMateria.CURSANDO, 3);
        ordenEstados.put(EstadoMateria.NO_CURSADA, 4);
    }

    /**
     * Because of generic erasure, every ElementoSeleccionado reaches this method. The code and
     * class check keeps only subjects from this list.
     */
    public void onEvent(ElementoSeleccionado<DetalleEstadoAcademico> evento) {
        if (evento.getCodigo().equals(codigoSeleccionarElemento)
                && evento.getClase().equals(DetalleEstadoAcademico.class)) {
            seleccionarMateria(evento.getElemento());
        }
    }

    /**
     * Selecciona el detalle de una materia.
     * 
     * @param detalle
     *            detalle de una materia
     */
    private void seleccionarMateria(DetalleEstadoAcademico detalle) {
        // The selection is stored before the detail fragment opens, because its mostrarDatos reads
        // getDetalleSeleccionado.
        controlador.seleccionarDetalle(detalle);
        bus.post(new EventoAbrirFragmento(FragmentoDetalleEstadoAcademico.class));
    }

    /**
     * Comparador para ordenar por estado de la materia (ascendente), luego por
     * nivel (ascendente) y luego por nombre (ascendente).
     * 
     */
    private class ComparadorEstadoAcademico implements
            Comparator<DetalleEstadoAcademico> {

        @Override
        public int compare(DetalleEstadoAcademico lhs,
                DetalleEstadoAcademico rhs) {
            // Level only breaks ties in state, and name only breaks ties in level.
            int diferenciaEstado = compararEstado(lhs, rhs);
            if (diferenciaEstado == 0) {
                int diferenciaNivel = compararNivel(lhs, rhs);
                if (diferenciaNivel != 0) {
                    diferenciaEstado = diferenciaNivel;
                } else {
                    diferenciaEstado = compararNombre(lhs, rhs);
                }
            }
            return diferenciaEstado;
        }

        /**
         * Compara dos DetalleEstadoAcademico por su estado, siguiendo el orden
         * definido para ello.
         * 
         * @param lhs
         *            el primer DetalleEstadoAcademico
         * @param rhs
         *            el segundo DetalleEstadoAcademico
         * @return negativo si el primero es menor al segundo, cero si son
         *         iguales o el valor de la diferencia entre sus estados si
         *         tienen un estado diferente
         */
        private int compararEstado(DetalleEstadoAcademico lhs,
                DetalleEstadoAcademico rhs) {
            // APROBADA against CURSANDO gives 1 - 3 = -2. A state missing from the map returns
            // null and throws on unboxing.
            return ordenEstados.get(lhs.getEstadoMateria())
                    - ordenEstados.get(rhs.getEstadoMateria());
        }

        /**
         * Compara dos DetalleEstadoAcademico por su nivel.
         * 
         * @param lhs
         *            el primer DetalleEstadoAcademico
         * @param rhs
         *            el segundo DetalleEstadoAcademico
         * @return la diferencia entre los niveles
         */
        private int compararNivel(DetalleEstadoAcademico lhs,
                DetalleEstadoAcademico rhs) {
            // Levels are parsed as decimal integers, so "2" against "10" gives -8 and sorts
            // numerically rather than as text. A level that is not numeric throws
            // NumberFormatException.
            return Integer.valueOf(lhs.getNivel()).intValue()
                    - Integer.valueOf(rhs.getNivel()).intValue();
        }

        /**
         * Compara dos DetalleEstadoAcademico por su nombre.
         * 
         * @param lhs
         *            el primer DetalleEstadoAcademico
         * @param rhs
         *            el segundo DetalleEstadoAcademico
         * @return la diferencia entre los nombres
         */
        private int compararNombre(DetalleEstadoAcademico lhs,
                DetalleEstadoAcademico rhs) {
            // Case is ignored, so "algebra" and "Algebra" compare equal.
            return lhs.getNombreMateria().compareToIgnoreCase(
                    rhs.getNombreMateria());
        }

    }

}
