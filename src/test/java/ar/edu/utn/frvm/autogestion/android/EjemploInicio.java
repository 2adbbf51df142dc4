/*
 * Runs ActividadInicio as the launcher would, then plays the host's role by building whatever
 * activity it asks to start. It draws that screen's decor view into an ARGB bitmap and writes it
 * as target/inicio.png. Native graphics mode makes Robolectric render real pixels for the capture.
 */
package ar.edu.utn.frvm.autogestion.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ar.edu.utn.frvm.autogestion.android.vista.ActividadInicio;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Inicia la aplicación como lo hace el lanzador de Android, frente al servidor de stubs/, y guarda
 * en target/inicio.png la pantalla que abre. No es parte de las pruebas: mvn test -Dtest=EjemploInicio
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EjemploInicio extends PruebaAplicacion {

    @Test
    @SuppressWarnings("unchecked")
    public void iniciar() throws Exception {
        ActividadInicio inicio = Robolectric.buildActivity(ActividadInicio.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // La parte del anfitrión: abrir la pantalla que pide el inicio.
        esperar(() -> shadowOf(inicio).peekNextStartedActivity() != null);
        Intent pedido = shadowOf(inicio).getNextStartedActivity();
        // The requested component's class is loaded by name, so whichever screen the start screen
        // chose, login or principal, is the one built.
        Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(pedido.getComponent().getClassName());
        View pantalla = Robolectric.buildActivity(clase, pedido).setup().get().getWindow().getDecorView();
        // Width and height come from the decor view laid out by setup. The quality of 100 has no
        // effect for PNG, which is lossless.
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/inicio.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }
}
