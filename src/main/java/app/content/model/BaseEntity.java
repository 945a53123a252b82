/*
 * Keeps the four common feed-item fields and writes them to a Parcel in the order id, code, name,
 * type, which the Parcel constructor reads back in the same order.
 */
package app.content.model;

import android.os.Parcel;

/**
 * Base of the storefront lists (issues, stories, recommendations, tables of contents): the feed
 * item's id, code, title and type, parcelled before the subclass's own fields.
 */
public abstract class BaseEntity extends ParcelableModel {

    private int id;
    private String code;
    private String name;
    private String type;

    public BaseEntity() {
    }

    /**
     * Subclasses must call this before reading their own fields, because the parcel is read in
     * sequence and these four values come first.
     */
    protected BaseEntity(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Subclasses that add fields should call this first and then write their own, mirroring the
     * read order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }
}
