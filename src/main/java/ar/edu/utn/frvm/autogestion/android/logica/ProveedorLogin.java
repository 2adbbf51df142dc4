/*
 * Retrofit endpoints for login, logout and hash validation; login sends the nick and password as
 * request headers.
 */
package ar.edu.utn.frvm.autogestion.android.logica;

import ar.edu.utn.frvm.autogestion.core.modelo.seguridad.Usuario;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;

/**
 * Pedido de autenticación de usuario.
 */
public interface ProveedorLogin {

    @GET("/login")
    void login(@Header("nick") String nombreUsuario, @Header("password") String password,
            Callback<Usuario> callback);

    @GET("/logout")
    void logout(Callback<Boolean> callback);

    @GET("/validarHash")
    void usuarioHabilitadoAsincrono(Callback<Boolean> cb);

    /**
     * Hits the same endpoint as the callback version, but blocks the calling thread and returns
     * the value directly.
     */
    @GET("/validarHash")
    boolean usuarioHabilitadoSincrono();
}
