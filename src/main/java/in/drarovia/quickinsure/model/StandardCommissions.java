/*
 * One commission entry with four string fields: product, category, text and rate. All four are
 * kept as strings and carried through an Android Parcel. CommissionDataResponse rebuilds these
 * entries through CREATOR.
 */
package in.drarovia.quickinsure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StandardCommissions implements Parcelable {
    private String product;
    private String category;
    private String text;
    private String rate;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping any two calls on
     * either side would silently put values into the wrong fields, since all four are strings.
     */
    protected StandardCommissions(Parcel in) {
        product = in.readString();
        category = in.readString();
        text = in.readString();
        rate = in.readString();
    }

    public static final Creator<StandardCommissions> CREATOR = new Creator<StandardCommissions>() {
        @Override
        public StandardCommissions createFromParcel(Parcel in) {
            return new StandardCommissions(in);
        }

        @Override
        public StandardCommissions[] newArray(int size) {
            return new StandardCommissions[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public String getProduct() {
        return product;
    }

    public String getRate() {
        return rate;
    }

    public String getText() {
        return text;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order product, category, text, rate is the format the Parcel constructor expects.
        dest.writeString(product);
        dest.writeString(category);
        dest.writeString(text);
        dest.writeString(rate);
    }
}
