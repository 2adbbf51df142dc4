/*
 * Checks that DetalleEstadoAcademico and DetalleExamen, deserialized by Gson from a minimal JSON
 * object holding one field, turn the raw server text into the expected enum value and grade. Each
 * call builds a fresh object, so no state is shared between assertions.
 */
package ar.edu.utn.frvm.autogestion.core.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.EstadoMateria;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.DetalleExamen;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.EstadoExamen;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * Estados y notas que se leen del texto que envía el servidor.
 */
public class EstadosTest {

    private static DetalleEstadoAcademico materia(String estado) {
        // A null estado gives "{}" with the field absent. Other values are inserted unescaped, so
        // they must not contain quotes or backslashes.
        return new Gson().fromJson(estado == null ? "{}" : "{\"estado\":\"" + estado + "\"}", DetalleEstadoAcademico.class);
    }

    private static EstadoExamen examen(String nota) {
        // Only the state derived from the nota field is returned.
        return new Gson().fromJson("{\"nota\":\"" + nota + "\"}", DetalleExamen.class).getEstadoExamen();
    }

    @Test
    public void estadoYNotaDeLaMateria() {
        assertEquals(EstadoMateria.APROBADA, materia("Aprobada con 8").getEstadoMateria());
        assertEquals("8", materia("Aprobada con 8").getNota());
        assertEquals(EstadoMateria.REGULARIZADA, materia("Regularizada").getEstadoMateria());
        assertEquals(EstadoMateria.CURSANDO, materia("Cursa").getEstadoMateria());
        assertEquals("", materia("Cursa").getNota());
        assertEquals(EstadoMateria.NO_CURSADA, materia(null).getEstadoMateria());
        assertEquals("", materia(null).getNota());
        // Text that matches no known state gives null rather than a default state.
        assertNull(materia("Libre").getEstadoMateria());
    }

    @Test
    public void estadoDelExamen() {
        // Texts that contain "Aprobado" still map to other states, as "No Aprobado" here and
        // "Aprobado (ocho)" below show.
        assertEquals(EstadoExamen.NO_APROBADO, examen("No Aprobado"));
        assertEquals(EstadoExamen.APROBADO, examen("Aprobado"));
        assertEquals(EstadoExamen.OCHO, examen("Aprobado (ocho)"));
        assertEquals(EstadoExamen.AUSENTE, examen("Ausen."));
        assertEquals(EstadoExamen.INSCRIPTO, examen("Inscrip."));
        assertNull(examen("Pendiente"));
    }
}
