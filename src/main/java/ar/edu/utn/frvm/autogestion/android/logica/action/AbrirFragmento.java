/*
 * Turns a request to open a fragment into an Action, whose execute() hands the stored event to the
 * EventBus subscribers.
 */
package ar.edu.utn.frvm.autogestion.android.logica.action;

import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;

import de.greenrobot.event.EventBus;

/**
 * Action correspondiente a abrir un fragmento.
 *
 */
public class AbrirFragmento implements Action {

    private EventBus bus;
    private EventoAbrirFragmento evento;

    public AbrirFragmento(EventBus bus, EventoAbrirFragmento evento) {
        this.bus = bus;
        this.evento = evento;
    }

    @Override
    public void execute() {
        // Repeated calls post the same event instance.
        bus.post(evento);
    }
}
