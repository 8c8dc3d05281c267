/*
 * Wraps a replaceable ArrayList of DescuentoBonificacion; entries added through the getter go
 * straight into the stored list.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaDescBonificacion implements Serializable {

    private ArrayList<DescuentoBonificacion> listaDescBonificacion = new ArrayList<DescuentoBonificacion>();

    public ArrayList<DescuentoBonificacion> getDescuentoBonificacion() {
        return listaDescBonificacion;
    }

    public void setDescuentoBonificacion(ArrayList<DescuentoBonificacion> listaDescBonificacion) {
        this.listaDescBonificacion = listaDescBonificacion;
    }

    /**
     * Returns 0 when the list was set to null.
     */
    public int size() {
        return listaDescBonificacion != null ? listaDescBonificacion.size() : 0;
    }
}
