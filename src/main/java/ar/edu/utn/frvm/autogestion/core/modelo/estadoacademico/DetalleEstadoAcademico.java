/*
 * Holds one subject's row of an academic status, read from XML through Simple XML annotations,
 * together with absence dates that the XML mapping does not cover. The status text is turned into
 * an EstadoMateria and a grade when it is asked for.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico;

import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

import org.simpleframework.xml.Element;

public class DetalleEstadoAcademico {
    @Element(name = "materia")
    private String codigoMateria;
    @Element(name = "estado",required = false)
    private String estado;
    @Element(name = "faltaap", required = false)
    private String faltaAprobar;
    @Element(name = "faltareg", required = false)
    private String faltaReg;
    @Element(name = "año")
    private String nivel;
    @Element(name = "nombre")
    private String nombreMateria;
    @Element(name = "plan")
    private String plan;
    /**
     * These fields are not annotated, so parsing leaves them as empty TreeSets; dates stay in
     * ascending order and duplicate dates collapse into one.
     */
    private SortedSet<Date> faltasInjustificadas = new TreeSet<Date>();
    private SortedSet<Date> faltasJustificadas = new TreeSet<Date>();

    public Materia getMateria() {
        return new Materia(nombreMateria, codigoMateria);
    }

    public String getNombreMateria() {
        return nombreMateria;
    }

    public String getCodigoMateria() {
        return codigoMateria;
    }

    public EstadoMateria getEstadoMateria() {
        // The checks run in the order Aprobada, Regularizada, Cursa, and text matching none of
        // them yields null; a missing estado element yields NO_CURSADA.
        return estado == null ? EstadoMateria.NO_CURSADA : estado.contains("Aprobada") ?
                EstadoMateria.APROBADA : estado.contains("Regularizada") ?
                EstadoMateria.REGULARIZADA : estado.contains("Cursa") ?
                EstadoMateria.CURSANDO : null;
    }

    public String getNota() {
        // The grade is the third space-separated word of an approved status, for example "Aprobada
        // con 8" gives "8"; an approved status with fewer than three words throws
        // ArrayIndexOutOfBoundsException.
        return estado == null ? "" : estado.contains("Aprobada") ?
                estado.split(" ")[2] : "";
    }

    public String getNivel() {
        return nivel;
    }

    public String getPlan() {
        return plan;
    }

    public String getFaltaAprobar() {
        return faltaAprobar;
    }

    public String getFaltaReg() {
        return faltaReg;
    }

    public String getEstado() {
        return estado;
    }

    public SortedSet<Date> getFaltasInjustificadas() {
        return faltasInjustificadas;
    }

    public void setFaltasInjustificadas(SortedSet<Date> faltasInjustificadas) {
        this.faltasInjustificadas = faltasInjustificadas;
    }

    public SortedSet<Date> getFaltasJustificadas() {
        return faltasJustificadas;
    }

    public void setFaltasJustificadas(SortedSet<Date> faltasJustificadas) {
        this.faltasJustificadas = faltasJustificadas;
    }

    public int getTotalFaltas() {
        // Each set counts its distinct dates separately, so a date present in both sets is counted
        // twice.
        return this.faltasInjustificadas.size() + this.faltasJustificadas.size();
    }
}
