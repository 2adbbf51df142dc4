/*
 * Drives the main screen after a real login against the test server. It covers the dashboard and
 * drawer entries, rotation, and the three queries with their ordered tables and detail screens. It
 * also covers the cached second visit, request errors, and logout with its confirm, reject and
 * failure paths. Lists are compared by flattening each row view from the adapter into text. Taps
 * go through performItemClick on a freshly built row view.
 */
package ar.edu.utn.frvm.autogestion.android.vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.PruebaAplicacion;
import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ProveedorLogin;
import ar.edu.utn.frvm.autogestion.android.rest.ConfiguracionRest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import roboguice.RoboGuice;
import servidor.ServidorAutogestion;

public class ActividadPrincipalTest extends PruebaAplicacion {

    private ActivityController<ActividadPrincipal> controlador;

    private ActividadPrincipal actividad;

    @Before
    public void abrirPrincipal() throws Exception {
        iniciarSesion("12345", "clave123");
        controlador = Robolectric.buildActivity(ActividadPrincipal.class).setup();
        actividad = controlador.get();
    }

    /** Textos de cada fila de la lista (o de las vistas de la pantalla), separados por "|". */
    private static String textos(View vista) {
        if (vista instanceof TextView) {
            return ((TextView) vista).getText().toString();
        }
        List<String> partes = new ArrayList<>();
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            String parte = textos(((ViewGroup) vista).getChildAt(i));
            if (!parte.isEmpty()) {
                partes.add(parte);
            }
        }
        return String.join("|", partes);
    }

    private static List<String> filas(AdapterView<?> lista) {
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Rows are built from the adapter with no recycled view, so every row is read,
            // including rows not on screen.
            filas.add(textos(lista.getAdapter().getView(i, null, lista)));
        }
        return filas;
    }

    private static void tocar(AdapterView<?> lista, int posicion) {
        // The row view is built just for this call, and the id passed is always 0.
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, 0);
    }

    private AdapterView<?> vista(int id) {
        return (AdapterView<?>) actividad.findViewById(id);
    }

    /** Abre una consulta desde el dashboard y espera su tabla con datos. */
    private AdapterView<?> consultar(int entrada) throws Exception {
        tocar(vista(R.id.dashboard), entrada);
        // Waits until a tabla view exists and has rows, since it only fills once the server's
        // answer reaches the main thread.
        esperar(() -> vista(R.id.tabla) != null && vista(R.id.tabla).getCount() > 0);
        return vista(R.id.tabla);
    }

    @Test
    public void dashboardYMenu() throws Exception {
        // The dashboard offers the three queries. The drawer adds Cerrar sesión as its fourth row,
        // which the logout tests reach at position 3.
        assertEquals(Arrays.asList("Consultar estado académico", "Consultar materias cursando", "Consultar exámenes"),
                filas(vista(R.id.dashboard)));
        View entrada = vista(R.id.dashboard).getAdapter().getView(0, null, vista(R.id.dashboard));
        assertTrue(((ImageView) entrada.findViewById(R.id.imagen)).getDrawable() != null);
        assertEquals(Arrays.asList("Consultar estado académico", "Consultar materias cursando", "Consultar exámenes",
                "Cerrar sesión"), filas(vista(R.id.navigation_drawer)));
        DrawerLayout drawer = (DrawerLayout) actividad.findViewById(R.id.drawer_layout);
        View menu = actividad.findViewById(R.id.navigation_drawer);
        // The home button toggles the drawer. Calling computeScroll on each poll advances its
        // animation so the open and closed states are reached.
        shadowOf(actividad).clickMenuItem(android.R.id.home);
        esperar(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(menu); });
        shadowOf(actividad).clickMenuItem(android.R.id.home);
        esperar(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(menu); });
    }

    @Test
    public void girarLaPantallaDejaUnSoloDashboard() throws Exception {
        // After rotation the main container holds a single child, so the dashboard is not added
        // twice. A query still returns all 8 rows.
        actividad = controlador.recreate().get();
        assertEquals(1, ((ViewGroup) actividad.findViewById(R.id.contenedor_principal)).getChildCount());
        assertEquals(8, consultar(0).getCount());
    }

    @Test
    public void estadoAcademicoOrdenadoConDetalleYCache() throws Exception {
        AdapterView<?> tabla = consultar(0);
        // Rows are grouped by state in the order Aprobada, Regularizada, Cursando, No Cursada, and
        // within a state by level, then name. For example, level 1 Algoritmos comes before level 1
        // Análisis, which comes before level 2 Sintaxis.
        assertEquals(Arrays.asList("1|Algoritmos y Estructuras de Datos|Aprobada|9", "1|Análisis Matemático I|Aprobada|8",
                "2|Sintaxis y Semántica de los Lenguajes|Aprobada|7", "1|Física I|Regularizada",
                "2|Análisis Matemático II|Cursando", "2|Física II|Cursando", "3|Bases de Datos|Cursando",
                "3|Diseño de Sistemas|No Cursada"), filas(tabla));
        // Row 7 is Diseño de Sistemas. Its detail has loaded once valor_falta_aprobar_materia
        // exists.
        tocar(tabla, 7);
        esperar(() -> actividad.findViewById(R.id.valor_falta_aprobar_materia) != null);
        assertEquals("Diseño de Sistemas|3|2008|No Cursada|Análisis de Sistemas|Análisis de Sistemas",
                textos(actividad.findViewById(R.id.contenedor_principal)));

        // La segunda visita responde desde el controlador, sin pedir al servidor: la espera ya terminó.
        ServidorAutogestion.detener();
        tocar(vista(R.id.navigation_drawer), 0);
        // With the server down, a fresh request would fail, so 8 rows prove the data came from
        // memory. The progress dialog was created but is already dismissed after one idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(8, vista(R.id.tabla).getCount());
    }

    @Test
    public void materiasCursandoConInasistencias() throws Exception {
        AdapterView<?> tabla = consultar(1);
        // Each row ends with total, justified and unjustified absences. For Análisis Matemático
        // II, 3|1|2 matches the three listed below, one justified and two not.
        assertEquals(Arrays.asList("2|Análisis Matemático II|3|1|2", "2|Física II|1|0|1", "3|Bases de Datos|0|0|0"),
                filas(tabla));
        tocar(tabla, 0);
        esperar(() -> actividad.findViewById(R.id.valor_total_faltas_materia) != null);
        assertEquals("Análisis Matemático II|2|2008|3|1|2",
                textos(actividad.findViewById(R.id.fragmento_detalles)));
        ListView inasistencias = (ListView) actividad.findViewById(R.id.fragmento_inasistencias).findViewById(R.id.tabla);
        assertEquals(Arrays.asList("Tuesday|24/03/2026|Injustificada", "Tuesday|07/04/2026|Justificada",
                "Tuesday|14/04/2026|Injustificada"), filas(inasistencias));
        // Cerrar la pantalla con la materia a la vista no falla.
        actividad.finish();
        controlador.pause().stop().destroy();
    }

    @Test
    public void examenesPorFechaConDetalle() throws Exception {
        AdapterView<?> tabla = consultar(2);
        // Exams are listed by ascending date. A grade shows as the number with its word, while
        // Ausente and Inscripto show the state instead.
        assertEquals(Arrays.asList("15/07/2025|Física I|Ausente", "10/12/2025|Análisis Matemático I|8 (Ocho)",
                "20/02/2026|Algoritmos y Estructuras de Datos|9 (Nueve)",
                "02/03/2026|Sintaxis y Semántica de los Lenguajes|Inscripto"), filas(tabla));
        tocar(tabla, 1);
        esperar(() -> actividad.findViewById(R.id.valor_fecha_examen) != null);
        assertEquals("Análisis Matemático I|10/12/2025|8 (Ocho)", textos(actividad.findViewById(R.id.contenedor_principal)));
    }

    @Test
    public void solicitudFallidaMuestraElError() throws Exception {
        // Replacing the hash header with a rejected value makes the next query fail with 401, and
        // that status text becomes the dialog message.
        RoboGuice.getInjector(actividad).getInstance(ConfiguracionRest.class).agregarCabecera("hash", "vencido");
        tocar(vista(R.id.dashboard), 0);
        assertEquals("401 Unauthorized", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);

        ServidorAutogestion.detener();
        // Drawer row 2 is the exams query. With the server stopped, the connection error names
        // localhost.
        tocar(vista(R.id.navigation_drawer), 2);
        assertTrue(mensajeDialogo().contains("localhost"));
    }

    @Test
    public void logoutConfirmadoVuelveAlInicio() throws Exception {
        tocar(vista(R.id.navigation_drawer), 3);
        assertEquals(app.getString(R.string.confirmar_logout), mensajeDialogo());
        // Declining the confirmation only closes the dialog.
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tocar(vista(R.id.navigation_drawer), 3);
        mensajeDialogo();
        // Confirming logs out. After Sesión cerrada is acknowledged, the screen starts
        // ActividadInicio and finishes, and ProveedorLogin no longer reports an enabled user.
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sesión cerrada", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActividadInicio.class.getName(),
                shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(actividad.isFinishing());
        assertFalse(RoboGuice.getInjector(actividad).getInstance(ProveedorLogin.class).usuarioHabilitadoSincrono());
    }

    @Test
    public void logoutRechazadoOFallidoSeQueda() throws Exception {
        // With a rejected hash the server refuses the logout and a fixed message appears. With the
        // server stopped, the message starts with the failure prefix instead.
        RoboGuice.getInjector(actividad).getInstance(ConfiguracionRest.class).agregarCabecera("hash", "vencido");
        tocar(vista(R.id.navigation_drawer), 3);
        mensajeDialogo();
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No se pudo cerrar la sesión.", mensajeDialogo());
        pulsar(DialogInterface.BUTTON_POSITIVE);

        ServidorAutogestion.detener();
        tocar(vista(R.id.navigation_drawer), 3);
        mensajeDialogo();
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mensajeDialogo().startsWith("No se ha podido cerrar sesión debido a :"));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // In both failures the screen stays open and starts no other activity.
        assertFalse(actividad.isFinishing());
        assertEquals(null, shadowOf(actividad).getNextStartedActivity());
    }
}
