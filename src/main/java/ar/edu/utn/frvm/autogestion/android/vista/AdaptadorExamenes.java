/*
 * Shows rows of exam details, one DetalleExamen per row, with a formatted date, subject name and
 * exam state. A tapped row is reported by posting an ElementoSeleccionado on the EventBus, tagged
 * with the injected selection code. The list starts empty and is replaced as a whole by
 * setDetallesExamenes, which also tells the ListView to redraw. The date format is injected by
 * name, so the pattern is chosen where that binding is made.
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
import ar.edu.utn.frvm.autogestion.core.modelo.examen.DetalleExamen;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AdaptadorExamenes extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context contexto;
	private List<DetalleExamen> detallesExamen;
	private EventBus bus;
	private String codigoSeleccionarElemento;
	/**
	 * Shared injected formatter that getView uses for each row's date.
	 */
	private DateFormat formatoFecha;

	@Inject
	public AdaptadorExamenes(Context contexto, EventBus bus, @Named("CodigoSeleccionExamen") String codigoSeleccionarElemento,
			@Named("FormatoFecha") DateFormat formatoFecha) {
		this.contexto=contexto;
		this.bus=bus;
		this.codigoSeleccionarElemento=codigoSeleccionarElemento;
		this.formatoFecha=formatoFecha;
		// Starts empty, so getCount returns 0 until setDetallesExamenes is called.
		this.detallesExamen=new ArrayList<DetalleExamen>();
	}

	/**
	 * Keeps the given list itself; later changes to that list show only after another
	 * notifyDataSetChanged.
	 */
	public void setDetallesExamenes(List<DetalleExamen> detallesExamen) {
		this.detallesExamen = detallesExamen;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return detallesExamen.size();
	}

	@Override
	public Object getItem(int location) {
		return detallesExamen.get(location);
	}

	/**
	 * Exams of the same subject hash alike, so their rows share an id.
	 */
	@Override
	public long getItemId(int location) {
		//Como no tengo un id en mi entidad creo un hashcode
		return detallesExamen.get(location).getMateria().hashCode();
	}

	@Override
	public View getView(int location, View convertView, ViewGroup container) {
		ViewGroup  vista=(ViewGroup) convertView;
		if(vista==null){
			LayoutInflater inflater=(LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vista=(ViewGroup) inflater.inflate(R.layout.examenes_list_item, container,false);
		}	
		TextView txtFechaExamen=(TextView) vista.findViewById(R.id.fecha_examen);
		// The date text comes from the injected DateFormat, so every row uses the same pattern.
		txtFechaExamen.setText(formatoFecha.format(detallesExamen.get(location).getFecha()));
		TextView txtNombreMateria=(TextView) vista.findViewById(R.id.nombre_materia);
		txtNombreMateria.setText(detallesExamen.get(location).getMateria().getNombre());
		TextView txtEstadoExamen=(TextView) vista.findViewById(R.id.estado_examen);
		// A missing state sets empty text, so a recycled row does not keep the previous row's
		// state.
		if(detallesExamen.get(location).getEstadoExamen() != null){
			txtEstadoExamen.setText(detallesExamen.get(location).getEstadoExamen().getNombreEstado());	
		}else{
			txtEstadoExamen.setText("");
		}
		return vista;
	}

	@Override
	public void onItemClick(AdapterView<?> adaptador, View view, int position,long id) {
		// Sends the tapped exam with its class and this adapter's code; the position indexes the
		// list currently held.
		bus.post(new ElementoSeleccionado<>(DetalleExamen.class, detallesExamen.get(position), codigoSeleccionarElemento));
	}
}
