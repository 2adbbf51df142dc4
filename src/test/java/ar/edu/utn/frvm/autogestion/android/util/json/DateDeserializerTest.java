/*
 * Checks DateDeserializer through the Gson built by ModuloRest. A date with an offset must equal
 * its UTC instant, and a day/month/year string must raise JsonParseException.
 */
package ar.edu.utn.frvm.autogestion.android.util.json;

import static org.junit.Assert.assertEquals;

import ar.edu.utn.frvm.autogestion.android.config.ModuloRest;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.time.Instant;
import java.util.Date;

import org.junit.Test;

public class DateDeserializerTest {

    private final Gson gson = new ModuloRest().getGson(new DateDeserializer());

    @Test
    public void leeLaFechaConSuZonaHoraria() {
        // 12:00 at -0300 is 15:00 UTC.
        assertEquals(Date.from(Instant.parse("2026-04-07T15:00:00Z")),
                gson.fromJson("\"2026-04-07T12:00:00-0300\"", Date.class));
    }

    @Test(expected = JsonParseException.class)
    public void rechazaOtroFormato() {
        gson.fromJson("\"07/04/2026\"", Date.class);
    }
}
