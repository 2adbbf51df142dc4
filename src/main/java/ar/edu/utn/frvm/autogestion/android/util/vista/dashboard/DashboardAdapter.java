package ar.edu.utn.frvm.autogestion.android.util.vista.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;

import java.util.List;

/**
 * Lists DashboardElements in the dashboard grid and runs the chosen entry's action.
 */
public class DashboardAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private Context contexto;
	private List<DashboardElement> elementos;

	public DashboardAdapter(Context contexto,List<DashboardElement> elementos) {
		this.contexto=contexto;
		this.elementos=elementos;
	}

	@Override
	public int getCount() {
		return elementos.size();
	}

	@Override
	public Object getItem(int position) {
		return elementos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return elementos.get(position).getId().hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewGroup vista=(ViewGroup) convertView;
		if(vista==null){
			LayoutInflater inflater=(LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vista=(ViewGroup) inflater.inflate(R.layout.menu_list_item, container,false);
		}
		TextView texto=(TextView) vista.findViewById(R.id.titulo);
		texto.setText(elementos.get(position).getTexto());
		ImageView imagen=(ImageView) vista.findViewById(R.id.imagen);
		imagen.setImageResource(elementos.get(position).getIdImagen());
		return vista;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		elementos.get(position).ejecutar();
	}

}
