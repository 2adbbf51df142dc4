package ar.edu.utn.frvm.autogestion.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        ServidorAutogestion.iniciar(app.getString(R.string.url_servidor), app.getString(R.string.keystore_pass));
        // El bus por defecto es estático: cada prueba empieza con uno nuevo.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Procesa el hilo principal hasta que se cumple la condición (las respuestas del servidor
     * llegan a él).
     */
    protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 400 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("la condición no se cumplió", condicion.getAsBoolean());
    }
}
