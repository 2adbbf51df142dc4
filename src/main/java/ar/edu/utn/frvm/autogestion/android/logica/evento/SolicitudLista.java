package ar.edu.utn.frvm.autogestion.android.logica.evento;

/**
 * Evento correspondiente a la solicitud de una lista.
 *
 */
public class SolicitudLista {

    /**
     * Código para identificar la lista.
     */
    private String codigo;

    /**
     * codigo says which list is requested. It is stored exactly as given, including null.
     */
    public SolicitudLista(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
