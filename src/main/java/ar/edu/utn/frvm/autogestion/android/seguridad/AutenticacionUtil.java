package ar.edu.utn.frvm.autogestion.android.seguridad;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorLogin;
import ar.edu.utn.frvm.autogestion.android.rest.ConfiguracionRest;
import ar.edu.utn.frvm.autogestion.android.vista.ActividadLogin;
import ar.edu.utn.frvm.autogestion.core.modelo.seguridad.Usuario;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit.RetrofitError;

/**
 * Clase que contiene las operaciones básicas de autenticaión.
 *
 */
public class AutenticacionUtil {

    /**
     * Mensaje de error devuelto por el usuario inválido;
     */
    private final static String MENSAJE_USUARIO_INVALIDO = "Los datos ingresados son incorrectos.";

    /**
     * Mensaje de error devuelto por el password inválido;
     */
    private final static String MENSAJE_PASSWORD_INVALIDO = "El usuario no tiene password asociado.";

    /**
     * Código con el que se lanza la actividad de login.
     */
    public final static int CODIGO_LOGIN = 1;

    /**
     * Contexto de la aplicación.
     */
    private Context context;
    /**
     * Proveedor del orígen de datos del login.
     */
    private Provider<ProveedorLogin> proveedor;
    /**
     * Configuración de Retrofit.
     */
    private ConfiguracionRest configuracion;

    @Inject
    public AutenticacionUtil(Context context, ConfiguracionRest configuracion, Provider<ProveedorLogin> proveedor) {
        this.context = context;
        this.configuracion = configuracion;
        this.proveedor = proveedor;
    }

    /**
     * Método utilizado para agregar un nuevo usuario a la lsta de autenticación.
     *
     * @param response AccountAuthenticatorResponse.
     * @param accountType Tipo de la cuenta a autenticar.
     * @param authTokenType Tipo de token de autenticación.
     * @param options Opciones a ser utilizadas por la actividad de Login.
     * @return Bundle con los resultados de la autenticación.
     */
    public Bundle agregarUsuario(AccountAuthenticatorResponse response, String accountType, String authTokenType, Bundle options) {
        // No validation happens here. This only returns the login activity intent for
        // AccountManager to launch. It is the only caller that passes false for forgetting the
        // user.
        Intent intent = generarIntentActividadLogin(response, getTituloAgregarUsuario(options), accountType, authTokenType, false);
        return generarResultado(intent);
    }

    /**
     * Método utilizado para obtener un token de autenticación.
     *
     * @param response AccountAuthenticatorResponse.
     * @param account Cuenta a autenticar.
     * @param authTokenType Tipo de token de autenticación.
     * @return Bundle con los resultados de la autenticación.
     */
    public Bundle obtenerTokenAutenticacion(AccountAuthenticatorResponse response, Account account, String authTokenType) {
        // The stored account password is sent to the server as the hash. On success it is also
        // returned as the auth token.
        String password = obtenerPassword(account);
        SolicitudAutenticacion solicitud = generarSolicitud(account, password);
        // This performs a blocking server call through hashValido, so it must run off the main
        // thread.
        ResultadoAutenticacion resultado = usuarioValido(account, password);
        // On failure the Bundle carries a login intent instead of a token, together with the
        // original response, so AccountManager shows the login screen.
        return resultado.valido() ? generarResultadoUsuarioValido(solicitud) : generarResultadoUsuarioInvalido(solicitud, response);
    }

    /**
     * Método utilizado para generar una solicitud de autenticación.
     *
     * @param account Cuenta a ser autenticada.
     * @param password Password a validar.
     * @return Solicitud de autenticación con los datos de la cuenta.
     */
    private SolicitudAutenticacion generarSolicitud(Account account, String password) {
        // recordarPassword is true, and the token type is fixed to "general", the same type
        // lanzarActividadAutenticacion and FachadaSeguridad use.
        return new SolicitudAutenticacion(account.name, password, true, account.type, "general");
    }

    /**
     * Método utilizado para lanzar la actividad de autenticación.
     *
     * @param actividad Actividad que solicita lanzamiento la actividad de autenticación.
     */
    public void lanzarActividadAutenticacion(Activity actividad) {
        // No authenticator response exists when login is launched from an activity. The outcome
        // comes back through onActivityResult with request code CODIGO_LOGIN.
        Intent intent = generarIntentActividadLogin(null, getTituloObtenerToken(), actividad.getResources().getString(R.string.authenticator_account_type), "general", true);
        actividad.startActivityForResult(intent, CODIGO_LOGIN);
    }

    /**
     * Método utilizado para validar el password asignado al usuario.
     *
     * @param account Cuenta de usuario.
     * @param password Password a validar.
     * @return Resultado de la autenticación.
     */
    private ResultadoAutenticacion usuarioValido(Account account, String password) {
        // A missing stored password fails with MENSAJE_PASSWORD_INVALIDO, without contacting the
        // server.
        return passwordValido(password) ? hashValido(account, password) : ResultadoAutenticacion.nuevoResultadoFallido(MENSAJE_PASSWORD_INVALIDO);
    }

    /**
     * Método utilizado para validar el password asignado al usuario.
     *
     * @param password Password a validar.
     * @return true en caso de que el password sea válido, false en caso contrario.
     */
    private boolean passwordValido(String password) {
        // Only null counts as invalid. An empty password still goes to the server.
        return password != null;
    }

    /**
     * Método para obtener el password almacenado de la cuenta.
     *
     * @param account Cuenta almacenada.
     * @return El password almacenado.
     */
    private String obtenerPassword(Account account) {
        return obtenerAccountManager().getPassword(account);
    }

    /**
     * Método para obtener el AccountManager.
     *
     * @return AccountManager
     */
    private AccountManager obtenerAccountManager() {
        return AccountManager.get(context);
    }

    /**
     * Método utilizado para obtener el título de la ventana de agregar usuario.
     *
     * @param options Opciones con las que se llamó al método agregarUsuario.
     * @return Título del mensaje a ser mostrado al usuario.
     */
    private String getTituloAgregarUsuario(Bundle options) {
        // A caller-supplied "TITULO" option overrides the default add-user title.
        return (options.containsKey("TITULO") ? options.getString("TITULO") : context.getResources().getString(R.string.titulo_login_agregar_usuario));
    }

    /**
     * Método utilizado para obtener el título de la ventana de obtener token.
     *
     * @return Título del mensaje a ser mostrado al usuario.
     */
    private String getTituloObtenerToken() {
        return context.getResources().getString(R.string.titulo_login);
    }

    /**
     * Método utilizado para generar el Bundle de resultado para las activities.
     *
     * @param intent Intent a ser incluído en el Bundle.
     * @return Un Bundle con el intent incluído.
     */
    private Bundle generarResultado(Intent intent) {
        Bundle result = new Bundle();
        // KEY_INTENT tells AccountManager to launch this intent instead of treating the Bundle as
        // a final result.
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    /**
     * Método utilizado para generar el Intent que permite lanzar la actividad de autenticación.
     *
     * @param response AccountAuthenticatorResponse a ser incluído en el Intent.
     * @param titulo Título del mensaje a ser mostrado al usuario.
     * @param accountType Account Type a utilizar al realizar la autenticación.
     * @param authType Tipo de token de autenticación a utilizar.
     * @param puedeOlvidarUsuario Indica si el usuario puede ser olvidado.
     * @return Un Intent con los datos procesados en el login.
     */
    private Intent generarIntentActividadLogin(AccountAuthenticatorResponse response, String titulo, String accountType, String authType, boolean puedeOlvidarUsuario) {
        Intent intent = new Intent(context, ActividadLogin.class);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("AUTH_TYPE", authType);
        // Optional extras are added only when present, so the login activity can detect a missing
        // value by the absence of the key.
        if (response != null) {
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        }
        if (titulo != null) {
            intent.putExtra("TITULO", titulo);
        }
        intent.putExtra("PUEDE_OLVIDAR_USUARIO", puedeOlvidarUsuario);
        return intent;
    }

    /**
     * Método utilizado para generar el resultado de autenticación cuando la autenticación falla.
     *
     * @param solicitud Datos de autenticación.
     * @param response AccountAuthenticatorResponse a ser pasado a la actividad de login.
     * @return Un Bundle con los datos procesados en el login.
     */
    private Bundle generarResultadoUsuarioInvalido(SolicitudAutenticacion solicitud, AccountAuthenticatorResponse response) {
        // Forgetting the user is allowed here, as in lanzarActividadAutenticacion. The account
        // type and token type are taken from the request.
        Intent intent = generarIntentActividadLogin(response, getTituloObtenerToken(), solicitud.getAccountType(), solicitud.getAuthTokenType(), true);
        return generarResultado(intent);
    }

    /**
     * Método utilizado para validar el hash del usuario.
     *
     * @param account Cuenta a ser validada.
     * @param hash Hash de autenticación del usuario.
     * @return Resultado de autenticación, que informa si el hash es correcto o no.
     */
    public ResultadoAutenticacion hashValido(Account account, String hash) {
        ResultadoAutenticacion autenticacion;
        // The headers go into the shared singleton configuration before the provider is used, so
        // the interceptor sends them with this validation request. They also remain set for every
        // later request.
        configuracion.agregarCabecera("nick", account.name);
        configuracion.agregarCabecera("hash", hash);
        try {
            // The provider is resolved on each validation, after the headers are in place.
            ProveedorLogin proveedorLogin = proveedor.get();
            autenticacion = proveedorLogin.usuarioHabilitadoSincrono() ? ResultadoAutenticacion.nuevoResultadoExitoso(new Usuario(account.name, hash)) : ResultadoAutenticacion.nuevoResultadoFallido(MENSAJE_USUARIO_INVALIDO);
        } catch (RetrofitError error) {
            autenticacion = ResultadoAutenticacion.nuevoResultadoFallido(error.getMessage());
        }
        return autenticacion;
    }

    /**
     * Método utilizado para generar los valores de autenticación del usuario válido.
     *
     * @param solicitud Datos de autenticación.
     * @return Un Bundle con los datos procesados en el login.
     */
    private Bundle generarResultadoUsuarioValido(SolicitudAutenticacion solicitud) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, solicitud.getNombreUsuario());
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, solicitud.getAccountType());
        // The password is returned as the auth token. A later getAuthToken therefore hands it to
        // FachadaSeguridad, which sends it back through hashValido.
        result.putString(AccountManager.KEY_AUTHTOKEN, solicitud.getPassword());
        return result;
    }
}
