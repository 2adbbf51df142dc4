/*
 * JPA entity for the alumno table, with an id taken from the alumno_id_alumno_seq sequence, a file
 * number stored as an int column, and a many-to-one specialty loaded eagerly with each student.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.persona;

import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.Especialidad;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Clase que modela un alumno
 */
@Entity
@Table(name = "alumno")
public class Alumno{

    //ID interno de la tabla alumno generado por secuencia
    @Column(name = "id_alumno")
    @SequenceGenerator(name = "alumno_id_alumno_gen", sequenceName = "alumno_id_alumno_seq")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "alumno_id_alumno_gen")
    @Id
    private int id;

    //Legajo del alumno
    @Column(name = "legajo_alumno")
    private int legajo;

    //Especialidad que curso el alumno
    @JoinColumn(name = "id_especialidad", referencedColumnName = "id_especialidad")
    @ManyToOne(fetch = FetchType.EAGER)
    private Especialidad especialidad;

    /**
     * Turns the stored int into text, so 1234 becomes "1234".
     */
    public String getLegajo() {
        return String.valueOf(legajo);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text. "01234" is stored
     * as 1234 and later read back as "1234", without the leading zero.
     */
    public void setLegajo(String legajo) {
        this.legajo = Integer.parseInt(legajo);
    }

    public Especialidad getEspecialidad() {
        return especialidad;
    }

    public void setEspecialidad(Especialidad especialidad) {
        this.especialidad = especialidad;
    }

}
