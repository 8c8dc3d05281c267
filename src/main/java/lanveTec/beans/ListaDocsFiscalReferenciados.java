package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Objeto para la informacion de documentos fiscales
 */
public class ListaDocsFiscalReferenciados implements Serializable {

    private int size;

    /**
     * Raw ArrayList: the element type is enforced only by the typed getter and setter. The getter
     * returns null after setDocFiscalReferenciado(null).
     */
    private ArrayList listaDocsFiscalReferenciados = new ArrayList();

    public ArrayList<DocFiscalReferenciado> getDocFiscalReferenciado() {
        return listaDocsFiscalReferenciados;
    }

    public void setDocFiscalReferenciado(ArrayList<DocFiscalReferenciado> listaDocsFiscalReferenciados) {
        this.listaDocsFiscalReferenciados = listaDocsFiscalReferenciados;
    }

    public int size() {
        return listaDocsFiscalReferenciados != null ? listaDocsFiscalReferenciados.size() : 0;
    }
}
