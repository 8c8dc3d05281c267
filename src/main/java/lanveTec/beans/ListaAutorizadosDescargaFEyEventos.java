/*
 * Wraps an ArrayList of AutorizadoDescargaFEyEventos that callers read and replace through the
 * getter and setter; the getter returns the stored list itself.
 */
package lanveTec.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaAutorizadosDescargaFEyEventos implements Serializable {

    private int size;

    private ArrayList<AutorizadoDescargaFEyEventos> listaAutorizadosDescargaFEyEventos = new ArrayList<AutorizadoDescargaFEyEventos>();

    public ArrayList<AutorizadoDescargaFEyEventos> getAutorizadoDescargaFEyEventos() {
        return listaAutorizadosDescargaFEyEventos;
    }

    public void setAutorizadoDescargaFEyEventos(ArrayList<AutorizadoDescargaFEyEventos> listaAutorizadosDescargaFEyEventos) {
        this.listaAutorizadosDescargaFEyEventos = listaAutorizadosDescargaFEyEventos;
    }

    /**
     * Counts the stored list, and returns 0 instead of throwing when the setter was given null.
     */
    public int size() {
        return listaAutorizadosDescargaFEyEventos != null ? listaAutorizadosDescargaFEyEventos.size() : 0;
    }
}
