/*
 * Holds four lists of strings for deal types, products, product types and durations. Its getters
 * and setters hand out and store the list objects themselves. Parcelable support writes and reads
 * the lists in one fixed order.
 */
package in.drarovia.quickinsure.model.stardeals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Deal implements Parcelable {
    private ArrayList<String> deal_type;
    private ArrayList<String> product;
    private ArrayList<String> product_type;
    private ArrayList<String> duration;

    /**
     * No-argument constructor leaves all four lists null until set.
     */
    public Deal() {
    }

    /**
     * Reads deal_type, product, product_type and duration in write order. A list written as null
     * comes back null from createStringArrayList, not empty.
     */
    protected Deal(Parcel in) {
        deal_type = in.createStringArrayList();
        product = in.createStringArrayList();
        product_type = in.createStringArrayList();
        duration = in.createStringArrayList();
    }


    public ArrayList<String> getDeal_type() {
        return deal_type;
    }

    public ArrayList<String> getDuration() {
        return duration;
    }

    public ArrayList<String> getProduct() {
        return product;
    }

    public ArrayList<String> getProduct_type() {
        return product_type;
    }

    public void setDeal_type(ArrayList<String> deal_type) {
        this.deal_type = deal_type;
    }

    public void setDuration(ArrayList<String> duration) {
        this.duration = duration;
    }

    public void setProduct(ArrayList<String> product) {
        this.product = product;
    }

    public void setProduct_type(ArrayList<String> product_type) {
        this.product_type = product_type;
    }

    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: deal_type, product, product_type, duration.
        // Each list is written as its length followed by its strings.
        dest.writeStringList(deal_type);
        dest.writeStringList(product);
        dest.writeStringList(product_type);
        dest.writeStringList(duration);
    }
}
