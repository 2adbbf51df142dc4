package ar.edu.utn.frvm.autogestion.android.seguridad;

/**
 * Clase con los datos de autenticación.
 *
 */
public class SolicitudAutenticacion {

    /**
     * Nombre de usuario utilizado para la autenticación.
     */
    private String nombreUsuario;
    /**
     * Password utilizado para la autenticación.
     */
    private String password;

    /**
     * Permite informar si se almacenará el password asignado.
     */
    private boolean recordarPassword;

    /**
     * Account Type del usuario.
     */
    private String accountType;
    /**
     * Tipo de token de autenticación.
     */
    private String authTokenType;

    /**
     * Constructor de la clase.
     *
     * @param nombreUsuario Nombre de usuario utilizado para la autenticación.
     * @param password Password utilizado para la autenticación.
     * @param recordarPassword Indica si se almacenará el password asignado.
     * @param accountType Account Type del usuario.
     * @param authTokenType Tipo de token de autenticación.
     */
    public SolicitudAutenticacion(String nombreUsuario, String password, boolean recordarPassword, String accountType, String authTokenType) {
        // Values are stored without checks. password may be null, because AutenticacionUtil builds
        // the request before checking the stored password.
        this.nombreUsuario = nombreUsuario;
        this.password = password;
        this.recordarPassword = recordarPassword;
        this.accountType = accountType;
        this.authTokenType = authTokenType;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public String getPassword() {
        return password;
    }

    /**
     * AutenticacionUtil sets this to true for the requests it builds.
     */
    public boolean isRecordarPassword() {
        return recordarPassword;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * AutenticacionUtil uses "general" here, the same token type FachadaSeguridad requests from
     * AccountManager.
     */
    public String getAuthTokenType() {
        return authTokenType;
    }
}
