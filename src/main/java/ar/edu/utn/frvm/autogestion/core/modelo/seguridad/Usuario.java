package ar.edu.utn.frvm.autogestion.core.modelo.seguridad;

import ar.edu.utn.frvm.autogestion.core.modelo.persona.Persona;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Clase que modela un usuario.
 */
@Entity
@Table(name = "usuario")
@SecondaryTable(name = "hash_android", pkJoinColumns = {
        @PrimaryKeyJoinColumn(name = "id_usuario", referencedColumnName = "id_usuario")
})
public class Usuario{

    //ID interno de la tabla usuario generado por secuencia.
    @Column(name = "id_usuario")
    @SequenceGenerator(name = "usuario_id_usuario_gen", sequenceName = "usuario_id_usuario_seq")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "usuario_id_usuario_gen")
    @Id
    private int id;

    //Nombre único del usuario.
    @Column(name = "nick_usuario")
    private String nick;

    //Password con el que el usuario ingresará.
    @Column(name = "password_usuario")
    private String password;

    //Hash de sesión actual, guardado en la tabla hash_android
    @Column(name = "hash", table = "hash_android")
    private String hashActual;
    //Entidad que representa al rol dentro de la universidad que cumple el usuario
    @JoinColumn(name = "id_grupo", referencedColumnName = "id_grupo")
    @ManyToOne(fetch = FetchType.EAGER)
    private Grupo grupo;

    //Entidad de persona con los datos del usuario
    @JoinColumn(name = "id_persona", referencedColumnName = "id_persona")
    @ManyToOne(fetch = FetchType.EAGER)
    private Persona persona;

    // Protected no-argument constructor that JPA needs to build instances when loading rows.
    protected Usuario(){ }

    // Only nick and password are set; id stays 0 until the sequence assigns one on persist, and
    // grupo, persona and hashActual stay null.
    public Usuario(String nick, String password) {
        this.nick = nick;
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPassword() {
        return password;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    // Overwrites the id normally assigned by the usuario_id_usuario_seq sequence.
    public void setId(int id) {
        this.id = id;
    }

    public void setGrupo(Grupo grupoPersonal) {
        this.grupo = grupoPersonal;
    }

    public String getHashActual() {
        return hashActual;
    }

    // This value is written to the hash_android table, joined to usuario through id_usuario, not
    // to the usuario table.
    public void setHashActual(String hashActual) {
        this.hashActual = hashActual;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }
}
