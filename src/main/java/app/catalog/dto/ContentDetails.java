/*
 * Pairs an issue DTO with an optional publication DTO; both fields are set only through the
 * constructors and read back through the getters.
 */
package app.catalog.dto;

public class ContentDetails {

    private IssueDto2 issuesDetails;

    /**
     * Leaves publicationDetails null, so getPublicationDetails returns null for objects built with
     * this constructor.
     */
    public ContentDetails(IssueDto2 issuesDetails) {
        this.issuesDetails = issuesDetails;
    }

    public IssueDto2 getIssuesDetails() {
        return issuesDetails;
    }

    public PublicationDto getPublicationDetails() {
        return publicationDetails;
    }

    private PublicationDto publicationDetails;

    public ContentDetails(IssueDto2 issuesDetails, PublicationDto publicationDetails) {
        this.issuesDetails = issuesDetails;
        this.publicationDetails = publicationDetails;
    }
}
