/*
 * Wraps the exam detail rows; the getter returns the list itself.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.examen;

import java.util.List;

/**
 * Exámenes que dio un alumno.
 */
public class ObjetoExamen {
    private List<DetalleExamen> detalles;

    public List<DetalleExamen> getDetalles() {
        return detalles;
    }
}
