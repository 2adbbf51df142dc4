/*
 * Table fragment for the absences of whichever subject the controller currently holds as selected.
 * The initial request and every refresh both hand that subject to the adapter, so it fetches
 * nothing and shows no dialog.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import ar.edu.utn.frvm.autogestion.android.logica.ControladorMateriasCursando;

import de.greenrobot.event.EventBus;

public class FragmentoListaInasistencias extends FragmentoTabla {
    private ControladorMateriasCursando controlador;
    private AdaptadorInasistencias adaptador;

    public FragmentoListaInasistencias(ControladorMateriasCursando controlador, ConfiguracionFragmentoTabla config, EventBus bus) {
        super(config, bus);
        this.controlador = controlador;
        // The cast requires the configuration's adapter to be an AdaptadorInasistencias; any other
        // adapter throws ClassCastException here.
        this.adaptador = (AdaptadorInasistencias) config.getAdaptador();
    }

    @Override
    protected void pedirDatos() {
        this.adaptador.setMateriaSeleccionada(controlador.getMateriaSeleccionada());
    }

    @Override
    protected void actualizarLista() {
        this.adaptador.setMateriaSeleccionada(controlador.getMateriaSeleccionada());
    }
}
