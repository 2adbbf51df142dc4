package ar.edu.utn.frvm.autogestion.core.persistencia;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoAcademico;

/**
 * Interfaz del gestor del estado académico
 */
public interface GestorEstadoAcademico{
    /**
     * Obtiene el estado académico de un alumno.
     * @param legajo matrícula del alumno a consultar
     * @return una instancia de estado académico
     */
    EstadoAcademico getEstadoAcademico(String legajo);
}
