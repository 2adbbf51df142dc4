/*
 * Adapts dashboard entries into MenuElements so the dashboard grid can reuse MenuListAdapter. Each
 * element keeps its id, image and text and gets an Action whose execute calls back into that
 * DashboardElement.
 */
package ar.edu.utn.frvm.autogestion.android.util.vista.dashboard;

import android.content.Context;

import ar.edu.utn.frvm.autogestion.android.logica.action.Action;
import ar.edu.utn.frvm.autogestion.android.util.vista.menuList.MenuElement;
import ar.edu.utn.frvm.autogestion.android.util.vista.menuList.MenuListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists DashboardElements in the dashboard grid, with the same rows as the drawer menu, and runs
 * the chosen entry through DashboardElement.ejecutar.
 */
public class DashboardAdapter extends MenuListAdapter {

	public DashboardAdapter(Context contexto, List<DashboardElement> elementos) {
		super(contexto, comoMenu(elementos));
	}

	private static List<MenuElement> comoMenu(List<DashboardElement> elementos) {
		List<MenuElement> menu = new ArrayList<>();
		// The loop variable is final so the anonymous Action can capture it. An empty input list
		// gives an empty menu.
		for (final DashboardElement elemento : elementos) {
			menu.add(new MenuElement(elemento.getId(), elemento.getIdImagen(), elemento.getTexto(), new Action() {
				@Override
				public void execute() {
					elemento.ejecutar();
				}
			}));
		}
		return menu;
	}
}
