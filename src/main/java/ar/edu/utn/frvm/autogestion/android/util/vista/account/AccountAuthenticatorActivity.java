/*
 * Base activity for authentication screens that relays their outcome to the AccountManager.
 * onCreate takes the AccountAuthenticatorResponse from the intent and signals that the request
 * continues. Subclasses store a result Bundle with setAccountAuthenticatorResult, and finish sends
 * that Bundle, or a cancel error when none was set.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.account;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;

/**
 * Actividad base de las pantallas de autenticación. Al finalizar entrega el resultado fijado con
 * setAccountAuthenticatorResult (o una cancelación) al AccountAuthenticatorResponse recibido en
 * el intent, cuando lo hay.
 */
public class AccountAuthenticatorActivity extends RoboSherlockFragmentActivity {

	private AccountAuthenticatorResponse respuesta;

	private Bundle resultado;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		respuesta = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (respuesta != null) {
			respuesta.onRequestContinued();
		}
	}

	public final void setAccountAuthenticatorResult(Bundle resultado) {
		this.resultado = resultado;
	}

	@Override
	public void finish() {
		if (respuesta != null) {
			if (resultado != null) {
				respuesta.onResult(resultado);
			} else {
				respuesta.onError(AccountManager.ERROR_CODE_CANCELED, "cancelado");
			}
			// Cleared so that a second call to finish cannot answer the same response twice.
			respuesta = null;
		}
		super.finish();
	}
}
