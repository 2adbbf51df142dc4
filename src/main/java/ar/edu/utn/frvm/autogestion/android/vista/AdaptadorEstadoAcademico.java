/*
 * Shows rows of academic-state details, one DetalleEstadoAcademico per row, with level, subject
 * name, state and grade. A tapped row is reported by posting an ElementoSeleccionado on the
 * EventBus. The list starts empty and is replaced as a whole through setDetallesEstadoAcademico,
 * which also tells the ListView to redraw. Each posted event carries the injected selection code,
 * so listeners can tell this adapter's selections from others.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.evento.ElementoSeleccionado;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AdaptadorEstadoAcademico extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context contexto;
	private List<DetalleEstadoAcademico> detallesEstadoAcademico;
	private EventBus bus;
	/**
	 * Injected by name and copied into each selection event so subscribers can filter them.
	 */
	private String codigoSeleccionarElemento;

	@Inject
	public AdaptadorEstadoAcademico(Context contexto, EventBus bus, @Named("CodigoSeleccionEstadoAcademico") String codigoSeleccionarElemento) {
		this.contexto=contexto;
		this.bus=bus;
		this.codigoSeleccionarElemento=codigoSeleccionarElemento;
		// Starts empty, so getCount returns 0 until data is set.
		detallesEstadoAcademico=new ArrayList<DetalleEstadoAcademico>();
	}

	/**
	 * Keeps the given list itself; later changes to that list show only after another
	 * notifyDataSetChanged.
	 */
	public void setDetallesEstadoAcademico(List<DetalleEstadoAcademico> detallesEstadoAcademico) {
		this.detallesEstadoAcademico = detallesEstadoAcademico;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return detallesEstadoAcademico.size();
	}

	@Override
	public Object getItem(int location) {
		return detallesEstadoAcademico.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Ids are hashes of the subject, so two rows for the same subject share an id.
		return detallesEstadoAcademico.get(location).getMateria().hashCode();
	}

	@Override
	public View getView(int location, View convertView, ViewGroup container) {
		ViewGroup  vista=(ViewGroup) convertView;
		if(vista==null){
			LayoutInflater inflater=(LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vista=(ViewGroup) inflater.inflate(R.layout.estado_academico_list_item, container,false);
		}	
		TextView txtNivelMateria=(TextView) vista.findViewById(R.id.nivel_materia);
		txtNivelMateria.setText(detallesEstadoAcademico.get(location).getNivel());
		TextView txtNombreMateria=(TextView) vista.findViewById(R.id.nombre_materia);
		txtNombreMateria.setText(detallesEstadoAcademico.get(location).getMateria().getNombre());
		TextView txtEstadoMateria=(TextView) vista.findViewById(R.id.estado_materia);
		// An empty text is set when there is no state, so a recycled row does not keep the
		// previous row's state.
		if(detallesEstadoAcademico.get(location).getEstadoMateria() != null){
			txtEstadoMateria.setText(detallesEstadoAcademico.get(location).getEstadoMateria().getNombreEstado());	
		}else{
			txtEstadoMateria.setText("");
		}
		TextView txtNota=(TextView) vista.findViewById(R.id.nota);
		// Converted to a String before setText, so a numeric grade shows as digits rather than
		// being read as a resource id.
		txtNota.setText(String.valueOf(detallesEstadoAcademico.get(location).getNota()));
		return vista;
	}

	@Override
	public void onItemClick(AdapterView<?> adaptador, View view, int position,long id) {
		// Sends the tapped row's detail with its class and this adapter's code; the position
		// indexes the list currently held.
		bus.post(new ElementoSeleccionado<>(DetalleEstadoAcademico.class, detallesEstadoAcademico.get(position), codigoSeleccionarElemento));
	}
}
