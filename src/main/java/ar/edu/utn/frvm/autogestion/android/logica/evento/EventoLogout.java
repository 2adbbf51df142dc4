package ar.edu.utn.frvm.autogestion.android.logica.evento;

/**
 * Evento correspondiente al cierre de sesión.
 *
 */
public class EventoLogout { }
