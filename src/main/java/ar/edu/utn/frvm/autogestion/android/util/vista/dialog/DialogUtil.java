/*
 * Builds the app's dialogs. Message dialogs are FragmentoDialogo instances given the shared
 * EventBus, so a button press comes back as an event. Progress dialogs are preconfigured
 * ProgressDialogs that the caller shows and dismisses itself.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogUtil {
	private EventBus bus;
	
	@Inject
	public DialogUtil(EventBus bus){
		this.bus=bus;
	}
	
	public void mostrarDialogo(FragmentManager manager, String codigo, String mensaje, String botonPositivo){
		FragmentoDialogo fragmento=new FragmentoDialogo(codigo, mensaje, botonPositivo, bus);
		// The dialog code is also the fragment tag, so one string names both the fragment and the
		// EventoDialogo it posts.
		fragmento.show(manager, codigo);
	}
	
	public void mostrarDialogo(FragmentManager manager, String codigo, String mensaje, String botonPositivo, String botonNegativo){
		FragmentoDialogo fragmento=new FragmentoDialogo(codigo, mensaje, botonPositivo, botonNegativo, bus);
		fragmento.show(manager, codigo);
	}
	
	
	public ProgressDialog getDialogoProgreso(Context contexto, String titulo, String texto){
		ProgressDialog pg=new ProgressDialog(contexto);
		pg.setTitle(titulo);
		pg.setMessage(texto);
		pg.setIndeterminate(true);
		// With cancelable off, Back does not close the dialog, so the caller must call dismiss.
		pg.setCancelable(false);
		return pg;		
	}
}
