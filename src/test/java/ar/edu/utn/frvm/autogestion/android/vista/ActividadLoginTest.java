/*
 * Tests the login screen against the test server. A user or password that is too short shows a
 * validation message without any progress dialog. Each server failure shows its own message and
 * keeps the screen open. A rotation rebuilds the open dialog and still lets a pending login
 * finish.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;
import ar.edu.utn.frvm.autogestion.android.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import servidor.ServidorAutogestion;

public class ActividadLoginTest extends PruebaAplicacion {

    @Test
    public void datosCortosNoSeEnvian() throws Exception {
        ActividadLogin login = abrirLogin(false).get();
        assertEquals(View.GONE, login.findViewById(R.id.recordar_password).getVisibility());
        // A three-character user is rejected, and later "cla" as a password. The last check proves
        // neither case opened a progress dialog.
        ingresar(login, "123", "clave123");
        assertEquals("Por favor ingrese un nombre de usuario válido.", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        ingresar(login, "12345", "cla");
        assertEquals("Por favor ingrese una contraseña válida.", mensajeDialogo());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
    }

    @Test
    public void cadaFalloTieneSuMensaje() throws Exception {
        ActividadLogin login = abrirLogin(true).get();
        // The server refuses a wrong password and the user 54321 with different reasons, each
        // shown after the same prefix.
        ingresar(login, "12345", "otraclave");
        assertEquals("No se ha podido loguear debido a: Los datos ingresados son incorrectos.", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        ingresar(login, "54321", "clave543");
        assertEquals("No se ha podido loguear debido a: El usuario no se encuentra habilitado.", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // With the server stopped, the connection error text, which names localhost, follows the
        // prefix, and the screen stays open for another try.
        ServidorAutogestion.detener();
        ingresar(login, "12345", "clave123");
        String mensaje = mensajeDialogo();
        assertTrue(mensaje, mensaje.startsWith("No se ha podido loguear debido a: ") && mensaje.contains("localhost"));
        assertFalse(login.isFinishing());
    }

    /** Girar la pantalla: el diálogo abierto se recrea, y el login pendiente termina en la nueva. */
    @Test
    public void girarLaPantalla() throws Exception {
        ActivityController<ActividadLogin> login = abrirLogin(true);
        ingresar(login.get(), "123", "clave123");
        mensajeDialogo();
        // Recreating while the validation dialog is shown must rebuild it with the same message.
        login.recreate();
        assertEquals("Por favor ingrese un nombre de usuario válido.", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        ingresar(login.get(), "12345", "clave123");
        // Recreating while the request is still out: the answer must reach the new instance, and
        // no EventBus log entry may carry an exception.
        login.recreate();
        esperar(login.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).stream().allMatch(l -> l.throwable == null));
    }
}
