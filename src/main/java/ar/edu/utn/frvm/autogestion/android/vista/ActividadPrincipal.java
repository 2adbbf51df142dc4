/*
 * Main screen. A navigation drawer lists menu entries, and a container shows the dashboard first,
 * then each fragment that is requested. Other code reaches it through the EventBus.
 * EventoAbrirFragmento swaps the container's fragment using ProveedorFragmento.
 * EventoCerrarPantalla goes to ActividadInicio and closes this activity. SolicitudErronea shows an
 * error dialog, and EventoLogout hands off to ControladorLogout. It registers on the bus in
 * onCreate and unregisters in onDestroy, and only gets events while registered.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorLogout;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoAbrirFragmento;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoCerrarPantalla;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoLogout;
import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudErronea;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.android.util.vista.menuList.MenuListAdapter;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.principal)
public class ActividadPrincipal extends RoboSherlockFragmentActivity {
	@InjectView(R.id.drawer_layout)
    private DrawerLayout drawerLayout;
	
	@InjectView(R.id.navigation_drawer)
	private ListView menu;
	
	@Inject
	private MenuListAdapter adaptadorMenu;
	
	@Inject
	private ProveedorFragmento proveedor;
	
	@Inject
	private EventBus bus;
	
	@Inject
	private DialogUtil dialog;
	
	@Inject
	private ControladorLogout controlador;
	
	@Inject
	private FragmentoDashboard fragmento;

    private ActionBarDrawerToggle drawerToggle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bus.register(this);
		menu.setAdapter(adaptadorMenu);
		// Drawer clicks go through DrawerListener, which closes the drawer before the entry's
		// action runs.
		menu.setOnItemClickListener(new DrawerListener());
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The toggle ties the action bar home icon to the drawer; the two string resources
		// describe the open and close actions for accessibility.
		drawerToggle=new ActionBarDrawerToggle(
                 this,                  
                 drawerLayout,         
                 R.drawable.ic_drawer,  
                 R.string.abs__action_bar_home_description,  
                 R.string.abs__action_bar_up_description  
        );
        drawerLayout.setDrawerListener(drawerToggle);
        // The dashboard is added without a back stack entry, so Back from it leaves the activity
        // instead of emptying the container. A recreated activity already has its fragments back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contenedor_principal, fragmento).commit();
        }
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	 super.onPostCreate(savedInstanceState);
	 // Syncing after the creation steps makes the indicator match a drawer state restored on
	 // recreation.
	 drawerToggle.syncState();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens the drawer when it is closed and closes it when open; the item is
		// still passed to the superclass.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerOpen(menu)) {
				drawerLayout.closeDrawer(menu);
            } else {
                drawerLayout.openDrawer(menu);
            }
        }
		return super.onOptionsItemSelected(item);
	}
	
	
	
	public void onEvent(EventoAbrirFragmento evento){
		Fragment fragmento;
		// When the event names the fragment, that name goes to the provider along with the
		// fragment key; otherwise only the key is used.
		if(evento.getNombre() != null){
			fragmento=proveedor.getFragmento(evento.getFragmento(),evento.getNombre(), this);
		}else{
			fragmento=proveedor.getFragmento(evento.getFragmento(), this);
		}	
		// Replacing with a back stack entry lets Back return to the previous fragment, step by
		// step, down to the dashboard.
		getSupportFragmentManager().beginTransaction().replace(R.id.contenedor_principal, fragmento)
		.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
	}
	
	public void onEvent(EventoCerrarPantalla evento){
		//Le pido a Android que me devuelva un intent(para abrir una actividad) que me lleve a la actividad de inicio.
		Intent intent=new Intent(this,ActividadInicio.class);
		//Lo inicio esta actividad para mostrar esa actividad
		startActivity(intent);
		//Cierro esta actividad.
		finish();
	}
	
	public void onEvent(SolicitudErronea solicitud){
		dialog.mostrarDialogo(getSupportFragmentManager(), "SolicitudErronea", solicitud.getMensaje(), "Aceptar");
	}
	
	public void onEvent(EventoLogout evento){
		// This activity only forwards the logout request; ControladorLogout decides what happens
		// next.
		controlador.consultarLogout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.bus.unregister(this);
	}
	
	/**
	 * Closes the drawer first, then lets the menu adapter run the clicked entry's Action.
	 */
	private class DrawerListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			drawerLayout.closeDrawer(menu);
			adaptadorMenu.onItemClick(parent, view, position, id);
		}
		
	}
}
