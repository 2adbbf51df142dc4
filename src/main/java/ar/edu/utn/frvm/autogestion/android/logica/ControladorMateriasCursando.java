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
 * Controlador encargado de obtener, almacenar y mantener en memoria la información de las materias
 * que se están cursando actualmente. En aquellos casos que la información ya haya sido obtenida
 * del servidor, entonces se responde al objeto solicitante notificando sobre este suceso.
 */
@ContextSingleton
public class ControladorMateriasCursando {

    /**
     * Proveedor para obtener la información de las materias que se están cursando.
     */
    private ProveedorMateriasCursando proveedor;

    /**
     * Almacena todas las materias que se están cursando.
     */
    private EstadoAcademico materiasCursando;

    /**
     * Materia seleccionada.
     */
    private DetalleEstadoAcademico materiaSeleccionada;

    /**
     * Usado para comunicar la notificación de la solicitud.
     */
    private EventBus bus;

    /**
     * Identificador del objeto que solicita las materias cursando.
     */
    private String codigoSolicitudLista;

    /**
     * The code injected as "CodigoSolicitudMateriasCursando" tags every event posted here, so
     * listeners can match them to this request.
     */
    @Inject
    public ControladorMateriasCursando(ProveedorMateriasCursando proveedor, EventBus bus,
            @Named("CodigoSolicitudMateriasCursando") String codigoSolicitudLista) {
        this.proveedor = proveedor;
        this.bus = bus;
        this.codigoSolicitudLista = codigoSolicitudLista;
    }

    /**
     * Already loaded subjects are reported by notification only. The server is asked again only
     * while the cached value is null.
     */
    public void pedirMateriasCursando() {
        if (inicializado()) {
            notificarSolicitudLista();
        } else {
            proveedor.getMateriasCursando(new CallbackMateriasCursando());
        }
    }

    /**
     * This is only a null check. A null answer from the server therefore causes a new request next
     * time.
     */
    private boolean inicializado() {
        return materiasCursando != null;
    }


    public EstadoAcademico getMateriasCursando() {
        return materiasCursando;
    }

    /**
     * The value is assigned before posting, so subscribers reading getMateriasCursando on
     * SolicitudLista see it.
     */
    private void finalizarMateriasCursando(EstadoAcademico estadoAcademico) {
        materiasCursando = estadoAcademico;
        notificarSolicitudLista();
    }

    private void notificarSolicitudLista() {
        bus.post(new SolicitudLista(codigoSolicitudLista));
    }

    public void seleccionarMateria(DetalleEstadoAcademico materia) {
        materiaSeleccionada = materia;
    }

    public DetalleEstadoAcademico getMateriaSeleccionada() {
        return materiaSeleccionada;
    }

    private final class CallbackMateriasCursando implements Callback<EstadoAcademico> {

        @Override
        public void success(EstadoAcademico materiasCursando, Response response) {
            finalizarMateriasCursando(materiasCursando);
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure caches nothing, so a later request retries. The error event shares the
            // request code with success.
            bus.post(new SolicitudErronea(codigoSolicitudLista, error.getLocalizedMessage()));
        }
    }
}
