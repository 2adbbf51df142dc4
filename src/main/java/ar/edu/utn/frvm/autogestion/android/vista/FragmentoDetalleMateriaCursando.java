package ar.edu.utn.frvm.autogestion.android.vista;

import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorMateriasCursando;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Pantalla con detalle de materia que se está cursando
 * 
 */
public class FragmentoDetalleMateriaCursando extends FragmentoDetalle 
	{

    /** Valor del nombre de la materia */
    @InjectView(R.id.valor_nombre_materia)
    private TextView nombre;

    /** Valor del nivel de la materia */
    @InjectView(R.id.valor_nivel_materia)
    private TextView nivel;

    /** Valor del plan de la materia */
    @InjectView(R.id.valor_plan_materia)
    private TextView plan;
    
    /** Valor de la cantidad total de faltas de la materia */
    @InjectView(R.id.valor_total_faltas_materia)
    private TextView totalFaltas;
    
    /** Valor de la cantidad de faltas justificadas de la materia */
    @InjectView(R.id.valor_faltas_justificadas_materia)
    private TextView faltasJustificadas;
    
    /** Valor de la cantidad de faltas injustificadas de la materia */
    @InjectView(R.id.valor_faltas_injustificadas_materia)
    private TextView faltasInjustificadas;

    /** Controlador de la pantalla */
    private ControladorMateriasCursando controlador;

    /**
     * Constructor.
     * 
     * @param controlador
     *            controlador de la pantalla
     */
    @Inject
    public FragmentoDetalleMateriaCursando(ControladorMateriasCursando controlador) 
    {
        // The layout must contain the six injected view ids.
        super(R.layout.detalle_materias_cursando);
        this.controlador = controlador;
    }

    @Override
    protected void mostrarDatos() 
    {
        // There is no null check here, so a subject must be selected before this fragment is
        // opened.
        DetalleEstadoAcademico detalle = controlador.getMateriaSeleccionada();
        nombre.setText(detalle.getNombreMateria());
        nivel.setText(detalle.getNivel());
        plan.setText(detalle.getPlan());
        // The total comes from the model's getTotalFaltas, while the list row adds the two list
        // sizes instead.
        totalFaltas.setText(String.valueOf(detalle.getTotalFaltas()));
        faltasJustificadas.setText(String.valueOf(detalle.getFaltasJustificadas().size()));
        faltasInjustificadas.setText(String.valueOf(detalle.getFaltasInjustificadas().size()));
    }

}
