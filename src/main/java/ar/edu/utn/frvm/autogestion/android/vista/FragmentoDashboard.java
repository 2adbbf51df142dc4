package ar.edu.utn.frvm.autogestion.android.vista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.util.vista.dashboard.DashboardAdapter;

import javax.inject.Inject;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * Implementación de Fragment que funciona como pantalla principal de la
 * aplicación.
 * 
 */
public class FragmentoDashboard extends RoboFragment {

    /** GridView */
    @InjectView(R.id.dashboard)
    private GridView dashboard;

    /** Adaptador de datos del dashboard */
    @Inject
    private DashboardAdapter dashboardAdapter;

    /**
     * Constructor con el que Android lo recrea (al girar la pantalla); el adaptador se inyecta en
     * onCreate.
     */
    public FragmentoDashboard() {
    }

    /**
     * Constructor.
     * 
     * @param dashboardAdapter
     *            adaptador de datos del dashboard
     */
    @Inject
    public FragmentoDashboard(DashboardAdapter dashboardAdapter) {
        this.dashboardAdapter = dashboardAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragmento_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views marked with InjectView are only filled in by this super call, so dashboard must
        // not be used before it.
        super.onViewCreated(view, savedInstanceState);
        dashboard.setAdapter(dashboardAdapter);
        // The adapter also handles clicks, so both calls get the same object.
        dashboard.setOnItemClickListener(dashboardAdapter);
    }

}
