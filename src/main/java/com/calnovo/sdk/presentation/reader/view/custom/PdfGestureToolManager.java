/*
 * Gesture tool for a PDFViewCtrl that turns taps, pinches and vertical swipes into
 * PdfControlListener callbacks. Almost every other viewer event is left unhandled, either by
 * returning false or by doing nothing. A confirmed single tap first records the annotation under
 * the finger, and the post-confirm callback then reads that stored annotation. Go-to links run in
 * the viewer, web and mail links go to the listener, and everything else is reported as a page
 * click. onDown stores the touch Y, and onUp compares against it to detect a quick vertical swipe.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.ActionParameter;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.CurvePainter;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.annots.Link;
import com.pdftron.sdf.Obj;
import com.calnovo.sdk.utils.StringUtils;

class PdfGestureToolManager implements PDFViewCtrl.ToolManager {

    private PDFViewCtrl mPdfViewCtrl;
    private PdfControlListener mListener;

    /**
     * Annotation found by the latest onSingleTapConfirmed and read later by
     * onPostSingleTapConfirmed; it is overwritten on each confirmed tap, not cleared after use.
     */
    private Annot annot = null;
    /**
     * Y of the last down event; onUp treats zero or less as no pending gesture and resets it to 0
     * once it reaches the swipe check.
     */
    private float downY = 0;

    PdfGestureToolManager(PDFViewCtrl ctrl, PdfControlListener listener) {
        mPdfViewCtrl = ctrl;
        this.mListener = listener;
    }

    @Override
    public void onChangePointerIcon(PointerIcon icon) {

    }

    @Override
    public void onDraw(Canvas canvas, Matrix tfead) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onCustomEvent(Object o) {

    }

    @Override
    public void onSetDoc() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public boolean onPointerDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Only the Y is kept, for the swipe test in onUp; returning false leaves the event to the
        // viewer.
        downY = motionEvent.getY();
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (mPdfViewCtrl == null) {
            return false;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative coordinates,
        // e.g. 12.6 becomes 13 and 12.4 becomes 12.
        int x = (int) (motionEvent.getX() + 0.5);
        int y = (int) (motionEvent.getY() + 0.5);
        // The lookup result is only stored here; acting on it happens in onPostSingleTapConfirmed,
        // which reads this field.
        annot = mPdfViewCtrl.getAnnotationAt(x, y);
        return false;
    }

    @Override
    public boolean onShowPress(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onMove(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onPostSingleTapConfirmed() {

        // Without a listener nothing happens at all, not even a go-to link, because every branch
        // sits inside this check.
        if (mListener != null) {

            try {
                if (annot != null) {
                    if (annot.getType() == Annot.e_Link) {
                        com.pdftron.pdf.annots.Link link = new com.pdftron.pdf.annots.Link(annot);
                        Action action = link.getAction();
                        if (action != null) {


                            switch (action.getType()) {
                                // A go-to link is handed back to the viewer to execute; the early
                                // return skips the page-click callback.
                                case Action.e_GoTo:
                                    if (mPdfViewCtrl != null) {
                                        ActionParameter actionParameter = new ActionParameter(action, annot);
                                        mPdfViewCtrl.executeAction(actionParameter);
                                        return;
                                    }
                                    break;
                                // The target is read from the URI entry of the action dictionary;
                                // a missing dictionary, entry or text drops through to a page
                                // click.
                                case Action.e_URI:
                                    Obj presentObj = action.getSDFObj();
                                    if (presentObj != null) {
                                        Obj uriObj = presentObj.findObj("URI");
                                        if (uriObj != null) {
                                            String urlLink = uriObj.getAsPDFText();
                                            if (urlLink != null) {
                                                if (urlLink.startsWith("mailto:")) {
                                                    // replace removes the prefix wherever it occurs, so
                                                    // the listener receives only the part after mailto:.
                                                    mListener.onMailToLinkClicked(urlLink.replace("mailto:", ""));
                                                    return;
                                                }

                                                if (!StringUtils.isAbsoluteUrl(urlLink)) {
                                                    urlLink = "https://" + urlLink;
                                                }

                                                mListener.onHyperLinkClicked(urlLink);
                                                return;
                                            }

                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } catch (PDFNetException e) {
                // on failure the tap is treated as a plain page click
            }
            // Reached for non-link taps, link actions other than go-to and URI, link data that
            // could not be read, and any PDFNetException.
            mListener.onPageClicked();
        }
    }

    @Override
    public void onDoubleTapZoomAnimationBegin() {

    }

    @Override
    public void onDoubleTapZoomAnimationEnd() {

    }

    @Override
    public void onDoubleTapEnd(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScaleBegin(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScale(float v, float v1) {

        if (mListener != null) {
            // The two scale values are forwarded with 0 as the third argument; the method still
            // returns false.
            mListener.onScale(v, v1, 0);
        }
        return false;
    }

    @Override
    public boolean onScaleEnd(float v, float v1) {
        mListener.onScaleEnd();
        return false;
    }

    @Override
    public boolean onUp(MotionEvent e, PDFViewCtrl.PriorEventMode priorEventMode) {

        // Vertical travel above 0.7 of this, i.e. 350 pixels, rules out a swipe.
        final float UP_CLICK_THRESHOLD = 500f;
        final long UP_TIME_THRESHOLD = 500;

        if (this.downY <= 0) {
            return false;
        }

        float y_diff = Math.abs(this.downY - e.getY());
        // For example, a down at 800 and an up at 300 gives 500, above 350, so the method returns
        // false without resetting downY.
        if (y_diff > UP_CLICK_THRESHOLD * 0.7) {
            return false;
        }

        // a short, quick vertical movement counts as a swipe
        boolean stripEffect = false;
        // Example: a down at 800 and an up at 600 after 300 ms gives a difference of 200, which is
        // under the 500 ms limit and over 70, so stripEffect becomes true. Only upward movement,
        // where downY is larger, calls onSwipeUp.
        if (e.getEventTime() - e.getDownTime() < UP_TIME_THRESHOLD && y_diff > 70f) {
            stripEffect = true;

            if (this.downY > e.getY()) {
                if (mListener != null) {
                    mListener.onSwipeUp();
                }
            }
        }

        this.downY = 0;
        // This is the only method in the class that can return true, and it does so for a quick
        // swipe in either direction, even a downward one that fires no callback.
        return stripEffect;
    }

    @Override
    public void onControlReady() {

    }

    @Override
    public void onAnnotPainterUpdated(int i, long l, CurvePainter curvePainter) {

    }

    @Override
    public void onDocumentDownloadEvent(PDFViewCtrl.DownloadState downloadState, int i, int i1, int i2, String s) {

    }

    @Override
    public boolean onFlingStop() {
        return false;
    }

    @Override
    public void onPageTurning(int i, int i1) {

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onRenderingFinished() {

    }

    @Override
    public boolean onDrawEdgeEffects(Canvas canvas, int i, int i1) {
        return false;
    }

    @Override
    public void onPullEdgeEffects(int i, float v) {

    }

    @Override
    public void onReleaseEdgeEffects() {

    }

    @Override
    public boolean isCreatingAnnotation() {
        return false;
    }
}
