package in.drarovia.quickinsure.model.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One add-on price of an insurer's depreciation table: the insurer, the state it applies to
 * (blank for every state), the plan type ("menucard" prices covers one by one, a bundle prices
 * them together), the covers and the price.
 */
public class DepreciationHash implements Parcelable {

    private String vendor;
    private String state;
    @SerializedName("plan_type")
    private String planType;
    private ArrayList<String> covers = new ArrayList<>();
    private String price;

    public DepreciationHash() {
    }

    protected DepreciationHash(Parcel in) {
        vendor = in.readString();
        state = in.readString();
        planType = in.readString();
        covers = in.createStringArrayList();
        price = in.readString();
    }

    public String getVendor() {
        return vendor;
    }

    public String getState() {
        return state;
    }

    public String getPlanType() {
        return planType;
    }

    public ArrayList<String> getCovers() {
        return covers;
    }

    public void setCover(ArrayList<String> covers) {
        this.covers = covers;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Two entries are the same when insurer, state, plan type, covers and price all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DepreciationHash)) return false;
        DepreciationHash that = (DepreciationHash) o;
        return Objects.equals(vendor, that.vendor) && Objects.equals(state, that.state)
                && Objects.equals(planType, that.planType) && Objects.equals(covers, that.covers)
                && Objects.equals(price, that.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendor, state, planType, covers, price);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeString(state);
        dest.writeString(planType);
        dest.writeStringList(covers);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepreciationHash> CREATOR = new Creator<DepreciationHash>() {
        @Override
        public DepreciationHash createFromParcel(Parcel in) {
            return new DepreciationHash(in);
        }

        @Override
        public DepreciationHash[] newArray(int size) {
            return new DepreciationHash[size];
        }
    };
}
