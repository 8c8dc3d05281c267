/*
 * An empty serializable type with no fields or methods, so its instances carry no data.
 */
package lanveTec.beans;

import java.io.Serializable;

public class DatosEmisorDocReferenciado implements Serializable {
}
