/*
 * Holds a vehicle's fields as strings and declares, through Bean Validation annotations, the code
 * list, character set and length each one must meet. Nothing in the class runs these checks: they
 * apply only when a validator is invoked on an instance, and until then the setters accept any
 * value. Required fields start as empty strings and the rest as null. Because @Pattern and @Size
 * accept null, an unset optional field passes, while an unset required field still fails its
 * length or pattern rule.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Every field is a String, so numeric values such as weights, engine figures and years are checked
 * only as text, and callers convert them if they need numbers.
 */
public class Vehiculo implements Serializable {
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(01|02|03|04|99)$", message = "El campo es invalido")
	@Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
	private String modalidadOperacionVenta;

	/**
	 * Optional free text of 10 to 50 letters, digits, spaces, dots, underscores or hyphens. When
	 * left null it is not checked at all.
	 */
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 10, max = 50, message = "La longitud del campo no cumple con el rango permitido.")
	private String modalidadOperacionVentaNoDef;

	/**
	 * Must be exactly 17 characters from the same set. The pattern alone would accept an empty
	 * string, so the length rule is what rejects the "" set by the constructor.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 17, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String chasis;

	/**
	 * Must be 1 to 4 characters from the free-text set, so the constructor's "" fails on length.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 1, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String codigoColor;

	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 1, max = 40, message = "La longitud del campo no cumple con el rango permitido.")
	private String colorNombre;

	/**
	 * The alternatives allow one to four digits with no leading zero, so values run from 1 to
	 * 9999. For example "450" passes, while "0" and "0450" fail.
	 */
	@Pattern(regexp = "^([1-9]|[1-9][0-9]|[1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$", message = "El campo es invalido")
	@Size(min = 1, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String potenciaMotor;

	@Pattern(regexp = "^([1-9]|[1-9][0-9]|[1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$", message = "El campo es invalido")
	@Size(min = 1, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String capacidadMotor;

	/**
	 * The decimal pattern requires a dot: "1500" fails, while "1500." and "1500.2500" pass. At
	 * most 11 + 1 + 4 = 16 characters can match, so the size ceiling of 17 never limits anything.
	 */
	@Pattern(regexp = "^\\d{1,11}[.]\\d{0,4}$", message = "El campo es invalido")
	@Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String pesoNeto = "";

	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\d{1,11}[.]\\d{0,4}$", message = "El campo es invalido")
	@Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String pesoBruto;

	/**
	 * The pattern admits only six two-character codes, so the 1-to-9 size range never rejects a
	 * value the pattern accepts.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(01|02|03|08|09|99)$", message = "El campo es invalido")
	@Size(min = 1, max = 9, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoCombustible;

	/**
	 * Only the length of this field is checked, so any characters are allowed here, unlike the
	 * other free-text fields.
	 */
	@Size(min = 10, max = 50, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoCombustibleNoDef;

	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 1, max = 21, message = "La longitud del campo no cumple con el rango permitido.")
	private String numeroMotor;

	/**
	 * Uses the same dotted decimal rule as the weights. The pattern caps matches at 16 characters,
	 * below the size ceiling of 19.
	 */
	@Pattern(regexp = "^\\d{1,11}[.]\\d{0,4}$", message = "El campo es invalido")
	@Size(min = 1, max = 19, message = "La longitud del campo no cumple con el rango permitido.")
	private String capacidadTraccion;

	@Pattern(regexp = "^\\d{1,11}[.]\\d{0,4}$", message = "El campo es invalido")
	@Size(min = 1, max = 19, message = "La longitud del campo no cumple con el rango permitido.")
	private String distanciaEjes;

	/**
	 * The value must be a four-digit year starting with 19 or 20, which covers 1900 through 2099.
	 * For example "1899" and "2100" fail.
	 */
	@Pattern(regexp = "^((19|20)\\d\\d)$", message = "El campo es invalido")
	@Size(min = 4, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String anoModelo;

	@Pattern(regexp = "^((19|20)\\d\\d)$", message = "El campo es invalido")
	@Size(min = 4, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String anoFabricacion;

	/**
	 * The value must be a single digit from the set 1, 2, 3, 4 and 9, so "5" fails.
	 */
	@Pattern(regexp = "^(1|2|3|4|9)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoPintura;

	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 10, max = 50, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoPinturaNodef;

	/**
	 * Required single digit from 1 to 6. The constructor's "" fails both the pattern and the
	 * length rule.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2|3|4|5|6)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoVehiculo;

	/**
	 * Required single digit, either 1 or 2.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String usoVehiculo;

	@Pattern(regexp = "^(1|2|3)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String condicionVehiculo;

	@Pattern(regexp = "^\\s*|[0-9]+$", message = "La longitud del campo no cumple con el rango permitido.")
	@Size(min = 1, max = 3, message = "La longitud del campo no cumple con el rango permitido.")
	private String capacidadPasajeros;

	public Vehiculo() {
		this.modalidadOperacionVenta = "";
		this.modalidadOperacionVentaNoDef = null;
		this.chasis = "";
		this.codigoColor = "";
		this.colorNombre = null;
		this.potenciaMotor = null;
		this.capacidadMotor = null;
		this.pesoNeto = null;
		this.pesoBruto = "";
		this.tipoCombustible = "";
		this.tipoCombustibleNoDef = null;
		this.numeroMotor = "";
		this.capacidadTraccion = null;
		this.distanciaEjes = null;
		this.anoModelo = null;
		this.anoFabricacion = null;
		this.tipoPintura = null;
		this.tipoPinturaNodef = null;
		this.tipoVehiculo = "";
		this.usoVehiculo = "";
		this.condicionVehiculo = null;
		this.capacidadPasajeros = null;
	}

	/**
	 * Each getter and setter below returns or stores the reference unchanged, with no trimming,
	 * conversion or validation.
	 */
	public String getModalidadOperacionVenta() {
		return this.modalidadOperacionVenta;
	}

	public void setModalidadOperacionVenta(String modalidadOperacionVenta) {
		this.modalidadOperacionVenta = modalidadOperacionVenta;
	}

	public String getModalidadOperacionVentaNoDef() {
		return this.modalidadOperacionVentaNoDef;
	}

	public void setModalidadOperacionVentaNoDef(String modalidadOperacionVentaNoDef) {
		this.modalidadOperacionVentaNoDef = modalidadOperacionVentaNoDef;
	}

	public String getChasis() {
		return this.chasis;
	}

	public void setChasis(String chasis) {
		this.chasis = chasis;
	}

	public String getCodigoColor() {
		return this.codigoColor;
	}

	public void setCodigoColor(String codigoColor) {
		this.codigoColor = codigoColor;
	}

	public String getColorNombre() {
		return this.colorNombre;
	}

	public void setColorNombre(String colorNombre) {
		this.colorNombre = colorNombre;
	}

	public String getPotenciaMotor() {
		return this.potenciaMotor;
	}

	public void setPotenciaMotor(String potenciaMotor) {
		this.potenciaMotor = potenciaMotor;
	}

	public String getCapacidadMotor() {
		return this.capacidadMotor;
	}

	public void setCapacidadMotor(String capacidadMotor) {
		this.capacidadMotor = capacidadMotor;
	}

	public String getPesoNeto() {
		return this.pesoNeto;
	}

	public void setPesoNeto(String pesoNeto) {
		this.pesoNeto = pesoNeto;
	}

	public String getPesoBruto() {
		return this.pesoBruto;
	}

	public void setPesoBruto(String pesoBruto) {
		this.pesoBruto = pesoBruto;
	}

	public String getTipoCombustible() {
		return this.tipoCombustible;
	}

	public void setTipoCombustible(String tipoCombustible) {
		this.tipoCombustible = tipoCombustible;
	}

	public String getTipoCombustibleNoDef() {
		return this.tipoCombustibleNoDef;
	}

	public void setTipoCombustibleNoDef(String tipoCombustibleNoDef) {
		this.tipoCombustibleNoDef = tipoCombustibleNoDef;
	}

	public String getNumeroMotor() {
		return this.numeroMotor;
	}

	public void setNumeroMotor(String numeroMotor) {
		this.numeroMotor = numeroMotor;
	}

	public String getCapacidadTraccion() {
		return this.capacidadTraccion;
	}

	public void setCapacidadTraccion(String capacidadTraccion) {
		this.capacidadTraccion = capacidadTraccion;
	}

	public String getDistanciaEjes() {
		return this.distanciaEjes;
	}

	public void setDistanciaEjes(String distanciaEjes) {
		this.distanciaEjes = distanciaEjes;
	}

	public String getAnoModelo() {
		return this.anoModelo;
	}

	public void setAnoModelo(String anoModelo) {
		this.anoModelo = anoModelo;
	}

	public String getAnoFabricacion() {
		return this.anoFabricacion;
	}

	public void setAnoFabricacion(String anoFabricacion) {
		this.anoFabricacion = anoFabricacion;
	}

	public String getTipoPintura() {
		return this.tipoPintura;
	}

	public void setTipoPintura(String tipoPintura) {
		this.tipoPintura = tipoPintura;
	}

	public String getTipoPinturaNodef() {
		return this.tipoPinturaNodef;
	}

	public void setTipoPinturaNodef(String tipoPinturaNodef) {
		this.tipoPinturaNodef = tipoPinturaNodef;
	}

	public String getTipoVehiculo() {
		return this.tipoVehiculo;
	}

	public void setTipoVehiculo(String tipoVehiculo) {
		this.tipoVehiculo = tipoVehiculo;
	}

	public String getUsoVehiculo() {
		return this.usoVehiculo;
	}

	public void setUsoVehiculo(String usoVehiculo) {
		this.usoVehiculo = usoVehiculo;
	}

	public String getCondicionVehiculo() {
		return this.condicionVehiculo;
	}

	public void setCondicionVehiculo(String condicionVehiculo) {
		this.condicionVehiculo = condicionVehiculo;
	}

	public String getCapacidadPasajeros() {
		return this.capacidadPasajeros;
	}

	public void setCapacidadPasajeros(String capacidadPasajeros) {
		this.capacidadPasajeros = capacidadPasajeros;
	}

}
