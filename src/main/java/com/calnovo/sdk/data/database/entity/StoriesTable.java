/*
 * Maps one story of an issue, which carries two identifiers: a story id supplied by the caller and
 * a generated id that is the primary key. The story id is unique only in combination with the
 * issue column, and the child tables for searchable content, ads and images refer to the generated
 * id. Each of those three collections is loaded eagerly with the story, sorted by its id column.
 * The thumbnail is turned into an empty string on the way in through the constructor and on the
 * way out through the getter. Equality compares only the generated id.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = StoriesTable.TABLE_NAME)
public class StoriesTable extends BaseEntity {

    public static final String TABLE_NAME = "stories";

    public static final String FIELD_STORY_ID = "story_id";
    public static final String FIELD_ISSUE_ID = "issue_id";
    public static final String FIELD_INDEX = "index";
    public static final String FIELD_THUMBNAIL = "thumbnail";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_PAGE_RANGE = "page_range";
    public static final String FIELD_SECTION_NAME = "section_name";
    public static final String FIELD_SEARCHABLE_CONTENT = "searchable_content";
    public static final String FIELD_ADS = "ads";
    public static final String FIELD_IMAGES = "images";
    public static final String FIELD_ID = "id";

    /**
     * Together with the issue column it forms one unique combination, so the same story id may
     * appear once in each issue but not twice in one issue.
     */
    @DatabaseField(columnName = FIELD_STORY_ID, dataType = DataType.INTEGER, uniqueCombo = true)
    private int storyId;

    /**
     * No foreignAutoRefresh is set, so a story read from the database holds an IssuesTable with
     * only its issue id filled. The column definition declares a reference to issues with on
     * delete cascade.
     */
    @DatabaseField(columnName = FIELD_ISSUE_ID, foreign = true, uniqueCombo = true,
            columnDefinition = "integer references " + IssuesTable.TABLE_NAME
                    + "(" + IssuesTable.FIELD_ISSUE_ID + ")" + " on delete cascade")
    private IssuesTable issue;

    /**
     * Required; IssuesTable orders its stories by this column.
     */
    @DatabaseField(columnName = FIELD_INDEX, canBeNull = false, dataType = DataType.INTEGER)
    private int index;

    @DatabaseField(columnName = FIELD_THUMBNAIL, dataType = DataType.STRING)
    private String thumbnail;

    @DatabaseField(columnName = FIELD_TITLE, dataType = DataType.STRING)
    private String title;

    @DatabaseField(columnName = FIELD_PAGE_RANGE, dataType = DataType.STRING)
    private String pageRange;

    @DatabaseField(columnName = FIELD_SECTION_NAME, dataType = DataType.STRING)
    private String sectionName;

    /**
     * All three collections are eager and ordered by id, so reading a story also reads its
     * searchable contents, ads and images.
     */
    @ForeignCollectionField(columnName = FIELD_SEARCHABLE_CONTENT, eager = true, orderColumnName = FIELD_ID)
    private ForeignCollection<StorySearchableContentsTable> searchableContent;

    @ForeignCollectionField(columnName = FIELD_ADS, eager = true, orderColumnName = FIELD_ID)
    private ForeignCollection<AdsTable> ads;

    @ForeignCollectionField(columnName = FIELD_IMAGES, eager = true, orderColumnName = FIELD_ID)
    private ForeignCollection<StoriesImageTable> images;

    /**
     * Generated primary key; StoriesImageTable and StoryPdfTable refer to this value, not to
     * storyId.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    public StoriesTable() {
    }

    /**
     * The id parameter fills storyId, not the generated id field. Because it is an Integer unboxed
     * into an int, passing null throws NullPointerException. A null thumbnail is stored as "".
     */
    public StoriesTable(int index, Integer id, IssuesTable issue, String thumbnail,
                        String title, String pageRange, String sectionName) {
        this.storyId = id;
        this.issue = issue;
        this.index = index;
        this.thumbnail = thumbnail == null ? "" : thumbnail;
        this.title = title;
        this.pageRange = pageRange;
        this.sectionName = sectionName;
    }

    public Collection<AdsTable> getAds() {
        return ads;
    }

    public Integer getId() {
        return id;
    }

    public Collection<StoriesImageTable> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }

    public IssuesTable getIssue() {
        return issue;
    }

    public String getPageRange() {
        return pageRange;
    }

    public Collection<StorySearchableContentsTable> getSearchableContent() {
        return searchableContent;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getStoryId() {
        return storyId;
    }

    /**
     * Also maps null to "", because setThumbnail and rows read from the database can leave the
     * field null, so callers of the getter never see null.
     */
    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setAds(ForeignCollection<AdsTable> ads) {
        this.ads = ads;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImages(ForeignCollection<StoriesImageTable> images) {
        this.images = images;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIssue(IssuesTable issue) {
        this.issue = issue;
    }

    public void setPageRange(String pageRange) {
        this.pageRange = pageRange;
    }

    public void setSearchableContent(ForeignCollection<StorySearchableContentsTable> searchableContent) {
        this.searchableContent = searchableContent;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || StoriesTable.class != obj.getClass()) {
            return false;
        } else {
            StoriesTable other = (StoriesTable) obj;
            return id != null ? id.equals(other.id) : other.id == null;
        }
    }
}
