/*
 * Describes one feed entry as read by Gson: the JSON keys map onto the fields below, the generic
 * items field carries a payload whose type the caller picks, and the nested EventTarget and
 * ImageSet classes hold the "events" list and the "meta" images. The type and action strings
 * arrive as raw text, and nothing in this class checks them against the constants beside them, so
 * any matching is up to callers. Every field has a plain getter and setter with no validation.
 */
package app.catalog.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedItem<T> {

    /**
     * These are ordinary string values, so compare them with equals; == on strings read from JSON
     * compares references and fails.
     */
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_PUBLICATION = "publication";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_ISSUE = "issue";
    public static final String TYPE_RECOMMENDATION = "recommendation";
    /**
     * The BANNER_ACTION values do not always echo their names: BANNER_ACTION_ISSUES holds
     * "compact_list", so comparisons must go through the constant rather than a spelled-out name.
     */
    public static final String BANNER_ACTION_CATEGORY = "category";
    public static final String BANNER_ACTION_STATIC = "static";
    public static final String BANNER_ACTION_DEEP_LINK = "deep_link";
    public static final String BANNER_ACTION_PRODUCT = "product";
    public static final String BANNER_ACTION_ISSUES = "compact_list";
    public static final String BANNER_ACTION_OPEN_EXTERNAL_URL = "external_url";

    @SerializedName("action")
    private String action;

    @SerializedName("action_object_id")
    private String actionObjectId;

    @SerializedName("code")
    private String code;

    /**
     * Stays null, not empty, when the key is absent, so code that loops over the events must check
     * for null first.
     */
    @SerializedName("events")
    private List<EventTarget> events;

    /**
     * id, parentId and rootId are primitives, so a missing key leaves them at 0, which cannot be
     * told apart from an explicit zero.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    /**
     * Gson can fill T only when given the full parameterized type, for example through a
     * TypeToken; read with the raw FeedItem class, a JSON object here becomes a generic map and a
     * later cast to the expected type fails.
     */
    @SerializedName("items")
    private T items;

    @SerializedName("meta")
    private ImageSet meta;

    @SerializedName("parent_id")
    private int parentId;

    @SerializedName("parent_title")
    private String parentTitle;

    @SerializedName("root_id")
    private int rootId;

    @SerializedName("root_title")
    private String rootTitle;

    @SerializedName("status")
    private int status;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public String getAction() {
        return action;
    }

    public String getActionObjectId() {
        return actionObjectId;
    }

    public String getCode() {
        return code;
    }

    public List<EventTarget> getEvents() {
        return events;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public T getItems() {
        return items;
    }

    public ImageSet getMeta() {
        return meta;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public int getRootId() {
        return rootId;
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionObjectId(String actionObjectId) {
        this.actionObjectId = actionObjectId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEvents(List<EventTarget> events) {
        this.events = events;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public void setMeta(ImageSet meta) {
        this.meta = meta;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds one entry of the events list; its fields are public and also have accessors, so they
     * can be changed either way.
     */
    public static class EventTarget {
        @SerializedName("target_key")
        public String targetKey;
        @SerializedName("target_layout")
        public String targetLayout;
        @SerializedName("target_request_parameters")
        public String targetRequestParameters;
        @SerializedName("target_resource")
        public String targetResource;

        public String getTargetKey() {
            return targetKey;
        }

        public String getTargetLayout() {
            return targetLayout;
        }

        public String getTargetRequestParameters() {
            return targetRequestParameters;
        }

        public String getTargetResource() {
            return targetResource;
        }

        public void setTargetKey(String targetKey) {
            this.targetKey = targetKey;
        }

        public void setTargetLayout(String targetLayout) {
            this.targetLayout = targetLayout;
        }

        public void setTargetRequestParameters(String targetRequestParameters) {
            this.targetRequestParameters = targetRequestParameters;
        }

        public void setTargetResource(String targetResource) {
            this.targetResource = targetResource;
        }
    }

    /**
     * Holds the image strings read from "meta", one per aspect-ratio key; it has only getters, so
     * code outside Gson can set its values only through the public fields.
     */
    public static class ImageSet {
        @SerializedName("image_2x1")
        public String imageMobile;
        @SerializedName("image_4x1")
        public String imageTabletLandscape;
        @SerializedName("image_3x1")
        public String imageTabletPortrait;

        public String getImageMobile() {
            return imageMobile;
        }

        public String getImageTabletLandscape() {
            return imageTabletLandscape;
        }

        public String getImageTabletPortrait() {
            return imageTabletPortrait;
        }
    }
}
