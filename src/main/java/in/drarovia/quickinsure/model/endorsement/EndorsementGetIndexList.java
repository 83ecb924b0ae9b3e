/*
 * Holds one row of an endorsement list: creation date, reference number and id, status,
 * registration number, product, document link, document-required flag and an integer rating. It is
 * Parcelable, with writeToParcel and the protected Parcel constructor sharing one field order. It
 * defines equals and hashCode over all nine fields, so two rows with the same values compare equal
 * and hash alike in hash-based collections.
 */
package in.drarovia.quickinsure.model.endorsement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class EndorsementGetIndexList implements Parcelable {
    private String f_created_at;
    private String ref_number;
    private String ref_id;
    private String status;
    private String registration_number;
    private String product;
    private String endorsement_document_url;
    private boolean document_required;
    /**
     * This is a primitive int, so a row never given a rating holds 0.
     */
    private int rating;


    public static final Creator<EndorsementGetIndexList> CREATOR = new Creator<EndorsementGetIndexList>() {
        @Override
        public EndorsementGetIndexList createFromParcel(Parcel in) {
            return new EndorsementGetIndexList(in);
        }

        @Override
        public EndorsementGetIndexList[] newArray(int size) {
            return new EndorsementGetIndexList[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them. The flag travels as an int rather than
     * a byte, and only the value 1 reads as true.
     */
    protected EndorsementGetIndexList(Parcel parcel){
        f_created_at = parcel.readString();
        ref_number = parcel.readString();
        ref_id = parcel.readString();
        status = parcel.readString();
        registration_number = parcel.readString();
        product = parcel.readString();
        endorsement_document_url = parcel.readString();
        document_required = (parcel.readInt() == 1);
        rating = parcel.readInt();
    }
    public String getEndorsement_document_url() {
        return endorsement_document_url;
    }

    public String getF_created_at() {
        return f_created_at;
    }

    public String getProduct() {
        return product;
    }

    public int getRating() {
        return rating;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRef_number() {
        return ref_number;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDocumentRequired() {
        return document_required;
    }

    public void setDocumentRequired(boolean document_required) {
        this.document_required = document_required;
    }

    public void setEndorsement_document_url(String endorsement_document_url) {
        this.endorsement_document_url = endorsement_document_url;
    }

    public void setF_created_at(String f_created_at) {
        this.f_created_at = f_created_at;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_number(String ref_number) {
        this.ref_number = ref_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Compares every field that hashCode uses, so equal objects always share a hash code. The
     * getClass check means an instance of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EndorsementGetIndexList that = (EndorsementGetIndexList) o;
        return document_required == that.document_required && Objects.equals(f_created_at, that.f_created_at) && Objects.equals(ref_number, that.ref_number) && Objects.equals(ref_id, that.ref_id) && Objects.equals(status, that.status) && Objects.equals(registration_number, that.registration_number) && Objects.equals(product, that.product) && rating == that.rating && Objects.equals(endorsement_document_url, that.endorsement_document_url);
    }

    /**
     * Folds the nine fields with the multiplier 31, counting null strings as 0 and the flag as 1
     * or 0. Example: with all strings null, document_required true and rating 5, the result stays
     * 0 through the seven string steps, then becomes 31*0+1 = 1, then 31*1+5 = 36.
     */
    @Override
    public int hashCode() {
        int result = f_created_at != null ? f_created_at.hashCode() : 0;
        result = 31 * result + (ref_number != null ? ref_number.hashCode() : 0);
        result = 31 * result + (ref_id != null ? ref_id.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (registration_number != null ? registration_number.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (endorsement_document_url != null ? endorsement_document_url.hashCode() : 0);
        result = 31 * result + (document_required ? 1 : 0);
        result = 31 * result + rating;
        return result;
    }



    /**
     * Reports no special contents flags, because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. document_required goes out as int 1
     * or 0, and rating as a plain int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.f_created_at);
        dest.writeString(this.ref_number);
        dest.writeString(this.ref_id);
        dest.writeString(this.status);
        dest.writeString(this.registration_number);
        dest.writeString(this.product);
        dest.writeString(this.endorsement_document_url);
        dest.writeInt(this.document_required ? 1 : 0);
        dest.writeInt(this.rating);
    }
}
