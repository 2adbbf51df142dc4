package ar.edu.utn.frvm.autogestion.core.persistencia;

import ar.edu.utn.frvm.autogestion.core.modelo.examen.ObjetoExamen;

/**
 * Interfaz del gestor de exámenes en para obtener aquellos que dio un alumno
 */
public interface GestorConsultaExamenes {
    /**
     * Obtiene todos los exámenes que dio un alumno.
     * @param legajo matrícula del alumno a buscar
     * @return objeto de exámenes, que contiene un array con todos los instancias de examen que el alumno realizó
     */
    ObjetoExamen obtenerExamenesDelAlumno(String legajo);
}
