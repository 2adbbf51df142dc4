/*
 * Runs the start screen against the test server and follows each route it can take. With no
 * account it requests the login with code 1, and an OK login, remembered or not, opens
 * ActividadPrincipal. A stored account with an accepted hash goes straight to the main screen. A
 * rejected or missing token leads back to the login, and a cancelled login finishes the screen.
 * The test itself feeds the login's result back with receiveResult.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;
import ar.edu.utn.frvm.autogestion.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ActividadInicioTest extends PruebaAplicacion {

    private ActividadInicio iniciar() {
        // Los intents iniciados se guardan para toda la aplicación: sólo cuentan los de este inicio.
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(ActividadInicio.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private Account[] cuentas() {
        return AccountManager.get(app).getAccountsByType(app.getString(R.string.authenticator_account_type));
    }

    /** Espera el login que abre el inicio, con código 1. */
    private IntentForResult loginPedido(ActividadInicio inicio) throws Exception {
        esperar(() -> shadowOf(inicio).peekNextStartedActivityForResult() != null);
        // Reading the request consumes it, so a later call in the same test only sees a newer one.
        IntentForResult login = shadowOf(inicio).getNextStartedActivityForResult();
        assertEquals(ActividadLogin.class.getName(), login.intent.getComponent().getClassName());
        // The start screen only reacts to results carrying its own login request code.
        assertEquals(1, login.requestCode);
        return login;
    }

    private void abrePrincipal(ActividadInicio inicio) throws Exception {
        esperar(() -> shadowOf(inicio).peekNextStartedActivity() != null);
        assertEquals(ActividadPrincipal.class.getName(),
                shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
        // The start screen finishes right after starting the main one, so it must already be
        // finishing.
        assertTrue(inicio.isFinishing());
    }

    /** Login desde el inicio: vuelve con RESULT_OK y el inicio abre la pantalla principal. */
    private ActividadLogin loginDesdeElInicio(boolean recordar) throws Exception {
        ActividadInicio inicio = iniciar();
        IntentForResult pedido = loginPedido(inicio);
        ActividadLogin login = Robolectric.buildActivity(ActividadLogin.class, pedido.intent).setup().get();
        // Unlike a login opened with abrirLogin(false), this checkbox is visible here, and its
        // state decides whether the account is stored.
        CheckBox recordarPassword = (CheckBox) login.findViewById(R.id.recordar_password);
        assertEquals(View.VISIBLE, recordarPassword.getVisibility());
        recordarPassword.setChecked(recordar);
        ingresar(login, "12345", "clave123");
        esperar(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric does not pass the login's result back by itself, so the test hands it to
        // ActividadInicio.onActivityResult.
        shadowOf(inicio).receiveResult(pedido.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        abrePrincipal(inicio);
        return login;
    }

    @Test
    public void sinCuentaLoginRecordadoAgregaLaCuentaYAbreLaPrincipal() throws Exception {
        // With the account remembered, the result intent carries the hash as both token and
        // password. The account manager keeps it as the password and as the general token.
        Intent resultado = shadowOf(loginDesdeElInicio(true)).getResultIntent();
        String hash = resultado.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        assertEquals("12345", resultado.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(hash, resultado.getStringExtra(AccountManager.KEY_PASSWORD));
        Account[] cuentas = cuentas();
        assertEquals(1, cuentas.length);
        assertEquals("12345", cuentas[0].name);
        assertEquals(hash, AccountManager.get(app).getPassword(cuentas[0]));
        assertEquals(hash, AccountManager.get(app).peekAuthToken(cuentas[0], "general"));
    }

    @Test
    public void loginSinRecordarNoAgregaCuentaYAbreLaPrincipal() throws Exception {
        loginDesdeElInicio(false);
        // Without remembering, the main screen still opens but no account is left behind.
        assertEquals(0, cuentas().length);
    }

    @Test
    public void cuentaConHashAceptadoAbreLaPrincipal() throws Exception {
        loginDesdeElInicio(true);
        // The first login stores the account, so a second start finds an accepted hash and opens
        // the main screen without requesting a login.
        abrePrincipal(iniciar());
    }

    @Test
    public void cuentaConHashVencidoOSinTokenAbreElLogin() throws Exception {
        Account cuenta = new Account("12345", app.getString(R.string.authenticator_account_type));
        // An account whose password and general token are a value the server rejects must lead to
        // the login.
        AccountManager.get(app).addAccountExplicitly(cuenta, "vencido", null);
        AccountManager.get(app).setAuthToken(cuenta, "general", "vencido");
        loginPedido(iniciar());
        // Sin token guardado, el AccountManager no lo obtiene y falla (AuthenticatorException).
        AccountManager.get(app).invalidateAuthToken(cuenta.type, "vencido");
        loginPedido(iniciar());
    }

    @Test
    public void loginCanceladoCierraElInicio() throws Exception {
        ActividadInicio inicio = iniciar();
        // A cancelled result with no data finishes the start screen.
        shadowOf(inicio).receiveResult(loginPedido(inicio).intent, Activity.RESULT_CANCELED, null);
        assertTrue(inicio.isFinishing());
        // Lo último que abrió sigue siendo el login: no abre la pantalla principal.
        assertEquals(ActividadLogin.class.getName(),
                shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
    }
}
