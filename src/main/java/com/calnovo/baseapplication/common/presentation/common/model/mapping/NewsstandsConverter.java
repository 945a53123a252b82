/*
 * Converts catalog storefront feeds and DTO lists into the app's models, and copies projects to
 * and from cydenex views one field at a time. transform sends each top-level list to a converter
 * chosen by its type string. The converter keeps only the child items whose type it expects and
 * returns null when none are left, so empty lists disappear from the output. Banners are built by
 * a separate path keyed on the first event's target resource, and every banner builder needs all
 * three image variants. Apart from two constant strings, no state is kept between calls.
 */
package com.calnovo.baseapplication.common.presentation.common.model.mapping;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.catalog.dto.ArticleDto;
import app.catalog.dto.ArticleSectionDto;
import app.catalog.dto.CategoryIssueListResponseDto;
import app.catalog.dto.FeedItem;
import app.catalog.dto.IssueItemDto;
import app.catalog.dto.Storefront;
import app.content.model.BannerList;
import app.content.model.CampaignIssueListBannerEntity;
import app.content.model.DeepLinkBannerEntity;
import app.content.model.ExternalLinkTarget;
import app.content.model.ImageSet;
import app.content.model.IssueList;
import app.content.model.IssueList2;
import app.content.model.ParcelableModel;
import app.content.model.Placeholder;
import app.content.model.Project;
import app.content.model.ResourceTarget;
import app.content.model.SimpleBanner;
import app.content.model.StorefrontRecommendationList;
import app.content.model.StoryEntity;
import app.content.model.StoryList;
import app.content.model.TitledBanner;
import app.issue.detail.Issue;
import app.payments.model.CydenexView;
import app.story.model.StoryView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps catalog DTOs into the app's parcelable models and copies projects to and from cydenex
 * views.
 */
public class NewsstandsConverter {

  /**
   * Log tag for the banner-parsing and featured-article errors.
   */
  private final String TAG = NewsstandsConverter.class.getSimpleName();
  /**
   * Used in two places: as a plain substring test in isCampaignIssueBanner, and as the JSON key
   * read in addCampaignIssueBanner. Both uses have to agree.
   */
  private final String KEY_CAMPAIGN_CODE = "campaign_code";

  public NewsstandsConverter() {
  }

  /**
   * A null storefront or null lists gives an empty list. Types are matched ignoring case, and
   * order is kept. Unknown types, and converters that return null, add nothing. For example, lists
   * [banner whose children all lack images, issue with two issue children] give a single
   * IssueList.
   */
  public List<ParcelableModel> transform(Storefront storefront) {
    List<ParcelableModel> elements = new ArrayList<>();
    if (storefront != null
        && storefront.getLists() != null) {
      for (FeedItem<List<FeedItem<?>>> item : storefront.getLists()) {
        ParcelableModel element = null;

        if ("banner".equalsIgnoreCase(item.getType())) {
          element = convertListItemToBanner(item);
        } else if ("issue".equalsIgnoreCase(item.getType())) {
          element = convertListItemToIssue(item);
        } else if ("article".equalsIgnoreCase(item.getType())) {
          element = convertListItemToArticle(item);
        } else if ("publication".equalsIgnoreCase(item.getType())) {
          element = convertListItemToPublication(item);
        } else if ("recommendation".equalsIgnoreCase(item.getType())) {
          element = convertListItemToRecommendation(item);
        }

        if (element != null) {
          elements.add(element);
        }
      }
    }
    return elements;
  }

  /**
   * The input is not null-checked. A publicationId that is not numeric throws
   * NumberFormatException from transformPublicationIssue and ends the whole conversion.
   */
  public List<Issue> transformPublicationIssueList(List<IssueItemDto> dtos) {
    List<Issue> deliveries = new ArrayList<>();
    for (IssueItemDto dto : dtos) {
      deliveries.add(transformPublicationIssue(dto));
    }
    return deliveries;
  }

  /**
   * Each category becomes one Issue built from its latest issue. A bad entry throws and ends the
   * whole conversion, the same as the publication list.
   */
  public List<Issue> transformCategoryIssueList(List<CategoryIssueListResponseDto> dtos) {
    List<Issue> categoriesList = new ArrayList<>();
    for (CategoryIssueListResponseDto dto : dtos) {
      categoriesList.add(transformCategoryIssue(dto));
    }
    return categoriesList;
  }

  /**
   * Issue items map directly to an Issue. Publication and recommendation items parse
   * actionObjectId as the issue id, use the item id in the second slot, and swap subtitle and
   * title. Unlike getPublicationsFromList, a parse failure here is not caught and ends the method.
   * Items of any other type are skipped.
   */
  public List<Issue> transformCompactIssueList(List<FeedItem<?>> compactList) {
    List<Issue> deliveries = new ArrayList<>(compactList.size());
    for (FeedItem<?> element : compactList) {
      if ("issue".equalsIgnoreCase(element.getType())) {
        Issue delivery = new Issue(element.getId(), element.getParentId(), element.getTitle(),
            element.getImage(), element.getParentTitle());
        deliveries.add(delivery);
      } else if ("publication".equalsIgnoreCase(element.getType())) {
        Issue delivery = new Issue(Integer.parseInt(element.getActionObjectId()), element.getId(),
            element.getSubtitle(), element.getImage(), element.getTitle());
        deliveries.add(delivery);
      } else if ("recommendation".equalsIgnoreCase(element.getType())) {
        Issue delivery = new Issue(Integer.parseInt(element.getActionObjectId()), element.getId(),
            element.getSubtitle(), element.getImage(), element.getTitle());
        deliveries.add(delivery);
      }
    }
    return deliveries;
  }

  /**
   * Copies the nine fields one by one, in the same order as the view's getters.
   */
  public List<Project> mapToModel(List<CydenexView> cydenexViews) {
    List<Project> projects = new ArrayList<>();
    for (CydenexView cydenexView : cydenexViews) {
      projects.add(mapToModel(cydenexView));
    }
    return projects;
  }

  public Project mapToModel(CydenexView cydenexView) {
    return new Project(cydenexView.getId(), cydenexView.getProjectId(), cydenexView.getType(),
        cydenexView.getName(), cydenexView.getInternalName(), cydenexView.getCatalogId(),
        cydenexView.getCurrencyCode(), cydenexView.getLocaleCode(),
        cydenexView.getLanguageCode());
  }

  /**
   * The inverse of mapToModel, using the same field order.
   */
  public List<CydenexView> mapToView(List<Project> projects) {
    List<CydenexView> cydenexViews = new ArrayList<>();
    for (Project project : projects) {
      cydenexViews.add(mapToView(project));
    }
    return cydenexViews;
  }

  private CydenexView mapToView(Project project) {
    return new CydenexView(project.getId(), project.getProjectId(), project.getType(),
        project.getName(), project.getInternalName(), project.getCatalogId(),
        project.getCurrencyCode(), project.getLocaleCode(), project.getLanguageCode());
  }

  /**
   * Returns null when no banner survives filtering, which tells transform to drop the list.
   */
  private ParcelableModel convertListItemToBanner(FeedItem<List<FeedItem<?>>> item) {
    ParcelableModel model = null;
    List<ImageSet> banners = getBannersFromList(item.getItems());
    if (!banners.isEmpty()) {
      model = new BannerList(banners);
    }
    return model;
  }

  /**
   * Only children typed "issue" are kept. The list takes its id, code and type from the parent
   * item, and its name from the parent's title.
   */
  private ParcelableModel convertListItemToIssue(FeedItem<List<FeedItem<?>>> item) {
    ParcelableModel model = null;
    List<Issue> issues = getIssuesFromList(item.getItems());
    if (!issues.isEmpty()) {
      IssueList issueList = new IssueList();
      issueList.setIssues(issues);
      issueList.setId(item.getId());
      issueList.setCode(item.getCode());
      issueList.setName(item.getTitle());
      issueList.setType(item.getType());
      model = issueList;
    }
    return model;
  }

  /**
   * Only children typed "article" are kept. Null is returned when none remain.
   */
  private ParcelableModel convertListItemToArticle(FeedItem<List<FeedItem<?>>> item) {
    ParcelableModel model = null;
    List<StoryEntity> issues = getStoriesFromList(item.getItems());
    if (!issues.isEmpty()) {
      StoryList articleList = new StoryList();
      articleList.setStories(issues);
      articleList.setId(item.getId());
      articleList.setCode(item.getCode());
      articleList.setName(item.getTitle());
      articleList.setType(item.getType());
      model = articleList;
    }
    return model;
  }

  /**
   * Wraps publication children in IssueList2. This is a different model from the IssueList used
   * for issue lists.
   */
  private ParcelableModel convertListItemToPublication(FeedItem<List<FeedItem<?>>> item) {
    ParcelableModel model = null;
    List<Issue> issues = getPublicationsFromList(item.getItems());
    if (!issues.isEmpty()) {
      IssueList2 issueList = new IssueList2();
      issueList.setIssues(issues);
      issueList.setId(item.getId());
      issueList.setCode(item.getCode());
      issueList.setName(item.getTitle());
      issueList.setType(item.getType());
      model = issueList;
    }
    return model;
  }

  private ParcelableModel convertListItemToRecommendation(FeedItem<List<FeedItem<?>>> item) {
    ParcelableModel model = null;
    // Uses the publication extractor, so only children typed "publication" are kept inside a
    // recommendation list.
    List<Issue> issues = getPublicationsFromList(item.getItems());
    if (!issues.isEmpty()) {
      StorefrontRecommendationList issueList = new StorefrontRecommendationList(issues);
      issueList.setId(item.getId());
      issueList.setCode(item.getCode());
      issueList.setName(item.getTitle());
      issueList.setType(item.getType());
      model = issueList;
    }
    return model;
  }

  /**
   * Only children typed "banner" are considered. A banner with an empty events list becomes a
   * static placeholder. Otherwise the first event's target resource picks the builder, and an
   * unlisted resource adds nothing. Every item is wrapped in its own try block: a missing meta or
   * events, a null target resource reaching the switch, or bad JSON is logged, and that one banner
   * is skipped without losing the others.
   */
  private List<ImageSet> getBannersFromList(List<FeedItem<?>> list) {
    List<ImageSet> banners = new ArrayList<>();
    if (list != null) {
      for (FeedItem<?> item : list) {
        try {
          if ("banner".equalsIgnoreCase(item.getType())) {
            List<FeedItem.EventTarget> eventList = item.getEvents();
            if (eventList.size() > 0) {
              switch (eventList.get(0).getTargetResource()) {
                case "category": {
                  addCategoryBanner(banners, item);
                  break;
                }

                // A compact_list banner becomes a campaign banner when its request parameters
                // mention the campaign key. Otherwise it becomes a titled issue-list banner.
                case "compact_list": {
                  if (isCampaignIssueBanner(item)) {
                    addCampaignIssueBanner(banners, item);
                  } else {
                    addIssueListBanner(banners, item);
                  }
                  break;
                }

                case "external_url": {
                  addUrlBanner(banners, item);
                  break;
                }

                case "product": {
                  addProductBanner(banners, item);
                  break;
                }

                case "deep_link": {
                  addDeepLinkBanner(banners, item);
                  break;
                }
              }
            } else {
              addStaticBanner(banners, item);
            }
          }
        } catch (Exception e) {
          Log.e(TAG, "Error while parsing banner", e);
        }
      }
    }
    return banners;
  }

  /**
   * This is a text search, not a parse. For example, the parameters string {"campaign_code":"A1"}
   * gives true. Null parameters or no events give false.
   */
  private boolean isCampaignIssueBanner(FeedItem<?> item) {
    List<FeedItem.EventTarget> eventList = item.getEvents();
    if (eventList.size() > 0) {
      String parameters = eventList.get(0).getTargetRequestParameters();
      if (parameters != null){
        return parameters.contains(KEY_CAMPAIGN_CODE);
      }
    }
    return false;
  }

  /**
   * All three image variants must be non-null. A null meta throws, and the caller's catch handles
   * it.
   */
  private boolean areImagesValid(FeedItem<?> item) {
    return item.getMeta().getImageMobile() != null
        && item.getMeta().getImageTabletLandscape() != null
        && item.getMeta().getImageTabletPortrait() != null;
  }

  /**
   * Needs a title and a target key. The target key becomes the action id.
   */
  private void addCategoryBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      if (item.getTitle() != null && item.getEvents().get(0).getTargetKey() != null) {
        SimpleBanner banner = new SimpleBanner();
        fillBannerEntityWithItemBannerImages(item, banner);
        banner.setTitle(item.getTitle());
        banner.setActionId(item.getEvents().get(0).getTargetKey());
        banner.setTargetResource(item.getEvents().get(0).getTargetResource());
        banners.add(banner);
      }
    }
  }

  private void addIssueListBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      if (item.getTitle() != null && item.getEvents().get(0).getTargetKey() != null) {
        TitledBanner banner = new TitledBanner();
        fillBannerEntityWithItemBannerImages(item, banner);
        banner.setTitle(item.getTitle());
        banner.setActionId(item.getEvents().get(0).getTargetKey());
        banner.setTargetResource(item.getEvents().get(0).getTargetResource());
        banners.add(banner);
      }
    }
  }

  /**
   * The request parameters are parsed as a string-to-string JSON map with Gson. For example,
   * {"campaign_code":"A1","x":"1"} sets the campaign code to "A1". If the key is absent, the
   * campaign code is set to null. Malformed JSON throws before banners.add, so nothing is added.
   */
  private void addCampaignIssueBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      if (item.getTitle() != null && item.getEvents().get(0).getTargetKey() != null) {
        CampaignIssueListBannerEntity banner = new CampaignIssueListBannerEntity();
        fillBannerEntityWithItemBannerImages(item, banner);
        banner.setTitle(item.getTitle());
        banner.setActionId(item.getEvents().get(0).getTargetKey());
        banner.setTargetResource(item.getEvents().get(0).getTargetResource());

        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map =
            gson.fromJson(item.getEvents().get(0).getTargetRequestParameters(), type);
        banner.setCampaignCode(map.get(KEY_CAMPAIGN_CODE));
        banners.add(banner);
      }
    }
  }

  /**
   * No title is needed here. The first event's target key becomes the URL to open.
   */
  private void addUrlBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      if (item.getEvents().get(0).getTargetKey() != null) {
        ExternalLinkTarget banner = new ExternalLinkTarget();
        FeedItem.EventTarget target = item.getEvents().get(0);
        fillBannerEntityWithItemBannerImages(item, banner);
        banner.setOpenExternalUrl(target.getTargetKey());
        banner.setTargetResource(target.getTargetResource());
        banners.add(banner);
      }
    }
  }

  /**
   * Keeps the target key and resource so the product can be resolved later. No title is needed.
   */
  private void addProductBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      if (item.getEvents().get(0).getTargetKey() != null) {
        ResourceTarget banner = new ResourceTarget();
        fillBannerEntityWithItemBannerImages(item, banner);
        banner.setTargetResource(item.getEvents().get(0).getTargetResource());
        banner.setTargetKey(item.getEvents().get(0).getTargetKey());
        banners.add(banner);
      }
    }
  }

  private void addDeepLinkBanner(List<ImageSet> banners, FeedItem<?> item) {
    // Reads the first event before the image check. This relies on the caller having already
    // confirmed that the events list is not empty.
    FeedItem.EventTarget target = item.getEvents().get(0);
    if (areImagesValid(item) && target.getTargetKey() != null) {
      DeepLinkBannerEntity banner = new DeepLinkBannerEntity(target.getTargetResource(), target.getTargetKey());
      fillBannerEntityWithItemBannerImages(item, banner);
      banners.add(banner);
    }
  }

  /**
   * Used when a banner has no events, so it carries only the id, the type and the images.
   */
  private void addStaticBanner(List<ImageSet> banners, FeedItem<?> item) {
    if (areImagesValid(item)) {
      Placeholder banner = new Placeholder();
      fillBannerEntityWithItemBannerImages(item, banner);
      banners.add(banner);
    }
  }

  /**
   * Sets the id, type and three images that every banner type shares. The callers then add their
   * own type-specific fields.
   */
  private void fillBannerEntityWithItemBannerImages(FeedItem<?> item, ImageSet banner) {
    banner.setId(item.getId());
    banner.setType(item.getType());
    banner.setImageMobile(item.getMeta().getImageMobile());
    banner.setImageTabletLandscape(item.getMeta().getImageTabletLandscape());
    banner.setImageTabletPortrait(item.getMeta().getImageTabletPortrait());
  }

  private List<Issue> getIssuesFromList(List<FeedItem<?>> list) {
    List<Issue> issues = new ArrayList<>();
    if (list != null) {
      for (FeedItem<?> item : list) {
        if ("issue".equalsIgnoreCase(item.getType())) {
          Issue issue = new Issue(item.getId(), item.getParentId(), item.getTitle(),
              item.getImage(), item.getParentTitle());
          issues.add(issue);
        }
      }
    }
    return issues;
  }

  private List<Issue> getPublicationsFromList(List<FeedItem<?>> list) {
    List<Issue> issues = new ArrayList<>();
    if (list != null) {
      for (FeedItem<?> item : list) {
        if ("publication".equalsIgnoreCase(item.getType())) {
          try {
            // Parses actionObjectId as the issue id and puts the item id in the second slot. The
            // subtitle is used as the issue name and the title as the publication name. A parse
            // failure is caught below.
            Issue issue = new Issue(Integer.parseInt(item.getActionObjectId()), item.getId(),
                item.getSubtitle(), item.getImage(), item.getTitle());
            issues.add(issue);
          } catch (Exception e) {
            // publications that cannot be converted are skipped
            String message = "Exception: " + e;
          }
        }
      }
    }
    return issues;
  }

  /**
   * Children typed "article" become stories. The parent fields describe the issue and the root
   * fields describe the publication.
   */
  private List<StoryEntity> getStoriesFromList(List<FeedItem<?>> list) {
    List<StoryEntity> stories = new ArrayList<>();
    if (list != null) {
      for (FeedItem<?> item : list) {
        if ("article".equalsIgnoreCase(item.getType())) {
          StoryEntity story = new StoryEntity();
          story.setId(item.getId());
          story.setIssueId(item.getParentId());
          story.setPublicationId(item.getRootId());
          story.setPublication(item.getRootTitle());
          story.setSection(item.getSubtitle());
          story.setThumbnail(item.getImage());
          story.setTitle(item.getTitle());
          story.setIssue(item.getParentTitle());
          stories.add(story);
        }
      }
    }
    return stories;
  }

  /**
   * Takes every Issue field from the category's latest issue except the last, which is the
   * category's own name. A null latest issue throws NullPointerException.
   */
  private Issue transformCategoryIssue(CategoryIssueListResponseDto dto) {
    return new Issue(dto.getLatestIssue().getId(),
        Integer.parseInt(dto.getLatestIssue().getPublicationId()),
        dto.getLatestIssue().getName(), dto.getLatestIssue().getCoverImage(), dto.getName());
  }

  /**
   * The publication name comes from the nested publication. A null nested publication throws.
   */
  private Issue transformPublicationIssue(IssueItemDto dto) {
    return new Issue(dto.getId(), Integer.parseInt(dto.getPublicationId()), dto.getName(),
        dto.getCoverImage(), dto.getPublication().getName());
  }

  /**
   * Null text fields become "" and null numeric fields become 0. A related issue, when present,
   * gets an empty image. The NullPointerException catch wraps the whole loop, so the first failure
   * stops conversion and returns what was built so far. For example, dtos [ok, null, ok] give one
   * article, and a null list gives an empty list.
   */
  public List<StoryView> transformFeaturedArticlesList(List<ArticleDto> articleDtos) {
    List<StoryView> articleList = new ArrayList<>();
    try {
      for (ArticleDto dto : articleDtos) {
        Issue issue = null;
        ArticleSectionDto relatedIssue = dto.getRelatedIssue();
        if (relatedIssue != null) {
          issue = new Issue(relatedIssue.getIssueId(), relatedIssue.getPublicationId(),
              relatedIssue.getIssueName(), "", relatedIssue.getPublicationName());
        }

        StoryView articleElement =
            new StoryView(dto.getId(), dto.getTitle(), dto.getSubtitle(),
                dto.getSection() != null ? dto.getSection() : "",
                dto.getExcerpt() != null ? dto.getExcerpt() : "", dto.getThumbnail(), issue,
                dto.getContentUrl() != null ? dto.getContentUrl() : "",
                dto.getAuthor() != null ? dto.getAuthor() : "",
                dto.getCategory() != null ? dto.getCategory() : "",
                dto.getModifiedDate() != null ? dto.getModifiedDate() : 0,
                dto.getReadingTime() != null ? dto.getReadingTime() : 0,
                dto.getPublicationDate() != null ? dto.getPublicationDate() : 0);
        articleList.add(articleElement);
      }
    } catch (NullPointerException exception) {
      Log.e(TAG, exception.getLocalizedMessage(), exception);
    }

    return articleList;
  }
}
