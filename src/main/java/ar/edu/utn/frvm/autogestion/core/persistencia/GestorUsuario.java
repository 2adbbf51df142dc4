package ar.edu.utn.frvm.autogestion.core.persistencia;

import ar.edu.utn.frvm.autogestion.core.modelo.seguridad.Usuario;

/**
 * Interfaz del gestor de usuarios para la autenticación en el sistema
 */
public interface GestorUsuario extends GestorPersistenciaCRUD<Usuario, Integer>{
    /**
     * Valida un usuario para ingresar al sistema.
     * @param nombreUsuario usuario a autenticar
     * @param clave contraseña con la que se intenta ingresar
     * @return instancia con los datos del usuario
     */
    Usuario validarUsuario(String nombreUsuario, String clave);

    /**
     * Obtiene un usuario por su nick (matrícula/nro de empleado).
     * @param nick de usuario a buscar
     * @return instancia con los datos del usuario
     */
    Usuario getByNick(String nick);

    /**
     * Valida un hash dentro de la sesión.
     * @param nick usuario con el que ingresó
     * @param hashSesion hash de la sesión
     * @return true si fue autorizada o false en caso contrario
     */
    boolean validarHash(String nick, String hashSesion);

    /**
     * Elimina un hash dentro de la sesión.
     * @param nick usuario con el que ingresó
     * @param hashSesion hash de la sesión a eliminar
     * @return true si la sesión fue eliminada
     */
    boolean eliminarHash(String nick, String hashSesion);
}
