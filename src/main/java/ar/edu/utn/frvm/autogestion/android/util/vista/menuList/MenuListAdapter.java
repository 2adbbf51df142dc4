/*
 * Feeds a fixed list of MenuElement entries to a ListView, drawing each one as a title and an
 * icon. When a row is clicked, it runs that entry's Action; ActividadPrincipal forwards drawer
 * clicks here.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.menuList;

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

import javax.inject.Inject;

public class MenuListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private Context contexto;
	private List<MenuElement> elementos;

	@Inject
	public MenuListAdapter(Context contexto,List<MenuElement> elementos) {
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
		// Row ids are hashes of the id strings, so entries with equal ids share a row id.
		return elementos.get(position).getId().hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// A recycled row is reused, and only its text and image are reset; a row is inflated only
		// when none is passed in.
		ViewGroup vista=(ViewGroup) convertView;
		if(vista==null){
			LayoutInflater inflater=(LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vista=(ViewGroup) inflater.inflate(R.layout.menu_list_item, container,false);
		}	
		TextView texto=(TextView) vista.findViewById(R.id.titulo);
		texto.setText(elementos.get(position).getTitulo());
		ImageView imagen=(ImageView) vista.findViewById(R.id.imagen);
		imagen.setImageResource(elementos.get(position).getIdImagen());
		return vista;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The clicked element's Action must not be null; unlike DashboardElement.ejecutar, nothing
		// checks for null here.
		elementos.get(position).getAccion().execute();
	}
	
}
