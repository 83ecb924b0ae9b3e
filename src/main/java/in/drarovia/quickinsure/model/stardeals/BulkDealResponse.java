/*
 * Describes a deal that has been opted into: text fields for type, status, progress, target and
 * timestamps, plus the nested DealData it refers to. The Parcel constructor and writeToParcel move
 * all nine fields in one shared order so an instance can pass between Android components. The
 * nested deal goes through DealData's own parcel code. Getters and setters read and replace each
 * field directly.
 */
package in.drarovia.quickinsure.model.stardeals;

import android.os.Parcel;
import android.os.Parcelable;

public class BulkDealResponse implements Parcelable {
    private String completed_at;
    private DealData deal;
    private String deal_type;
    private String expected_completion_date;
    private String id;
    private String opted_at;
    /**
     * Progress and target are kept as strings, so any numeric use needs parsing by the caller.
     */
    private String progress;
    private String status;
    private String target;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field on one side only
     * shifts every later string into the wrong field.
     */
    protected BulkDealResponse(Parcel in) {
        completed_at = in.readString();
        // Uses DealData's class loader so the nested parcelable's class can be resolved while
        // unpacking; a null deal written by writeParcelable comes back null.
        deal = in.readParcelable(DealData.class.getClassLoader());
        deal_type = in.readString();
        expected_completion_date = in.readString();
        id = in.readString();
        opted_at = in.readString();
        progress = in.readString();
        status = in.readString();
        target = in.readString();
    }

    public static final Creator<BulkDealResponse> CREATOR = new Creator<BulkDealResponse>() {
        @Override
        public BulkDealResponse createFromParcel(Parcel in) {
            return new BulkDealResponse(in);
        }

        @Override
        public BulkDealResponse[] newArray(int size) {
            return new BulkDealResponse[size];
        }
    };

    public String getCompleted_at() {
        return completed_at;
    }

    public DealData getDeal() {
        return deal;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public String getExpected_completion_date() {
        return expected_completion_date;
    }

    public String getId() {
        return id;
    }

    public String getOpted_at() {
        return opted_at;
    }

    public String getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public void setDeal(DealData deal) {
        this.deal = deal;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public void setExpected_completion_date(String expected_completion_date) {
        this.expected_completion_date = expected_completion_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpted_at(String opted_at) {
        this.opted_at = opted_at;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(completed_at);
        // Passes flags on so the nested DealData is written under the same parcel flags as this
        // object.
        dest.writeParcelable(deal, flags);
        dest.writeString(deal_type);
        dest.writeString(expected_completion_date);
        dest.writeString(id);
        dest.writeString(opted_at);
        dest.writeString(progress);
        dest.writeString(status);
        dest.writeString(target);
    }
}
