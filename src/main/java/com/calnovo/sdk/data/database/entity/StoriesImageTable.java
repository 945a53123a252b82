/*
 * Stores one image URL for a story, keyed by a generated id, with a story_id column that
 * references the stories table's generated id column with on delete cascade. Equality and hash
 * code both depend only on that generated id.
 */
package com.calnovo.sdk.data.database.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = StoriesImageTable.TABLE_NAME)
public class StoriesImageTable extends BaseEntity {

    public static final String TABLE_NAME = "stories_image";

    public static final String FIELD_STORY_ID = "story_id";
    public static final String FIELD_IMAGE_URL = "imageUrl";
    public static final String FIELD_ID = "id";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Integer id;

    /**
     * The reference is to StoriesTable.FIELD_ID, the generated key, not to the story_id column
     * that holds the caller's story id.
     */
    @DatabaseField(columnName = FIELD_STORY_ID, foreign = true,
            columnDefinition = "integer references " + StoriesTable.TABLE_NAME
                    + "(" + StoriesTable.FIELD_ID + ")" + " on delete cascade")
    private StoriesTable story;

    @DatabaseField(columnName = FIELD_IMAGE_URL, dataType = DataType.STRING)
    private String imageUrl;

    public StoriesImageTable() {
    }

    public StoriesImageTable(String imageUrl, StoriesTable story) {
        this.imageUrl = imageUrl;
        this.story = story;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StoriesTable getStory() {
        return story;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStory(StoriesTable story) {
        this.story = story;
    }

    /**
     * Hashes on the generated id and returns 0 while it is null; the value changes once ORMLite
     * assigns an id on create, so an instance put in a hash set before create lands in a different
     * bucket afterwards.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || StoriesImageTable.class != obj.getClass()) {
            return false;
        } else {
            StoriesImageTable other = (StoriesImageTable) obj;
            return id != null ? id.equals(other.id) : other.id == null;
        }
    }

}
