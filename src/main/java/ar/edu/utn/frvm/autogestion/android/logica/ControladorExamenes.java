package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudErronea;
import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudLista;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.DetalleExamen;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.ObjetoExamen;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.inject.ContextSingleton;

/**
 * Controlador encargado de obtener, almacenar y mantener en memoria la información de los exámenes
 * de estado. En aquellos casos que la información ya haya sido obtenida del servidor, entonces se
 * responde al objeto solicitante notificando sobre este suceso.
 */
@ContextSingleton
public class ControladorExamenes {

    /**
     * Proveedor para obtener la información de los exámenes.
     */
    private ProveedorExamenes proveedor;

    /**
     * Almacena la información obtenida.
     */
    private ObjetoExamen examenes;

    /**
     * Detalle del examen seleccionado.
     */
    private DetalleExamen detalleSeleccionado;

    /**
     * Usado para comunicar la notificación de la solicitud.
     */
    private EventBus bus;

    /**
     * Identificador del objeto que solicita los exámenes.
     */
    private String codigoSolicitudLista;

    /**
     * The code injected as "CodigoSolicitudExamenes" tags every event posted here, so listeners
     * can match them to this request.
     */
    @Inject
    public ControladorExamenes(ProveedorExamenes proveedor, EventBus bus,
            @Named("CodigoSolicitudExamenes") String codigoSolicitudLista) {
        this.proveedor = proveedor;
        this.bus = bus;
        this.codigoSolicitudLista = codigoSolicitudLista;
    }

    /**
     * Cached exams are reported by notification only. The server is called only while examenes is
     * null, including after a success that delivered null.
     */
    public void pedirExamenes() {
        if (examenes != null) {
            notificarSolicitudLista();
        } else {
            proveedor.getExamenes(new CallbackExamenes());
        }
    }

    public ObjetoExamen getExamenes() {
        return examenes;
    }

    /**
     * The value is assigned before posting, so subscribers reading getExamenes on SolicitudLista
     * see it.
     */
    public void finalizarExamenes(ObjetoExamen examenes) {
        this.examenes = examenes;
        notificarSolicitudLista();
    }

    private void notificarSolicitudLista() {
        bus.post(new SolicitudLista(codigoSolicitudLista));
    }

    public void seleccionarDetalle(DetalleExamen detalle) {
        detalleSeleccionado = detalle;
    }

    public DetalleExamen getDetalleSeleccionado() {
        return detalleSeleccionado;
    }

    private final class CallbackExamenes implements Callback<ObjetoExamen> {

        @Override
        public void success(ObjetoExamen examenes, Response response) {
            finalizarExamenes(examenes);
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure leaves examenes unchanged, so the next pedirExamenes retries. The error
            // event uses the same request code as success.
            bus.post(new SolicitudErronea(codigoSolicitudLista, error.getLocalizedMessage()));
        }
    }
}
