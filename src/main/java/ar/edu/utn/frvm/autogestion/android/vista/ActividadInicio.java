/*
 * Launcher screen that decides where the user goes. onCreate registers it on the EventBus before
 * asking FachadaSeguridad to validate the user. A PermisosObtenidos event, or an OK result from
 * the login request, opens ActividadPrincipal. Any other login result finishes this screen.
 * onDestroy unregisters it from the bus.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.content.Intent;
import android.os.Bundle;

import ar.edu.utn.frvm.autogestion.android.seguridad.AutenticacionUtil;
import ar.edu.utn.frvm.autogestion.android.seguridad.FachadaSeguridad;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.activity.RoboActivity;

/**
 * Pantalla de inicio: valida al usuario y abre la pantalla principal cuando tiene permisos, o el
 * login cuando no los tiene.
 */
public class ActividadInicio extends RoboActivity {

	@Inject
	private FachadaSeguridad fachada;

	@Inject
	private EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bus.register(this);
		fachada.validarUsuario(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}

	public void onEvent(FachadaSeguridad.PermisosObtenidos evento) {
		abrirPrincipal();
	}

	/**
	 * Las cabeceras de la sesión ya quedaron en ConfiguracionRest, aunque la cuenta no se recuerde.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request code is handled. A cancel, or any result other than OK, finishes
		// this screen without opening the main one.
		if (requestCode == AutenticacionUtil.CODIGO_LOGIN) {
			if (resultCode == RESULT_OK) {
				abrirPrincipal();
			} else {
				finish();
			}
		}
	}

	/**
	 * Finishing right after the start keeps this screen out of the back stack behind
	 * ActividadPrincipal.
	 */
	private void abrirPrincipal() {
		startActivity(new Intent(this, ActividadPrincipal.class));
		finish();
	}
}
