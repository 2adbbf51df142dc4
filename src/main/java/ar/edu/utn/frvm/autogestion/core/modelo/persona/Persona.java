/*
 * JPA entity for the persona table, carrying only the primary key from column id_persona.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.persona;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Clase que modela una persona.
 */
@Entity
@Table(name = "persona")
public class Persona {

    @Column(name = "id_persona")
    @Id
    private int id;
}
