/*
 * Extends PDFViewCtrl so an issue can be shown while its PDF is still arriving file by file.
 * showPage and setCurrentPage choose between the whole-issue file and per-page files through
 * FileSystemRepository, and opened page documents are cached by 1-based page number.
 * setFileSystemManager and setIssue (or openIssue) must both run first; until then every method
 * returns false or does nothing. When the needed file is missing, openIssue reports a blank
 * document to the listener, and downloaderResponseEvent shows the page once its file is written.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.FileSystemRepository;

import java.io.File;

/**
 * The PDF control of the reader: shows the issue's PDF from the files the downloader wrote, the
 * whole-issue file when there is one, otherwise the file of the page shown (page files are 0-based
 * on disk, control pages are 1-based). Page changes and gestures are reported to the listener.
 */
public class PdfReaderControl extends PDFViewCtrl {
  private static final String TAG = PdfReaderControl.class.getSimpleName();

  private IssueInformation issueInformation;
  private FileSystemRepository fileSystemRepository;
  private PdfControlListener listener;
  /**
   * Maps a 1-based page number to its opened document. openPage fills it; setIssue and destroy
   * empty it; purgeMemory cuts it down to the shown page.
   */
  private final SparseArray<PDFDoc> openedPages = new SparseArray<>();
  /**
   * Set by pause and cleared by resume. While it is set, purgeMemory keeps nothing in the cache.
   */
  private boolean paused;

  public PdfReaderControl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setFileSystemManager(FileSystemRepository fileSystemRepository) {
    this.fileSystemRepository = fileSystemRepository;
  }

  public void setPdfCtrlListeners(PdfControlListener listener) {
    this.listener = listener;
    // The gesture tool manager gets the same listener, so a later call replaces both.
    setToolManager(new PdfGestureToolManager(this, listener));
  }

  public void setIssue(IssueInformation issueInformation) {
    this.issueInformation = issueInformation;
    // Cached page documents belong to the previous issue, so they are dropped before any page
    // number can resolve to them.
    openedPages.clear();
  }

  /** Shows a completely downloaded issue. */
  public void openIssue(IssueInformation issueInformation) {
    setIssue(issueInformation);
    if (!openCurrentIssue() && listener != null) {
      listener.onBlankDocCreated();
    }
  }

  /** Opens the page the control is on (the first one at the start); false while its file is missing. */
  public boolean openCurrentIssue() {
    // Clamped so that a current page below 1 opens page 1.
    return showPage(Math.max(getCurrentPage(), 1));
  }

  /** True once the whole issue or any of its pages is on disk. */
  public boolean existAtLeastOnePage() {
    if (issueInformation == null || fileSystemRepository == null) {
      return false;
    }
    if (fullFile().exists()) {
      return true;
    }
    // Probes page numbers 1 through the page count, which pageFile turns back into 0-based file
    // indexes. With a page count of 0, only the whole-issue file counts.
    for (int index = 0; index < issueInformation.getNumPdfPages(); index++) {
      if (pageFile(index + 1).exists()) {
        return true;
      }
    }
    return false;
  }

  /** A page file was written; shows it if it is the page waited for. */
  public void downloaderResponseEvent(int pageIndex) {
    if (issueInformation == null || fileSystemRepository == null) {
      return;
    }
    // Shows the written page if nothing is displayed yet, or if it is the current page and no
    // whole-issue file exists. For example, pageIndex 4 matches current page 5.
    if (getDoc() == null || (pageIndex + 1 == getCurrentPage() && !fullFile().exists())) {
      showPage(pageIndex + 1);
    }
  }

  /** Moves to the page of a thumbnail position (0-based). */
  public void setPdfPageByRelativePosition(int relativePosition) {
    // Thumbnail position 0 is page 1. setCurrentPage rejects out-of-range pages.
    setCurrentPage(relativePosition + 1);
  }

  public void onPageClicked() {
    if (listener != null) {
      listener.onPageClicked();
    }
  }

  @Override
  public boolean setCurrentPage(int page) {
    int oldPage = getCurrentPage();
    // Rejects pages below 1 and, when the page count is above 0, pages past it. With 12 pages,
    // page 13 returns false and the listener hears nothing.
    if (getDoc() == null || issueInformation == null || fileSystemRepository == null || page < 1
        || (issueInformation.getNumPdfPages() > 0 && page > issueInformation.getNumPdfPages())) {
      return false;
    }
    // onBeginPageChange fires before the document swap, so it is not followed by onPageChanged if
    // the move then fails.
    if (page != oldPage && listener != null) {
      listener.onBeginPageChange();
    }
    // Without a whole-issue file each page is its own document, so the control switches to that
    // page's document before moving. If the page file is missing, the current document stays.
    if (!fullFile().exists()) {
      PDFDoc doc = openPage(page);
      if (doc != null && doc != getDoc()) {
        super.setDoc(doc);
      }
    }
    boolean changed = super.setCurrentPage(page);
    if (changed && page != oldPage && listener != null) {
      listener.onPageChanged(page);
    }
    return changed;
  }

  public void pause() {
    paused = true;
  }

  /** Picks up pages that arrived while paused. */
  public void resume() {
    paused = false;
    // Reopens only when no document is shown; a document that is already shown is left as it is.
    if (getDoc() == null && issueInformation != null) {
      openCurrentIssue();
    }
  }

  /** Lets go of every opened page file except the one shown. */
  public void purgeMemory() {
    PDFDoc shown = getDoc();
    openedPages.clear();
    // While paused, the cache is emptied completely. Otherwise the shown document is put back
    // under the current page number.
    if (shown != null && !paused) {
      openedPages.put(getCurrentPage(), shown);
    }
  }

  @Override
  public void destroy() {
    openedPages.clear();
    super.destroy();
  }

  private boolean showPage(int page) {
    if (issueInformation == null || fileSystemRepository == null) {
      return false;
    }
    // The whole-issue file takes precedence. It is opened fresh on every call and not cached,
    // while page files go through openPage's cache.
    PDFDoc doc = fullFile().exists() ? open(fullFile()) : openPage(page);
    if (doc == null) {
      return false;
    }
    super.setDoc(doc);
    // For pages above 1, the move goes straight to PDFViewCtrl, skipping this class's range checks
    // and onBeginPageChange.
    if (page > 1) {
      super.setCurrentPage(page);
    }
    if (listener != null) {
      // Reports the page the control actually shows, which differs from the one requested if the
      // move did not take.
      listener.onPageChanged(getCurrentPage());
    }
    return true;
  }

  private PDFDoc openPage(int page) {
    PDFDoc doc = openedPages.get(page);
    if (doc == null) {
      doc = open(pageFile(page));
      if (doc != null) {
        openedPages.put(page, doc);
      }
    }
    return doc;
  }

  private PDFDoc open(File file) {
    // A missing file gives null instead of an exception, and callers treat null as "not on disk
    // yet".
    if (!file.exists()) {
      return null;
    }
    try {
      return new PDFDoc(file.getAbsolutePath());
    } catch (PDFNetException e) {
      Log.e(TAG, "Cannot open " + file + ": " + e.getMessage());
      return null;
    }
  }

  private File fullFile() {
    return fileSystemRepository.getPdfFullFile(issueInformation.getPublicationId(), issueInformation.getIssueId());
  }

  private File pageFile(int page) {
    // Page 3 of the control reads file index 2.
    return fileSystemRepository.getPdfFile(issueInformation.getPublicationId(), issueInformation.getIssueId(), page - 1);
  }
}
