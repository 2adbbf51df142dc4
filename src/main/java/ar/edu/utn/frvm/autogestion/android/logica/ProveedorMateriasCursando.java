package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoAcademico;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Proveedor para obtener la información de las materias que se están cursando.
 */
public interface ProveedorMateriasCursando {

    /**
     * Obtiene todas las materias que se están cursando.
     */
    @GET("/MateriasCursando")
    void getMateriasCursando(Callback<EstadoAcademico> callback);
}
