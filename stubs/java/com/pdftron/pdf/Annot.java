// Stand-in for PDFTron's annotation (com.pdftron.pdf.Annot): an annotation dictionary whose
// /Subtype gives its type.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

public class Annot {

    public static final int e_Unknown = 0;
    public static final int e_Link = 1;

    private final Obj sdfObj;

    public Annot(Obj sdfObj) {
        this.sdfObj = sdfObj;
    }

    public int getType() throws PDFNetException {
        Obj subtype = sdfObj.findObj("Subtype");
        return subtype != null && "Link".equals(subtype.getAsPDFText()) ? e_Link : e_Unknown;
    }

    public Obj getSDFObj() {
        return sdfObj;
    }
}
