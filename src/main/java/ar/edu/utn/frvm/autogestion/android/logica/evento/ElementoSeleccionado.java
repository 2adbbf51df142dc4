package ar.edu.utn.frvm.autogestion.android.logica.evento;

/**
 * Evento correspondiente a un ítem seleccionado.
 *
 */
public class ElementoSeleccionado<T> {

    /**
     * Clase del elemento seleccionado.
     */
    private Class<? extends T> clase;
    /**
     * Elemento seleccionado.
     */
    private T elemento;
    /**
     * Código de selección del elemento seleccionado.
     */
    private String codigo;

    /**
     * clase may be a subtype of T, which lets subscribers tell concrete kinds apart. codigo says
     * which selection produced the event.
     */
    public ElementoSeleccionado(Class<? extends T> clase, T elemento, String codigo) {
        this.clase = clase;
        this.elemento = elemento;
        this.codigo = codigo;
    }

    public Class<? extends T> getClase() {
        return clase;
    }

    public T getElemento() {
        return elemento;
    }

    public String getCodigo() {
        return codigo;
    }
}
