/*
 * Validates an electronic document before passing it on. It checks each nested part in a fixed
 * order, using Bean Validation plus hand-written presence, exclusion and occurrence-count rules,
 * and stops at the first failure with a Respuesta carrying the message and, in most cases, code
 * "109". While it walks items, discounts, payment forms and instalments, it accumulates running
 * totals in the instance field calculoTotalSubTotal, which is replaced at the start of each call.
 * It also marks carriage and insurance flags on a fresh TotalesSubTotales. Only when every check
 * passes does it hand the document and that flagged object to CargarObjetos.datosEmisor and return
 * that answer; unexpected exceptions inside the checks become one generic "109" response.
 */
package lanveTec;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.validation.Configuration;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import tf_pa_transmisionFel.Respuesta;

import lanveTec.beans.Cliente;
import lanveTec.beans.DatosFacturaExportacion;
import lanveTec.beans.DatosTransaccion;
import lanveTec.beans.DescuentoBonificacion;
import lanveTec.beans.DocFiscalReferenciado;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.FormaPago;
import lanveTec.beans.InfoEntrega;
import lanveTec.beans.InfoLogistica;
import lanveTec.beans.Item;
import lanveTec.beans.ListaAutorizadosDescargaFEyEventos;
import lanveTec.beans.ListaItems;
import lanveTec.beans.Medicina;
import lanveTec.beans.PagoPlazo;
import lanveTec.beans.PedidoComercialGlobal;
import lanveTec.beans.PedidoComercialItem;
import lanveTec.beans.Retencion;
import lanveTec.beans.TotalSubTotal;
import lanveTec.beans.TotalesSubTotales;
import lanveTec.beans.Vehiculo;
import lanveTec.prepararObjetos.CargarObjetos;
import lanveTec.utilidades.Utils;

/**
 * Apart from calculoTotalSubTotal, which validacionUsoPosterior replaces and then fills, each call
 * works on locals. After a call that field therefore holds the totals of the most recent document,
 * summed only up to the point where validation stopped.
 */
public class UsoPosterior {  
    
    /**
     * Version label that getVersionLib returns as is.
     */
    public String versionLib="V-1.0.0.5"; 
        
    Cliente clienteUP = new Cliente();
    DatosTransaccion datosTransaccionUP = new DatosTransaccion();  
    ListaItems listaItemsUP = new ListaItems();
    /**
     * validacionUsoPosterior declares a local of this same name and uses only that local. The
     * flags it sets and the object it passes to CargarObjetos.datosEmisor are the local, not this
     * field.
     */
    TotalesSubTotales totalesSubTotales = new TotalesSubTotales();
    /**
     * Running totals for the document under validation. validacionUsoPosterior swaps in a new
     * object on entry, so nothing carries over from an earlier call. It fills the totals in this
     * order: items, discounts, invoice total, payment forms, instalments, then amount received.
     */
    TotalSubTotal	calculoTotalSubTotal = new TotalSubTotal();
    Item itemUP	= new Item();	
    
    /**
     * Sets the java.util.logging logger named "org.hibernate" to Level.OFF; child loggers without
     * their own level inherit that and are muted too. validacionUsoPosterior applies the same
     * setting again each time it runs.
     */
    public UsoPosterior(){
        Logger logger =
				Logger.getLogger("org.hibernate");
			logger.setLevel(Level.OFF);    
    }
    
    public String getVersionLib(){
        return this.versionLib;
    }
    
    /**
     * Returns at the first failure, so a document with several problems reports only the one
     * checked first. The order is: document, transaction data, contingency rules, client, export
     * data, referenced documents, authorised list, totals presence, then items with their vehicle,
     * medicine and order data. After those come discounts, payment forms, withholding,
     * instalments, the totals object, and finally global order, logistics and delivery data.
     */
    public Respuesta validacionUsoPosterior(DocumentoElectronico documentoElectronicoUP) throws Exception{
    	Logger logger =
				Logger.getLogger("org.hibernate");
			logger.setLevel(Level.OFF);
		// This local hides the field of the same name. It receives the carriage and insurance
		// flags and is what datosEmisor gets, while the document's own TotalesSubTotales is only
		// validated.
		TotalesSubTotales totalesSubTotales = new TotalesSubTotales();
		// The running totals start from zero for each document.
		calculoTotalSubTotal = new TotalSubTotal();
        // Filled only on a failure path; a successful run returns datosEmisor's Respuesta instead
        // of this one.
        Respuesta respuesta = new Respuesta();
        
        // Every check, including everything inside the item branch, runs within this try. A
        // runtime exception from any of them ends in the generic response of the catch block, for
        // example a NullPointerException when tipoEmision or destinoOperacion is null and equals
        // is called on it.
        try {   
            // A new ValidatorFactory and Validator are bootstrapped from the default Bean
            // Validation provider on every call. If no provider is available this throws a
            // ValidationException, which the catch block also turns into code "109".
            Configuration<?> config = Validation.byDefaultProvider().configure();
            ValidatorFactory factory = config.buildValidatorFactory();
            Validator validator = factory.getValidator();
            // Supplies two numeric helpers used below. verificarNullEspacioTrimConvertDecimalCalc
            // turns each string amount into the number that is compared or summed;
            // redondeoDecimalCalc is reapplied to totals after they change.
            Utils utils = new Utils();                      
            
            // A null document gets only a message. The code keeps whatever the new Respuesta
            // holds, as in the other checks below that set no code, so callers cannot rely on the
            // code alone to detect a rejection.
            if(documentoElectronicoUP==null){
                    respuesta.setMensaje("El Objeto Documento Electronico es requerido");
                    return respuesta;
            }  
            
            // Checks the constraints declared on DocumentoElectronico. How far this reaches into
            // nested objects depends on that class's annotations, and each nested part is also
            // validated on its own further down.
            Set<ConstraintViolation<DocumentoElectronico>> violacionesDocumento = validator.validate(documentoElectronicoUP);
            int cantidadErroresDocumento = violacionesDocumento.size();
            if(cantidadErroresDocumento > 0) {
                System.out.println("No se ha podido insertar el DatosTransaccion debido a los siguientes errores:");
                    // Only the first element the iterator yields is reported. A
                    // ConstraintViolation set has no defined order, so with several violations
                    // which one appears is not fixed. The console line names the object, not the
                    // violation. The same pattern repeats in every block below.
                    Iterator<ConstraintViolation<DocumentoElectronico>> iterator = violacionesDocumento.iterator();
                    if(iterator.hasNext()){
                            ConstraintViolation<DocumentoElectronico> constraintViolation = iterator.next();
                            // Path and message are joined with " -> ". A violation on path campo
                            // with message M reads "campo -> M".
                            String mensaje = constraintViolation.getPropertyPath() + " -> " + constraintViolation.getMessage();
                            respuesta.setCodigo("109");
                            respuesta.setMensaje(mensaje);
                    }
                    return respuesta;
            }
            
            //inicio de validaciones requeridoRequeridoOpcional en DatosTransaccion
            if(documentoElectronicoUP.getDatosTransaccion()==null){
                    // Sets only the message. Every later step reads from DatosTransaccion,
                    // starting with getTipoEmision just below, so nothing further can run without
                    // it.
                    respuesta.setMensaje("El Objeto Datos Transacci\u00f3n es requerido");
                    return respuesta;
            } 
            //inicio de validaciones requeridoRequeridoOpcional cuando es tipo 4
            if(documentoElectronicoUP.getDatosTransaccion().getTipoEmision().equals("04")){
                    if (documentoElectronicoUP.getDatosTransaccion().getFechaInicioContingencia() == null || documentoElectronicoUP.getDatosTransaccion().getFechaInicioContingencia().trim().equals("")) {
                        respuesta.setMensaje("El Campo FechaInicioContingencia en Datos Transaccion es requerido. ");
                        respuesta.setCodigo("109");
                        return respuesta;
                    } else if (documentoElectronicoUP.getDatosTransaccion().getMotivoContingencia() == null || documentoElectronicoUP.getDatosTransaccion().getMotivoContingencia().trim().equals("")) {
                        respuesta.setMensaje("El Campo MotivoContingencia en Datos Transaccion es requerido.");
                        respuesta.setCodigo("109");
                        return respuesta;
                    } 
            }
            // For emission type "03" both contingency fields must be null or have length zero.
            // Unlike the "04" check there is no trim, so a value of only spaces counts as informed
            // and is rejected.
            if(documentoElectronicoUP.getDatosTransaccion().getTipoEmision().equals("03")){
                    if(documentoElectronicoUP.getDatosTransaccion().getFechaInicioContingencia() != null && documentoElectronicoUP.getDatosTransaccion().getFechaInicioContingencia().length() != 0) {
                            respuesta.setMensaje("El Campo FechaInicioContingencia en Datos Transaccion no debe ser informado.");
                            respuesta.setCodigo("109");
                            return respuesta;
                    } else if(documentoElectronicoUP.getDatosTransaccion().getMotivoContingencia() != null && documentoElectronicoUP.getDatosTransaccion().getMotivoContingencia().length() != 0) {
                                    respuesta.setMensaje("El Campo MotivoContingencia en Datos Transaccion no debe ser informado.");
                                    respuesta.setCodigo("109");
                                    return respuesta;
                    } 
            }
            
            // The constraints of DatosTransaccion are checked only after the contingency rules for
            // "04" and "03". A document breaking both kinds of rule therefore reports the
            // contingency message.
            Set<ConstraintViolation<DatosTransaccion>> violacionesDatosTransaccion = validator.validate(documentoElectronicoUP.getDatosTransaccion());            
            int cantidadErroresDatosTransaccion = violacionesDatosTransaccion.size();
            if(cantidadErroresDatosTransaccion > 0) {
                    System.out.println("No se ha podido insertar el DatosTransaccion debido a los siguientes errores:");
                    Iterator<ConstraintViolation<DatosTransaccion>> iterator = violacionesDatosTransaccion.iterator();
                    if(iterator.hasNext()){
                            ConstraintViolation<DatosTransaccion> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " -> " + constraintViolation.getMessage();
                            respuesta.setCodigo("109");
                            respuesta.setMensaje(mensaje);
                    }
                    return respuesta;
            } 
            
            //inicio de validaciones requeridoRequeridoOpcional en Cliente
            if(documentoElectronicoUP.getDatosTransaccion().getCliente()==null){
                    respuesta.setMensaje("El Objeto Cliente es requerido");
                    return respuesta;
            } 
            // Client constraints are checked right after the client's presence, before any export
            // or list rule, with the same first-violation reporting and code "109".
            Set<ConstraintViolation<Cliente>> violacionesCliente = validator.validate(documentoElectronicoUP.getDatosTransaccion().getCliente());            
            int cantidadErroresCliente = violacionesCliente.size();
            if(cantidadErroresCliente > 0) {
                    System.out.println("No se ha podido insertar Cliente debido a los siguientes errores:");
                    Iterator<ConstraintViolation<Cliente>> iterator = violacionesCliente.iterator();
                    if(iterator.hasNext()){
                            ConstraintViolation<Cliente> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " -> " + constraintViolation.getMessage();
                            respuesta.setCodigo("109");
                            respuesta.setMensaje(mensaje);
                    }
                    return respuesta;
            } 
            
            //inicio de validaciones requeridoRequeridoOpcional en DatosFacturaExportacion
            if( documentoElectronicoUP.getDatosTransaccion().getDestinoOperacion().equals("2") ){
                //Requisitos Enviados cuando es Factura de Exportación
                if(documentoElectronicoUP.getDatosTransaccion().getDatosFacturaExportacion()==null){
                    // A missing export object on an export sets only the message, without a code.
                    respuesta.setMensaje("El Objeto DatosFacturaExportacion es requerido");
                    return respuesta;
                }
                Set<ConstraintViolation<DatosFacturaExportacion>> violaciones = validator.validate(documentoElectronicoUP.getDatosTransaccion().getDatosFacturaExportacion());            
                int cantidadErrores = violaciones.size();
                if(cantidadErrores > 0) {
                        System.out.println("No se ha podido insertar DatosFacturaExportacion debido a los siguientes errores:");
                        Iterator<ConstraintViolation<DatosFacturaExportacion>> iterator = violaciones.iterator();
                        if(iterator.hasNext()){
                                ConstraintViolation<DatosFacturaExportacion> constraintViolation = iterator.next();
                                // From here on several blocks join path and message with " => "
                                // instead of " -> ", so message formats differ by object.
                                String mensaje = constraintViolation.getPropertyPath() + " => " + constraintViolation.getMessage();
                                respuesta.setCodigo("109");
                                respuesta.setMensaje(mensaje);
                        }
                        return respuesta;
                } 
            }else{
                if(documentoElectronicoUP.getDatosTransaccion().getDatosFacturaExportacion()!=null){
                    // Export data present on a non-export destination is rejected, again with only
                    // a message.
                    respuesta.setMensaje("El Objeto DatosFacturaExportacion no debe ser informado.");
                    return respuesta;
                }
            }

            //inicio de validaciones requeridoRequeridoOpcional en DocFiscalReferenciado
            if( documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados()!=null ){
                if(documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size() > 0 && documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size() < 100 ){
                    for(int i=0;i < documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size() ; i++){
                        // Entries are read through the wrapper's getDocFiscalReferenciado() list
                        // by index. The index is placed in parentheses after the path, so a
                        // failure in entry 3 reads path + " => (3)" + message.
                        Set<ConstraintViolation<DocFiscalReferenciado>> violaciones = validator.validate(documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().getDocFiscalReferenciado().get(i));            
                        int cantidadErrores = violaciones.size();
                        if(cantidadErrores > 0) {
                                System.out.println("No se ha podido insertar DocFiscalReferenciado debido a los siguientes errores:");
                                Iterator<ConstraintViolation<DocFiscalReferenciado>> iterator = violaciones.iterator();
                                if(iterator.hasNext()){
                                        ConstraintViolation<DocFiscalReferenciado> constraintViolation = iterator.next();
                                        String mensaje = constraintViolation.getPropertyPath() + " => (" + i + ")" + constraintViolation.getMessage();
                                        respuesta.setCodigo("109");
                                        respuesta.setMensaje(mensaje);
                                }
                                return respuesta;
                        } 
                    }
                }else if(documentoElectronicoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size() > 99){
			respuesta.setCodigo("109");
			respuesta.setMensaje("Ocurrencia m\u00e1xima del Objeto docFiscalReferenciado fue superada. ");
			return respuesta;
                } else {
			respuesta.setMensaje("La ocurrencia de Objeto docFiscalReferenciado es requerida.");
			respuesta.setCodigo("109");
			return respuesta;
                }
            }
            
            //inicio de validaciones requeridoRequeridoOpcional en ListaAutorizadorsDescargaFEyEventos
            if( documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos()!=null ){
                // Optional as well, but when present it needs 1 to 10 entries: 0 gives the
                // "requerida" message and 11 the "máxima" one.
                if(documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size() > 0 && documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size() < 11 ){
                    for(int i=0;i < documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size() ; i++){
                        // Each pass validates the list object as a whole rather than entry i, so
                        // every pass gives the same result. A failure is therefore always reported
                        // on the first pass, with "(0)" in the message.
                        Set<ConstraintViolation<ListaAutorizadosDescargaFEyEventos>> violaciones = validator.validate(documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos());            
                        int cantidadErrores = violaciones.size();
                        if(cantidadErrores > 0) {
                                System.out.println("No se ha podido insertar ListaAutorizadosDescargaFEyEventos debido a los siguientes errores:");
                                Iterator<ConstraintViolation<ListaAutorizadosDescargaFEyEventos>> iterator = violaciones.iterator();
                                if(iterator.hasNext()){
                                        ConstraintViolation<ListaAutorizadosDescargaFEyEventos> constraintViolation = iterator.next();
                                        String mensaje = constraintViolation.getPropertyPath() + " => (" + i + ")" + constraintViolation.getMessage();
                                        respuesta.setCodigo("109");
                                        respuesta.setMensaje(mensaje);
                                }
                                return respuesta;
                        } 
                    }
                }else if(documentoElectronicoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size() > 10){
                        respuesta.setMensaje("Ocurrencia m\u00e1xima del Objeto ListaAutorizadosDescargaFEyEventos fue superada. ");
                        respuesta.setCodigo("109");
                        return respuesta;
                }else{
                        respuesta.setMensaje("La ocurrencia de Objeto ListaAutorizadosDescargaFEyEventos es requerida.");
                        respuesta.setCodigo("109");
                        return respuesta;
                }
            }
            // Only presence is checked here, and only a message is set. The constraints of the
            // totals object are validated near the end, after its lists have been checked one by
            // one.
            if( documentoElectronicoUP.getTotalesSubTotales() == null){  
                 	respuesta.setMensaje("El campo TotalesSubTotales es requerido");      
                    return respuesta;
            }  
            // Items are required, and null or empty gives code "109". Sizes 1 to 1000 enter the
            // branch that holds every remaining check. With 1001 or more, the final else reports
            // the maximum and discounts, payment forms, instalments and the other blocks are never
            // examined.
            if(documentoElectronicoUP.getListaItems()==null || documentoElectronicoUP.getListaItems().size()==0){
                    respuesta.setCodigo("109");
                    respuesta.setMensaje("El campo Item es requerido");
                    return respuesta;
            }
            else if(documentoElectronicoUP.getListaItems().size() > 0 && documentoElectronicoUP.getListaItems().size() < 1001 ){
                    
                    // Records that this item or an earlier one carried a Vehiculo, limiting a
                    // document to one vehicle item and barring medicine from that item onward.
                    // Item 0 with vehiculo and then item 1 with medicina fails at [1]. Item 0 with
                    // medicina and then item 1 with vehiculo passes, because medicina never sets
                    // the flag.
                    Boolean hayVehiculo= false;
                    for(int i=0;i < documentoElectronicoUP.getListaItems().size() ; i++){
                            // Item constraint failures set only the message, no code. The index is
                            // appended straight to the path, so a violation on path cantidad in
                            // item 2 reads "cantidad2 -> " followed by the message.
                            Set<ConstraintViolation<Item>> violaciones = validator.validate(documentoElectronicoUP.getListaItems().getItem().get(i));            
                            int cantidadErrores = violaciones.size();
                            if(cantidadErrores > 0) {
                                    System.out.println("No se ha podido insertar el DocumentoElectronico debido a los siguientes errores:");
                                    Iterator<ConstraintViolation<Item>> iterator = violaciones.iterator();
                                    if(iterator.hasNext()){
                                        ConstraintViolation<Item> constraintViolation = iterator.next();
                                        String mensaje = constraintViolation.getPropertyPath() + "" + i + " -> " + constraintViolation.getMessage();
                                        respuesta.setMensaje(mensaje);
                                    }
                                    return respuesta;
                            } 
                            
                            //validar que no venga venga vehiculo en item
                            if(documentoElectronicoUP.getListaItems().getItem().get(i).getVehiculo()!=null ){
                                    // Tested before the vehicle is validated, so a second vehicle
                                    // is rejected even when it would pass its own constraints.
                                    if(hayVehiculo){
                                            respuesta.setMensaje("En la ocurrencia ["+i+"] del Objeto vehiculo es invalido. Existe la declaracion vehiculo en item anterior.");
                                            respuesta.setCodigo("109");
                                            return respuesta;
                                    }
                                    Set<ConstraintViolation<Vehiculo>> violacionesVehiculo = validator.validate(documentoElectronicoUP.getListaItems().getItem().get(i).getVehiculo());            
                                    int cantidadErroresVehiculo = violacionesVehiculo.size();
                                    if(cantidadErroresVehiculo > 0) {
                                            System.out.println("No se ha podido insertar el Vehiculo debido a los siguientes errores:");
                                            Iterator<ConstraintViolation<Vehiculo>> iterator = violacionesVehiculo.iterator();
                                            if(iterator.hasNext()){
                                                    ConstraintViolation<Vehiculo> constraintViolation = iterator.next();
                                                    String mensaje = constraintViolation.getPropertyPath() + "" + i + " => " + constraintViolation.getMessage();
                                                    respuesta.setMensaje(mensaje);
                                            }
                                            return respuesta;
                                    } 
                                    // Set only after this vehicle passed validation. Because this
                                    // happens in the same pass before the medicine check, an item
                                    // carrying both a vehicle and a medicine is rejected by the
                                    // medicine branch.
                                    hayVehiculo=true;
                                    
                            }
                            if(documentoElectronicoUP.getListaItems().getItem().get(i).getMedicina()!=null ){
                                    if(hayVehiculo){
                                            respuesta.setMensaje("En la ocurrencia ["+i+"] de itemEl campo medicina es invalido. Ya existe declarado otro producto o servicio en este item.");
                                            respuesta.setCodigo("109");
                                            return respuesta;
                                    }
                                    
                                    Set<ConstraintViolation<Medicina>> violacionesMedicina = validator.validate(documentoElectronicoUP.getListaItems().getItem().get(i).getMedicina());            
                                    int cantidadErroresMedicina = violacionesMedicina.size();
                                    if(cantidadErroresMedicina > 0) {
                                            System.out.println("No se ha podido insertar el Medicina debido a los siguientes errores:");
                                            Iterator<ConstraintViolation<Medicina>> iterator = violacionesMedicina.iterator();
                                            if(iterator.hasNext()){
                                                    ConstraintViolation<Medicina> constraintViolation = iterator.next();
                                                    String mensaje = constraintViolation.getPropertyPath() + "" + i + " => " + constraintViolation.getMessage();
                                                    respuesta.setCodigo("109");
                                                    respuesta.setMensaje(mensaje);
                                            }
                                            return respuesta;
                                    } 
                                    
                            }  
                            // Per-item order data is optional and validated only when present; it
                            // does not interact with the vehicle flag.
                            if( documentoElectronicoUP.getListaItems().getItem().get(i).getPedidoComercialItem()!=null ){
                                Set<ConstraintViolation<PedidoComercialItem>> violacionesPedidoComercialItem = validator.validate(documentoElectronicoUP.getListaItems().getItem().get(i).getPedidoComercialItem());            
                                int cantidadErroresPedidoComercialItem = violacionesPedidoComercialItem.size();
                                if(cantidadErroresPedidoComercialItem > 0) {
                                        System.out.println("No se ha podido insertar pedidoComercialItem debido a los siguientes errores:");
                                        Iterator<ConstraintViolation<PedidoComercialItem>> iterator = violacionesPedidoComercialItem.iterator();
                                        if(iterator.hasNext()){
                                                ConstraintViolation<PedidoComercialItem> constraintViolation = iterator.next();
                                                String mensaje = constraintViolation.getPropertyPath() + "" + i + " => " + constraintViolation.getMessage();
                                                respuesta.setCodigo("109");
                                                respuesta.setMensaje(mensaje);
                                        }
                                        return respuesta;
                                } 

                            }
                            
                            // TOTALIZANDO LOS VALORES
                            
                             calculoTotalSubTotal.setTotalPrecioNeto(calculoTotalSubTotal.getTotalPrecioNeto()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioItem()));
                             calculoTotalSubTotal.setTotalITBMS(calculoTotalSubTotal.getTotalITBMS()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getValorITBMS()));
                             calculoTotalSubTotal.setTotalISC(calculoTotalSubTotal.getTotalISC()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getValorISC()));
                             calculoTotalSubTotal.setTotalAcarreoCobrado(calculoTotalSubTotal.getTotalAcarreoCobrado()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioAcarreo()));
                             calculoTotalSubTotal.setTotalSeguroCobrado(calculoTotalSubTotal.getTotalSeguroCobrado()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioSeguro()));
                             // valorTotal holds this item's sum alone and is overwritten each pass
                             // before being added to totalTodosItems. For example, price 10.00,
                             // insurance 1.00, carriage 2.00, ITBMS 0.70 and ISC 0.30 give 14.00.
                             calculoTotalSubTotal.setValorTotal( utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioItem())
                                     +utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioSeguro())
                                     +utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioAcarreo())
                                     +utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getValorITBMS())
                                     +utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getValorISC()));
                             calculoTotalSubTotal.setTotalTodosItems(calculoTotalSubTotal.getTotalTodosItems()+ calculoTotalSubTotal.getValorTotal());
                             // redondeoDecimalCalc is applied to the running sums after every item
                             // rather than once after the loop. The carriage and insurance sums
                             // are not passed through it here.
                             calculoTotalSubTotal.setTotalPrecioNeto(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalPrecioNeto()));
                             calculoTotalSubTotal.setTotalISC(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalISC()));
                             calculoTotalSubTotal.setTotalITBMS(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalITBMS()));
                             // Recomputed each pass from the current ITBMS and ISC totals, so
                             // after the loop it covers all items. With the example above it is
                             // 0.70 + 0.30 = 1.00.
                             calculoTotalSubTotal.setTotalMontoGravado(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalITBMS()+calculoTotalSubTotal.getTotalISC()));
                             calculoTotalSubTotal.setTotalTodosItems(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalTodosItems()));
                             // Overwritten each pass, so after the loop it equals the number of
                             // items.
                             calculoTotalSubTotal.setNumeroItems(i + 1);
                    }

                    // Discounts are optional, but when present they need 1 to 5 entries: 0 is
                    // reported as missing and 6 or more as exceeding the maximum.
                    if( documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion()!=null ){
                        if(documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().size() > 0 && documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().size() < 6 ){
                            for(int i=0;i < documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().size() ; i++){
                                Set<ConstraintViolation<DescuentoBonificacion>> violaciones = validator.validate(documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().getDescuentoBonificacion().get(i));            
                                int cantidadErrores = violaciones.size();
                                if(cantidadErrores > 0) {
                                        System.out.println("No se ha podido insertar el DescuentoBonificacion debido a los siguientes errores:");
                                        Iterator<ConstraintViolation<DescuentoBonificacion>> iterator = violaciones.iterator();
                                        if(iterator.hasNext()){
                                                ConstraintViolation<DescuentoBonificacion> constraintViolation = iterator.next();
                                                String mensaje = constraintViolation.getPropertyPath() + "" + i + " -> " + constraintViolation.getMessage();
                                                respuesta.setCodigo("109");
                                                respuesta.setMensaje(mensaje);
                                        }
                                        return respuesta;
                                } 
                                // Each entry's montoDescuento is added only after that entry
                                // passed its constraints. The sum goes through redondeoDecimalCalc
                                // once, after the loop.
                                calculoTotalSubTotal.setTotalDescuento(calculoTotalSubTotal.getTotalDescuento() + utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().getDescuentoBonificacion().get(i).getMontoDescuento()));
                            }
                            calculoTotalSubTotal.setTotalDescuento(utils.redondeoDecimalCalc(calculoTotalSubTotal.getTotalDescuento()));
                        }else if(documentoElectronicoUP.getTotalesSubTotales().getListaDescBonificacion().size() > 5){
                            respuesta.setMensaje("Ocurrencia m\u00e1xima del Objeto DescuentoBonificacion fue superada. ");
                            respuesta.setCodigo("109");
                            return respuesta;
                        }else{
                            respuesta.setMensaje("La ocurrencia de Objeto DescuentoBonificacion es requerida.");
                            respuesta.setCodigo("109");
                            return respuesta;
                        }
                    }
                    // Computed whether or not discounts exist; without a discount list,
                    // totalDescuento keeps the value of the fresh TotalSubTotal. From a zero
                    // start, totalTodosItems 14.00 with discounts of 1.00 and 0.50 gives
                    // totalFactura 12.50. The result is not passed through redondeoDecimalCalc.
                    calculoTotalSubTotal.setTotalFactura(calculoTotalSubTotal.getTotalTodosItems()-calculoTotalSubTotal.getTotalDescuento());  
                    
                    //Validacion OBJETO FORMA PAGO
                    if( documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago()==null ){
                            respuesta.setMensaje("La ocurrencia de Objeto listaFormaPago es requerida.");
                            respuesta.setCodigo("109");
                            return respuesta;                                
                    }else{
                        if(documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().size() > 0 && documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().size() < 11 ){
                            for(int i=0;i < documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().size() ; i++){
                                Set<ConstraintViolation<FormaPago>> violaciones = validator.validate(documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(i));            
                                int cantidadErrores = violaciones.size();
                                if(cantidadErrores > 0) {
                                        System.out.println("No se ha podido insertar el listaFormaPago debido a los siguientes errores:");
                                        Iterator<ConstraintViolation<FormaPago>> iterator = violaciones.iterator();
                                        if(iterator.hasNext()){
                                                ConstraintViolation<FormaPago> constraintViolation = iterator.next();
                                                String mensaje = constraintViolation.getPropertyPath() + "" + i + " -> " + constraintViolation.getMessage();
                                                respuesta.setCodigo("109");
                                                respuesta.setMensaje(mensaje);
                                        }
                                        return respuesta;
                                } 
                                // totalFormaPago sums every entry's valorCuotaPagada. After the
                                // loop, valorCuotaPagada takes entry 0's value alone, and that
                                // entry always exists here because the size is at least 1.
                                calculoTotalSubTotal.setTotalFormaPago(calculoTotalSubTotal.getTotalFormaPago() + utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(i).getValorCuotaPagada()));
                            }
                            calculoTotalSubTotal.setValorCuotaPagada(utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(0).getValorCuotaPagada()));
                        }else if(documentoElectronicoUP.getTotalesSubTotales().getListaFormaPago().size() > 5){
                            respuesta.setMensaje("Ocurrencia m\u00e1xima del Objeto listaFormaPago fue superada. ");
                            respuesta.setCodigo("109");
                            return respuesta;
                        }else{
                            respuesta.setMensaje("La ocurrencia de Objeto listaFormaPago es requerida.");
                            respuesta.setCodigo("109");
                            return respuesta;
                        }
                    }
                    
                    /*ver en la estructura del documento electrónico en la configuración si se cobra retencion*/
                    
                    if( documentoElectronicoUP.getTotalesSubTotales().getRetencion()!=null ){
                        Set<ConstraintViolation<Retencion>> violaciones = validator.validate(documentoElectronicoUP.getTotalesSubTotales().getRetencion());            
                        int cantidadErrores = violaciones.size();
                        if(cantidadErrores > 0) {
                                System.out.println("No se ha podido insertar el Retencion debido a los siguientes errores:");
                                Iterator<ConstraintViolation<Retencion>> iterator = violaciones.iterator();
                                if(iterator.hasNext()){
                                        ConstraintViolation<Retencion> constraintViolation = iterator.next();
                                        String mensaje = constraintViolation.getPropertyPath() + " -> " + constraintViolation.getMessage();
                                        respuesta.setMensaje(mensaje);
                                }
                                return respuesta; 
                        } 
                    }
                    // Instalments are optional, but when present they need 1 to 99 entries.
                    // totalValorCuota sums every valorCuota and cuota1 keeps the first one, so
                    // values 50, 30 and 20 give totalValorCuota 100 and cuota1 50.
                    if( documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo()!=null ){
                        if(documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().size() > 0 && documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().size() < 100 ){
                            for(int i=0;i < documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().size() ; i++){
                                Set<ConstraintViolation<PagoPlazo>> violaciones = validator.validate(documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i));            
                                int cantidadErrores = violaciones.size();
                                if(cantidadErrores > 0) {
                                        System.out.println("No se ha podido insertar el listaPagoPlazo debido a los siguientes errores:");
                                        Iterator<ConstraintViolation<PagoPlazo>> iterator = violaciones.iterator();
                                        if(iterator.hasNext()){
                                                ConstraintViolation<PagoPlazo> constraintViolation = iterator.next();
                                                String mensaje = constraintViolation.getPropertyPath() + "" + i + " => " + constraintViolation.getMessage();
                                                respuesta.setCodigo("109");
                                                respuesta.setMensaje(mensaje);
                                        }
                                        return respuesta;
                                } 
                                // Calcula el Total de las Cuotas
                                calculoTotalSubTotal.setTotalValorCuota(calculoTotalSubTotal.getTotalValorCuota()+ utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getValorCuota()));
                                if(i==0){
                                    calculoTotalSubTotal.setCuota1(utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getValorCuota()));
                                }
                            }
                        }else if(documentoElectronicoUP.getTotalesSubTotales().getListaPagoPlazo().size() > 99){
                                respuesta.setMensaje("Ocurrencia m\u00e1xima del Objeto listaPagoPlazo fue superada. ");
                                respuesta.setCodigo("109");
                                return respuesta;
                        }else{
                                respuesta.setMensaje("La ocurrencia de Objeto listaPagoPlazo es requerida.");
                                respuesta.setCodigo("109");
                                return respuesta;
                        }
                    }

                    // VALIDACION par cobro Directo por TotalesSubTotales

                if( documentoElectronicoUP.getTotalesSubTotales().getTotalAcarreoCobrado() != null && documentoElectronicoUP.getListaItems().size()>0){
                        for(int i=0;i < documentoElectronicoUP.getListaItems().size() ; i++){
                            //cobrar Acarreo
                            if(utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioAcarreo())>0.0){    
                                totalesSubTotales.setHayAcarreoItem_("1");
                            }                                                        
                            //cobrar Seguro
                            if( utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getListaItems().getItem().get(i).getPrecioSeguro())>0.0){    
                                totalesSubTotales.setHaySeguroItem_("1");
                            }                               
                        }
                }
                
                // Copied straight from the input amount; it is not compared here with totalFactura
                // or totalFormaPago.
                calculoTotalSubTotal.setTotalValorRecibido(utils.verificarNullEspacioTrimConvertDecimalCalc(documentoElectronicoUP.getTotalesSubTotales().getTotalValorRecibido()));
                
                // Runs after the lists inside TotalesSubTotales were checked one by one, so list
                // errors are reported before constraints on the totals object itself. It validates
                // the document's object, not the local one that carries the flags, and failures
                // set only the message.
                Set<ConstraintViolation<TotalesSubTotales>> violaciones = validator.validate(documentoElectronicoUP.getTotalesSubTotales() );            
                int cantidadErrores = violaciones.size();
                if(cantidadErrores > 0) {
                        System.out.println("No se ha podido insertar TotalesSubTotales debido a los siguientes errores:");
                        Iterator<ConstraintViolation<TotalesSubTotales>> iterator = violaciones.iterator();
                        if(iterator.hasNext()){
                            ConstraintViolation<TotalesSubTotales> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " => " + constraintViolation.getMessage();
                            respuesta.setMensaje(mensaje);
                        }
                        return respuesta;
                } 

                //Inicio de validación pedidoComercialGlobal
                if( documentoElectronicoUP.getPedidoComercialGlobal()!=null ){
                    Set<ConstraintViolation<PedidoComercialGlobal>> violacionesInfo = validator.validate(documentoElectronicoUP.getPedidoComercialGlobal());            
                    int cantidadErroresInfo = violacionesInfo.size();
                    if(cantidadErroresInfo > 0) {
                        System.out.println("No se ha podido insertar PedidoComercialGlobal debido a los siguientes errores:");
                        Iterator<ConstraintViolation<PedidoComercialGlobal>> iterator = violacionesInfo.iterator();
                        if(iterator.hasNext()){
                            ConstraintViolation<PedidoComercialGlobal> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " => " + constraintViolation.getMessage();
                            respuesta.setMensaje(mensaje);
                        }
                        return respuesta;
                    }                         
                }
                //Inicio de validación infoLogistica
                if( documentoElectronicoUP.getInfoLogistica()!=null ){
                    Set<ConstraintViolation<InfoLogistica>> violacionesInfo = validator.validate(documentoElectronicoUP.getInfoLogistica());            
                    int cantidadErroresInfo = violacionesInfo.size();
                    if(cantidadErroresInfo > 0) {
                        System.out.println("No se ha podido insertar InfoEntrega debido a los siguientes errores:");
                        Iterator<ConstraintViolation<InfoLogistica>> iterator = violacionesInfo.iterator();
                        if(iterator.hasNext()){
                            ConstraintViolation<InfoLogistica> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " => " + constraintViolation.getMessage();
                            respuesta.setMensaje(mensaje);
                        }
                        return respuesta;
                    }                         
                }

                //Inicio de validación infoEntrega
                if( documentoElectronicoUP.getInfoEntrega()!=null ){
                    Set<ConstraintViolation<InfoEntrega>> violacionesInfo = validator.validate(documentoElectronicoUP.getInfoEntrega());            
                    int cantidadErroresInfo = violacionesInfo.size();
                    if(cantidadErroresInfo > 0) {
                        System.out.println("No se ha podido insertar InfoEntrega debido a los siguientes errores:");
                        Iterator<ConstraintViolation<InfoEntrega>> iterator = violacionesInfo.iterator();
                        if(iterator.hasNext()){
                            ConstraintViolation<InfoEntrega> constraintViolation = iterator.next();
                            String mensaje = constraintViolation.getPropertyPath() + " => " + constraintViolation.getMessage();
                            respuesta.setMensaje(mensaje);
                        }
                        return respuesta;
                    }                         
                }
     
            }
            else{
                    // The else of the item-count test, reached only with more than 1000 items.
                    // Nothing from the item loop onward runs in that case.
                    respuesta.setCodigo("109");
                    respuesta.setMensaje("Ocurrencia m\u00e1xima del campo item fue superada.");
                    return respuesta;
            }
        } catch (Exception e) {
            // ante un error inesperado no se continúa con la carga del emisor
            respuesta.setCodigo("109");
            // Any exception raised inside the try replaces whatever message had been set with this
            // one text, so the cause does not appear in the response.
            respuesta.setMensaje("No se ha podido validar el Documento Electronico.");
            return respuesta;
        }
        
        // Reached only when no check returned. datosEmisor receives the document and the local
        // flagged totalesSubTotales. Because this call sits outside the try, its exceptions reach
        // the caller through the throws clause instead of becoming code "109".
        return CargarObjetos.datosEmisor(documentoElectronicoUP,totalesSubTotales );
        
    }
}
