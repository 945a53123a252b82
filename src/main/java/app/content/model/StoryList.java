/*
 * Parcelable list of StoryEntity items layered on BaseEntity. The parent's fields are written
 * first and the typed story list after them. The Parcel constructor reads in that same order, and
 * CREATOR relies on it to rebuild instances.
 */
package app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoryList extends BaseEntity {

    private List<StoryEntity> stories;

    public StoryList() {
    }

    public List<StoryEntity> getStories() {
        return stories;
    }

    public void setStories(List<StoryEntity> stories) {
        this.stories = stories;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.stories);
    }

    protected StoryList(Parcel in) {
        super(in);
        // The list is rebuilt with StoryEntity.CREATOR, so every element must be a StoryEntity
        // written by writeTypedList.
        this.stories = in.createTypedArrayList(StoryEntity.CREATOR);
    }

    public static final Parcelable.Creator<StoryList> CREATOR = new Parcelable.Creator<StoryList>() {
        @Override public StoryList createFromParcel(Parcel source) {
            return new StoryList(source);
        }

        @Override public StoryList[] newArray(int size) {
            return new StoryList[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }
}
