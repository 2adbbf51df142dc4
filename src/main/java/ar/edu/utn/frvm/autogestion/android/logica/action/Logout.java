/*
 * Signals logout as an Action by posting a logout event on the injected EventBus for subscribers
 * to handle.
 */
package ar.edu.utn.frvm.autogestion.android.logica.action;

import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoLogout;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Action correspondiente al cierre de sesión.
 *
 */
public class Logout implements Action {

    private EventBus bus;

    @Inject
    public Logout(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void execute() {
        // Builds a fresh event on every call.
        bus.post(new EventoLogout());
    }
}
