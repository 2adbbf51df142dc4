package ar.edu.utn.frvm.autogestion.core.persistencia;

/**
 * iniciarTransaccion must come first; commitTransaccion or rollbackTransaccion then closes that
 * transaction.
 */
public interface GestorPersistencia{

    /**
     * Crea una transacción y la enlaza al entitymanager
     */
    void iniciarTransaccion();

    /**
     * Persiste los cambios confirmados en el entitymanager y se desliga de la misma.
     */
    void commitTransaccion();

    /**
     * Revierte los cambios en la entitymanager y se desliga de la transacción
     */
    void rollbackTransaccion();

}
