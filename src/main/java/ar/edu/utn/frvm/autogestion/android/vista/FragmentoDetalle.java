package ar.edu.utn.frvm.autogestion.android.vista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import roboguice.fragment.RoboFragment;

/**
 * Implementación de Fragment que muestra el detalle de un objeto en particular.
 * 
 */
public class FragmentoDetalle extends RoboFragment {

    /** Layout del Fragmento */
    private int layoutFragmento;

    /** Vista */
    private View vista;

    /**
     * Constructor.
     * 
     * @param layoutFragmento
     *            layout del fragmento
     */
    public FragmentoDetalle(int layoutFragmento) {
        this.layoutFragmento = layoutFragmento;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is kept so onViewCreated can invalidate it after the data is filled in.
        vista = inflater.inflate(layoutFragmento, container, false);
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the injected views of subclasses are already set when
        // mostrarDatos fills them.
        mostrarDatos();
        vista.invalidate();
    }

    /**
     * Muestra los datos de la vista.
     */
    protected void mostrarDatos() {

    }

}
