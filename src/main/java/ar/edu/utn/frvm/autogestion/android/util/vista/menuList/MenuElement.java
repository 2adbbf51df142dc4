/*
 * Holds one side-menu entry, with no setters: an id, an image resource id, a title and the Action
 * that MenuListAdapter runs when the entry is clicked.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.menuList;

import ar.edu.utn.frvm.autogestion.android.logica.action.Action;

public class MenuElement {
	private String titulo;
	private int idImagen;
	private Action accion;
	private String id;
	
	
	public MenuElement(String id, int idImagen, String titulo, Action accion) {
		this.id=id;
		this.idImagen=idImagen;
		this.titulo=titulo;
		this.accion=accion;
	}

	public String getId() {
		return id;
	}

	public int getIdImagen() {
		return idImagen;
	}

	public String getTitulo() {
		return titulo;
	}

	public Action getAccion() {
		return accion;
	}
	
}
