package ar.edu.utn.frvm.autogestion.android.logica.evento;

/**
 * Evento que indica que la pantalla debe ser cerrada.
 *
 */
public class EventoCerrarPantalla { }
