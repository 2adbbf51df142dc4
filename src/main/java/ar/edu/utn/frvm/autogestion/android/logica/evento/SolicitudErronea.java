/*
 * Event object for a request that could not be completed, carrying the failed request's code and
 * the error message. Both are set once in the constructor, and only the message can be read back.
 */
package ar.edu.utn.frvm.autogestion.android.logica.evento;

/**
 * Evento correspondiente a una solicitud que no pudo completarse.
 *
 */
public class SolicitudErronea {

    /**
     * Código de la solicitud que falló.
     */
    private String codigo;
    /**
     * Mensaje del error ocurrido.
     */
    private String mensaje;

    public SolicitudErronea(String codigo, String mensaje) {
        this.codigo = codigo;
        this.mensaje = mensaje;
    }

    public String getMensaje() {
        return mensaje;
    }
}
