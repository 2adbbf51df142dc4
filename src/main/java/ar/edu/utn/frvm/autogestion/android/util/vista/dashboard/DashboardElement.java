/*
 * Holds one dashboard entry: an id, a label, an image resource id and an optional Action. ejecutar
 * runs that Action, and does nothing when the entry was built with a null Action.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.dashboard;

import ar.edu.utn.frvm.autogestion.android.logica.action.Action;

public class DashboardElement {
	private String texto;
	private int idImagen;
	private String id;
	private Action accion;
	
	
	public DashboardElement(String id, String texto, int idImagen, Action accion) {
		this.texto=texto;
		this.idImagen=idImagen;
		this.id=id;
		this.accion=accion;
	}

	public String getTexto() {
		return texto;
	}


	public int getIdImagen() {
		return idImagen;
	}


	public String getId() {
		return id;
	}
	
	public Action getAccion() {
		return accion;
	}
	
	public void ejecutar(){
		if(accion!=null){
			accion.execute();
		}
	}
	
}
