/*
 * JPA entity for the grupo table, whose only field is the primary key mapped to id_grupo.
 */
package ar.edu.utn.frvm.autogestion.core.modelo.seguridad;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Clase que modela el rol que cumple un usuario dentro de la universidad.
 */
@Entity
@Table(name = "grupo")
public class Grupo {

    @Column(name = "id_grupo")
    @Id
    private int id;
}
