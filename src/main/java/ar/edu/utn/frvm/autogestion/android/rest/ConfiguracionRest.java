package ar.edu.utn.frvm.autogestion.android.rest;

import ar.edu.utn.frvm.autogestion.android.util.json.DateDeserializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Clase de configuración para la utilización de Retrofit.
 *
 * La url del servidor se inyecta con el nombre "UrlServidor".
 *
 */
@Singleton
public class ConfiguracionRest {

    /**
     * Url del servidor.
     */
    private String url;
    /**
     * Conversor de fechas.
     */
    private DateDeserializer conversorFecha;
    /**
     * Lista de cabeceras para Retrofit.
     */
    private Map<String, String> headers;

    @Inject
    public ConfiguracionRest(@Named("UrlServidor") String url, DateDeserializer conversorFecha){
        this.url = url;
        this.conversorFecha = conversorFecha;
        // Headers start empty. RequestInterceptorHeaders copies whatever is stored here onto every
        // request.
        headers = new HashMap<String, String>();
    }

    public String getUrl() {
        return url;
    }

    public DateDeserializer getConversorFecha() {
        return conversorFecha;
    }

    public void agregarCabecera(String nombre, String valor) {
        // Putting an existing name replaces its value, so each header name carries exactly one
        // value.
        headers.put(nombre, valor);
    }

    public Map<String,String> getCabeceras() {
        // Callers get a read-only view. Changes must go through agregarCabecera, and later
        // additions still show up in the view.
        return Collections.unmodifiableMap(headers);
    }
}
