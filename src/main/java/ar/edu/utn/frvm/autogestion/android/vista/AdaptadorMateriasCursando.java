/*
 * Adapts a list of subject records into ListView rows, each showing level, subject name and
 * absence counts (total, justified, unjustified). The adapter is also the list's item-click
 * listener: a click posts a selection event on the EventBus with the clicked record and the
 * injected selection code. setDetallesEstadoAcademico replaces the list and triggers a redraw;
 * until then the list is empty.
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

public class AdaptadorMateriasCursando extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private Context contexto;
	private List<DetalleEstadoAcademico> materiasCursando;
	private EventBus bus;
	private String codigoSeleccionarElemento;

	@Inject
	public AdaptadorMateriasCursando(Context contexto, EventBus bus,
			@Named("CodigoSeleccionMateriaCursando") String codigoSeleccionarElemento) {
		this.contexto = contexto;
		this.bus = bus;
		this.codigoSeleccionarElemento = codigoSeleccionarElemento;
		// Starting with an empty list makes getCount return 0, so the list shows no rows before
		// data arrives.
		materiasCursando = new ArrayList<DetalleEstadoAcademico>();
	}
	
	public void setDetallesEstadoAcademico(List<DetalleEstadoAcademico> detallesEstadoAcademico) {
		// Keeps the caller's list as given rather than copying it; notifyDataSetChanged makes the
		// ListView query getCount and getView again.
		this.materiasCursando = detallesEstadoAcademico;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return materiasCursando.size();
	}

	@Override
	public Object getItem(int position) {
		return materiasCursando.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the subject's hashCode, so two rows for equal subjects share an id.
		return materiasCursando.get(position).getMateria().hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup vista = (ViewGroup) convertView;
		// convertView is a recycled row, so a new row is inflated only when it is null; every
		// field is set below, which leaves no stale text from an earlier row.
		if (vista == null) {
			LayoutInflater inflater = (LayoutInflater) contexto
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vista = (ViewGroup) inflater.inflate(
					R.layout.materias_cursando_list_item, parent, false);
		}

		TextView nivelMateria = (TextView) vista.findViewById(R.id.nivel_materia);
		nivelMateria.setText(materiasCursando.get(position).getNivel());
		
		TextView nombreMateria = (TextView) vista.findViewById(R.id.nombre_materia);
		nombreMateria.setText(materiasCursando.get(position).getMateria().getNombre());
		
		TextView totalFaltas = (TextView) vista.findViewById(R.id.cantidad_faltas_total);
		// Total is the sum of both list sizes, e.g. 2 justified plus 3 unjustified shows 5.
		totalFaltas.setText(String.valueOf(materiasCursando.get(position).getFaltasJustificadas().size()
				+ materiasCursando.get(position).getFaltasInjustificadas().size()));
		
		TextView faltasJustificadas = (TextView) vista.findViewById(R.id.cantidad_faltas_justificadas);
		faltasJustificadas.setText(String.valueOf(materiasCursando.get(position).getFaltasJustificadas().size()));
		
		TextView faltasInjustificadas = (TextView) vista.findViewById(R.id.cantidad_faltas_injustificadas);
		faltasInjustificadas.setText(String.valueOf(materiasCursando.get(position).getFaltasInjustificadas().size()));
		
		
		return vista;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Subscribers can use the code to tell this adapter's selections apart from other events
		// of the same class.
		bus.post(new ElementoSeleccionado<DetalleEstadoAcademico>(DetalleEstadoAcademico.class,
				materiasCursando.get(position), codigoSeleccionarElemento));
	}

}
