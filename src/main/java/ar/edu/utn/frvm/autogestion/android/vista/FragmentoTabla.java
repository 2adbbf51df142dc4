/*
 * Base fragment for list screens: it builds a header and a ListView from a configuration, and
 * subclasses supply how data is requested and how the list is refreshed. The fragment stays
 * registered on the event bus from onCreate to onDestroy. Once the view exists, pedirDatos runs. A
 * synchronous configuration refreshes at once; otherwise the refresh waits for a SolicitudLista
 * event whose code matches the configuration's.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.evento.SolicitudLista;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import roboguice.fragment.RoboFragment;

public class FragmentoTabla extends RoboFragment {
    private ListView listaElementos;
    private ConfiguracionFragmentoTabla config;
    protected EventBus bus;

    @Inject
    public FragmentoTabla(ConfiguracionFragmentoTabla config, EventBus bus) {
        this.config = config;
        this.bus = bus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup vista = (ViewGroup) inflater.inflate(R.layout.fragmento_tabla, container, false);
        ViewGroup contenedorEncabezado = (ViewGroup) vista.findViewById(R.id.encabezado_tabla);
        // The header is inflated against its container with attach set to false, so it takes its
        // layout params from that container and is then added explicitly.
        View encabezado = inflater.inflate(this.config.getLayoutEncabezado(), contenedorEncabezado, false);
        contenedorEncabezado.addView(encabezado);

        this.listaElementos = (ListView) vista.findViewById(R.id.tabla);
        this.listaElementos.setAdapter(this.config.getAdaptador());

        // Adapters that handle their own row clicks are wired in as the listener; with any other
        // adapter, rows get no click handler.
        if (this.config.getAdaptador() instanceof AdapterView.OnItemClickListener) {
            this.listaElementos.setOnItemClickListener((AdapterView.OnItemClickListener) this.config.getAdaptador());
        }

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pedirDatos();
        if (this.config.isSincrono()) {
            actualizarLista();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bus.unregister(this);
    }

    public void onEvent(SolicitudLista evento) {
        if (evento.getCodigo().equals(this.config.getCodigoSolicitud())) {
            actualizarLista();
            this.listaElementos.invalidate();
        }
    }

    protected void pedirDatos() {
    }

    protected void actualizarLista() {
    }
}
