/*
 * Holds a replaceable ArrayList of PagoPlazo, and the getter returns the stored list itself.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaPagoPlazo implements Serializable {

    private ArrayList<PagoPlazo> listaPagoPlazo = new ArrayList<PagoPlazo>();

    public ArrayList<PagoPlazo> getPagoPlazo() {
        return listaPagoPlazo;
    }

    public void setPagoPlazo(ArrayList<PagoPlazo> listaPagoPlazo) {
        this.listaPagoPlazo = listaPagoPlazo;
    }

    /**
     * Returns 0 when the list is null.
     */
    public int size() {
        return listaPagoPlazo != null ? listaPagoPlazo.size() : 0;
    }
}
