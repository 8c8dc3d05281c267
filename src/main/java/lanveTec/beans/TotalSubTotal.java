package lanveTec.beans;

import java.io.Serializable;

/**
 * Plain numeric counterpart of TotalesSubTotales with no validation. Every field starts at 0, and
 * the setters accept any double, including negatives and NaN.
 */
public class TotalSubTotal implements Serializable{

    /**
     * Held as double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Writing these values
     * into the String fields of TotalesSubTotales needs rounding to two decimals, e.g. 10.5
     * written as "10.50", to match its patterns.
     */
    private double totalPrecioNeto = 0;

    private double totalITBMS = 0;

    private double totalISC = 0;

    private double totalAcarreoCobrado = 0;

    private double totalSeguroCobrado = 0;

    private double totalMontoGravado = 0;

    /**
     * Total de descuentos globales del documento
     */   
    private double totalDescuento = 0;

    /**
     * Total de items del documento
     */
    private double numeroItems = 0;

    private double valorTotal = 0;

    /**
     * Total neto de todos los items
     */
    private double totalTodosItems = 0;

    /**
     * Nothing here computes vuelto; it must be set explicitly. For example, 20.00 received on a
     * 17.50 invoice gives 2.50.
     */
    private double vuelto = 0;

    private double totalFactura = 0;

    private double valorCuotaPagada = 0;

    private double totalValorCuota = 0;
    private double cuota1 = 0;
    private double totalFormaPago = 0;
    private double totalValorRecibido = 0;

	/**
	 * @return the totalPrecioNeto
	 */
	public double getTotalPrecioNeto() {
		return totalPrecioNeto;
	}

	/**
	 * @param totalPrecioNeto the totalPrecioNeto to set
	 */
	public void setTotalPrecioNeto(double totalPrecioNeto) {
		this.totalPrecioNeto = totalPrecioNeto;
	}

	/**
	 * @return the totalITBMS
	 */
	public double getTotalITBMS() {
		return totalITBMS;
	}

	/**
	 * @param totalITBMS the totalITBMS to set
	 */
	public void setTotalITBMS(double totalITBMS) {
		this.totalITBMS = totalITBMS;
	}

	/**
	 * @return the totalISC
	 */
	public double getTotalISC() {
		return totalISC;
	}

	/**
	 * @param totalISC the totalISC to set
	 */
	public void setTotalISC(double totalISC) {
		this.totalISC = totalISC;
	}

	/**
	 * @return the totalAcarreoCobrado
	 */
	public double getTotalAcarreoCobrado() {
		return totalAcarreoCobrado;
	}

	/**
	 * @param totalAcarreoCobrado the totalAcarreoCobrado to set
	 */
	public void setTotalAcarreoCobrado(double totalAcarreoCobrado) {
		this.totalAcarreoCobrado = totalAcarreoCobrado;
	}

	/**
	 * @return the totalSeguroCobrado
	 */
	public double getTotalSeguroCobrado() {
		return totalSeguroCobrado;
	}

	/**
	 * @param totalSeguroCobrado the totalSeguroCobrado to set
	 */
	public void setTotalSeguroCobrado(double totalSeguroCobrado) {
		this.totalSeguroCobrado = totalSeguroCobrado;
	}

	/**
	 * @return the totalMontoGravado
	 */
	public double getTotalMontoGravado() {
		return totalMontoGravado;
	}

	/**
	 * @param totalMontoGravado the totalMontoGravado to set
	 */
	public void setTotalMontoGravado(double totalMontoGravado) {
		this.totalMontoGravado = totalMontoGravado;
	}

	/**
	 * @return the totalDescuento
	 */
	public double getTotalDescuento() {
		return totalDescuento;
	}

	/**
	 * @param totalDescuento the totalDescuento to set
	 */
	public void setTotalDescuento(double totalDescuento) {
		this.totalDescuento = totalDescuento;
	}

	/**
	 * @return the numeroItems
	 */
	public double getNumeroItems() {
		// Returned as a double, but nroItems in TotalesSubTotales accepts digits only.
		// String.valueOf(3.0) gives "3.0", which fails, so an integer form is needed.
		return numeroItems;
	}

	/**
	 * @param numeroItems the numeroItems to set
	 */
	public void setNumeroItems(double numeroItems) {
		this.numeroItems = numeroItems;
	}

	/**
	 * @return the valorTotal
	 */
	public double getValorTotal() {
		return valorTotal;
	}

	/**
	 * @param valorTotal the valorTotal to set
	 */
	public void setValorTotal(double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * @return the totalTodosItems
	 */
	public double getTotalTodosItems() {
		return totalTodosItems;
	}

	/**
	 * @param totalTodosItems the totalTodosItems to set
	 */
	public void setTotalTodosItems(double totalTodosItems) {
		this.totalTodosItems = totalTodosItems;
	}

	/**
	 * @return the vuelto
	 */
	public double getVuelto() {
		return vuelto;
	}

	/**
	 * @param vuelto the vuelto to set
	 */
	public void setVuelto(double vuelto) {
		this.vuelto = vuelto;
	}

	/**
	 * @return the totalFactura
	 */
	public double getTotalFactura() {
		return totalFactura;
	}

	/**
	 * @param totalFactura the totalFactura to set
	 */
	public void setTotalFactura(double totalFactura) {
		this.totalFactura = totalFactura;
	}

	/**
	 * @return the valorCuotaPagada
	 */
	public double getValorCuotaPagada() {
		return valorCuotaPagada;
	}

	/**
	 * @param valorCuotaPagada the valorCuotaPagada to set
	 */
	public void setValorCuotaPagada(double valorCuotaPagada) {
		this.valorCuotaPagada = valorCuotaPagada;
	}

	/**
	 * @return the totalValorCuota
	 */
	public double getTotalValorCuota() {
		return totalValorCuota;
	}

	/**
	 * @param totalValorCuota the totalValorCuota to set
	 */
	public void setTotalValorCuota(double totalValorCuota) {
		this.totalValorCuota = totalValorCuota;
	}

	/**
	 * @return the cuota1
	 */
	public double getCuota1() {
		return cuota1;
	}

	/**
	 * @param cuota1 the cuota1 to set
	 */
	public void setCuota1(double cuota1) {
		this.cuota1 = cuota1;
	}

	/**
	 * @return the totalFormaPago
	 */
	public double getTotalFormaPago() {
		return totalFormaPago;
	}

	/**
	 * @param totalFormaPago the totalFormaPago to set
	 */
	public void setTotalFormaPago(double totalFormaPago) {
		this.totalFormaPago = totalFormaPago;
	}

	/**
	 * @return the totalValorRecibido
	 */
	public double getTotalValorRecibido() {
		return totalValorRecibido;
	}

	/**
	 * @param totalValorRecibido the totalValorRecibido to set
	 */
	public void setTotalValorRecibido(double totalValorRecibido) {
		this.totalValorRecibido = totalValorRecibido;
	}
}
