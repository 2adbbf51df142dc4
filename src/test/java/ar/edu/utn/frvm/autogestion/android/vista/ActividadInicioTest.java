package ar.edu.utn.frvm.autogestion.android.vista;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ActividadInicioTest extends PruebaAplicacion {

    @Test
    public void sinCuentaAbreElLogin() {
        ActividadInicio inicio = Robolectric.buildActivity(ActividadInicio.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(inicio).getNextStartedActivityForResult();
        assertEquals(ActividadLogin.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }
}
