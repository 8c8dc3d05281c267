/*
 * Holds one item line as string fields whose format and length rules are declared as Bean
 * Validation annotations, so the rules are applied when a validator checks the fields, not by the
 * setters. Most setters store the value unchanged, while a few pass it through Utils helpers
 * first, so a stored value can differ from the one given. Amounts, rates and codes are kept as
 * text, so only the patterns and length limits decide their format. The Vehiculo, Medicina and
 * PedidoComercialItem parts start out null.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lanveTec.utilidades.Utils;
import lanveTec.validation.CustomDateTime;

public class Item implements Serializable {
    /**
     * Only a length cap applies: up to 4 characters, empty allowed; the setter routes the value
     * through Utils.verificarNullEspacioToUpperTrim.
     */
    @Size(min = 0, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
    private String numeroItem = "";

    @NotNull(message = "El campo es requerido")
    @Size(min = 2, max = 500, message = "La longitud del campo no cumple con el rango permitido.")
    private String descripcion = "";

    /**
     * Letters, digits, space, dot, underscore and hyphen only, 1 to 20 characters; the empty
     * default passes the pattern but fails the minimum of 1. The setter stores the value
     * untrimmed, so surrounding spaces count toward the 20.
     */
    @Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
    @Size(min = 1, max = 20, message = "La longitud del campo no cumple con el rango permitido.")
    private String codigo = "";

    /**
     * The value must equal one list entry exactly and case-sensitively, e.g. "kg" passes while
     * "KG" and "kg " fail.
     */
    @Pattern(regexp = "^(um|mm|cm|dm|m|dam|hm|km|mi|nmi|in|ft|yd|mm2|cm2|dm2|m2|ha|km2|acre|mi2|Ping|in2|Ft2|yd2|ul|ml|cl|dl|l|dal|hl|kl|mm3|cm3|dm3|m3|fl oz|gill|pint|quart|gal|fl oz UK|gill UK|pint UK|quart UK|gal UK|pinta seca|cuarto seco|galon seco|pk|bu|pinta seca UK|cuarto seco UK|pk UK|bu UK|in3|Ft3|yd3|ug|mg|cg|dg|g|dag|hg|kg|t|ton|LTN|TN|gr|dr|oz|lb|st|qr|cwt|ozt|lbt|dwt|ct|Paquete|und|Kit|Persona|Cabeza|Grupo|Bobina|Decena|Docena|Ciento|Viaje|Visita|Barrica|Barril|Blanco|Bolso|Caja|Cesta|BTU|bit|bits|kbit|kbits|Kibit|Mbit|Mbits|Mibit|Gbit|Gbits|Gibit|Pbit|Tbit|byte|kbyte|Mbyte|Gbyte|Tbyte|Pbyte|Ebyte|Kibyte|Mibyte|Gibyte|Tibyte|Kcaracter|Pixel|MPixel|dpi|Lineas acceso|Lineas servicio|Llamada|MML|Puerto|W|kW|MW|GW|TW|Wh|kWh|MWh|GWh|TWh|VA|kVA|MVA|Denier|lbb|Madeja|Ano|||Ano comun|Mes|Dia|Hora|Min|Seg|Semana|Actividad|Hora trabajo|Hora extra|Mes trabajo|Personas|Puesto)$", message = "El campo es invalido")
    @Size(min = 0, max = 20, message = "La longitud del campo no cumple con el rango permitido.")
    private String unidadMedida = "";

    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 1, max = 18, message = "La longitud del campo no cumple con el rango permitido.")
    private String cantidad = "";

    /**
     * Limited to 10 characters; whether the content is acceptable is left to the CustomDateTime
     * constraint.
     */
    @Size(max = 10, message = "La longitud del campo no cumple con el rango permitido.")
    @CustomDateTime(message = "(Ítem)-La fechaFabricacion es invalida.")
    private String fechaFabricacion = "";

    /**
     * Same rules as fechaFabricacion, with its own message.
     */
    @Size(max = 10, message = "La longitud del campo no cumple con el rango permitido.")
    @CustomDateTime(message = "(Ítem)-La fechaCaducidad es invalida.")
    private String fechaCaducidad = "";

    /**
     * Empty or whitespace, or exactly one of the listed two-digit codes; "1" and "100" fail, and
     * the 2-character cap also rejects whitespace longer than two characters.
     */
    @Pattern(regexp = "^\\s*|(10|11|12|13|14|15|20|21|22|23|24|25|26|27|30|31|32|39|40|41|42|43|44|45|46|47|48|49|50|51|52|53|54|55|56|60|70|71|72|73|76|77|78|80|81|82|83|84|85|86|90|91|92|93|94|95)$", message = "(item)- El campo es invalido ")
    @Size(min = 0, max = 2, message = "(item)-La longitud del campo no cumple con el rango permitido. ")
    private String codigoCPBSAbrev = "";

    /**
     * Only a 4-character cap applies; the content is not pattern-checked.
     */
    @Size(max = 4, message = "(item)- La longitud del campo no cumple con el rango permitido.")
    private String codigoCPBS = "";

    /**
     * Accepts the same unit list as unidadMedida but with a cap of 30 instead of 20; the longest
     * entry, "Lineas servicio", has 15 characters, so neither cap ever rejects a value the pattern
     * accepts.
     */
    @Pattern(regexp = "^(um|mm|cm|dm|m|dam|hm|km|mi|nmi|in|ft|yd|mm2|cm2|dm2|m2|ha|km2|acre|mi2|Ping|in2|Ft2|yd2|ul|ml|cl|dl|l|dal|hl|kl|mm3|cm3|dm3|m3|fl oz|gill|pint|quart|gal|fl oz UK|gill UK|pint UK|quart UK|gal UK|pinta seca|cuarto seco|galon seco|pk|bu|pinta seca UK|cuarto seco UK|pk UK|bu UK|in3|Ft3|yd3|ug|mg|cg|dg|g|dag|hg|kg|t|ton|LTN|TN|gr|dr|oz|lb|st|qr|cwt|ozt|lbt|dwt|ct|Paquete|und|Kit|Persona|Cabeza|Grupo|Bobina|Decena|Docena|Ciento|Viaje|Visita|Barrica|Barril|Blanco|Bolso|Caja|Cesta|BTU|bit|bits|kbit|kbits|Kibit|Mbit|Mbits|Mibit|Gbit|Gbits|Gibit|Pbit|Tbit|byte|kbyte|Mbyte|Gbyte|Tbyte|Pbyte|Ebyte|Kibyte|Mibyte|Gibyte|Tibyte|Kcaracter|Pixel|MPixel|dpi|Lineas acceso|Lineas servicio|Llamada|MML|Puerto|W|kW|MW|GW|TW|Wh|kWh|MWh|GWh|TWh|VA|kVA|MVA|Denier|lbb|Madeja|Ano|||Ano comun|Mes|Dia|Hora|Min|Seg|Semana|Actividad|Hora trabajo|Hora extra|Mes trabajo|Personas|Puesto)$", message = "(item)- El campo es invalido")
    @Size(min = 0, max = 30, message = "(item)- La longitud del campo no cumple con el rango permitido.")
    private String unidadMedidaCPBS = "";

    /**
     * Free text up to 5000 characters with no format rule; the setter passes it through
     * Utils.verificarNullEspacioToUpperTrim.
     */
    @Size(max = 5000, message = "La longitud del campo no cumple con el rango permitido.")
    private String infoItem = "";

    /**
     * Same number format as cantidad but optional: whitespace, "" and null all pass. The
     * 21-character cap only affects long whitespace-only values, because a numeric value is at
     * most 18 characters.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 21, message = "La longitud del campo no cumple con el rango permitido.")
    private String precioUnitario = "";

    /**
     * Up to 6 decimals are allowed, but the 17-character cap trims the widest form: 11 digits with
     * 6 decimals make 18 characters and fail, while 11 digits with 5 decimals pass.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String precioUnitarioDescuento = "";

    /**
     * Same format and 17-character limit as precioUnitarioDescuento.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String precioItem = "";

    /**
     * Unlike most amounts, exactly two decimals are required: "5.00" passes, while "5.000" and
     * "5.0" fail; the widest value, 11 digits plus ".00", has 14 characters.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String precioAcarreo = "";

    /**
     * Same two-decimal rule as precioAcarreo.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String precioSeguro = "";

    /**
     * Up to 6 decimals with the 17-character cap, as for precioItem.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String valorTotal = "";

    /**
     * Digits only, with no dot or sign, up to 14 of them; whitespace-only text also passes, and
     * because the setter does not trim, " 123" fails.
     */
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "(Item) - El campo es invalido")
    @Size(max = 14, message = "(Item) - La longitud del campo no cumple con el rango permitido.")
    private String codigoGTIN = "";

    /**
     * Decimal quantity in the cantidad format; the 18-character numeric form never reaches the cap
     * of 21.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(max = 21, message = "La longitud del campo no cumple con el rango permitido.")
    private String cantGTINCom = "";

    /**
     * Same digit-only rule and 14-character cap as codigoGTIN.
     */
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "(Item) - El campo es invalido")
    @Size(max = 14, message = "La longitud del campo no cumple con el rango permitido.")
    private String codigoGTINInv = "";

    /**
     * Like cantGTINCom, but with a cap of 17, so 11 digits with 6 decimals (18 characters) fail.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String cantGTINComInv = "";

    /**
     * Must be exactly "00", "01", "02" or "03"; null, the empty default and whitespace all fail,
     * so the rate code must be set explicitly.
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^(00|01|02|03)$", message = "El campo es invalido")
    @Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
    private String tasaITBMS = "";

    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 1, max = 16, message = "La longitud del campo no cumple con el rango permitido.")
    private String valorITBMS = "";

    /**
     * Matches only the listed texts literally, so equal numbers written differently fail, e.g.
     * "0.05" passes but "0.050" and ".05" do not; whitespace is also accepted.
     */
    @Pattern(regexp = "^\\s*|(0\\.00|0\\.05|0\\.06|0\\.1325|0\\.325|0\\.035)$", message = "El campo es invalido")
    @Size(min = 0, max = 16, message = "La longitud del campo no cumple con el rango permitido.")
    private String tasaISC = "";

    /**
     * Optional amount in the shared decimal format, with the same 16-character cap as valorITBMS.
     */
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 16, message = "La longitud del campo no cumple con el rango permitido.")
    private String valorISC = "";

    private Vehiculo vehiculo;

    private Medicina medicina;

    private PedidoComercialItem pedidoComercialItem;

    public String getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(String numeroItem) {
        this.numeroItem = Utils.verificarNullEspacioToUpperTrim(numeroItem);
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = Utils.verificarNullEspacioToUpperTrim(descripcion);
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getUnidadMedida() {
        return unidadMedida;
    }

    public void setUnidadMedida(String unidadMedida) {
        this.unidadMedida = unidadMedida;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        // Stored as given without trimming, so surrounding spaces make a number fail the pattern,
        // e.g. " 3.00".
        this.cantidad = cantidad;
    }

    public String getFechaFabricacion() {
        return fechaFabricacion;
    }

    public void setFechaFabricacion(String fechaFabricacion) {
        this.fechaFabricacion = fechaFabricacion;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getCodigoCPBSAbrev() {
        return codigoCPBSAbrev;
    }

    public void setCodigoCPBSAbrev(String codigoCPBSAbrev) {
        this.codigoCPBSAbrev = codigoCPBSAbrev;
    }

    public String getCodigoCPBS() {
        return codigoCPBS;
    }

    public void setCodigoCPBS(String codigoCPBS) {
        this.codigoCPBS = codigoCPBS;
    }

    public String getUnidadMedidaCPBS() {
        return unidadMedidaCPBS;
    }

    public void setUnidadMedidaCPBS(String unidadMedidaCPBS) {
        this.unidadMedidaCPBS = unidadMedidaCPBS;
    }

    public String getInfoItem() {
        return infoItem;
    }

    public void setInfoItem(String infoItem) {
        this.infoItem = Utils.verificarNullEspacioToUpperTrim(infoItem);
    }

    public String getPrecioUnitario() {
        return precioUnitario;
    }

    public void setPrecioUnitario(String precioUnitario) {
        this.precioUnitario = precioUnitario;
    }

    public String getPrecioUnitarioDescuento() {
        return precioUnitarioDescuento;
    }

    public void setPrecioUnitarioDescuento(String precioUnitarioDescuento) {
        this.precioUnitarioDescuento = precioUnitarioDescuento;
    }

    public String getPrecioItem() {
        return precioItem;
    }

    public void setPrecioItem(String precioItem) {
        this.precioItem = precioItem;
    }

    public String getPrecioAcarreo() {
        return precioAcarreo;
    }

    public void setPrecioAcarreo(String precioAcarreo) {
        this.precioAcarreo = precioAcarreo;
    }

    public String getPrecioSeguro() {
        return precioSeguro;
    }

    public void setPrecioSeguro(String precioSeguro) {
        this.precioSeguro = precioSeguro;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getCodigoGTIN() {
        return codigoGTIN;
    }

    public void setCodigoGTIN(String codigoGTIN) {
        this.codigoGTIN = codigoGTIN;
    }

    public String getCantGTINCom() {
        return cantGTINCom;
    }

    public void setCantGTINCom(String cantGTINCom) {
        this.cantGTINCom = cantGTINCom;
    }

    public String getCodigoGTINInv() {
        return codigoGTINInv;
    }

    public void setCodigoGTINInv(String codigoGTINInv) {
        this.codigoGTINInv = codigoGTINInv;
    }

    public String getCantGTINComInv() {
        return cantGTINComInv;
    }

    public void setCantGTINComInv(String cantGTINComInv) {
        this.cantGTINComInv = cantGTINComInv;
    }

    public String getTasaITBMS() {
        return tasaITBMS;
    }

    public void setTasaITBMS(String tasaITBMS) {
        this.tasaITBMS = tasaITBMS;
    }

    public String getValorITBMS() {
        return valorITBMS;
    }

    public void setValorITBMS(String valorITBMS) {
        // This setter and both ISC setters run the value through Utils.verificarNullEspacioTrim
        // before storing it, unlike the other amount setters.
        this.valorITBMS = Utils.verificarNullEspacioTrim(valorITBMS);
    }

    public String getTasaISC() {
        return tasaISC;
    }

    public void setTasaISC(String tasaISC) {
        this.tasaISC = Utils.verificarNullEspacioTrim(tasaISC);
    }

    public String getValorISC() {
        return valorISC;
    }

    public void setValorISC(String valorISC) {
        this.valorISC = Utils.verificarNullEspacioTrim(valorISC);
    }

    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    public Medicina getMedicina() {
        return medicina;
    }

    public void setMedicina(Medicina medicina) {
        this.medicina = medicina;
    }

    public PedidoComercialItem getPedidoComercialItem() {
        return pedidoComercialItem;
    }

    public void setPedidoComercialItem(PedidoComercialItem pedidoComercialItem) {
        // Stores the reference, so later changes to the passed object show through
        // getPedidoComercialItem.
        this.pedidoComercialItem = pedidoComercialItem;
    }
}
