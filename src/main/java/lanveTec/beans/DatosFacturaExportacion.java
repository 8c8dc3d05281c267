/*
 * Serializable holder for export-invoice data, all kept as text that starts as "" and carries no
 * validation constraint. Amounts and the exchange rate are plain strings, so nothing here parses
 * them or checks that the foreign-currency amount matches a rate.
 */
package lanveTec.beans;

import java.io.Serializable;

public class DatosFacturaExportacion implements Serializable {

	private String condicionesEntrega = "";

	private String monedaOperExportacion = "";

	/**
	 * This is a separate field beside monedaOperExportacion; nothing here requires one when the
	 * other is set.
	 */
	private String monedaOperExportacionNonDef = "";

	/**
	 * Any text is accepted, including values that are not numbers.
	 */
	private String tipoDeCambio = "";

	private String montoMonedaExtranjera = "";

	private String puertoEmbarque = "";

	public String getCondicionesEntrega() {
		return condicionesEntrega;
	}

	public void setCondicionesEntrega(String condicionesEntrega) {
		this.condicionesEntrega = condicionesEntrega;
	}

	public String getMonedaOperExportacion() {
		return monedaOperExportacion;
	}

	public void setMonedaOperExportacion(String monedaOperExportacion) {
		this.monedaOperExportacion = monedaOperExportacion;
	}

	public String getMonedaOperExportacionNonDef() {
		return monedaOperExportacionNonDef;
	}

	public void setMonedaOperExportacionNonDef(String monedaOperExportacionNonDef) {
		this.monedaOperExportacionNonDef = monedaOperExportacionNonDef;
	}

	public String getTipoDeCambio() {
		return tipoDeCambio;
	}

	public void setTipoDeCambio(String tipoDeCambio) {
		this.tipoDeCambio = tipoDeCambio;
	}

	public String getMontoMonedaExtranjera() {
		return montoMonedaExtranjera;
	}

	public void setMontoMonedaExtranjera(String montoMonedaExtranjera) {
		this.montoMonedaExtranjera = montoMonedaExtranjera;
	}

	public String getPuertoEmbarque() {
		return puertoEmbarque;
	}

	public void setPuertoEmbarque(String puertoEmbarque) {
		this.puertoEmbarque = puertoEmbarque;
	}
}
