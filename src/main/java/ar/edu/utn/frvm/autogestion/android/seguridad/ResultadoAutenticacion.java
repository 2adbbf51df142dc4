package ar.edu.utn.frvm.autogestion.android.seguridad;

import android.content.Intent;
import android.os.Bundle;

import ar.edu.utn.frvm.autogestion.core.modelo.seguridad.Usuario;

/**
 * Clase que representa el resultado del procesamiento del logn del usuario.
 *
 */
public class ResultadoAutenticacion {

    /**
     * Resultado de la autenticación.
     */
    private boolean resultado;
    /**
     * Mensaje de error en caso de que la autenticación falle.
     */
    private String error;
    /**
     * Intent con resultados de la autenticación a devolver.
     */
    private Intent intent;
    /**
     * Bundle con los datos de autenticación.
     */
    private Bundle bundle;
    /**
     * Usuario autenticado.
     */
    private Usuario usuario;

    /**
     * Método encargado de crear un nuevo resultado exitoso de autenticación.
     *
     * @param usuario Usuario autenticado.
     * @return Resultado exitoso (valido = true).
     */
    public static ResultadoAutenticacion nuevoResultadoExitoso(Usuario usuario) {
        // The choice between the two private constructors depends on the static type of the second
        // argument. Passing a bare null there would be ambiguous.
        return new ResultadoAutenticacion(true, usuario, null);
    }

    /**
     * Método encargado de crear un nuevo resultado exitoso de autenticación.
     *
     * @param usuario Usuario autenticado.
     * @param intent Intent con resultados de la autenticación a devolver.
     * @return Resultado exitoso (valido = true).
     */
    public static ResultadoAutenticacion nuevoResultadoExitoso(Usuario usuario, Intent intent) {
        // intent is stored as given and may be null.
        return new ResultadoAutenticacion(true, usuario, intent);
    }

    /**
     * Método encargado de crear un nuevo resultado fallido de autenticación.
     *
     * @param error Mensaje que explica la fallo en la autenticación.
     * @return Resultado fallido (valido = false).
     */
    public static ResultadoAutenticacion nuevoResultadoFallido(String error) {
        // In a failed result usuario stays null, so callers must check valido() before calling
        // getUsuario().
        return new ResultadoAutenticacion(false, error, null);
    }

    /**
     * Método encargado de crear un nuevo resultado fallido de autenticación.
     *
     * @param error Mensaje que explica la fallo en la autenticación.
     * @param intent Intent con resultados de la autenticación a devolver.
     * @return Resultado fallido (valido = false).
     */
    public static ResultadoAutenticacion nuevoResultadoFallido(String error, Intent intent) {
        return new ResultadoAutenticacion(false, error, intent);
    }

    /**
     * Constructor de resultados exitosos.
     *
     * @param resultado Resultado del login del usuario.
     * @param usuario Usuario autenticado.
     * @param intent Intent con resultados de la autenticación a devolver.
     */
    private ResultadoAutenticacion(boolean resultado, Usuario usuario, Intent intent) {
        // In a successful result error stays null.
        this.resultado = resultado;
        this.usuario = usuario;
        this.intent = intent;
    }

    /**
     * Constructor de resultados fallidos.
     *
     * @param resultado Resultado del login del usuario.
     * @param error Mensaje describiendo el fallo del proceso de autenticación.
     * @param intent Intent con resultados de la autenticación a devolver.
     */
    private ResultadoAutenticacion(boolean resultado, String error, Intent intent) {
        // In a failed result usuario stays null.
        this.resultado = resultado;
        this.error = error;
        this.intent = intent;
    }

    /**
     * Método utilizado para validar el resultado de la autenticación.
     *
     * @return <code>true</code> en caso de que el proceso de autenticación sea exitoso, <code>false</code> en caso contrario.
     */
    public boolean valido() {
        // This is the only flag callers should branch on. getError and getUsuario are each
        // meaningful for only one outcome.
        return this.resultado;
    }

    /**
     * Método utilizado para obtener el mensaje de error de la respuesta.
     *
     * @return Mensaje de error con detalles del fallo.
     */
    public String getError() {
        return error;
    }

    /**
     * Método utilizado para obtener el usuario autenticado.
     *
     * @return Usuario autenticado.
     */
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * Método utilizado para obtener el Intent.
     *
     * @return Intent con resultados de la autenticación para ser devuelto.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Método utilizado para obtener el Bundle con los resultados.
     *
     * @return Bundle con los datos de autenticación para ser devuelto.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
