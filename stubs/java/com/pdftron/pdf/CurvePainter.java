// Stand-in for PDFTron's annotation curve painter (com.pdftron.pdf.CurvePainter). The app only
// names it in PDFViewCtrl.ToolManager.onAnnotPainterUpdated; this viewer paints no annotations,
// so it never hands one out.
package com.pdftron.pdf;

public class CurvePainter {
}
