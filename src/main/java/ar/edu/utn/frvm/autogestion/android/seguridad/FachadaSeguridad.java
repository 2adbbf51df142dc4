package ar.edu.utn.frvm.autogestion.android.seguridad;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import ar.edu.utn.frvm.autogestion.android.R;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Clase utilizada para manejar la seguridad de la aplicación.
 *
 */
public class FachadaSeguridad {

    /**
     * EventBus para enviar eventos.
     */
    private EventBus bus;
    /**
     * Cuenta que se utilizará para la autenticación.
     */
    private Account cuenta;
    /**
     * Token de autenticación.
     */
    private String authToken;
    /**
     * Actividad que originó la autenticación.
     */
    private Activity actividad;
    /**
     * Clase encargada de realizar la autenticación.
     */
    private AutenticacionUtil autenticacion;

    /**
     * Constructor de la clase.
     *
     * @param bus EventBus para enviar eventos.
     * @param autenticacion Clase encargada de realizar la autenticación.
     */
    @Inject
    public FachadaSeguridad(EventBus bus, AutenticacionUtil autenticacion) {
        this.bus = bus;
        this.autenticacion = autenticacion;
    }

    /**
     * Método utilizado para validar al usuario.
     *
     * @param actividad Actividad que solicita la autenticación.
     */
    public void validarUsuario(Activity actividad) {
        // The activity is kept so that a failed validation can relaunch login from the same
        // activity.
        this.actividad = actividad;
        String accountType = actividad.getResources().getString(R.string.authenticator_account_type);
        final AccountManager am = AccountManager.get(actividad);
        final Account[] acc = am.getAccountsByType(accountType);
        // No account of this application's type exists yet, so the flow goes straight to the login
        // activity.
        if (acc.length < 1) {
            autenticacion.lanzarActividadAutenticacion(actividad);
        } else {
            // When several accounts exist, only the first one is used.
            cuenta = acc[0];
            // The callback is delivered on a Handler created on the calling thread, so that thread
            // needs a Looper.
            am.getAuthToken(cuenta, "general", new Bundle(), actividad, new CallbackAgregarCuenta(), new Handler());
        }
    }

    /**
     * Método utilizado para validar el hash del usuario.
     *
     * @param account Cuenta de usuario a autenticar.
     * @param authToken Hash del usuario.
     */
    private void validarHash(Account account, String authToken) {
        // The task reads cuenta and authToken from the fields, which the callback assigns before
        // calling this method.
        new TareaValidarHash().execute();
    }

    /**
     * Método para finalizar el proceso de autenticación.
     *
     * @param resultado true en caso de que el hash del usuario haya sido validada
     *                  correctamente y cargado al API rest, false en caso contrario
     */
    private void finalizarValidacion(boolean resultado) {
        if (resultado) {
            // Subscribers to PermisosObtenidos continue once validation succeeds. A failure
            // relaunches login instead.
            bus.post(new PermisosObtenidos());
        } else {
            autenticacion.lanzarActividadAutenticacion(actividad);
        }
    }

    /**
     * CallBack llamado cuando se autentica un usuario
     */
    private class CallbackAgregarCuenta implements AccountManagerCallback<Bundle> {

        @Override
        public void run(AccountManagerFuture<Bundle> result) {
            Bundle bundle;
            try {
                // The callback runs after the operation has finished, so getResult returns without
                // waiting.
                bundle = result.getResult();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
                finalizarValidacion(false);
                return;
            } catch (OperationCanceledException e) {
                e.printStackTrace();
                finalizarValidacion(false);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                finalizarValidacion(false);
                return;
            }
            authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
            // A null token means none was granted, for example when the authenticator returned a
            // login intent instead. The login activity is then shown.
            if (authToken == null) {
                autenticacion.lanzarActividadAutenticacion(actividad);
            } else {
                validarHash(cuenta, authToken);
            }
        }
    }

    /**
     * Tarea asíncrona para validar el hash del usuario.
     */
    private class TareaValidarHash extends AsyncTask<Void, Void, Void> {

        /**
         * Respuesta de la autenticación.
         */
        private ResultadoAutenticacion respuesta;

        @Override
        protected Void doInBackground(Void... objetos) {
            // This runs on a background thread because hashValido makes a blocking server request.
            respuesta = autenticacion.hashValido(cuenta, authToken);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where launching the login activity and
            // posting the event take place.
            finalizarValidacion(respuesta.valido());
        }
    }

    public class PermisosObtenidos { }
}
