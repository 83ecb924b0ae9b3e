/*
 * Gson-mapped vendor record with a ref_id, a vendor_name and a payment_mode_required flag.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceVendor {

    @SerializedName("ref_id")
    @Expose
    private String refId;

    @SerializedName("vendor_name")
    @Expose
    private String vendorName;

    private boolean payment_mode_required;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public boolean isPayment_mode_required() {
        return payment_mode_required;
    }

    public void setPayment_mode_required(boolean payment_mode_required) {
        this.payment_mode_required = payment_mode_required;
    }
}
