package ar.edu.utn.frvm.autogestion.android.vista;

import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.android.logica.ControladorExamenes;
import ar.edu.utn.frvm.autogestion.core.modelo.examen.DetalleExamen;

import java.text.DateFormat;

import javax.inject.Inject;
import javax.inject.Named;

import roboguice.inject.InjectView;

/**
 * Implementación de Fragment que muestra el detalle de un examen.
 * 
 */
public class FragmentoDetalleExamen extends FragmentoDetalle {

    /** Valor del nombre de la materia */
    @InjectView(R.id.valor_nombre_materia)
    private TextView nombre;

    /** Valor de la fecha del examen */
    @InjectView(R.id.valor_fecha_examen)
    private TextView fecha;

    /** Valor del estado del examen */
    @InjectView(R.id.valor_estado_examen)
    private TextView estado;

    /** Controlador de los exámenes */
    private ControladorExamenes controlador;

    /** Formato de salida de la fecha */
    private DateFormat formatoFecha;

    /**
     * Constructor.
     * 
     * @param controlador
     *            controlador de los exámenes
     * @param formatoFecha
     *            formato de salida de la fecha
     */
    @Inject
    public FragmentoDetalleExamen(ControladorExamenes controlador,
            @Named("FormatoFecha") DateFormat formatoFecha) {
        // The layout must contain the three injected view ids.
        super(R.layout.fragmento_detalle_examen);
        this.controlador = controlador;
        this.formatoFecha = formatoFecha;
    }

    @Override
    protected void mostrarDatos() {
        // If no exam is selected, nothing is written and the layout text stays.
        DetalleExamen detalle = controlador.getDetalleSeleccionado();
        if (detalle != null) {
            nombre.setText(detalle.getNombreMateria());
            // Uses the same "FormatoFecha" binding as the absences list, so dates look the same on
            // both screens.
            fecha.setText(formatoFecha.format(detalle.getFecha()));
            estado.setText(detalle.getEstadoExamen().getNombreEstado());
        }
    }

}
