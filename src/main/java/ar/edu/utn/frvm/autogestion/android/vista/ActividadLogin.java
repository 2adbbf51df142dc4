/*
 * Login screen run as an account authenticator. It reads a username and password, checks them
 * locally, sends a SolicitudAutenticacion to ControladorLogin and waits for a
 * ResultadoAutenticacion event on the EventBus. Intent extras supply the window title, whether the
 * remember-password checkbox is offered, and the account and auth types put into the request. On
 * success, the result intent's extras become the authenticator result and the activity closes. The
 * bus registration in onCreate and unregistration in onDestroy set the span in which results can
 * arrive.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorLogin;
import ar.edu.utn.frvm.autogestion.android.seguridad.ResultadoAutenticacion;
import ar.edu.utn.frvm.autogestion.android.seguridad.SolicitudAutenticacion;
import ar.edu.utn.frvm.autogestion.android.util.vista.account.AccountAuthenticatorActivity;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.login)
public class ActividadLogin extends AccountAuthenticatorActivity {
	/**
	 * Intent extra keys: an optional window title, and a boolean that lets the user choose whether
	 * the password is remembered.
	 */
	public static final String TITULO="TITULO";
	public static final String PUEDE_OLVIDAR_USUARIO="PUEDE_OLVIDAR_USUARIO";
	
	@InjectView(R.id.valor_usuario)
	private TextView usuario;
	
	@InjectView(R.id.valor_password)
	private TextView password;
	
	@InjectView(R.id.recordar_password)
	private CheckBox recordarPassword;
	
	@Inject
	private ControladorLogin controlador;
	
	@Inject
	private DialogUtil dialog;
	
	@Inject
	private EventBus bus;
	
	private ProgressDialog dialogoEspera;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		establecerTitulo();
		validarRecordarPassword();
		bus.register(this);
	}


	private void establecerTitulo() {
		String titulo=getIntent().getStringExtra(TITULO);
    	if(titulo!=null){
    		setTitle(titulo);
    	}
	}	

	private void validarRecordarPassword(){	
		boolean puedeOlvidarUsuario=getIntent().getBooleanExtra(PUEDE_OLVIDAR_USUARIO, false);
		// The extra defaults to false, so unless the caller allows the choice, the password is
		// always remembered and the checkbox is hidden.
		if(!puedeOlvidarUsuario){
			recordarPassword.setChecked(true);
			recordarPassword.setVisibility(View.GONE);
			recordarPassword.invalidate();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}


	/**
	 * A request is sent only after local validation passes; the progress dialog stays up until
	 * onEvent dismisses it.
	 */
	public void aceptar(View view){
		if(validar()){
			dialogoEspera = dialog.getDialogoProgreso(this, "Iniciando sesión", "Por favor espere");
			dialogoEspera.show();	
			//Lo envio a que controle esta solicitud de login
			controlador.login(crearSolicitud());
		}
	}

	private SolicitudAutenticacion crearSolicitud(){
		return new SolicitudAutenticacion(getNombreUsuario(), getPassword(), getRecordarPassword(), getAccountType(), getAuthType());
	}
	
	private String getPassword() {
		return password.getText().toString();
	}
	
	private String getNombreUsuario() {
		return usuario.getText().toString();
	}
	
	/**
	 * Both outcomes close the progress dialog opened in aceptar, if this instance opened it (one
	 * recreated while the request was pending has none). A failure shows the error in a
	 * one-button dialog and leaves the screen open for another try.
	 */
	public void onEvent(ResultadoAutenticacion evento){
		if(evento.valido()){
			generarResultado(evento.getIntent());
		}else{
			dialog.mostrarDialogo(this.getSupportFragmentManager(), "Login invalido", "No se ha podido loguear debido a: "+evento.getError(), "Aceptar");
		}
		if(dialogoEspera != null){
			dialogoEspera.dismiss();
		}
	}

	private boolean getRecordarPassword() {
		return recordarPassword.isChecked();
	}

	/**
	 * Each field needs at least 4 characters. The username is checked first, so a 3-letter
	 * username with an empty password reports only the username error.
	 */
	private boolean validar() {
		boolean resultado=true;
		if(usuario.getText().length() < 4){
			dialog.mostrarDialogo(this.getSupportFragmentManager(), "Datos invalidos", "Por favor ingrese un nombre de usuario válido.", "Aceptar");
			resultado = false;
		}else if(password.getText().length() < 4){
				dialog.mostrarDialogo(this.getSupportFragmentManager(), "Datos invalidos", "Por favor ingrese una contraseña válida.", "Aceptar");
				resultado = false;
			} 
		
		return resultado;
	}

	private void generarResultado(Intent resultado) {
		// The extras go to the authenticator response, and the same intent becomes the activity
		// result with RESULT_OK before the activity closes.
		setAccountAuthenticatorResult(resultado.getExtras());
        setResult(RESULT_OK, resultado);
        finish();
	}
	
	private String getAccountType(){
        // Read without a default, so the request carries null when the caller sets no account
        // type.
        return getIntent().getStringExtra("ACCOUNT_TYPE");
	}
	
	private String getAuthType(){
        String authType = getIntent().getStringExtra("AUTH_TYPE");
        // Falls back to "general" when the caller names no auth type.
        if (authType == null) {
            authType = "general";
        }
        return authType;
	}
	
	
}
