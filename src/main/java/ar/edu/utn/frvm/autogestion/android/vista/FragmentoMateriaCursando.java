/*
 * Container screen for one subject being taken: it inflates a layout with two slots and puts the
 * injected detail fragment and absences list fragment into them. The same two instances are kept
 * as fields, so they are added when the view is created and removed when this fragment itself is
 * removed.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ar.edu.utn.frvm.autogestion.android.R;

import javax.inject.Inject;

import roboguice.fragment.RoboFragment;

public class FragmentoMateriaCursando extends RoboFragment {
    private FragmentoDetalleMateriaCursando fragmentoDetalle;
    private FragmentoListaInasistencias fragmentoInasistencias;

    @Inject
    public FragmentoMateriaCursando(FragmentoDetalleMateriaCursando fragmentoDetalle,
                                    FragmentoListaInasistencias fragmentoInasistencias) {
        this.fragmentoDetalle = fragmentoDetalle;
        this.fragmentoInasistencias = fragmentoInasistencias;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmento_materia_cursando, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The children go through the activity's fragment manager rather than a child manager, so
        // they stay attached after this view is gone unless they are removed explicitly.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // The isAdded checks keep a recreated view from adding an instance that is already
        // attached, which the fragment manager would refuse with an exception.
        if (!fragmentoDetalle.isAdded()) {
            ft.add(R.id.fragmento_detalles, fragmentoDetalle);
        }
        if (!fragmentoInasistencias.isAdded()) {
            ft.add(R.id.fragmento_inasistencias, fragmentoInasistencias);
        }

        ft.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the activity itself goes away (finishing or recreated) the children go with it, and
        // its fragment manager takes no more transactions.
        if (!isRemoving()) {
            return;
        }

        // Removing the children makes the same injected instances available to be added again the
        // next time this screen is shown.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        if (fragmentoDetalle.isAdded()) {
            ft.remove(fragmentoDetalle);
        }
        if (fragmentoInasistencias.isAdded()) {
            ft.remove(fragmentoInasistencias);
        }

        ft.commit();
    }
}
