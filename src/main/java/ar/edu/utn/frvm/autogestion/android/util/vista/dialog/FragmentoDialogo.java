/*
 * Shows a message in an alert dialog with one or two buttons. When a button is pressed, it posts
 * an EventoDialogo on the EventBus, tagged with the dialog's code so subscribers can tell dialogs
 * apart. The constructors set the texts in fields. The texts are written to the instance state
 * bundle and read back in onCreate, which runs before onCreateDialog builds the view from them.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.fragment.RoboDialogFragment;

public class FragmentoDialogo extends RoboDialogFragment{
	/**
	 * Identifies this dialog to subscribers; it is copied into each EventoDialogo this fragment
	 * posts.
	 */
	private String codigoDialogo;
	private String textoDialogo;
	private String botonPositivo;
	private String botonNegativo;
	@Inject
	private EventBus bus;
	
	/**
	 * Used when Android recreates the dialog, on rotation for example: the texts come back from
	 * onSaveInstanceState and the bus is injected in onCreate.
	 */
	public FragmentoDialogo() {
	}
	
	public FragmentoDialogo(String codigoDialogo, String textoDialogo, String botonPositivo, EventBus bus) {
		super();
		this.codigoDialogo = codigoDialogo;
		this.textoDialogo = textoDialogo;
		this.botonPositivo = botonPositivo;
		this.bus = bus;
	}

	public FragmentoDialogo(String codigoDialogo, String textoDialogo, String botonPositivo, String botonNegativo, EventBus bus) {
		super();
		this.codigoDialogo = codigoDialogo;
		this.textoDialogo = textoDialogo;
		this.botonPositivo = botonPositivo;
		this.botonNegativo = botonNegativo;
		this.bus = bus;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment gets a bundle; a fresh one keeps the values passed to its
		// constructor.
		if(savedInstanceState != null){
			codigoDialogo=savedInstanceState.getString("codigoDialogo");
			textoDialogo=savedInstanceState.getString("textoDialogo");
			botonPositivo=savedInstanceState.getString("botonPositivo");
			botonNegativo=savedInstanceState.getString("botonNegativo");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate, or a recreated dialog loses its
		// texts.
		outState.putString("codigoDialogo", codigoDialogo);
		outState.putString("textoDialogo", textoDialogo);
		outState.putString("botonPositivo", botonPositivo);
		outState.putString("botonNegativo", botonNegativo);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		View vista=getActivity().getLayoutInflater().inflate(R.layout.dialogo_mensaje, null);
		TextView texto=(TextView) vista.findViewById(R.id.mensaje_dialogo);
		texto.setText(textoDialogo);
		builder.setView(vista);
		builder.setPositiveButton(botonPositivo, new OyenteClick(true));
		// The three-text constructor leaves this null, which gives a dialog with only the positive
		// button.
		if(botonNegativo != null){
			builder.setNegativeButton(botonNegativo, new OyenteClick(false));
		}
		AlertDialog dialog=builder.create();
		// Fixed window size in pixels, applied to the created dialog before it is returned.
		dialog.getWindow().setLayout(600, 400);
		return dialog;
	}

	/**
	 * Maps a button to its outcome: true for the positive button, false for the negative one.
	 */
	private class OyenteClick implements DialogInterface.OnClickListener{
		private boolean aceptar;
		public OyenteClick(boolean aceptar) {
			this.aceptar=aceptar;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {	
			bus.post(new EventoDialogo(codigoDialogo, aceptar));
		}		
	}
	
	/**
	 * A non-static inner class, so an instance needs an enclosing FragmentoDialogo; subscribers
	 * read the dialog code and whether the positive button was pressed.
	 */
	public class EventoDialogo{
		private String codigoDialogo;
		private boolean aceptar;
		
		public EventoDialogo(String codigoDialogo, boolean aceptar) {
			this.codigoDialogo=codigoDialogo;
			this.aceptar=aceptar;
		}
		
		public String getCodigoDialogo() {
			return codigoDialogo;
		}
		
		public boolean isAceptar() {
			return aceptar;
		}
		
	}
}
