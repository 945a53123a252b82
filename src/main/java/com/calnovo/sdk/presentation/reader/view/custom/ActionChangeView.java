/*
 * Mutable holder of reader view state that callers set and later read back. It keeps a position,
 * three change flags, a scroll direction and a maximum number. It has no logic of its own, and
 * each getter returns what its setter last stored. The defaults are zero, false, NONE and a
 * maximum of 1.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

public class ActionChangeView {

  /**
   * Direction of a page scroll, which stays NONE until a caller sets it.
   */
  public enum ScrollPage {
    NONE,
    NEXT_PAGE,
    PRIVIEW_PAGE
  }

  private int position;
  private boolean isRotate;
  private boolean isChangeFont;
  private boolean isChangeDarkLight;

  private int mMaxNumber = 1;
  private ScrollPage actionScrollPage = ScrollPage.NONE;

  public ScrollPage getActionScrollPage() {
    return actionScrollPage;
  }

  public int getPosition() {
    return position;
  }

  public int getmMaxNumber() {
    return mMaxNumber;
  }

  public boolean isChangeDarkLight() {
    return isChangeDarkLight;
  }

  public boolean isChangeFont() {
    return isChangeFont;
  }

  public boolean isRotate() {
    return isRotate;
  }

  public void setActionScrollPage(ScrollPage actionScrollPage) {
    this.actionScrollPage = actionScrollPage;
  }

  public void setIsChangeDarkLight(boolean isChangeDarkLight) {
    this.isChangeDarkLight = isChangeDarkLight;
  }

  public void setIsChangeFont(boolean isChangeFont) {
    this.isChangeFont = isChangeFont;
  }

  public void setIsRotate(boolean isRotate) {
    this.isRotate = isRotate;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setmMaxNumber(int mMaxNumber) {
    this.mMaxNumber = mMaxNumber;
  }
}
