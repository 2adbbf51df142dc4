package ar.edu.utn.frvm.autogestion.android.logica.evento;

import android.support.v4.app.Fragment;

/**
 * Evento correspondiente a la solicitud de apertura de un fragmento.
 *
 */
public class EventoAbrirFragmento {

    /**
     * Fragmento que debe ser abierto.
     */
    private Class<? extends Fragment> fragmento;
    /**
     * Nombre asociado al fragmento.
     */
    private String nombre;

    /**
     * With this constructor nombre stays null, so subscribers must handle a fragment that has no
     * associated name.
     */
    public EventoAbrirFragmento(Class<? extends Fragment> fragmento) {
        this.fragmento = fragmento;
    }

    public EventoAbrirFragmento(Class<? extends Fragment> fragmento, String nombre) {
        // Delegates to the one-argument constructor so that fragmento is assigned in a single
        // place.
        this(fragmento);
        this.nombre = nombre;
    }

    public Class<? extends Fragment> getFragmento() {
        return fragmento;
    }

    public String getNombre() {
        return nombre;
    }
}
