/*
 * Lists the possible states of a subject, each with a numeric code and a display name;
 * DetalleEstadoAcademico maps its status text onto these values.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico;

public enum EstadoMateria {
    CURSANDO(1, "Cursando"),
    APROBADA(2,"Aprobada"),
    NO_CURSADA(3, "No Cursada"),
    REGULARIZADA(4,"Regularizada");

    /**
     * The codes do not follow declaration order; REGULARIZADA is 4 while its ordinal is 3.
     */
    private final int estado;
    private final  String nombreEstado;

    private EstadoMateria(int estado, String nombreEstado) {
        this.estado = estado;
        this.nombreEstado = nombreEstado;
    }

    public int getEstado() {
        return estado;
    }
    public String getNombreEstado(){
        return nombreEstado;
    }
}
