/*
 * Holds a quotation reply, with its id, an age, the service tax, a zone, preferences, two reward
 * bounds and two inspection switches, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the nine fields in a fixed order, and the Parcel constructor, called
 * through CREATOR, reads them back in that same order.
 */
package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotationResponse implements Parcelable {
    private String quotation_id;
    private int age;
    private double service_tax;
    private String zone;
    private boolean self_inspection_promotion;
    private String preferences;
    private int deal_max_reward;
    private int deal_min_reward;
    private boolean show_agency_inspection;

    public QuotationResponse() {
    }

    public int getAge() {
        return age;
    }

    public int getDealMaxReward() {
        return deal_max_reward;
    }

    public int getDealMinReward() {
        return deal_min_reward;
    }

    public String getPreferences() {
        return preferences;
    }

    public String getQuotation_id() {
        return quotation_id;
    }

    public double getService_tax() {
        return service_tax;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Returns show_agency_inspection under a different name. It is true only when the byte read
     * from the parcel was nonzero.
     */
    public boolean isAgencyInspectionAvailable() {
        return show_agency_inspection;
    }

    public boolean isSelfInspectionPromotion() {
        return self_inspection_promotion;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }

    public void setQuotation_id(String quotation_id) {
        this.quotation_id = quotation_id;
    }

    public void setService_tax(double service_tax) {
        this.service_tax = service_tax;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quotation_id);
        dest.writeInt(this.age);
        dest.writeDouble(this.service_tax);
        dest.writeString(this.zone);
        // The boolean travels as a byte, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.self_inspection_promotion ? (byte) 1 : (byte) 0);
        dest.writeString(this.preferences);
        dest.writeInt(this.deal_max_reward);
        dest.writeInt(this.deal_min_reward);
        dest.writeInt((byte) (this.show_agency_inspection ? 1 : 0));
    }

    protected QuotationResponse(Parcel in) {
        // A null parcel leaves every field at its Java default (null strings, zero numbers, false
        // flags) instead of throwing.
        if (in == null) {
            return;
        }
        // The reads must follow the exact write order. A Parcel has no field names, so a shifted
        // read would take the age int as part of the service_tax double, and every later field
        // would be wrong.
        this.quotation_id = in.readString();
        this.age = in.readInt();
        this.service_tax = in.readDouble();
        this.zone = in.readString();
        this.self_inspection_promotion = in.readByte() != 0;
        this.preferences = in.readString();
        this.deal_max_reward = in.readInt();
        this.deal_min_reward = in.readInt();
        this.show_agency_inspection = in.readByte() != 0;
    }

    /**
     * Android finds this field by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<QuotationResponse> CREATOR = new Creator<QuotationResponse>() {
        @Override
        public QuotationResponse createFromParcel(Parcel source) {
            return new QuotationResponse(source);
        }

        @Override
        public QuotationResponse[] newArray(int size) {
            return new QuotationResponse[size];
        }
    };
}
