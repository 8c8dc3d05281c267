/*
 * Holds the Item list and rebuilds it on read, so callers never receive null.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaItems implements Serializable {

    private ArrayList<Item> listaItems = new ArrayList<Item>();

    /**
     * After setItem(null), this puts a new empty list in the field, so later reads and size() see
     * that same list.
     */
    public ArrayList<Item> getItem() {
        if (listaItems == null) {
            listaItems = new ArrayList<Item>();
        }
        return listaItems;
    }

    public void setItem(ArrayList<Item> listaItems) {
        this.listaItems = listaItems;
    }

    public int size() {
        return listaItems != null ? listaItems.size() : 0;
    }
}
