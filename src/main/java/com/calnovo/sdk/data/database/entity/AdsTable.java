/*
 * Maps one row of the ads table through ORMLite: each annotated field is a column named by the
 * FIELD_ constants, and the story field is stored as a foreign key to a stories row. ORMLite
 * builds instances with the no-arg constructor and fills the fields from a row, while code
 * creating new rows uses the seven-argument constructor and leaves id unset for the database to
 * generate.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AdsTable.TABLE_NAME)
public class AdsTable extends BaseEntity {
    public static final String TABLE_NAME = "ads";

    public static final String FIELD_ID = "id";
    public static final String FIELD_ADD_ID = "ad_id";
    public static final String FIELD_INDEX = "index";
    public static final String FIELD_FILE_LANDSCAPE = "landscape_file";
    public static final String FIELD_FILE_PORTRAIT = "portrait_file";
    public static final String FIELD_URL = "url";
    public static final String FIELD_STORY_ID = "story_id";
    public static final String FIELD_FOLIO = "folio";

    /**
     * Stays null on a new object until ORMLite inserts the row and writes back the generated key.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = FIELD_ADD_ID, dataType = DataType.INTEGER)
    private int adId;
    @DatabaseField(columnName = FIELD_INDEX, dataType = DataType.INTEGER)
    private int index;
    @DatabaseField(columnName = FIELD_FILE_LANDSCAPE, dataType = DataType.STRING)
    private String landscapeFile;
    @DatabaseField(columnName = FIELD_FILE_PORTRAIT, dataType = DataType.STRING)
    private String portraitFile;
    @DatabaseField(columnName = FIELD_URL, dataType = DataType.STRING)
    private String url;
    /**
     * Only the referenced story's id is written to story_id; the column definition replaces the
     * default column type with a reference to stories(id) that deletes these ad rows when their
     * story row is deleted.
     */
    @DatabaseField(
            columnName = FIELD_STORY_ID,
            foreign = true,
            columnDefinition = "integer references stories(id) on delete cascade")
    private StoriesTable story;
    @DatabaseField(columnName = FIELD_FOLIO, dataType = DataType.STRING)
    private String folio;

    /**
     * Fields stay at Java defaults (null or 0) until ORMLite populates them from a row.
     */
    public AdsTable() {
        //ORM lite needs a no-arg constructor
    }

    public int getAdId() {
        return adId;
    }

    public String getFolio() {
        return folio;
    }

    public Integer getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLandscapeFile() {
        return landscapeFile;
    }

    public String getPortraitFile() {
        return portraitFile;
    }

    public StoriesTable getStory() {
        return story;
    }

    public String getUrl() {
        return url;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLandscapeFile(String landscapeFile) {
        this.landscapeFile = landscapeFile;
    }

    public void setPortraitFile(String portraitFile) {
        this.portraitFile = portraitFile;
    }

    public void setStory(StoriesTable story) {
        this.story = story;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The argument order differs from the column order: adId and index come first, then the
     * landscape and portrait file names, url, the owning story and folio, while id is left null.
     */
    public AdsTable(int adId, int index,
            String landscapeFile, String portraitFile, String url, StoriesTable story, String folio) {
        this.adId = adId;
        this.index = index;
        this.landscapeFile = landscapeFile;
        this.portraitFile = portraitFile;
        this.url = url;
        this.story = story;
        this.folio = folio;
    }
}
