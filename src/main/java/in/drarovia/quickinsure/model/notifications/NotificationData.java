/*
 * Carries one notification's fields as strings, a read flag, a view type and two string lists, and
 * lets Android move it between components as a Parcelable. CREATOR rebuilds an instance through
 * the Parcel constructor, which reads fields back in exactly the order writeToParcel writes them.
 * That shared order, not the field declaration order, is the wire format, so any field added or
 * moved must change both methods in step. Getters and setters read and write the fields directly,
 * and getStateIds is the one accessor that substitutes a value, an empty list, when none is set.
 */
package in.drarovia.quickinsure.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NotificationData implements Parcelable {
    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel parcel) {
            return new NotificationData(parcel);
        }

        @Override
        public NotificationData[] newArray(int i) {
            return new NotificationData[i];
        }
    };
    private String alert_type, category, code, colour_code, date, image_url, link, link_title, message, n_type, product, redeemed_at, reward, reward_type, status, title, resource_id, resource_type;
    private List<String> state_ids;
    /**
     * Boxed so a setter can pass null, but it starts at -1; writeToParcel unboxes it with
     * writeInt, so it must hold a value whenever the object is parcelled.
     */
    private Integer viewType = -1;
    /**
     * Exposed through getId and setId rather than through accessors named after the field.
     */
    private String ref_id;
    private boolean is_read;
    private ArrayList<String> images;

    public NotificationData() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: thirteen scalars, images, viewType, the
     * remaining strings and finally state_ids. A parcel written in any other order would put
     * values into the wrong fields without an error.
     */
    public NotificationData(Parcel parcel) {
        this.n_type = parcel.readString();
        this.title = parcel.readString();
        this.image_url = parcel.readString();
        this.date = parcel.readString();
        // is_read travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        this.is_read = parcel.readByte() != 0;
        this.ref_id = parcel.readString();
        this.code = parcel.readString();
        this.reward_type = parcel.readString();
        this.colour_code = parcel.readString();
        this.message = parcel.readString();
        this.redeemed_at = parcel.readString();
        this.reward = parcel.readString();
        this.status = parcel.readString();
        // createStringArrayList returns null when the list was written as null, so images may be
        // null after unparcelling.
        this.images = parcel.createStringArrayList();
        this.viewType = parcel.readInt();
        this.resource_type = parcel.readString();
        this.resource_id = parcel.readString();
        this.link = parcel.readString();
        this.alert_type = parcel.readString();
        this.product = parcel.readString();
        this.category = parcel.readString();
        this.link_title = parcel.readString();
        // state_ids may likewise come back null; getStateIds covers that case.
        this.state_ids = parcel.createStringArrayList();
    }

    public String getAlertType() {
        return alert_type;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getColour_code() {
        return colour_code;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return ref_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return link_title;
    }

    public String getMessage() {
        return message;
    }

    public String getN_type() {
        return n_type;
    }

    public String getProduct() {
        return product;
    }

    public String getRedeemed_at() {
        return redeemed_at;
    }

    public String getReward() {
        return reward;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getResourceId() {
        return resource_id;
    }

    public String getResourceType() {
        return resource_type;
    }

    public Integer getViewType() {
        return viewType;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setAlertType(String alert_type) {
        this.alert_type = alert_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColour_code(String colour_code) {
        this.colour_code = colour_code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkTitle(String link_title) {
        this.link_title = link_title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setN_type(String n_type) {
        this.n_type = n_type;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRedeemed_at(String redeemed_at) {
        this.redeemed_at = redeemed_at;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResourceId(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResourceType(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Never returns null: when state_ids is unset it stores and returns a new empty list, so items
     * the caller adds are kept on this object. The returned list is the stored one, not a copy.
     */
    public List<String> getStateIds() {
        if (state_ids == null)
            state_ids = new ArrayList<>();
        return state_ids;
    }

    public void setStateIds(List<String> states) {
        this.state_ids = states;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.n_type);
        parcel.writeString(this.title);
        parcel.writeString(this.image_url);
        parcel.writeString(this.date);
        parcel.writeByte((byte) (this.is_read ? 1 : 0));
        parcel.writeString(this.ref_id);
        parcel.writeString(this.code);
        parcel.writeString(this.reward_type);
        parcel.writeString(this.colour_code);
        parcel.writeString(this.message);
        parcel.writeString(this.redeemed_at);
        parcel.writeString(this.reward);
        parcel.writeString(this.status);
        // images and state_ids are written with writeStringList, which records a null list
        // differently from an empty one, so each comes back either as null or with its elements.
        parcel.writeStringList(this.images);
        parcel.writeInt(this.viewType);
        parcel.writeString(this.resource_type);
        parcel.writeString(this.resource_id);
        parcel.writeString(this.link);
        parcel.writeString(this.alert_type);
        parcel.writeString(this.product);
        parcel.writeString(this.category);
        parcel.writeString(this.link_title);
        parcel.writeStringList(this.state_ids);
    }
}
