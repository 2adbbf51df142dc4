package ar.edu.utn.frvm.autogestion.android.rest;

/**
 * Constantes asociadas a un cliente Rest.
 *
 */
public class ConstantesRest {

    /**
     * Constante que determina que las credenciales de la petición son incorrectas.
     */
    public static final int RESPONSE_UNAUTHORIZED = 401;
}
