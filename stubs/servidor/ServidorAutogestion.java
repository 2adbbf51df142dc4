/*
 * Reemplazo del servidor REST de la facultad, para ejecutar y probar la aplicación en este equipo.
 * Atiende por HTTPS, con el par de claves del keystore de la aplicación, sólo los pedidos que hacen
 * los proveedores de la aplicación (ProveedorLogin, ProveedorEstadoAcademico,
 * ProveedorMateriasCursando, ProveedorExamenes), a partir de los alumnos de alumnos.json.
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorAutogestion {

    private static final String KEYSTORE = "src/main/res/raw/autogestion_android";
    private static final String DATOS = "stubs/servidor/alumnos.json";

    private static ServidorAutogestion instancia;

    private final HttpsServer servidor;
    /** Alumnos por nick. */
    private final Map<String, JsonObject> alumnos = new HashMap<>();
    /** Sesiones abiertas: hash de sesión → nick. */
    private final Map<String, String> sesiones = new ConcurrentHashMap<>();
    private final SecureRandom aleatorio = new SecureRandom();

    /**
     * Inicia el servidor donde apunta url (la url_servidor de la aplicación), si no está
     * iniciado ya.
     */
    public static synchronized void iniciar(String url, String keyStorePass) throws Exception {
        if (instancia == null) {
            instancia = new ServidorAutogestion(URI.create(url).getPort(), keyStorePass.toCharArray());
        }
    }

    public static synchronized void detener() {
        if (instancia != null) {
            instancia.servidor.stop(0);
            instancia = null;
        }
    }

    private ServidorAutogestion(int puerto, char[] clave) throws Exception {
        try (Reader datos = new FileReader(DATOS, StandardCharsets.UTF_8)) {
            for (JsonElement alumno : new JsonParser().parse(datos).getAsJsonArray()) {
                alumnos.put(alumno.getAsJsonObject().get("nick").getAsString(), alumno.getAsJsonObject());
            }
        }
        KeyStore claves = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            claves.load(in, clave);
        }
        KeyManagerFactory fabrica = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        fabrica.init(claves, clave);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(fabrica.getKeyManagers(), null, null);

        servidor = HttpsServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    private void atender(HttpExchange pedido) throws IOException {
        String nick = pedido.getRequestHeaders().getFirst("nick");
        String hash = pedido.getRequestHeaders().getFirst("hash");
        JsonObject alumno = nick == null ? null : alumnos.get(nick);
        boolean sesion = alumno != null && hash != null && nick.equals(sesiones.get(hash));
        JsonElement respuesta;
        switch (pedido.getRequestURI().getPath()) {
            case "/login":
                respuesta = login(alumno, pedido.getRequestHeaders().getFirst("password"));
                break;
            case "/validarHash":
                respuesta = new Gson().toJsonTree(sesion && alumno.get("habilitado").getAsBoolean());
                break;
            case "/logout":
                respuesta = new Gson().toJsonTree(sesion && sesiones.remove(hash) != null);
                break;
            case "/EstadoAcademico":
                respuesta = sesion ? detalles(alumno.getAsJsonArray("estadoAcademico"), null) : null;
                break;
            case "/MateriasCursando":
                respuesta = sesion ? detalles(alumno.getAsJsonArray("estadoAcademico"), "Cursa") : null;
                break;
            case "/Examenes":
                respuesta = sesion ? detalles(alumno.getAsJsonArray("examenes"), null) : null;
                break;
            default:
                responder(pedido, 404, "");
                return;
        }
        if (respuesta == null) {
            responder(pedido, 401, "");
        } else {
            responder(pedido, 200, respuesta.toString());
        }
    }

    /**
     * Con nick y password correctos abre una sesión nueva y devuelve el usuario con su hash; si
     * no, devuelve null.
     */
    private JsonElement login(JsonObject alumno, String password) {
        if (alumno == null || !alumno.get("password").getAsString().equals(password)) {
            return JsonNull.INSTANCE;
        }
        String hash = new BigInteger(130, aleatorio).toString(32);
        sesiones.put(hash, alumno.get("nick").getAsString());
        JsonObject usuario = new JsonObject();
        usuario.add("nick", alumno.get("nick"));
        usuario.addProperty("hashActual", hash);
        return usuario;
    }

    /**
     * Las filas, todas o las que tienen el estado dado, en el campo detalles de EstadoAcademico y
     * ObjetoExamen.
     */
    private JsonObject detalles(JsonArray filas, String estado) {
        JsonArray elegidas = new JsonArray();
        for (JsonElement fila : filas) {
            JsonElement estadoFila = fila.getAsJsonObject().get("estado");
            if (estado == null || estadoFila != null && estadoFila.getAsString().contains(estado)) {
                elegidas.add(fila);
            }
        }
        JsonObject objeto = new JsonObject();
        objeto.add("detalles", elegidas);
        return objeto;
    }

    private void responder(HttpExchange pedido, int codigo, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        pedido.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        pedido.sendResponseHeaders(codigo, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream salida = pedido.getResponseBody()) {
            salida.write(bytes);
        }
    }
}
