/*
 * Joins stories to PDF pages: each row, with a generated id as the key, pairs one story with one
 * page. Both foreign columns reference the generated id of their table with on delete cascade, and
 * both auto-refresh only one level deep.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = StoryPdfTable.TABLE_NAME)
public class StoryPdfTable extends BaseEntity {

    public static final String TABLE_NAME = "story_pdf";

    public static final String FIELD_STORY_ID = "story_id";
    public static final String FIELD_PAGE_ID = "page_id";
    public static final String FIELD_ID = "id";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    /**
     * maxForeignAutoRefreshLevel of 1 fills the story's own columns on load but stops there. The
     * nested issue stays as just an id.
     */
    @DatabaseField(columnName = FIELD_STORY_ID, foreign = true, foreignAutoRefresh = true,
            maxForeignAutoRefreshLevel = 1, columnDefinition = "integer references "
            + StoriesTable.TABLE_NAME + "(" + StoriesTable.FIELD_ID + ")" + " on delete cascade")
    private StoriesTable story;

    /**
     * The page is refreshed the same way, so its issue object also keeps only its id.
     */
    @DatabaseField(columnName = FIELD_PAGE_ID, foreign = true, foreignAutoRefresh = true,
            maxForeignAutoRefreshLevel = 1, columnDefinition = "integer references "
            + PdfTable.TABLE_NAME + "(" + PdfTable.FIELD_ID + ")" + " on delete cascade")
    private PdfTable page;

    public StoryPdfTable() {
    }

    /**
     * The page comes first and the story second; the id stays null until the row is created.
     */
    public StoryPdfTable(PdfTable page, StoriesTable story) {
        this.page = page;
        this.story = story;
    }

    public Integer getId() {
        return id;
    }

    public PdfTable getPage() {
        return page;
    }

    public StoriesTable getStory() {
        return story;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPage(PdfTable page) {
        this.page = page;
    }

    public void setStory(StoriesTable story) {
        this.story = story;
    }

}
