package ar.edu.utn.frvm.autogestion.android.vista;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ar.edu.utn.frvm.autogestion.android.R;
import ar.edu.utn.frvm.autogestion.core.modelo.estadoacademico.DetalleEstadoAcademico;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Adaptador de ListView de inasistencias a una materia.
 * 
 */
public class AdaptadorInasistencias extends BaseAdapter {

    /** Contexto de la aplicación */
    private Context contexto;

    /** Formato de salida de la fecha */
    private DateFormat formatoFecha;

    /** Formato de salida del día de la semana */
    private DateFormat formatoDiaSemana;

    /** Lista de inasistencias a una materia */
    private List<Inasistencia> inasistencias;

    /** Materia seleccionada */
    private DetalleEstadoAcademico materiaSeleccionada;

    /**
     * Constructor.
     * 
     * @param contexto
     *            contexto de la aplicación
     * @param formatoFecha
     *            formato de la fecha
     * @param formatoDiaSemana
     *            formato del día de la semana
     */
    @Inject
    public AdaptadorInasistencias(Context contexto,
            @Named("FormatoFecha") DateFormat formatoFecha,
            @Named("FormatoDiaSemana") DateFormat formatoDiaSemana) {
        this.contexto = contexto;
        this.formatoFecha = formatoFecha;
        this.formatoDiaSemana = formatoDiaSemana;
        // Starts empty so getCount returns 0 until a subject is selected.
        this.inasistencias = new ArrayList<Inasistencia>();
    }

    /**
     * Modifica la materia seleccionada.
     * 
     * @param materiaSeleccionada
     *            la materia seleccionada
     */
    public void setMateriaSeleccionada(
            DetalleEstadoAcademico materiaSeleccionada) {
        // The subject must not be null: inicializarInasistencias reads both absence lists from it.
        this.materiaSeleccionada = materiaSeleccionada;
        // The list is rebuilt before notifying, so the ListView reads the new count and rows
        // rather than the old ones.
        inicializarInasistencias();
        notifyDataSetChanged();
    }

    /**
     * Inicializa la lista de inasistencias a partir de los datos de la materia
     * seleccionada.
     */
    private void inicializarInasistencias() {
        // A fresh list replaces the old one, so selecting a subject again does not add its
        // absences a second time.
        inasistencias = new ArrayList<>();
        for (Date d : materiaSeleccionada.getFaltasJustificadas()) {
            inasistencias
                    .add(new Inasistencia(d, TipoInasistencia.JUSTIFICADA));
        }
        for (Date d : materiaSeleccionada.getFaltasInjustificadas()) {
            inasistencias.add(new Inasistencia(d,
                    TipoInasistencia.INJUSTIFICADA));
        }
        // The sort is stable. On the same date, justified absences stay ahead of unjustified ones
        // because they were added first.
        Collections.sort(inasistencias, new ComparadorInasistencias());
    }

    @Override
    public int getCount() {
        return inasistencias.size();
    }

    @Override
    public Object getItem(int position) {
        return inasistencias.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Inasistencia does not override hashCode, so ids are identity based and change every time
        // the list is rebuilt.
        return inasistencias.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. All three texts are set on every call so it never keeps
        // values from a previous position.
        ViewGroup vista = (ViewGroup) convertView;
        if (vista == null) {
            LayoutInflater inflater = (LayoutInflater) contexto
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent gives correct layout params, while attachToRoot false leaves
            // adding the row to the ListView.
            vista = (ViewGroup) inflater.inflate(
                    R.layout.inasistencia_list_item, parent, false);
        }
        TextView diaSemana = (TextView) vista.findViewById(R.id.dia_semana);
        diaSemana.setText(formatoDiaSemana.format(inasistencias.get(position)
                .getFecha()));
        TextView fecha = (TextView) vista.findViewById(R.id.fecha);
        fecha.setText(formatoFecha.format(inasistencias.get(position).getFecha()));
        TextView tipoInasistencia = (TextView) vista
                .findViewById(R.id.tipo_inasistencia);
        tipoInasistencia.setText(inasistencias.get(position).getTipo()
                .getNombre());
        return vista;
    }

    /**
     * Comparador para ordenar por fecha.
     * 
     */
    private class ComparadorInasistencias implements Comparator<Inasistencia> {

        @Override
        public int compare(Inasistencia lhs, Inasistencia rhs) {
            // Sorts in ascending date order. A null date throws when compared.
            return lhs.getFecha().compareTo(rhs.getFecha());
        }

    }

    /**
     * Inasistencia a una materia.
     * 
     */
    private class Inasistencia {

        /** Fecha */
        private Date fecha;

        /** Tipo de inasistencia */
        private TipoInasistencia tipo;

        /**
         * Constructor.
         * 
         * @param fecha
         *            fecha
         * @param tipo
         *            tipo de inasistencia
         */
        public Inasistencia(Date fecha, TipoInasistencia tipo) {
            this.fecha = fecha;
            this.tipo = tipo;
        }

        /**
         * Devuelve la fecha.
         * 
         * @return la fecha
         */
        public Date getFecha() {
            return fecha;
        }

        /**
         * Devuelve el tipo de inasistencia.
         * 
         * @return el tipo de inasistencia
         */
        public TipoInasistencia getTipo() {
            return tipo;
        }

    }

    /**
     * Tipo de inasistencia.
     * 
     */
    private enum TipoInasistencia {

        /** Justificada */
        JUSTIFICADA("Justificada"),
        /** Injustificada */
        INJUSTIFICADA("Injustificada");

        /** Nombre a mostrar del tipo de inasistencia */
        private String nombre;

        /**
         * Constructor.
         * 
         * @param nombre
         *            nombre del tipo de inasistencia
         */
        TipoInasistencia(String nombre) {
            this.nombre = nombre;
        }

        /**
         * Devuelve el nombre a mostrar.
         * 
         * @return el nombre a mostrar
         */
        public String getNombre() {
            return nombre;
        }

    }

}
