/*
 * Gson adapter that turns a JSON string such as 2026-04-07T12:00:00-0300 into a Date, honouring
 * its numeric zone offset. Text in any other layout surfaces as a JsonParseException wrapping the
 * ParseException.
 */
package ar.edu.utn.frvm.autogestion.android.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Convierte las fechas que envía el servidor, con el formato yyyy-MM-dd'T'HH:mm:ssZ.
 *
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type tipo, JsonDeserializationContext contexto)
            throws JsonParseException {
        try {
            // The Z pattern letter reads an offset such as -0300, so 12:00 at -0300 parses to the
            // instant 15:00 UTC.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
