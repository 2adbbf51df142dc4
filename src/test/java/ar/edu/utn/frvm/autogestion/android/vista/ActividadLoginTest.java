package ar.edu.utn.frvm.autogestion.android.vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;
import ar.edu.utn.frvm.autogestion.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActividadLoginTest extends PruebaAplicacion {

    private ActividadLogin login(boolean puedeOlvidar) {
        Intent intent = new Intent(app, ActividadLogin.class)
                .putExtra("ACCOUNT_TYPE", app.getString(R.string.authenticator_account_type))
                .putExtra("AUTH_TYPE", "general").putExtra("PUEDE_OLVIDAR_USUARIO", puedeOlvidar);
        return Robolectric.buildActivity(ActividadLogin.class, intent).setup().get();
    }

    private void ingresar(ActividadLogin actividad, String usuario, String password) {
        ((TextView) actividad.findViewById(R.id.valor_usuario)).setText(usuario);
        ((TextView) actividad.findViewById(R.id.valor_password)).setText(password);
        actividad.findViewById(R.id.valor_password).getRootView().findViewWithTag(null);
    }

    @Test
    public void loginRecordadoAgregaLaCuenta() throws Exception {
        ActividadLogin actividad = login(false);
        ((TextView) actividad.findViewById(R.id.valor_usuario)).setText("12345");
        ((TextView) actividad.findViewById(R.id.valor_password)).setText("clave123");
        actividad.aceptar(null);
        esperar(actividad::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(actividad).getResultCode());
        Account[] cuentas = AccountManager.get(app).getAccountsByType(app.getString(R.string.authenticator_account_type));
        assertEquals(1, cuentas.length);
        assertEquals("12345", cuentas[0].name);
        String hash = shadowOf(actividad).getResultIntent().getStringExtra(AccountManager.KEY_AUTHTOKEN);
        assertEquals(hash, AccountManager.get(app).getPassword(cuentas[0]));
    }

    @Test
    public void passwordIncorrecto() throws Exception {
        ActividadLogin actividad = login(true);
        ((TextView) actividad.findViewById(R.id.valor_usuario)).setText("12345");
        ((TextView) actividad.findViewById(R.id.valor_password)).setText("otraclave");
        actividad.aceptar(null);
        esperar(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialogo) != null);
        assertEquals("No se ha podido loguear debido a: Los datos ingresados son incorrectos.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialogo)).getText().toString());
        assertTrue(!actividad.isFinishing());
    }
}
