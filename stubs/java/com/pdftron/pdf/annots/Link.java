// Stand-in for PDFTron's link annotation (com.pdftron.pdf.annots.Link): the action under the
// link annotation's /A entry.
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.Annot;
import com.pdftron.sdf.Obj;

public class Link extends Annot {

    public Link(Annot annot) throws PDFNetException {
        super(annot.getSDFObj());
        if (annot.getType() != e_Link) {
            throw new PDFNetException("Annotation is not a link");
        }
    }

    /** The link's action, or null when it has none. */
    public Action getAction() throws PDFNetException {
        Obj action = getSDFObj().findObj("A");
        return action == null ? null : new Action(action);
    }
}
