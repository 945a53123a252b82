/*
 * Parcelable holder for a list of Issue objects. writeToParcel writes only the list, and the
 * Parcel constructor, reached through CREATOR, reads it back in the same single step, so the two
 * must stay in step if fields are added.
 */
package app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.issue.detail.Issue;

import java.util.ArrayList;
import java.util.List;

public class IssueList extends BaseEntity implements Parcelable {

    private List<Issue> issues;

    public static final Parcelable.Creator<IssueList> CREATOR = new Parcelable.Creator<IssueList>() {
        @Override public IssueList createFromParcel(Parcel source) {
            return new IssueList(source);
        }

        @Override public IssueList[] newArray(int size) {
            return new IssueList[size];
        }
    };

    public IssueList() {
    }

    public List<Issue> getIssues() {
        return issues;
    }

    public void setIssues(List<Issue> issues) {
        this.issues = issues;
    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.issues);
    }

    protected IssueList(Parcel in) {
        // readList fills an existing list instead of returning one, so an empty ArrayList is
        // created first.
        this.issues = new ArrayList<Issue>();
        in.readList(this.issues, Issue.class.getClassLoader());
    }
}
