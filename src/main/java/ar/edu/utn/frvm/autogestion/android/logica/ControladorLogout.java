package ar.edu.utn.frvm.autogestion.android.logica;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.evento.EventoCerrarPantalla;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.DialogUtil;
import ar.edu.utn.frvm.autogestion.android.util.vista.dialog.FragmentoDialogo;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Controlador encargado de realizar la llamada al servidor para cerrar la sesion del usuario.
 * Comunica por el bus de eventos a la actividad principal, para que muestre el dialog pidiendo
 * al usuario confirmar el logout y mostrar los resultados del dialog al usuario.
 */
public class ControladorLogout {

    /**
     * DialogUtil para poder mostrar los resultados del logout.
     */
    private DialogUtil dialog;

    /**
     * Manager de los fragments de la actividad.
     */
    private FragmentManager manager;

    /**
     * Contexto para mostrar el resultado final del logout.
     */
    private Context contexto;

    /**
     * Bus para comunicar el resultado y finalizar la consulta del logout.
     */
    private EventBus bus;

    /**
     * ProveedorLogin para realizar el logout en el servidor.
     */
    private ProveedorLogin proveedor;

    /**
     * Indica si se pudo realizar el logout.
     */
    private boolean resultado;

    private static final String CODIGO_LOGOUT = "ConsultarLogout";

    private static final String CODIGO_RESULTADO_LOGOUT = "ResultadoLogout";

    @Inject
    public ControladorLogout(DialogUtil dialog, FragmentManager manager, Context contexto,
            EventBus bus, ProveedorLogin proveedor) {
        this.dialog = dialog;
        this.manager = manager;
        this.contexto = contexto;
        this.bus = bus;
        this.proveedor = proveedor;
    }

    /**
     * Muestra el dialog de logout en la actividad.
     */
    public void consultarLogout() {
        // The controller stays on the bus only while a logout dialog is pending. It unregisters on
        // "No", or once the result dialog is acknowledged.
        dialog.mostrarDialogo(manager, CODIGO_LOGOUT,
                contexto.getResources().getString(R.string.confirmar_logout), "Sí", "No");
        bus.register(this);
    }

    /**
     * Método llamado cuando se notifica el evento dialogo por el bus.
     *
     * @param e Evento dialogo.
     */
    public void onEvent(FragmentoDialogo.EventoDialogo e) {
        // Dialog events are told apart by their code. Events with any other code are ignored, and
        // the registration stays in place.
        if (e.getCodigoDialogo().equals(CODIGO_LOGOUT)) {
            // Logout del usuario.
            if (e.isAceptar()) {
                // The controller stays registered after acceptance, so the acknowledgement of the
                // result dialog is still received.
                logout();
            } else {
                bus.unregister(this);
            }
        } else if (e.getCodigoDialogo().equals(CODIGO_RESULTADO_LOGOUT)) {
            // Dialog del resultado del logout confirmado por el usuario.
            // Informar al contenedor que se puede cerrar la pantalla.
            bus.unregister(this);
            // The screen is closed only after the user dismisses the result, and only if the
            // server confirmed the logout. After a call failure, resultado keeps its previous
            // value, which starts as false.
            if (resultado) {
                bus.post(new EventoCerrarPantalla());
            }
        }
    }

    /**
     * Realiza el logout en el servidor y muestra el dialog con su resultado.
     */
    private void logout() {
        final ProgressDialog pg = dialog.getDialogoProgreso(contexto, "Cerrando sesión",
                "Espere por favor...");
        pg.show();

        proveedor.logout(new Callback<Boolean>() {
            @Override
            public void failure(RetrofitError error) {
                // The progress dialog is dismissed on both paths before the result dialog is
                // shown.
                pg.dismiss();
                dialog.mostrarDialogo(manager, CODIGO_RESULTADO_LOGOUT,
                        "No se ha podido cerrar sesión debido a :" + error.getMessage(), "Aceptar");
            }

            @Override
            public void success(Boolean resultado, Response respuesta) {
                pg.dismiss();
                // The value is stored on the controller so the handler for the result dialog can
                // decide whether to close the screen.
                ControladorLogout.this.resultado = resultado;
                if (resultado) {
                    dialog.mostrarDialogo(manager, CODIGO_RESULTADO_LOGOUT, "Sesión cerrada",
                            "Aceptar");
                } else {
                    dialog.mostrarDialogo(manager, CODIGO_RESULTADO_LOGOUT,
                            "No se pudo cerrar la sesión.", "Aceptar");
                }
            }
        });
    }
}
