/*
 * Holds one member's quote figures (premiums, GST, discount, sum insured, product code) as strings
 * and carries them between Android components as a Parcelable. Each field starts as an empty
 * string, so a fresh instance reports "" rather than null. The Parcel constructor must read the
 * eight strings in exactly the order writeToParcel writes them; adding or reordering a field in
 * one place without the other shifts every later value.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberQuoteAttribute implements Parcelable {

    /**
     * Rebuilds an instance through the protected Parcel constructor; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<MemberQuoteAttribute> CREATOR = new Creator<MemberQuoteAttribute>() {
        @Override
        public MemberQuoteAttribute createFromParcel(Parcel in) {
            return new MemberQuoteAttribute(in);
        }

        @Override
        public MemberQuoteAttribute[] newArray(int size) {
            return new MemberQuoteAttribute[size];
        }
    };
    private String net_premium = "";
    private String basic_premium = "";
    private String gst = "";
    private String gross_premium = "";
    private String discount = "";
    private String sum_insured = "";
    private String product_code = "";
    /**
     * Marked transient, so Java serialization and serializers that honour the modifier skip it,
     * but it is still written to and read back from the Parcel.
     */
    private transient String member_id = "";

    public MemberQuoteAttribute() {

    }

    /**
     * Reads back in writeToParcel's order; a null string that was written comes back as null,
     * replacing the "" default.
     */
    protected MemberQuoteAttribute(Parcel in) {
        net_premium = in.readString();
        basic_premium = in.readString();
        gst = in.readString();
        gross_premium = in.readString();
        discount = in.readString();
        sum_insured = in.readString();
        product_code = in.readString();
        member_id = in.readString();
    }

    public String getBasic_premium() {
        return basic_premium;
    }

    public void setBasic_premium(String basic_premium) {
        this.basic_premium = basic_premium;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGross_premium() {
        return gross_premium;
    }

    public void setGross_premium(String gross_premium) {
        this.gross_premium = gross_premium;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getMemberId() {
        return member_id;
    }

    public void setMemberId(String member_id) {
        this.member_id = member_id;
    }

    public String getNet_premium() {
        return net_premium;
    }

    public void setNet_premium(String net_premium) {
        this.net_premium = net_premium;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(String sum_insured) {
        this.sum_insured = sum_insured;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the wire format shared with the Parcel constructor.
        parcel.writeString(net_premium);
        parcel.writeString(basic_premium);
        parcel.writeString(gst);
        parcel.writeString(gross_premium);
        parcel.writeString(discount);
        parcel.writeString(sum_insured);
        parcel.writeString(product_code);
        parcel.writeString(member_id);
    }
}
