// Stand-in for PDFTron's PDF action (com.pdftron.pdf.Action): an action dictionary whose /S
// names its kind (GoTo: a page of this document, URI: a web or mail address under /URI).
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

public class Action {

    public static final int e_Unknown = 0;
    public static final int e_GoTo = 1;
    public static final int e_URI = 2;

    private final Obj sdfObj;

    public Action(Obj sdfObj) {
        this.sdfObj = sdfObj;
    }

    public int getType() throws PDFNetException {
        Obj kind = sdfObj.findObj("S");
        if (kind == null) {
            return e_Unknown;
        }
        switch (kind.getAsPDFText()) {
            case "GoTo":
                return e_GoTo;
            case "URI":
                return e_URI;
            default:
                return e_Unknown;
        }
    }

    public Obj getSDFObj() {
        return sdfObj;
    }
}
