package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.core.modelo.examen.ObjetoExamen;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Proveedor para obtener la información de los exámenes en estado.
 */
public interface ProveedorExamenes {

    /**
     * The call is asynchronous. The body is delivered to the callback as ObjetoExamen, or an error
     * is delivered instead.
     */
    @GET("/Examenes")
    void getExamenes(Callback<ObjetoExamen> callback);
}
