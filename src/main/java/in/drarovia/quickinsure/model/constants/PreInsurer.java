/*
 * Value-like pair of refId and vendorName read by Gson from ref_id and vendor_name. equals and
 * hashCode both use the two fields, so equal objects hash alike in lists and hash sets.
 */
package in.drarovia.quickinsure.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PreInsurer {

    @SerializedName("ref_id")
    @Expose
    private String refId;

    @SerializedName("vendor_name")
    @Expose
    private String vendorName;

    /**
     * Takes vendorName first and refId second, the reverse of the field order, so callers must not
     * swap the arguments.
     */
    public PreInsurer(String vendorName, String refId) {
        this.vendorName = vendorName;
        this.refId = refId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreInsurer)) return false;
        PreInsurer that = (PreInsurer) o;
        return Objects.equals(refId, that.refId)
                && Objects.equals(vendorName, that.vendorName);
    }

    public String getRefId() {
        return refId;
    }

    public String getVendorName() {
        return vendorName;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0. For example, refId null and vendorName "a" gives 31 * 0 + 97 =
        // 97. Changing a field after the object is in a HashSet changes this hash.
        int result = refId != null ? refId.hashCode() : 0;
        result = 31 * result + (vendorName != null ? vendorName.hashCode() : 0);
        return result;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
