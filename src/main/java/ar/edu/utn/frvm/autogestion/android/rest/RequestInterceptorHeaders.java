package ar.edu.utn.frvm.autogestion.android.rest;

import java.util.Map;

import javax.inject.Inject;

import retrofit.RequestInterceptor;

/**
 * Interceptor de Retrofit.
 * Agrega las cabeceras necesarias a todas las peticiones WS.
 *
 */
public class RequestInterceptorHeaders implements RequestInterceptor {

    /**
     * Configuración de Rest.
     */
    private ConfiguracionRest config;

    @Inject
    public RequestInterceptorHeaders(ConfiguracionRest config) {
        this.config = config;
    }

    @Override
    public void intercept(RequestFacade request) {
        // Headers are read again on each request, so values added to the configuration after setup
        // apply to the next call.
        Map<String,String> cabeceras = config.getCabeceras();
        for (String s : cabeceras.keySet()) {
            request.addHeader(s, cabeceras.get(s));
        }
    }
}
