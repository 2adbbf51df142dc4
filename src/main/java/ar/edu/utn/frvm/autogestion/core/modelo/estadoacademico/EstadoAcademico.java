/*
 * Academic record held as a list of detail rows, exposed by a getter with no setter.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico;

import java.util.List;

/**
 * Estado académico de un alumno: una fila por materia.
 */
public class EstadoAcademico {
    private List<DetalleEstadoAcademico> detalles;

    public List<DetalleEstadoAcademico> getDetalles() {
        return detalles;
    }
}
