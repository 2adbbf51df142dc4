package ar.edu.utn.frvm.autogestion.core.persistencia;

import java.io.Serializable;
import java.util.List;

/**
 * T is the entity type and ID its key type, e.g. Usuario with Integer. The write methods sit
 * beside the inherited transaction methods.
 */
public interface GestorPersistenciaCRUD<T, ID extends Serializable> extends GestorPersistencia{

    /**
     * Obtiene una entidad por su ID.
     * @param id a buscar
     * @return entidad encontrada
     */
    T getById(ID id);

    /**
     * Listar entidades
     * @return array de entidades que tiene a su cargo
     */
    List<T> listarTodos();

    /**
     * Persiste una entidad.
     * @param entidad a persistir
     */
    void guardar(T entidad);

    /**
     * Actualiza una entidad.
     * @param entidad a actualizar
     */
    void actualizar(T entidad);

    /**
     * Elimina una entidad.
     * @param entidad a eliminar
     */
    void eliminar(T entidad);

}
