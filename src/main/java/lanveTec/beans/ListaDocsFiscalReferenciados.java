/*
 * Keeps a replaceable list of DocFiscalReferenciado and exposes the stored list itself, so callers
 * add entries through the getter.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Objeto para la informacion de documentos fiscales
 */
public class ListaDocsFiscalReferenciados implements Serializable {

    private int size;

    /**
     * The getter returns null after setDocFiscalReferenciado(null).
     */
    private ArrayList<DocFiscalReferenciado> listaDocsFiscalReferenciados = new ArrayList<DocFiscalReferenciado>();

    public ArrayList<DocFiscalReferenciado> getDocFiscalReferenciado() {
        return listaDocsFiscalReferenciados;
    }

    public void setDocFiscalReferenciado(ArrayList<DocFiscalReferenciado> listaDocsFiscalReferenciados) {
        this.listaDocsFiscalReferenciados = listaDocsFiscalReferenciados;
    }

    /**
     * Null-safe count: 0 after the list is set to null, otherwise the list's size, e.g. 2 after
     * two entries are added through the getter.
     */
    public int size() {
        return listaDocsFiscalReferenciados != null ? listaDocsFiscalReferenciados.size() : 0;
    }
}
