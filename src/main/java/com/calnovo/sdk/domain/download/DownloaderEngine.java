/*
 * Downloads the files of magazine issues in the background and reports progress. addNewDownloads
 * creates the issue's folders and story HTML files. Inside one database transaction it then
 * records the publication, issue, pages, stories and ads, plus one DownloadMetadataTable row for
 * each file to fetch. A single worker thread repeatedly takes the issue with the highest priority,
 * loads its pending rows into a PDF queue and an HTML queue, and hands them to a
 * MultipleDownloadManager. The worker turns that manager's callbacks into stored download statuses
 * and DownloaderStatusCallback events. changeCurrentIssueModeAndPage reorders the running queues
 * in place, or it stamps another issue with a new priority and stops the current run so the worker
 * picks again.
 */
package com.calnovo.sdk.domain.download;

import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.sdk.data.database.entity.AdsTable;
import com.calnovo.sdk.data.database.entity.DownloadMetadataTable;
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable;
import com.calnovo.sdk.data.database.entity.IssuesTable;
import com.calnovo.sdk.data.database.entity.PdfTable;
import com.calnovo.sdk.data.database.entity.PublicationsTable;
import com.calnovo.sdk.data.database.entity.StoriesImageTable;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.database.entity.StoryPdfTable;
import com.calnovo.sdk.data.webservice.model.AdDto;
import app.catalog.dto.ImageDto;
import com.calnovo.sdk.data.webservice.model.PageDto;
import com.calnovo.sdk.data.webservice.model.SectionDto;
import com.calnovo.sdk.data.webservice.model.StoryDto;
import com.calnovo.sdk.data.webservice.model.StorySectionDto;
import com.calnovo.sdk.domain.model.ConcurrentDownloadQueues;
import com.calnovo.sdk.domain.model.DownloadIssueKey;
import com.calnovo.sdk.domain.model.DownloadStatus;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.presentation.download.PausedStatus;
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest;
import com.calnovo.sdk.reader.ReaderFilesWritterKt;
import com.calnovo.sdk.utils.StringUtils;

import app.analytics.AnalyticsTracker;

import java.io.File;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.inject.Inject;

public class DownloaderEngine {

  /**
   * PDF is both a priority mode for the queues and the metadata type of page files in createData;
   * HTML is used here only as a mode.
   */
  public static final int PDF = 0;
  public static final int HTML = 1;

  static final String TAG = "DownloaderEngine";

  private final DatabaseRepository databaseRepository;
  private final ConnectivityRepository connectivityRepository;
  private final FileSystemRepository fileSystemRepository;
  private final ReaderSearchRepository searchRepository;

  /**
   * Count of files still pending for each PDF page number, filled in createDownloadQueues and
   * decremented as files arrive, so a page-completed event fires on its last file.
   */
  private SparseIntArray itemsPerPdfPage;
  /**
   * Same counting keyed by story id, for story resources and ads (types 2, 3, 5, 6 and 7).
   */
  private SparseIntArray itemsPerStoryId;
  /**
   * Issue the worker is downloading now, or null when idle; changeCurrentIssueModeAndPage compares
   * against it to decide between reordering and switching.
   */
  private DownloadIssueKey currentDownloadKey;
  /**
   * One queue set is reused for every issue: the worker refills it per issue, the manager consumes
   * it, and changeCurrentIssueModeAndPage reorders it from the caller's thread.
   */
  private ConcurrentDownloadQueues queues;
  private Downloader downloader;
  /**
   * Manager for the current issue; stopCurrentDownload shuts it down so the worker loop moves on
   * and picks the next issue from the priority table.
   */
  private MultipleDownloadManager multipleDownloadManager;

  private DownloaderStatusCallback statusCallback;
  private Thread workerThread;
  /**
   * Volatile because waitUntilEngineStops reads it from other threads while the worker writes it.
   */
  private volatile boolean isRunning;
  /**
   * Set by stopEngine and by the worker's error handling; the worker loop checks it before
   * starting each issue.
   */
  private boolean cancelled;

  /**
   * One-shot page and mode for the next issue the worker builds queues for; createDownloadQueues
   * consumes them and resets both to null.
   */
  private Integer nextPageToUse;
  private Integer nextModeToUse;

  @Inject
  public DownloaderEngine(DatabaseRepository databaseRepository,
      ConnectivityRepository connectivityRepository, FileSystemRepository fileSystemRepository,
      ReaderSearchRepository searchRepository) {
    this.databaseRepository = databaseRepository;
    this.connectivityRepository = connectivityRepository;
    this.fileSystemRepository = fileSystemRepository;
    this.searchRepository = searchRepository;

    this.itemsPerPdfPage = new SparseIntArray();
    this.itemsPerStoryId = new SparseIntArray();
    this.queues = new ConcurrentDownloadQueues();
    this.downloader = new Downloader();
  }

  /**
   * The current time in milliseconds serves as the priority, so a later call stores a larger value
   * than an earlier one. Database errors are only logged; the caller carries on.
   */
  private void addDownloadItemMaxPriority(int publicationId, int issueId) {
    try {
      DownloadPriorityTable downloadPriorityTable;

      downloadPriorityTable =
          new DownloadPriorityTable(publicationId, issueId, System.currentTimeMillis());

      databaseRepository.createOrUpdatePriority(downloadPriorityTable);
    } catch (SQLException e) {
      Log.e(TAG, "Error creating/updating database", e);
    }
  }

  /**
   * Runs as the body of callInTransaction in addNewDownloads. Any exception thrown here reaches
   * that caller, which logs it and returns false. Returns Void only so it can be passed as a
   * callable.
   */
  private Void createData(DownloadIssueRequest issueRequest) throws Exception {
    File pdfFile;
    PdfTable pdfTable;

    PublicationsTable publicationsTable;
    publicationsTable =
        new PublicationsTable(issueRequest.getPublicationId(), issueRequest.getPublicationName(),
            issueRequest.allowPDF(), issueRequest.allowXML());

    databaseRepository.createOrUpdatePublication(publicationsTable);

    IssuesTable issueTable;
    issueTable = new IssuesTable(issueRequest.getIssueId(), issueRequest.getIssueLegacyId(),
        publicationsTable, issueRequest.getIssueName(), issueRequest.getCoverImage(),
        issueRequest.hasPDF(), issueRequest.hasXML(), issueRequest.allowPDF(),
        issueRequest.allowXML(),
        fileSystemRepository.getIssueDir(issueRequest.getPublicationId(), issueRequest.getIssueId())
            .getAbsolutePath(), issueRequest.isRightToLeft(), issueRequest.getPublishDate(),
        issueRequest.getOwnerUserID(), issueRequest.getOwnerAuthType(),
        DownloadStatus.DOWNLOADING.ordinal());

    // Any stored row for this issue id is removed first, so re-adding an issue writes a fresh row
    // with DOWNLOADING status.
    databaseRepository.deleteIssueByIssueId(issueRequest.getIssueId());
    databaseRepository.createOrUpdateIssue(issueTable);

    // Maps each trimmed folio to its page row, so the page ranges of stories can be linked to
    // pages further down. If two pages share a folio, the later one wins the map entry.
    Map<String, PdfTable> foliosMap = new HashMap();

    List<DownloadMetadataTable> downloadMetadataTables = new ArrayList<>();

    // Each page yields two metadata rows keyed by page index: the page file (type PDF) and its
    // thumbnail (type 1), with no story or ad id.
    if (issueRequest.allowPDF() && issueRequest.hasPDF()) {
      for (PageDto pageDto : issueRequest.getPages()) {

        downloadMetadataTables.add(
            new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                pageDto.getSrc(), fileSystemRepository.getPdfFile(issueRequest.getPublicationId(),
                issueRequest.getIssueId(), pageDto.getIndex()).toString(), null, null,
                pageDto.getIndex(), PDF));

        // Trimmed so that " 12 " from the server matches "12" taken from a story's page range;
        // blank folios are kept on the page row but left out of the map.
        String folio = pageDto.getFolioNumber().trim();

        pdfTable = new PdfTable(pageDto.getIndex(), folio, pageDto.getThumbnail(), issueTable);

        databaseRepository.createOrUpdatePage(pdfTable);
        if (!folio.isEmpty()) foliosMap.put(pageDto.getFolioNumber().trim(), pdfTable);

        downloadMetadataTables.add(new DownloadMetadataTable(issueRequest.getPublicationId(),
            issueRequest.getIssueId(), pageDto.getThumbnail(),
            fileSystemRepository.getPdfThumbFile(issueRequest.getPublicationId(),
                issueRequest.getIssueId(), pageDto.getIndex()).toString(), null, null,
            pageDto.getIndex(), 1));
      }
    }

    // The cover URL is parsed without a catch here, so a malformed cover URL aborts the whole
    // request. In contrast, bad URLs for single story files below are logged and skipped.
    if (issueRequest.allowXML() && issueRequest.hasXML()) {

      pdfFile = new File(
          fileSystemRepository.getIssueDir(issueRequest.getPublicationId(), issueRequest.getIssueId()),
          fileSystemRepository.getFileNameFromUrl(new URL(issueRequest.getCoverImage())));

      // The cover row uses type 4 and page number 0 and carries no story id, so
      // createDownloadQueues queues it without counting it against any story.
      downloadMetadataTables.add(
          new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
              issueTable.getCoverImage(), pdfFile.toString(), null, null, 0,
              4));

      int orderActual;

      // Ads grouped by relative object id, which is matched against story ids below. The first set
      // holds ads placed "before" the story and the second holds every other position. TreeSet
      // orders ads by their natural ordering, and ads that compare equal keep only one entry.
      SparseArray<Pair<TreeSet<AdDto>, TreeSet<AdDto>>> groupedAds = new SparseArray<>();
      if (issueRequest.getAds() != null) {
        for (AdDto ad : issueRequest.getAds()) {
          Pair<TreeSet<AdDto>, TreeSet<AdDto>> adsPair;
          adsPair = groupedAds.get(ad.getRelativeObjectId());

          if (adsPair == null) {
            adsPair = new Pair<>(new TreeSet<>(), new TreeSet<>());
            groupedAds.put(ad.getRelativeObjectId(), adsPair);
          }

          // Exact, case-sensitive match; any other value, "after" included, goes to the second
          // set.
          if (ad.getPosition().equals("before")) {
            adsPair.first.add(ad);
          } else {
            adsPair.second.add(ad);
          }
        }
      }

      // A single order counter runs across the whole issue, starting at 1. Example: story A has
      // one before-ad and story B has none. The ad gets 1 and the counter becomes 2, story A's
      // index and resources get 2, then the counter becomes 3 for story B.
      orderActual = 1;
      for (StoryDto storyDto : issueRequest.getStories()) {
        File storyDir = fileSystemRepository.getStoryDir(issueRequest.getPublicationId(),
            issueRequest.getIssueId(), storyDto.getId());

        StoriesTable storiesTable;
        // Saved now with index 0 so later rows can reference it; its real index is set and saved
        // again once the before-ads have taken their order numbers.
        storiesTable = new StoriesTable(0, storyDto.getId(), issueTable, storyDto.getThumbnail(),
            storyDto.getTitle(), storyDto.getPageRange(),
            getStorySectionName(issueRequest.getSections(), storyDto.getId()));

        databaseRepository.createOrUpdateStory(storiesTable);
        // The story's text is handed to the search repository together with the stored story row.
        searchRepository.saveSearchableContent(storiesTable, storyDto.getContent());

        Pair<TreeSet<AdDto>, TreeSet<AdDto>> groupedByIdAds = groupedAds.get(storyDto.getId());
        if (groupedByIdAds != null) {
          // Each before-ad with a usable file name becomes a type 3 download row carrying story
          // and ad ids, plus an AdsTable row, and takes the next order number. An ad with a
          // malformed URL is logged and takes no number.
          for (AdDto ad : groupedByIdAds.first) {
            try {
              String fileNameAds = fileSystemRepository.getFileNameFromUrl(
                  new URL(ad.getIssuePdfImageAdDto().getLocalFileUrl()));
              if (!StringUtils.isEmptyOrNull(fileNameAds)) {
                File fileAd =
                    new File(fileSystemRepository.getAdsDir(issueRequest.getPublicationId(),
                        issueRequest.getIssueId()), fileNameAds);

                downloadMetadataTables.add(
                    new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                        ad.getIssuePdfImageAdDto().getLocalFileUrl(), fileAd.toString(),
                        storyDto.getId(), ad.getId(), orderActual, 3));

                databaseRepository.createOrUpdateAd(
                    new AdsTable(ad.getId(), orderActual, fileNameAds, null,
                        ad.getIssuePdfImageAdDto().getClickThroughUrl(), storiesTable, ad.getFolio()));

                orderActual++;
              }
            } catch (MalformedURLException e) {
              Log.e(TAG, "Invalid URL", e);
            }
          }
        }

        // Story thumbnail, type 2, saved in the story's folder. Like every story resource, it
        // takes the story's current order as its page number.
        if (!StringUtils.isEmptyOrNull(storyDto.getThumbnail())) {
          try {
            String thumbName = fileSystemRepository.getFileNameFromUrl(
                new URL(storyDto.getThumbnail()));
            if (!StringUtils.isEmptyOrNull(thumbName)) {
              File thumbFile = new File(storyDir, thumbName);

              downloadMetadataTables.add(
                  new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                      storyDto.getThumbnail(), thumbFile.toString(), storyDto.getId(), null,
                      orderActual, 2));
            }
          } catch (MalformedURLException e) {
            Log.e(TAG, "Invalid URL", e);
          }
        }

        // Each story image becomes a type 2 download row and also a StoriesImageTable row linking
        // the URL to the story; the image list may be null.
        if (storyDto.getImage() != null) {
          for (ImageDto image : storyDto.getImage()) {
            try {
              String imageName = fileSystemRepository.getFileNameFromUrl(
                  new URL(image.getImageUrl()));
              if (!StringUtils.isEmptyOrNull(imageName)) {
                File imageFile = new File(storyDir, imageName);

                downloadMetadataTables.add(
                    new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                        image.getImageUrl(), imageFile.toString(), storyDto.getId(), null,
                        orderActual, 2));

                StoriesImageTable storyImageTable = new StoriesImageTable();
                storyImageTable.setImageUrl(image.getImageUrl());
                storyImageTable.setStory(storiesTable);

                databaseRepository.createOrUpdateStoryImage(storyImageTable);
              }
            } catch (MalformedURLException e) {
              Log.e(TAG, "Invalid URL", e);
            }
          }
        }

        // Stylesheets (type 5) go in the story folder. After download, handleItemDownloaded
        // rewrites them through replaceRelativePaths.
        for (String cssUrl : storyDto.getTemplate().getCssList()) {
          try {
            String cssName = fileSystemRepository.getFileNameFromUrl(new URL(cssUrl));
            if (!StringUtils.isEmptyOrNull(cssName)) {
              File cssFile = new File(storyDir, cssName);

              downloadMetadataTables.add(
                  new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                      cssUrl, cssFile.toString(), storyDto.getId(), null, orderActual,
                      5));
            }
          } catch (MalformedURLException e) {
            Log.e(TAG, "Invalid URL", e);
          }
        }

        // Fonts (type 6) go to a shared fonts folder instead of the issue folder, while still
        // being counted against this story.
        for (String fontUrl : storyDto.getTemplate().getFontList()) {
          try {
            String fontName = fileSystemRepository.getFileNameFromUrl(new URL(fontUrl));
            if (!StringUtils.isEmptyOrNull(fontName)) {
              File fontFile = new File(fileSystemRepository.getFontsDir(), fontName);

              downloadMetadataTables.add(
                  new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                      fontUrl, fontFile.toString(), storyDto.getId(), null, orderActual,
                      6));
            }
          } catch (MalformedURLException e) {
            Log.e(TAG, "Invalid URL", e);
          }
        }

        // The shared template image folder is created only when this story lists template images
        // and the folder does not exist yet.
        if (!storyDto.getTemplate().getImagesList().isEmpty() && !fileSystemRepository.getTemplateImagesDir()
            .exists()) {
          fileSystemRepository.getTemplateImagesDir().mkdirs();
        }

        // Template images (type 7) also go to the shared folder and count against the story.
        for (String imageTemplateString : storyDto.getTemplate().getImagesList()) {
          try {
            String templateImageName = fileSystemRepository.getFileNameFromUrl(
                new URL(imageTemplateString));

            if (!StringUtils.isEmptyOrNull(templateImageName)) {
              File templateImageFile = new File(fileSystemRepository.getTemplateImagesDir(),
                  templateImageName);
              downloadMetadataTables.add(
                  new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                      imageTemplateString, templateImageFile.toString(), storyDto.getId(), null,
                      orderActual, 7));
            }
          } catch (MalformedURLException e) {
            Log.e(TAG, "Invalid URL", e);
          }
        }

        // Set after the before-ads, so the story's index follows its own before-ads in the order
        // sequence.
        storiesTable.setIndex(orderActual);
        databaseRepository.createOrUpdateStory(storiesTable);

        // The page range falls back to the starting page when it is empty. Each comma-separated
        // folio is trimmed and linked to the page with that folio. For example, "3, 4" links pages
        // "3" and "4", and folios with no page row are skipped.
        String[] folios = {};
        String pageRange = StringUtils.firstNotEmptyOrNull(storyDto.getPageRange(), storyDto.getStartingPage());

        if (pageRange != null) {
          folios = pageRange.split(",");
        }

        StoryPdfTable storyPdfTable;
        PdfTable pdfFolio;
        for (String folio : folios) {
          if (foliosMap.containsKey(folio.trim())) {
            pdfFolio = foliosMap.get(folio.trim());

            storyPdfTable = new StoryPdfTable(pdfFolio, storiesTable);
            databaseRepository.createStoryPdfRelation(storyPdfTable);
          }
        }

        // Advances past the story so its after-ads follow it. In the earlier example, an after-ad
        // on story A would take 3 and story B would move to 4.
        orderActual++;
        Pair<TreeSet<AdDto>, TreeSet<AdDto>> groupedAfterIdAds = groupedAds.get(storyDto.getId());

        if (groupedAfterIdAds != null) {
          for (AdDto ad : groupedAfterIdAds.second) {
            try {
              String nameAds = fileSystemRepository.getFileNameFromUrl(new URL(
                  ad.getIssuePdfImageAdDto().getLocalFileUrl()));
              if (!StringUtils.isEmptyOrNull(nameAds)) {
                File adFile =
                    new File(fileSystemRepository.getAdsDir(issueRequest.getPublicationId(),
                        issueRequest.getIssueId()), nameAds);

                downloadMetadataTables.add(
                    new DownloadMetadataTable(issueRequest.getPublicationId(), issueRequest.getIssueId(),
                        ad.getIssuePdfImageAdDto().getLocalFileUrl(), adFile.toString(),
                        storyDto.getId(), ad.getId(), orderActual, 3));

                databaseRepository.createOrUpdateAd(
                    new AdsTable(ad.getId(), orderActual, nameAds, null,
                        ad.getIssuePdfImageAdDto().getClickThroughUrl(), storiesTable, ad.getFolio()));

                orderActual++;
              }
            } catch (MalformedURLException e) {
              Log.e(TAG, "Invalid URL", e);
            }
          }
        }
      }
      databaseRepository.createOrUpdatePublication(publicationsTable);
    }

    // An issue that yields no rows at all, for example one with PDF not allowed and no XML, throws
    // here so addNewDownloads reports failure.
    if (downloadMetadataTables.size() > 0) {
      for (DownloadMetadataTable item : downloadMetadataTables) {
        databaseRepository.createDownloadMetadataTable(item);
      }
    } else {
      throw new Exception("No data to download. Rollback created data.");
    }

    // The priority row is written only after every metadata row, so the worker never sees an issue
    // without its file list.
    addDownloadItemMaxPriority(issueRequest.getPublicationId(), issueRequest.getIssueId());
    return null;
  }

  private void createStoryHtmlFiles(int publicationId, int issueId, List<StoryDto> stories) {
    for (StoryDto story : stories) {
      fileSystemRepository.createStoryHtmlFile(publicationId, issueId, story);
    }
  }

  /**
   * Returns the name of the last section that lists the story, because the loops do not stop at
   * the first match; returns "" when no section lists it.
   */
  private String getStorySectionName(List<SectionDto> sections, int storyId) {
    String sectionName = "";
    for (SectionDto section : sections) {
      for (StorySectionDto storyDto : section.getStories()) {
        if (storyDto.getId() == storyId) {
          sectionName = section.getName();
        }
      }
    }
    return sectionName;
  }

  /**
   * Restamps the issue's priority with the current time, or creates the row if it is missing, so
   * this issue gets a larger value than any stamped earlier.
   */
  private void setDownloadItemMaxPriority(int publicationId, int issueId) {
    try {
      DownloadPriorityTable downloadPriorityTable =
          databaseRepository.getPriorityDownload(publicationId, issueId);

      if (downloadPriorityTable != null) {
        downloadPriorityTable.setPriority(System.currentTimeMillis());

        databaseRepository.createOrUpdatePriority(downloadPriorityTable);
      } else {
        addDownloadItemMaxPriority(publicationId, issueId);
      }
    } catch (SQLException e) {
      Log.e(TAG, "Error creating/updating database", e);
    }
  }

  /**
   * Priority 0 sorts below every time-stamped priority. An issue without a priority row is left
   * untouched.
   */
  private void setDownloadItemMinPriority(int publicationId, int issueId) {
    try {
      DownloadPriorityTable downloadPriorityTable =
          databaseRepository.getPriorityDownload(publicationId, issueId);

      if (downloadPriorityTable != null) {
        downloadPriorityTable.setPriority(0);

        databaseRepository.createOrUpdatePriority(downloadPriorityTable);
      }
    } catch (SQLException e) {
      Log.e(TAG, "Error creating/updating database", e);
    }
  }

  /**
   * Does nothing until the worker thread exists and has created a manager for some issue.
   */
  private void stopCurrentDownload() {
    if (workerThread != null && multipleDownloadManager != null) {
      multipleDownloadManager.shutdown();
    }
  }

  /**
   * Runs in this order: folders and story HTML files, then database rows in one transaction, then
   * a stop of the current run so the worker picks again with the new priority. Any exception
   * yields false, and folders created before the failure stay on disk. The engine is not started
   * here.
   */
  public synchronized boolean addNewDownloads(DownloadIssueRequest newDownloadFileRequest) {
    boolean success;
    try {
      fileSystemRepository.createIssueStructure(newDownloadFileRequest.getPublicationId(),
          newDownloadFileRequest.getIssueId(), newDownloadFileRequest.getStories());
      createStoryHtmlFiles(newDownloadFileRequest.getPublicationId(),
          newDownloadFileRequest.getIssueId(), newDownloadFileRequest.getStories());

      databaseRepository.callInTransaction(() -> createData(newDownloadFileRequest));
      stopCurrentDownload();

      success = true;
    } catch (Exception e) {
      Log.e(TAG, "Error creating download", e);
      success = false;
    }
    return success;
  }

  /**
   * For the issue already downloading, only the queue mode and the prioritized position change,
   * without restarting. Another issue gets the newest priority, the page and mode are stored for
   * its queues, and the current run is stopped.
   */
  public synchronized void changeCurrentIssueModeAndPage(int publicationId, int issueId, int mode, int page) {
    final String ISSUE_INFO = "issueId: " + issueId;
    final String MODE_INFO = "mode: " + mode;

    final String PAGE_INFO = "page: " + page;

    DownloadIssueKey newKey = new DownloadIssueKey(publicationId, issueId);

    if (newKey.equals(currentDownloadKey)) {
      queues.setPriorityMode(mode);
      // A mode other than HTML or PDF only sets the priority mode and leaves both positions as
      // they are.
      switch (mode) {
        case HTML:
          if (queues.getPrioritizedPositionHtml() != page) {
            queues.setPrioritizedPositionHtml(page);
          }
          break;
        case PDF:
          if (queues.getPrioritizedPositionPdf() != page) {
            queues.setPrioritizedPositionPdf(page);
          }
      }
    } else {
      setDownloadItemMaxPriority(newKey.getPublicationId(), newKey.getIssueId());
      nextPageToUse = page;
      nextModeToUse = mode;
      stopCurrentDownload();
    }
  }

  /**
   * Read from the worker thread; every use there checks for null first.
   */
  public void setStatusCallback(DownloaderStatusCallback statusCallback) {
    this.statusCallback = statusCallback;
  }

  /**
   * Clears cancelled before the check, so if a worker is still running it simply continues instead
   * of a second one being started.
   */
  public synchronized void startEngine() {
    cancelled = false;

    if (workerThread == null) {
      workerThread = new Thread(new DownloadWorker());
      workerThread.start();
    }
  }

  /**
   * Returns at once without waiting; call waitUntilEngineStops to block until the worker ends.
   * Always returns true.
   */
  public boolean stopEngine() {
    cancelled = true;
    stopCurrentDownload();
    return true;
  }

  /**
   * Returns immediately when no worker is running; an interruption while joining is only logged.
   */
  public void waitUntilEngineStops() {
    if (workerThread != null && isRunning) {
      try {
        workerThread.join();
      } catch (InterruptedException e) {
        Log.e(TAG, "Error stopping DownloaderEngine", e);
      }
    }
  }

  /**
   * Runs on workerThread and downloads one issue per loop iteration until cancelled or until no
   * priority rows remain.
   */
  class DownloadWorker implements Runnable {

    /**
     * completedFiles starts at the number of files already done, and factor is the percentage each
     * file adds. Example: 200 files with 150 pending gives completedFiles 50 and factor 0.5, so
     * the next file reports 25.5.
     */
    long completedFiles;
    float factor;
    /**
     * retryIssueCount is reset only when an issue completes, so generic errors add up across
     * issues. Counts go 0→1, 1→2, 2→3, and the fourth error in a row cancels the engine.
     */
    private int MAX_ISSUE_RETRIES = 3;
    private int retryIssueCount;

    /**
     * Resets the shared queues and counters, then sorts the issue's pending rows. Types 0 and 1 go
     * to the PDF queue and are counted per page. Type 4 goes to the HTML queue uncounted. Types 2,
     * 3, 5, 6 and 7 go to the HTML queue and are counted per story. Rows of any other type are
     * dropped.
     */
    private void createDownloadQueues(DownloadIssueKey key) {
      List<DownloadMetadataTable> pdfList;
      List<DownloadMetadataTable> htmlList;

      try {
        queues.clearAll();
        itemsPerPdfPage.clear();
        itemsPerStoryId.clear();

        pdfList = new ArrayList<>();
        htmlList = new ArrayList<>();
        for (DownloadMetadataTable downloadItem : databaseRepository.getPendingDownloadFiles(key.getPublicationId(),
            key.getIssueId())) {
          switch (downloadItem.getType()) {
            case 0:
            case 1:
              pdfList.add(downloadItem);
              // SparseIntArray.get returns 0 for an absent key, so the first file of a page stores
              // 1.
              itemsPerPdfPage.put(downloadItem.getPageNumber(),
                  itemsPerPdfPage.get(downloadItem.getPageNumber()) + 1);
              break;
            case 4:
              htmlList.add(downloadItem);
              break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
              htmlList.add(downloadItem);
              itemsPerStoryId.put(downloadItem.getStoryId(),
                  itemsPerStoryId.get(downloadItem.getStoryId()) + 1);
              break;
            default:
              break;
          }
        }

        queues.addAllPdfItems(pdfList);
        queues.addAllHtmlItems(htmlList);

        // The stored page applies to both queues; without one, both positions default to 0 and the
        // mode to PDF.
        queues.setPrioritizedPositionPdf(nextPageToUse != null ? nextPageToUse : 0);
        queues.setPrioritizedPositionHtml(nextPageToUse != null ? nextPageToUse : 0);

        queues.setPriorityMode(nextModeToUse != null ? nextModeToUse : PDF);

        nextPageToUse = null;
        nextModeToUse = null;
      } catch (SQLException e) {
        Log.e(TAG, "Error querying downloads metadata", e);
        // The issue keeps its priority, so it is picked again when the engine restarts.
        cancelled = true;
      }
    }

    /**
     * Returns null on a database error, which makes run stop looping.
     */
    private DownloadIssueKey getNextIssueToDownload() {
      DownloadIssueKey key = null;
      try {
        DownloadPriorityTable downloadPriorityTable =
            databaseRepository.getMostPriorityDownload();
        key = new DownloadIssueKey(downloadPriorityTable.getPublicationId(),
            downloadPriorityTable.getIssueId());
      } catch (SQLException ignored) {
      }
      return key;
    }

    /**
     * A database error yields 0, which ends the run loop and can trigger onFinished.
     */
    private long getPendingDownloadsCount() {
      long priorityDownloadsCount = 0;
      try {
        priorityDownloadsCount = databaseRepository.getPriorityDownloadsCount();
      } catch (SQLException e) {
        Log.e(TAG, "Error querying database", e);
      }
      return priorityDownloadsCount;
    }

    /**
     * factor is reset first and stays 0 when the total is 0 or the query fails, so progress then
     * reports 0.
     */
    private long getTotalFilesToDownload(DownloadIssueKey key) {
      long totalDownloads = 0;
      factor = 0;
      try {
        totalDownloads =
            databaseRepository.getTotalDownloads(key.getPublicationId(), key.getIssueId());
        if (totalDownloads > 0) {
          factor = 100.0f / (totalDownloads * 1.0f);
        }
      } catch (SQLException e) {
        Log.e(TAG, "Error querying database", e);
      }
      return totalDownloads;
    }

    private void handleIssueCompleted(DownloadIssueKey key) {
      retryIssueCount = 0;
      if (statusCallback != null) {
        statusCallback.onIssueCompleted(key.getPublicationId(), key.getIssueId(),
            getPendingDownloadsCount());
      }
    }

    /**
     * A network error and a disallowed mobile download both pause the issue, keep its priority and
     * cancel the engine. Any other error is reported to analytics, counted toward the retry limit,
     * and drops the issue to priority 0 so other issues go first, with status ERROR.
     */
    private void handleIssueError(DownloadIssueKey key, Exception ex) {
      if (ex instanceof CalnovoErrorType.NetworkError) {
        cancelled = true;
        updateDownloadStatus(key.getIssueId(), DownloadStatus.PAUSED);
        if (statusCallback != null) {
          statusCallback.onPaused(key.getPublicationId(), key.getIssueId(),
              PausedStatus.NO_INTERNET_CONNECTION);
        }
      } else if (ex instanceof CalnovoErrorType.MobileDataDownloadNotAllowed) {
        cancelled = true;
        updateDownloadStatus(key.getIssueId(), DownloadStatus.NOT_ALLOWED);
        if (statusCallback != null) {
          statusCallback.onPaused(key.getPublicationId(), key.getIssueId(),
              PausedStatus.MOBILE_DATA_NOT_ENABLED);
        }
      } else {
        sendNonFatalToErrorRepository(key, ex);

        if (retryIssueCount < MAX_ISSUE_RETRIES) {
          retryIssueCount++;
        } else {
          cancelled = true;
        }

        setDownloadItemMinPriority(key.getPublicationId(), key.getIssueId());
        updateDownloadStatus(key.getIssueId(), DownloadStatus.ERROR);

        if (statusCallback != null) {
          statusCallback.onError(key.getPublicationId(), key.getIssueId(), ex);
        }
      }
    }

    private void handleIssueStarted(DownloadIssueKey key) {
      if (statusCallback != null) {
        statusCallback.onIssueStarted(key.getPublicationId(), key.getIssueId(),
            getPendingDownloadsCount());
      }
    }

    /**
     * Suppressed once cancelled, so stopEngine or a pause does not also emit a stopped event.
     */
    private void handleIssueStopped(DownloadIssueKey key) {
      if (!cancelled && statusCallback != null) {
        statusCallback.onIssueStopped(key.getPublicationId(), key.getIssueId());
      }
    }

    /**
     * Progress and completion bookkeeping run only when a callback is set. Once cancelled,
     * progress stops counting, but page, story and ad events still fire. Cover rows (type 4) fall
     * to the default case.
     */
    private void handleItemDownloaded(DownloadMetadataTable item) {
      if (statusCallback != null) {
        if (!cancelled) {
          completedFiles++;
          statusCallback.onProgressChanged(item.getPublicationId(), item.getIssueId(),
              completedFiles * factor, item.getPath());
        }

        switch (item.getType()) {
          case 0:
          case 1:
            updatePdfPagePendingItems(item);
            break;

          case 2:
            updateStoryPendingItems(item);
            break;

          case 5:
            replaceRelativePaths(item);
            updateStoryPendingItems(item);
            break;

          case 3:
            statusCallback.onStoryAdCompleted(item.getPublicationId(), item.getIssueId(),
                item.getStoryId(), item.getAdId(), item.getPageNumber());
            updateStoryPendingItems(item);
            break;

          case 6:
          case 7:
            updateStoryPendingItems(item);
            break;
          default:
            break;
        }
      }
    }

    /**
     * Passes the downloaded stylesheet to replaceFontsIn or replaceImagesIn, depending on which
     * check matches its path; a file matching neither is left alone.
     */
    private void replaceRelativePaths(DownloadMetadataTable item) {
      if (ReaderFilesWritterKt.isFontsFile(item.getPath())) {
        ReaderFilesWritterKt.replaceFontsIn(new File(item.getPath()));
      } else if (ReaderFilesWritterKt.isStyleFile(item.getPath())) {
        ReaderFilesWritterKt.replaceImagesIn(new File(item.getPath()));
      }
    }

    /**
     * Socket exceptions are left out of analytics; all other errors are tracked with the
     * publication and issue ids.
     */
    private void sendNonFatalToErrorRepository(DownloadIssueKey key, Exception ex) {
      if (!(ex instanceof SocketException)) {
        String message = "PublicationId: " + key.getPublicationId() + "/IssueId: " + key.getIssueId();
        AnalyticsTracker.INSTANCE.trackNonFatal(TAG, message, ex);
      }
    }

    private void updateDownloadStatus(int issueId, DownloadStatus status) {
      try {
        databaseRepository.updateDownloadStatus(issueId, status);
      } catch (SQLException e) {
        Log.e(TAG, "Error querying database", e);
      }
    }

    /**
     * A stored count of 1 means this file was the last one for the page, so the entry is removed
     * and the page reported. The all-pages event also needs the PDF queue to be empty at that
     * moment.
     */
    private void updatePdfPagePendingItems(DownloadMetadataTable item) {
      int pendingItems = itemsPerPdfPage.get(item.getPageNumber());

      if (pendingItems == 1) { //Zero
        itemsPerPdfPage.delete(item.getPageNumber());
        statusCallback.onPdfPageCompleted(item.getPublicationId(), item.getIssueId(),
            item.getPageNumber());

        if (queues.sizePdf() <= 0) {
          statusCallback.onAllPdfPagesCompleted(item.getPublicationId(), item.getIssueId());
        }
      } else {
        itemsPerPdfPage.put(item.getPageNumber(), pendingItems - 1);
      }
    }

    /**
     * Mirrors updatePdfPagePendingItems per story id, using the HTML queue size for the
     * all-stories event.
     */
    private void updateStoryPendingItems(DownloadMetadataTable item) {
      int pendingItems = itemsPerStoryId.get(item.getStoryId());
      if (pendingItems == 1) { //Zero
        itemsPerStoryId.delete(item.getStoryId());
        statusCallback.onStoryCompleted(item.getPublicationId(), item.getIssueId(),
            item.getStoryId(), item.getPageNumber());

        if (queues.sizeHtml() <= 0) {
          statusCallback.onAllStoriesCompleted(item.getPublicationId(), item.getIssueId());
        }
      } else {
        itemsPerStoryId.put(item.getStoryId(), pendingItems - 1);
      }
    }

    @Override
    public void run() {
      isRunning = true;
      // The pending count is queried again before each issue, so issues added while running are
      // picked up in later iterations.
      while (!cancelled && getPendingDownloadsCount() > 0) {
        currentDownloadKey = getNextIssueToDownload();
        if (currentDownloadKey == null) {
          break;
        }
        createDownloadQueues(currentDownloadKey);

        // Total rows minus queued rows gives the files finished in earlier runs, so progress
        // resumes where it stopped.
        completedFiles = getTotalFilesToDownload(currentDownloadKey) - queues.size();

        if (queues.size() > 0) {
          // A new manager is made for each issue, sharing the engine's downloader and queues; its
          // callbacks store the issue's status and forward events through the handlers above.
          multipleDownloadManager =
              new MultipleDownloadManager(currentDownloadKey, fileSystemRepository,
                  databaseRepository, connectivityRepository, downloader, queues,
                  new MultipleDownloadManagerCallback() {

                    @Override
                    public void notifyIssueCompleted(DownloadIssueKey key) {
                      updateDownloadStatus(key.getIssueId(), DownloadStatus.DOWNLOADED);
                      handleIssueCompleted(key);
                    }

                    @Override
                    public void notifyIssueError(DownloadIssueKey key, Exception ex) {
                      handleIssueError(key, ex);
                    }

                    @Override
                    public void notifyIssueStarted(DownloadIssueKey key) {
                      updateDownloadStatus(key.getIssueId(), DownloadStatus.DOWNLOADING);
                      handleIssueStarted(key);
                    }

                    @Override
                    public void notifyIssueStopped(DownloadIssueKey key) {
                      updateDownloadStatus(key.getIssueId(), DownloadStatus.PAUSED);
                      handleIssueStopped(key);
                    }

                    @Override
                    public void notifyItemDownloaded(DownloadMetadataTable item) {
                      handleItemDownloaded(item);
                    }
                  });
          // Assigned before start so stopCurrentDownload can reach this manager.
          multipleDownloadManager.start();
        } else if (!cancelled) {
          // Nothing is left to download for this issue, so its queue entry goes and the next
          // issue is picked.
          try {
            // Removing the priority row keeps the loop from picking this finished issue again. A
            // database error here cancels the engine rather than looping on the same issue.
            databaseRepository.deletePriorityDownload(currentDownloadKey.getPublicationId(),
                currentDownloadKey.getIssueId());
          } catch (SQLException e) {
            Log.e(TAG, "Error querying database", e);
            cancelled = true;
          }
        }
      }
      // onFinished fires only when no priority rows remain, so stopping with downloads still
      // queued does not report finished.
      if (getPendingDownloadsCount() == 0 && statusCallback != null) {
        statusCallback.onFinished();
      }
      // Cleared so a later startEngine creates a new thread.
      workerThread = null;
      isRunning = false;
      currentDownloadKey = null;
    }
  }
}
