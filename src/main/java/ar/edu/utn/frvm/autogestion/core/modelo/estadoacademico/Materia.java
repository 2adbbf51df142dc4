/*
 * Subject value whose name and code are set in the constructor; only the name can be read back.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico;

/**
 * Materia de un plan de estudios.
 */
public class Materia {
    private String nombre;
    private String codigo;

    public Materia(String nombre, String codigo) {
        this.nombre = nombre;
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }
}
