/*
 * Gets fragments from the RoboGuice injector tied to the given context, either by class alone or
 * by class plus a @Named binding name, so their constructor dependencies are filled in.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.inject.Key;
import com.google.inject.name.Names;

import roboguice.RoboGuice;

public class ProveedorFragmento {
    public <T extends Fragment> T getFragmento(Class<T> fragmento, Context contexto) {
        return RoboGuice.getInjector(contexto).getInstance(fragmento);
    }

    public <T extends Fragment> T getFragmento(Class<T> fragmento, String nombre, Context contexto) {
        return RoboGuice.getInjector(contexto).getInstance(Key.get(fragmento, Names.named(nombre)));
    }
}
