/*
 * Holds a replaceable ArrayList of FormaPago that callers share through its getter.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaFormaPago implements Serializable {

    private ArrayList<FormaPago> listaFormaPago = new ArrayList<FormaPago>();

    public ArrayList<FormaPago> getFormaPago() {
        return listaFormaPago;
    }

    public void setFormaPago(ArrayList<FormaPago> listaFormaPago) {
        this.listaFormaPago = listaFormaPago;
    }

    /**
     * Returns 0 instead of throwing if the list was set to null.
     */
    public int size() {
        return listaFormaPago != null ? listaFormaPago.size() : 0;
    }
}
