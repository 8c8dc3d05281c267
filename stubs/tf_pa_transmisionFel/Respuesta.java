/*
 * Stand-in for the response bean of the transmission library (tf_pa_transmisionFel), which can't
 * be had here. It holds only the members that this library calls.
 */
package tf_pa_transmisionFel;

import java.io.Serializable;

public class Respuesta implements Serializable {

	private String codigo = "";
	private String mensaje = "";
	private String qr = "";
	private String cufe = "";
	private String fechaLimite = "";
	private String fechaRecepcionDGI = "";

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getCufe() {
		return cufe;
	}

	public void setCufe(String cufe) {
		this.cufe = cufe;
	}

	public String getFechaLimite() {
		return fechaLimite;
	}

	public void setFechaLimite(String fechaLimite) {
		this.fechaLimite = fechaLimite;
	}

	public String getFechaRecepcionDGI() {
		return fechaRecepcionDGI;
	}

	public void setFechaRecepcionDGI(String fechaRecepcionDGI) {
		this.fechaRecepcionDGI = fechaRecepcionDGI;
	}
}
