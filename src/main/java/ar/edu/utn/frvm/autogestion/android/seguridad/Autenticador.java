/*
 * Account authenticator that the Android AccountManager calls for this app's account type. Adding
 * an account and fetching an auth token are both handed to the injected AutenticacionUtil, which
 * builds the Bundle returned to the system. The other callbacks return null, and editing
 * properties throws. The class keeps no state beyond that helper, so all add and token-lookup
 * behaviour lives in AutenticacionUtil.
 */
package ar.edu.utn.frvm.autogestion.android.seguridad;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

/**
 * Autenticador de las cuentas de la aplicación, usado por el AccountManager a través de
 * ServicioAutenticacion.
 *
 */
public class Autenticador extends AbstractAccountAuthenticator {

    /**
     * Operaciones de autenticación.
     */
    private AutenticacionUtil autenticacion;

    @Inject
    public Autenticador(Context context, AutenticacionUtil autenticacion) {
        super(context);
        this.autenticacion = autenticacion;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options) {
        // Required features are dropped; only the response, type, token type and options reach
        // agregarUsuario. AutenticadorTest shows the options may carry ActividadLogin.TITULO to
        // set the login screen title.
        return autenticacion.agregarUsuario(response, accountType, authTokenType, options);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        // Options are not passed on. Per AutenticadorTest, the result holds the account name, type
        // and stored password as token, or a login intent once the stored value is rejected.
        return autenticacion.obtenerTokenAutenticacion(response, account, authTokenType);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] features) {
        return null;
    }
}
