/*
 * JPA entity for the especialidad table, holding only its primary key mapped from the
 * id_especialidad column.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Clase que modela una especialidad (carrera).
 */
@Entity
@Table(name = "especialidad")
public class Especialidad {

    @Column(name = "id_especialidad")
    @Id
    private int id;
}
