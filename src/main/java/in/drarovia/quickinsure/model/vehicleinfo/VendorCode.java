/*
 * Vendor-specific code record for a vehicle, holding eight strings mapped to JSON keys for Gson
 * that can also travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same eight fields in the same order, from vendor through product,
 * because a Parcel stores strings by position only. The only declared constructor takes a Parcel
 * and is protected.
 */
package in.drarovia.quickinsure.model.vehicleinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorCode implements Parcelable {

    @Expose
    @SerializedName("vendor")
    private String vendor;
    @Expose
    @SerializedName("vendor_id")
    private String vendorId;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("manufacturer_code")
    private String manufacturerCode;
    @Expose
    @SerializedName("vmake")
    private String vmake;
    @Expose
    @SerializedName("vmodel")
    private String vmodel;
    @Expose
    @SerializedName("vsubmodel")
    private String vsubmodel;
    @Expose
    @SerializedName("product")
    private String product;

    /**
     * Reads the fields in writeToParcel's order; a new field must be added at the same position in
     * both methods, or every later field shifts by one.
     */
    protected VendorCode(Parcel in) {
        vendor = in.readString();
        vendorId = in.readString();
        code = in.readString();
        manufacturerCode = in.readString();
        vmake = in.readString();
        vmodel = in.readString();
        vsubmodel = in.readString();
        product = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public String getProduct() {
        return product;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVmake() {
        return vmake;
    }

    public String getVmodel() {
        return vmodel;
    }

    public String getVsubmodel() {
        return vsubmodel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVmake(String vmake) {
        this.vmake = vmake;
    }

    public void setVmodel(String vmodel) {
        this.vmodel = vmodel;
    }

    public void setVsubmodel(String vsubmodel) {
        this.vsubmodel = vsubmodel;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeString(vendorId);
        dest.writeString(code);
        dest.writeString(manufacturerCode);
        dest.writeString(vmake);
        dest.writeString(vmodel);
        dest.writeString(vsubmodel);
        dest.writeString(product);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<VendorCode> CREATOR = new Parcelable.Creator<VendorCode>() {
        @Override
        public VendorCode createFromParcel(Parcel in) {
            return new VendorCode(in);
        }

        @Override
        public VendorCode[] newArray(int size) {
            return new VendorCode[size];
        }
    };
}
