/*
 * Lists the subjects being taken, sorted by level and then name, and turns a tap on one into
 * opening its detail screen. pedirDatos shows a progress dialog and asks the controller to fetch.
 * When the base class receives the matching SolicitudLista, actualizarLista copies and sorts the
 * controller's details, gives them to the adapter and closes the dialog. A selection arrives as an
 * ElementoSeleccionado event on the bus and is stored in the shared controller, and then an event
 * asks for FragmentoMateriaCursando to be opened.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.app.ProgressDialog;

import ar.edu.utn.frvm.autogestion.android.logica.ControladorMateriasCursando;
import ar.edu.utn.frvm.autogestion.android.logica.evento.ElementoSeleccionado;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentoListaMateriasCursando extends FragmentoTabla {
    private ProgressDialog dialogo;
    private ControladorMateriasCursando controlador;
    private AdaptadorMateriasCursando adaptador;
    private String codigoSeleccionarElemento;
    private DialogUtil dialogUtil;

    public FragmentoListaMateriasCursando(ControladorMateriasCursando controlador, ConfiguracionFragmentoTabla config, EventBus bus, DialogUtil dialogUtil) {
        super(config, bus);
        this.controlador = controlador;
        this.adaptador = (AdaptadorMateriasCursando) config.getAdaptador();
        this.codigoSeleccionarElemento = config.getCodigoSeleccionElemento();
        this.dialogUtil = dialogUtil;
    }

    public void onEvent(ElementoSeleccionado<DetalleEstadoAcademico> evento) {
        // Generic type arguments are erased, so this method receives every ElementoSeleccionado
        // posted on the bus; the code and class checks let through only this table's subject
        // selections.
        if (evento.getCodigo().equals(codigoSeleccionarElemento) && evento.getClase().equals(DetalleEstadoAcademico.class)) {
            seleccionarMateria(evento.getElemento());
        }
    }

    private void seleccionarMateria(DetalleEstadoAcademico materia) {
        // The controller must hold the selection before the open event is posted, because the
        // absences list reads the selected subject back from the controller.
        this.controlador.seleccionarMateria(materia);
        this.bus.post(new EventoAbrirFragmento(FragmentoMateriaCursando.class));
    }

    @Override
    protected void pedirDatos() {
        this.dialogo = this.dialogUtil.getDialogoProgreso(getActivity(), "Obteniendo lista de materias", "Por favor espere...");
        this.dialogo.show();
        this.controlador.pedirMateriasCursando();
    }

    @Override
    protected void actualizarLista() {
        // The details are copied into a new list so that sorting does not reorder the controller's
        // own collection.
        List<DetalleEstadoAcademico> detalles = new ArrayList<DetalleEstadoAcademico>(this.controlador.getMateriasCursando().getDetalles());
        Collections.sort(detalles, new ComparadorMateriasCursando());
        this.adaptador.setDetallesEstadoAcademico(detalles);
        // The dialog closed here is the one that pedirDatos created and showed.
        this.dialogo.dismiss();
    }

    private class ComparadorMateriasCursando implements Comparator<DetalleEstadoAcademico> {
        @Override
        public int compare(DetalleEstadoAcademico lhs, DetalleEstadoAcademico rhs) {
            int diferenciaNivel = compararNivel(lhs, rhs);

            if (diferenciaNivel == 0) {
                diferenciaNivel = compararNombre(lhs, rhs);
            }

            return diferenciaNivel;
        }

        private int compararNivel(DetalleEstadoAcademico lhs, DetalleEstadoAcademico rhs) {
            // Levels are parsed as integers, so levels 2 and 10 give 2 - 10 = -8 and level 2 sorts
            // first; a non-numeric level throws NumberFormatException.
            return Integer.valueOf(lhs.getNivel()) - Integer.valueOf(rhs.getNivel());
        }

        private int compararNombre(DetalleEstadoAcademico lhs, DetalleEstadoAcademico rhs) {
            // Subjects on the same level are ordered alphabetically, ignoring case.
            return lhs.getNombreMateria().compareToIgnoreCase(rhs.getNombreMateria());
        }
    }
}
