/*
 * Declares an asynchronous Retrofit GET on /EstadoAcademico whose parsed result or error reaches
 * the given callback.
 */
package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoAcademico;

import retrofit.Callback;
import retrofit.http.GET;

public interface ProveedorEstadoAcademico {

    @GET("/EstadoAcademico")
    void getEstadoAcademico(Callback<EstadoAcademico> callback);
}
