package ar.edu.utn.frvm.autogestion.android.logica;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import ar.edu.utn.frvm.autogestion.android.rest.ConfiguracionRest;
import ar.edu.utn.frvm.autogestion.android.seguridad.ResultadoAutenticacion;
import ar.edu.utn.frvm.autogestion.android.seguridad.SolicitudAutenticacion;
import ar.edu.utn.frvm.autogestion.core.modelo.seguridad.Usuario;

import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Provider;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Controlador encargado de realizar el login y la creación e inicialización de todos los
 * parámetros necesarios para la utilización de la aplicación.
 */
public class ControladorLogin {

    /**
     * Proveedor de login sin autenticar, es decir, usado para logear al usuario.
     */
    private ProveedorLogin proveedor;

    /**
     * Proveedor de login autenticado, luego de haberse logeado el usuario.
     */
    private Provider<ProveedorLogin> proveedorAutenticado;

    /**
     * Configuracion para la generación de los objetos RestAdapter.
     */
    private ConfiguracionRest config;

    /**
     * Contexto para poder utilizar el <code>AccountManager</code>.
     */
    private Context context;

    /**
     * Bus para notificar al login para saber cuál fue el resultado de su autenticación.
     */
    private EventBus bus;

    /**
     * The "SinAutenticar" provider is used only for the first login call. The authenticated
     * provider is resolved later, on each successful login, after the nick and hash headers have
     * been added to config.
     */
    @Inject
    public ControladorLogin(@Named("SinAutenticar") ProveedorLogin proveedor,
            Provider<ProveedorLogin> proveedorAutenticado, ConfiguracionRest config,
            Context context, EventBus bus) {
        this.proveedor = proveedor;
        this.proveedorAutenticado = proveedorAutenticado;
        this.config = config;
        this.context = context;
        this.bus = bus;
    }

    /**
     * Realiza un login con los parámetros especificados.
     */
    public void login(SolicitudAutenticacion solicitud) {
        // The outcome is never returned. It always arrives as a ResultadoAutenticacion posted on
        // the bus, from one of the callbacks below.
        proveedor.login(solicitud.getNombreUsuario(), solicitud.getPassword(),
                new CallbackLogin(solicitud));
    }

    /**
     * Finaliza la ejecución de la autenticación de usuario.
     *
     * @param resultado resultado obtenido de la autenticación.
     */
    private void finalizarLogin(ResultadoAutenticacion resultado) {
        bus.post(resultado);
    }

    /**
     * Crea el intent de parámetros para la respuesta a la petición de autenticación.
     *
     * @param usuario Usuario logeado.
     * @param solicitud Solicitud de autenticación.
     * @return Intent con los parámetros para devolver al autenticador una vez logeado el usuario.
     */
    private Intent crearResultado(Usuario usuario, SolicitudAutenticacion solicitud) {
        // Extras use the AccountManager keys so the intent can be handed back to the
        // authenticator. The auth token is always set, and the password only when remembering was
        // requested. Both hold the current hash, not the typed password.
        final Intent res = new Intent();
        res.putExtra(AccountManager.KEY_ACCOUNT_NAME, usuario.getNick());
        res.putExtra(AccountManager.KEY_ACCOUNT_TYPE, solicitud.getAccountType());

        // Guardar hash como password y token si corresponde.
        if (solicitud.isRecordarPassword()) {
            res.putExtra(AccountManager.KEY_PASSWORD, usuario.getHashActual());
        }
        res.putExtra(AccountManager.KEY_AUTHTOKEN, usuario.getHashActual());
        return res;
    }

    /**
     * Crea una cuenta de usuario en el AccountManager.
     *
     * @param accountType Tipo de la cuenta a crear.
     * @param authType Tipo de autenticación a usar.
     * @param usuario Usuario con su hash correspondiente.
     */
    private void crearUsuario(String accountType, String authType, Usuario usuario) {
        // The account is added with null password and extras. The token and password are then set
        // separately, both to the current hash.
        final AccountManager am = AccountManager.get(context);

        // Crear cuenta en el usuario y establecer su hash.
        Account account = new Account(usuario.getNick(), accountType);
        am.addAccountExplicitly(account, null, null);
        am.setAuthToken(account, authType, usuario.getHashActual());
        am.setPassword(account, usuario.getHashActual());
    }

    /**
     * Lógica a ejecutar cuando el login ha fallado.
     *
     * @param error Error ocurrido.
     */
    private void loginFallido(RetrofitError error) {
        ResultadoAutenticacion resultado = ResultadoAutenticacion.nuevoResultadoFallido(
                error.getLocalizedMessage());
        finalizarLogin(resultado);
    }

    /**
     * Lógica a realizar cuando el usuario ha logeado satisfactoriamente.
     *
     * @param usuario Usuario logeado.
     * @param solicitud Solicitud de login realizada para obtener el usuario.
     */
    private void loginExitoso(Usuario usuario, SolicitudAutenticacion solicitud) {
        // The account is created before the result is posted, so listeners already find it in
        // AccountManager. It is created only when remembering the password was requested.
        if (solicitud.isRecordarPassword()) {
            crearUsuario(solicitud.getAccountType(), solicitud.getAuthTokenType(), usuario);
        }
        ResultadoAutenticacion resultado = ResultadoAutenticacion.nuevoResultadoExitoso(
                usuario, crearResultado(usuario, solicitud));
        finalizarLogin(resultado);
    }

    private final class CallbackLogin implements Callback<Usuario> {

        private SolicitudAutenticacion solicitud;

        public CallbackLogin(SolicitudAutenticacion solicitud) {
            this.solicitud = solicitud;
        }

        @Override
        public void failure(RetrofitError error) {
            loginFallido(error);
        }

        @Override
        public void success(Usuario usuario, Response response) {
            // A successful response with no user counts as wrong credentials, not as a network
            // error.
            if (usuario == null) {
                ResultadoAutenticacion resultado = ResultadoAutenticacion
                        .nuevoResultadoFallido("Los datos ingresados son incorrectos.");
                finalizarLogin(resultado);
            } else {
                // Agregar a las cabeceras el nick y el hash del usuario recibido.
                config.agregarCabecera("nick", usuario.getNick());
                config.agregarCabecera("hash", usuario.getHashActual());

                // Determinar si el login fué realizado exitosamente.
                ProveedorLogin autenticacion = proveedorAutenticado.get();
                autenticacion.usuarioHabilitadoAsincrono(
                        new CallbackUsuarioHabilitado(usuario, solicitud));
            }
        }
    }

    private final class CallbackUsuarioHabilitado implements Callback<Boolean> {

        private Usuario usuario;

        private SolicitudAutenticacion solicitud;

        public CallbackUsuarioHabilitado(Usuario usuario, SolicitudAutenticacion solicitud) {
            this.usuario = usuario;
            this.solicitud = solicitud;
        }

        @Override
        public void failure(RetrofitError error) {
            // A failed validation call is reported the same way as a failed login call. The
            // headers added earlier stay in config.
            loginFallido(error);
        }

        @Override
        public void success(Boolean result, Response response) {
            // Boolean.TRUE.equals treats a null body like false. An absent answer reports the user
            // as not enabled instead of failing on unboxing.
            if (Boolean.TRUE.equals(result)) {
                loginExitoso(usuario, solicitud);
            } else {
                ResultadoAutenticacion resultado = ResultadoAutenticacion
                        .nuevoResultadoFallido("El usuario no se encuentra habilitado.");
                finalizarLogin(resultado);
            }
        }
    }
}
