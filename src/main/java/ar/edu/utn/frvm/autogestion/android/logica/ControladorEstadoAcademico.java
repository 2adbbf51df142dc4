package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudErronea;
import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudLista;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoAcademico;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.inject.ContextSingleton;

/**
 * Controlador encargado de obtener, almacenar y mantener en memoria la información de estado
 * academico. En aquellos casos que la información ya haya sido obtenida del servidor, entonces se
 * responde al objeto solicitante notificando sobre este suceso.
 */
@ContextSingleton
public class ControladorEstadoAcademico {

    /**
     * Proveedor para obtener la información del estado academico.
     */
    private ProveedorEstadoAcademico proveedor;

    /**
     * Almacena el estado academico obtenido.
     */
    private EstadoAcademico estadoAcademico;

    /**
     * Detalle del estado academico seleccionado.
     */
    private DetalleEstadoAcademico detalleSeleccionado;

    /**
     * Usado para comunicar la notificación de la solicitud.
     */
    private EventBus bus;

    /**
     * Identificador del objeto que solicita el estado academico.
     */
    private String codigoSolicitudLista;

    /**
     * The code injected under the name "CodigoSolicitudEstadoAcademico" tags every event posted
     * here. Listeners on the shared bus use it to tell this controller's notifications apart.
     */
    @Inject
    public ControladorEstadoAcademico(ProveedorEstadoAcademico proveedor, EventBus bus,
            @Named("CodigoSolicitudEstadoAcademico") String codigoSolicitudLista) {
        this.proveedor = proveedor;
        this.bus = bus;
        this.codigoSolicitudLista = codigoSolicitudLista;
    }

    /**
     * If the state was already fetched, subscribers are notified again without a server call. The
     * server is asked only while estadoAcademico is null.
     */
    public void pedirEstadoAcademico() {
        if (this.estadoAcademico != null) {
            notificarSolicitudLista();
        } else {
            proveedor.getEstadoAcademico(new CallbackEstadoAcademico());
        }
    }

    public EstadoAcademico getEstadoAcademico() {
        return estadoAcademico;
    }

    /**
     * The value is stored before the event is posted, so a subscriber handling SolicitudLista
     * reads the new value through getEstadoAcademico. A null argument leaves the cache empty, and
     * the next request goes to the server.
     */
    public void finalizarEstadoAcademico(EstadoAcademico estadoAcademico) {
        this.estadoAcademico = estadoAcademico;
        notificarSolicitudLista();
    }

    private void notificarSolicitudLista() {
        bus.post(new SolicitudLista(codigoSolicitudLista));
    }

    public void seleccionarDetalle(DetalleEstadoAcademico detalle) {
        detalleSeleccionado = detalle;
    }

    public DetalleEstadoAcademico getDetalleSeleccionado() {
        return detalleSeleccionado;
    }

    private final class CallbackEstadoAcademico implements Callback<EstadoAcademico> {

        @Override
        public void success(EstadoAcademico estadoAcademico, Response response) {
            finalizarEstadoAcademico(estadoAcademico);
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure caches nothing, so a later request asks the server again. The error event
            // carries the same request code as the success event.
            bus.post(new SolicitudErronea(codigoSolicitudLista, error.getLocalizedMessage()));
        }
    }
}
