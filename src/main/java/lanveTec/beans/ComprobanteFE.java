/*
 * Holds nine public string fields, with no validation, accessors or serialization support
 * declared.
 */
package lanveTec.beans;

public class ComprobanteFE {
    public String dVerForm;	
    public String dId;
    public String gDGen;
    public String gTot;
    public String gPedComIr;
    public String gPedComGl;
    public String gInfoLog;
    public String gLcEntr;
    public String gNoFirm;
}
