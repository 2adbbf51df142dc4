package ar.edu.utn.frvm.autogestion.android.logica.action;

/**
 * Interfaz correspondiente a la implementación del patrón Acción.
 * Cada vez que se ejecute el método, se realizará una acción específica.
 *
 */
public interface Action {

    /**
     * Ejecuta una acción.
     */
    void execute();
}
