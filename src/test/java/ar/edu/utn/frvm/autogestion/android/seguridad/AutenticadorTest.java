/*
 * Exercises ServicioAutenticacion and its authenticator directly, without going through the
 * AccountManager. The service returns a binder only for the authenticator action. addAccount
 * answers with an intent to ActividadLogin, and completing that login reports the new account to
 * the response. getAuthToken returns the stored password as the token until the server stops
 * accepting it, and then points back to the login.
 */
package ar.edu.utn.frvm.autogestion.android.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;
import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.vista.ActividadLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AutenticadorTest extends PruebaAplicacion {

    private ServicioAutenticacion servicio;
    private String tipo;

    @Before
    public void crearServicio() {
        // The service is created per test, after the base class has started the server. Its
        // autenticador field is used directly.
        servicio = Robolectric.buildService(ServicioAutenticacion.class).create().get();
        tipo = app.getString(R.string.authenticator_account_type);
    }

    @Test
    public void soloLaAccionDelAutenticadorObtieneElBinder() {
        assertNotNull(servicio.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        assertNull(servicio.onBind(new Intent(Intent.ACTION_VIEW)));
    }

    @Test
    public void addAccountLlevaAlLoginQueDevuelveLaCuenta() throws Exception {
        Bundle[] resultado = new Bundle[1];
        // The response records the Bundle passed to onResult in a one-element array, because the
        // anonymous class can only capture an effectively final local.
        AccountAuthenticatorResponse respuesta = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle valor) { resultado[0] = valor; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int codigo, String mensaje) { }
        });
        // The first call passes a custom TITULO, which must reach the intent. The second passes an
        // empty Bundle and must get the resource title, with PUEDE_OLVIDAR_USUARIO false.
        Bundle opciones = new Bundle();
        opciones.putString(ActividadLogin.TITULO, "Otra cuenta");
        Intent conTitulo = servicio.autenticador.addAccount(respuesta, tipo, "general", null, opciones)
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals("Otra cuenta", conTitulo.getStringExtra(ActividadLogin.TITULO));
        Intent intent = servicio.autenticador.addAccount(respuesta, tipo, "general", null, new Bundle())
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals(app.getString(R.string.titulo_login_agregar_usuario), intent.getStringExtra(ActividadLogin.TITULO));
        assertFalse(intent.getBooleanExtra(ActividadLogin.PUEDE_OLVIDAR_USUARIO, true));

        // Logging in from that intent must deliver the account to the recording response and leave
        // exactly one account of this type.
        ActividadLogin login = Robolectric.buildActivity(ActividadLogin.class, intent).setup().get();
        ingresar(login, "12345", "clave123");
        esperar(() -> resultado[0] != null);
        assertEquals("12345", resultado[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(tipo, resultado[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
        assertEquals(1, AccountManager.get(app).getAccountsByType(tipo).length);
    }

    @Test
    public void getAuthTokenValidaElHashGuardado() throws Exception {
        // A login without the option to forget stores the account, so an account and its saved
        // password exist before getAuthToken runs.
        ActividadLogin login = abrirLogin(false).get();
        ingresar(login, "12345", "clave123");
        esperar(login::isFinishing);
        Account cuenta = AccountManager.get(app).getAccountsByType(tipo)[0];
        String hash = AccountManager.get(app).getPassword(cuenta);

        Bundle token = servicio.autenticador.getAuthToken(null, cuenta, "general", new Bundle());
        assertEquals("12345", token.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(tipo, token.getString(AccountManager.KEY_ACCOUNT_TYPE));
        assertEquals(hash, token.getString(AccountManager.KEY_AUTHTOKEN));

        // Overwriting the password with a value the server rejects makes the lookup return no
        // token and a login intent instead.
        AccountManager.get(app).setPassword(cuenta, "vencido");
        Bundle sinToken = servicio.autenticador.getAuthToken(null, cuenta, "general", new Bundle());
        assertNull(sinToken.getString(AccountManager.KEY_AUTHTOKEN));
        Intent intent = sinToken.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(ActividadLogin.class.getName(), intent.getComponent().getClassName());
    }
}
