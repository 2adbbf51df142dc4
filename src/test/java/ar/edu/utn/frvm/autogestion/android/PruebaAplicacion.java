/*
 * Shared base for Robolectric tests that run the app against the test server. Before each test it
 * starts ServidorAutogestion with the URL and keystore password from resources, and it resets
 * EventBus's default instance. It then offers helpers to poll the main looper, open and fill the
 * login screen, press dialog buttons and read dialog text. Every helper that waits goes through
 * esperar.
 */
package ar.edu.utn.frvm.autogestion.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.vista.ActividadLogin;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorAutogestion;

/**
 * Base de las pruebas: la aplicación en Robolectric frente al servidor de stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaAplicacion {

    protected Application app;

    @Before
    public void prepararAplicacion() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started before every test, so a test that calls
        // ServidorAutogestion.detener does not leave the next one without a server.
        ServidorAutogestion.iniciar(app.getString(R.string.url_servidor), app.getString(R.string.keystore_pass));
        // El bus por defecto es estático: cada prueba empieza con uno nuevo.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field drops registrations left by an earlier test's activities, so
        // they never receive this test's events.
        bus.set(null, null);
    }

    /**
     * Procesa el hilo principal hasta que se cumple la condición (las respuestas del servidor
     * llegan a él).
     */
    protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep each, about five seconds. Each round idles the
        // main looper so posted callbacks run. The assert fails the test if the condition is still
        // false.
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("la condición no se cumplió", condicion.getAsBoolean());
    }

    /**
     * La pantalla de login como la abre AutenticacionUtil.
     */
    protected ActivityController<ActividadLogin> abrirLogin(boolean puedeOlvidarUsuario) {
        Intent intent = new Intent(app, ActividadLogin.class)
                .putExtra("ACCOUNT_TYPE", app.getString(R.string.authenticator_account_type))
                .putExtra("AUTH_TYPE", "general")
                .putExtra(ActividadLogin.PUEDE_OLVIDAR_USUARIO, puedeOlvidarUsuario);
        // setup drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(ActividadLogin.class, intent).setup();
    }

    /**
     * Completa el login y pulsa su botón; no espera la respuesta.
     */
    protected void ingresar(ActividadLogin login, String usuario, String password) {
        TextView campoUsuario = (TextView) login.findViewById(R.id.valor_usuario);
        campoUsuario.setText(usuario);
        ((TextView) login.findViewById(R.id.valor_password)).setText(password);
        ViewGroup formulario = (ViewGroup) campoUsuario.getParent();
        // The login button is taken to be the last child of the user field's parent layout, so
        // reordering that form changes what gets clicked.
        formulario.getChildAt(formulario.getChildCount() - 1).performClick();
    }

    /**
     * Inicia sesión con el login, sin recordar la cuenta, y espera su fin.
     */
    protected void iniciarSesion(String usuario, String password) throws InterruptedException {
        ActividadLogin login = abrirLogin(true).get();
        ingresar(login, usuario, password);
        esperar(login::isFinishing);
    }

    /**
     * Pulsa un botón del diálogo más reciente.
     */
    protected static void pulsar(int boton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        // Idling after the click runs the dialog's handlers before the caller checks their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Espera el diálogo de mensaje más reciente y devuelve su texto.
     */
    protected static String mensajeDialogo() throws InterruptedException {
        // The view check makes the wait skip any showing dialog that is not a message dialog.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialogo) != null);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        return ((TextView) dialogo.findViewById(R.id.mensaje_dialogo)).getText().toString();
    }
}
