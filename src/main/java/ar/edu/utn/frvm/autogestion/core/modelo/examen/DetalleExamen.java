/*
 * Holds one exam record read by the Simple XML framework, with each field filled from the element
 * named in its annotation. The getters return the raw strings and date. getMateria and
 * getEstadoExamen derive model objects from them: the subject from its name and code, and the exam
 * state from the text of the grade.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.examen;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.Materia;

import java.util.Date;

import org.simpleframework.xml.Element;

public class DetalleExamen {
	@Element(name ="abreviaturaespecialidad")
	private String abreviaturaEspecialidad;
	@Element(name="materia")
	private String codigoMateria;
	@Element(name="especialidad")
	private String especialidad;
	@Element(name="fecha")
	private Date fecha;
	@Element(name="nombre")
	private String nombreMateria;
	@Element(name="nota")
	private String nota;
	@Element(name="plan")
    private String plan;
	
	public DetalleExamen() {
    }

    public Date getFecha() {
        return this.fecha;
    }

    /**
     * Builds a new Materia on each call, passing the name first and the code second.
     */
    public Materia getMateria() {
        return new Materia(this.nombreMateria, this.codigoMateria);
    }

    /**
     * Runs case-sensitive substring tests in a fixed order, and the first match wins; null is
     * returned when none matches. "No Aprobado" must be tested before "Aprobado", because it also
     * contains "Aprobado". For example, "8 (ocho)" gives OCHO, but "Ocho" matches nothing. A null
     * nota throws NullPointerException.
     */
    public EstadoExamen getEstadoExamen() {
        return this.nota.contains("Ausen.") ? EstadoExamen.AUSENTE :
        		this.nota.contains("Inscrip.") ? EstadoExamen.INSCRIPTO :
        			this.nota.contains("uno") ? EstadoExamen.UNO :
        				this.nota.contains("dos") ? EstadoExamen.DOS :
        					this.nota.contains("tres") ? EstadoExamen.TRES :
        						this.nota.contains("cuatro") ? EstadoExamen.CUATRO :
        							this.nota.contains("cinco") ? EstadoExamen.CINCO :
        								this.nota.contains("seis") ? EstadoExamen.SEIS :
        									this.nota.contains("siete") ? EstadoExamen.SIETE :
        										this.nota.contains("ocho") ? EstadoExamen.OCHO :
        											this.nota.contains("nueve") ? EstadoExamen.NUEVE :
        												this.nota.contains("diez") ? EstadoExamen.DIEZ :
        													this.nota.contains("No Aprobado") ? EstadoExamen.NO_APROBADO :
        														this.nota.contains("Aprobado") ? EstadoExamen.APROBADO : null;
    }

    public String getNombreMateria() {
        return this.nombreMateria;
    }

    public String getNota() {
        return this.nota;
    }

    public String getEspecialidad() {
        return this.especialidad;
    }

    public String getAbreviaturaEspecialidad() {
        return this.abreviaturaEspecialidad;
    }

    public String getPlan() {
        return this.plan;
    }

    public String getCodigoMateria() {
        return this.codigoMateria;
    }
}
