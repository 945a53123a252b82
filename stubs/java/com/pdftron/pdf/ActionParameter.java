// Stand-in for PDFTron's action parameter (com.pdftron.pdf.ActionParameter): an action together
// with the annotation that triggered it, handed to PDFViewCtrl.executeAction.
package com.pdftron.pdf;

public class ActionParameter {

    private final Action action;
    private final Annot annot;

    public ActionParameter(Action action, Annot annot) {
        this.action = action;
        this.annot = annot;
    }

    public Action getAction() {
        return action;
    }
}
