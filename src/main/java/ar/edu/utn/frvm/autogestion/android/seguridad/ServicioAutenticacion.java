package ar.edu.utn.frvm.autogestion.android.seguridad;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.IBinder;

import javax.inject.Inject;

import roboguice.service.RoboService;

/**
 * Servicio para autenticar el usuario.
 *
 */
public class ServicioAutenticacion extends RoboService {

    /**
     * Autenticador.
     */
    @Inject
    Autenticador autenticador;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused (null) for any action other than the authenticator intent, so only
        // AccountManager's bind reaches the authenticator.
        return accionInvalida(intent) ? null : autenticador.getIBinder();
    }

    /**
     * Método utilizado para validar el nombre de la acción.
     *
     * @param intent Intent a ser validado.
     * @return true en caso que <code>intent.getAction()</code> sea distinto del nombre de la acción
     *         del autenticador, false en caso contrario.
     */
    private boolean accionInvalida(Intent intent) {
        // The constant is compared first, so a null action counts as different instead of
        // throwing.
        return !AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction());
    }
}
