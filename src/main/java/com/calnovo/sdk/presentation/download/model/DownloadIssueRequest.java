/*
 * Holds what one issue download needs: ids, names, cover, publish date, format flags, page, story,
 * section and ad lists, reading direction and owner details. Values arrive through one
 * constructor, and only ads, sections and the two owner fields can be replaced later by setters.
 * equals and hashCode use the same subset of fields, so an instance can key a hash-based
 * collection as long as that subset is not changed while it is stored. Lists are kept by
 * reference, so later changes to a caller's list show through the getters.
 */
package com.calnovo.sdk.presentation.download.model;

import com.calnovo.sdk.data.webservice.model.AdDto;
import com.calnovo.sdk.data.webservice.model.PageDto;
import com.calnovo.sdk.data.webservice.model.SectionDto;
import com.calnovo.sdk.data.webservice.model.StoryDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Contains all the information needed to launch the download of an issue.
 */
public class DownloadIssueRequest {

    private int publicationId;
    private int issueId;
    private int issueLegacyId;
    private String publicationName;
    private String coverImage;
    private String issueName;
    private Date publishDate;
    private boolean hasPDF;
    private boolean hasXML;
    private boolean allowPDF;
    private boolean allowXML;
    /**
     * Kept in the order given; getPages, getAds and getSections return these same references,
     * while getStories returns a sorted copy.
     */
    private List<PageDto> pages;
    private List<StoryDto> stories;
    private List<SectionDto> sections;
    private List<AdDto> ads;
    private boolean rightToLeft;
    private long ownerUserID;
    private int ownerAuthType;

    /**
     * issueName comes before coverImage in the parameters, the reverse of the field order; both
     * are Strings, so swapping them still compiles. No argument is checked or copied.
     */
    public DownloadIssueRequest(int publicationId, int issueId, int issueLegacyId, String publicationName,
                                String issueName, String coverImage, Date publishDate, boolean hasPDF, boolean hasXML,
                                boolean allowPDF, boolean allowXML, List<PageDto> pages, List<StoryDto> stories,
                                List<SectionDto> sections, List<AdDto> ads, boolean rightToLeft, long ownerUserID,
                                int ownerAuthType) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.issueLegacyId = issueLegacyId;
        this.publicationName = publicationName;
        this.coverImage = coverImage;
        this.issueName = issueName;
        this.publishDate = publishDate;
        this.hasPDF = hasPDF;
        this.hasXML = hasXML;
        this.allowPDF = allowPDF;
        this.allowXML = allowXML;
        this.pages = pages;
        this.stories = stories;
        this.sections = sections;
        this.ads = ads;
        this.rightToLeft = rightToLeft;
        this.ownerUserID = ownerUserID;
        this.ownerAuthType = ownerAuthType;
    }

    /**
     * Returns the allowPDF flag, which is stored and compared separately from hasPDF; both take
     * part in equals.
     */
    public boolean allowPDF() {
        return allowPDF;
    }

    public boolean allowXML() {
        return allowXML;
    }

    /**
     * Compares ids, the format flags, rightToLeft, issueLegacyId, the names, the cover image and
     * the page, story and ad lists. publishDate, sections, ownerUserID and ownerAuthType are
     * ignored, so two requests for different owners can be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Using getClass rather than instanceof means a subclass instance never equals a
        // DownloadIssueRequest, which keeps equals symmetric.
        if (o == null || DownloadIssueRequest.class != o.getClass()) {
            return false;
        }

        DownloadIssueRequest that = (DownloadIssueRequest) o;

        if (publicationId != that.publicationId) {
            return false;
        }
        if (issueId != that.issueId) {
            return false;
        }
        if (hasPDF != that.hasPDF) {
            return false;
        }
        if (hasXML != that.hasXML) {
            return false;
        }
        if (allowPDF != that.allowPDF) {
            return false;
        }
        if (allowXML != that.allowXML) {
            return false;
        }
        if (issueLegacyId != that.issueLegacyId) {
            return false;
        }
        if (pages != null ? !pages.equals(that.pages) : that.pages != null) {
            return false;
        }
        // Compares the stored list, not getStories, and List.equals depends on order: stories [A,
        // B] and [B, A] make two requests unequal, even though getStories returns the same sorted
        // list for both.
        if (stories != null ? !stories.equals(that.stories) : that.stories != null) {
            return false;
        }
        if (ads != null ? !ads.equals(that.ads) : that.ads != null) {
            return false;
        }
        if (publicationName != null ? !publicationName.equals(that.publicationName) : that.publicationName != null) {
            return false;
        }

        if (coverImage != null ? !coverImage.equals(that.coverImage) : that.coverImage != null) {
            return false;
        }

        if (rightToLeft != that.rightToLeft) {
            return false;
        }

        return issueName != null ? issueName.equals(that.issueName) : that.issueName == null;
    }

    public List<AdDto> getAds() {
        return ads;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public String getIssueName() {
        return issueName;
    }

    public int getOwnerAuthType() {
        return ownerAuthType;
    }

    public long getOwnerUserID() {
        return ownerUserID;
    }

    public List<PageDto> getPages() {
        return pages;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public List<SectionDto> getSections() {
        return sections;
    }

    public List<StoryDto> getStories() {
        // This returns a sorted copy, so the stored list keeps its order. It returns null if
        // stories is null, and StoryDto has to be Comparable.
        if (stories == null) {
            return null;
        }
        List<StoryDto> sorted = new ArrayList<>(stories);
        Collections.sort(sorted);
        return sorted;
    }

    public boolean hasPDF() {
        return hasPDF;
    }

    public boolean hasXML() {
        return hasXML;
    }

    /**
     * Built from the same fields as equals using the usual multiply by 31 and add. getStories
     * sorts a copy, so it does not change hashCode.
     */
    @Override
    public int hashCode() {
        int result = publicationId;
        // With publicationId 2 and issueId 5, result becomes 31 * 2 + 5 = 67; later
        // multiplications can overflow and wrap, as Java int arithmetic does.
        result = 31 * result + issueId;
        result = 31 * result + (pages != null ? pages.hashCode() : 0);
        // Hashes the stored story order, matching equals, so [A, B] and [B, A] usually give
        // different hashes.
        result = 31 * result + (stories != null ? stories.hashCode() : 0);
        result = 31 * result + (ads != null ? ads.hashCode() : 0);
        result = 31 * result + (publicationName != null ? publicationName.hashCode() : 0);
        result = 31 * result + (coverImage != null ? coverImage.hashCode() : 0);
        result = 31 * result + (issueName != null ? issueName.hashCode() : 0);
        result = 31 * result + (hasPDF ? 1 : 0);
        result = 31 * result + (hasXML ? 1 : 0);
        result = 31 * result + (allowPDF ? 1 : 0);
        result = 31 * result + (allowXML ? 1 : 0);
        result = 31 * result + (rightToLeft ? 1 : 0);
        result = 31 * result + issueLegacyId;
        return result;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    /**
     * ads feeds equals and hashCode, so replacing it while the request sits in a HashSet or as a
     * HashMap key leaves the request filed under its old hash.
     */
    public void setAds(List<AdDto> ads) {
        this.ads = ads;
    }

    /**
     * The owner fields are outside equals and hashCode, so this setter and setOwnerUserID never
     * change equality.
     */
    public void setOwnerAuthType(int ownerAuthType) {
        this.ownerAuthType = ownerAuthType;
    }

    public void setOwnerUserID(long ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    /**
     * sections is also ignored by equals and hashCode.
     */
    public void setSections(List<SectionDto> sections) {
        this.sections = sections;
    }
}
