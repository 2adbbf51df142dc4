package ar.edu.utn.frvm.autogestion.android.vista;

import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorEstadoAcademico;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Implementación de Fragment que muestra el detalle del estado académico de una
 * materia.
 * 
 */
public class FragmentoDetalleEstadoAcademico extends FragmentoDetalle {

    /** Valor del nombre de la materia */
    @InjectView(R.id.valor_nombre_materia)
    private TextView nombre;

    /** Valor del nivel de la materia */
    @InjectView(R.id.valor_nivel_materia)
    private TextView nivel;

    /** Valor del plan de la materia */
    @InjectView(R.id.valor_plan_materia)
    private TextView plan;

    /** Valor del estado de la materia */
    @InjectView(R.id.valor_estado_materia)
    private TextView estado;

    /** Valor de la nota de la materia */
    @InjectView(R.id.valor_nota_materia)
    private TextView nota;

    /** Valor de la falta para cursar la materia */
    @InjectView(R.id.valor_falta_cursar_materia)
    private TextView faltaCursar;

    /** Valor de la falta para aprobar la materia */
    @InjectView(R.id.valor_falta_aprobar_materia)
    private TextView faltaAprobar;

    /** Controlador del estado académico */
    private ControladorEstadoAcademico controlador;

    /**
     * Constructor.
     * 
     * @param controlador
     *            controlador del estado académico
     */
    @Inject
    public FragmentoDetalleEstadoAcademico(ControladorEstadoAcademico controlador) {
        // This layout must contain every view id injected above.
        super(R.layout.fragmento_detalle_estado_academico);
        this.controlador = controlador;
    }

    @Override
    protected void mostrarDatos() {
        // If nothing is selected, the views keep the text from the layout.
        DetalleEstadoAcademico detalle = controlador.getDetalleSeleccionado();
        if (detalle != null) {
            nombre.setText(detalle.getNombreMateria());
            nivel.setText(detalle.getNivel());
            plan.setText(detalle.getPlan());
            // The detail's estado must not be null here, since its name is read directly.
            estado.setText(detalle.getEstadoMateria().getNombreEstado());
            // Nota, plan, nivel and the remaining-requirement fields are shown exactly as the
            // model provides them, with no formatting.
            nota.setText(detalle.getNota());
            faltaCursar.setText(detalle.getFaltaReg());
            faltaAprobar.setText(detalle.getFaltaAprobar());
        }

    }

}
