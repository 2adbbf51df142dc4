package ar.edu.utn.frvm.autogestion.android.vista;

import android.widget.ListAdapter;

/**
 * Groups the settings for a table fragment. Every field is set only in the constructor and none
 * has a setter. The adapter must be of the type the receiving fragment casts it to.
 */
public class ConfiguracionFragmentoTabla {

	/** Adaptador de datos */
	private ListAdapter adaptador;

	/** Código que identifica la solicitud para actualizar los datos */
	private String codigoSolicitud;

	/** Código que identifica el tipo de elemento seleccionado */
	private String codigoSeleccionElemento;

	/** Layout del encabezado de la lista */
	private int layoutEncabezado;

	/** Layout de cada elemento de la lista */
	private int layoutElemento;

	/** Indica si los datos de actualizan sincrónicamente o no */
	private boolean sincrono;

	/**
	 * Both layouts are resource ids.
	 */
	public ConfiguracionFragmentoTabla(ListAdapter adaptador,
			String codigoSolicitud, String codigoSeleccionElemento,
			int layoutEncabezado, int layoutElemento, boolean sincrono) {
		super();
		this.adaptador = adaptador;
		this.codigoSolicitud = codigoSolicitud;
		this.codigoSeleccionElemento = codigoSeleccionElemento;
		this.layoutEncabezado = layoutEncabezado;
		this.layoutElemento = layoutElemento;
		this.sincrono = sincrono;
	}

	public ListAdapter getAdaptador() {
		return adaptador;
	}

	public String getCodigoSolicitud() {
		return codigoSolicitud;
	}

	public String getCodigoSeleccionElemento() {
		return codigoSeleccionElemento;
	}

	public int getLayoutEncabezado() {
		return layoutEncabezado;
	}

	public int getLayoutElemento() {
		return layoutElemento;
	}

	public boolean isSincrono() {
		return sincrono;
	}

}
