/*
 * Holds the metadata for one attached document: image link, reference id, name, document type, raw
 * URL and signed URL. It is a value object that can travel between Android components as a Parcel
 * or through Java serialization. The document type is derived from a URL in two places: setImage
 * looks for ".pdf" anywhere in the string, and copyWithRawAndSignedUrl checks whether the raw URL
 * ends with ".pdf". equals and hashCode both cover all six string fields, so copies with the same
 * text compare equal in lists and sets.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class AssetAttributes implements Parcelable, Serializable {

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the same
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AssetAttributes> CREATOR = new Parcelable.Creator<AssetAttributes>() {
        @Override
        public AssetAttributes createFromParcel(Parcel source) {
            return new AssetAttributes(source);
        }

        @Override
        public AssetAttributes[] newArray(int size) {
            return new AssetAttributes[size];
        }
    };

    /**
     * Fields start as empty strings, so a default instance has no nulls until a setter or a parcel
     * read stores one.
     */
    private String image = "";
    private String ref_id = "";
    private String name = "";
    private String document_type = "";
    private String raw_url = "";
    private String url = "";

    public AssetAttributes() {
    }

    public AssetAttributes(String name) {
        this.name = name;
    }
    /**
     * The signed link goes into both image and url. The fields are assigned directly rather than
     * through setImage, so document_type stays "" here.
     */
    public AssetAttributes(String signedImageUrl, String name, String rawUrl) {
        this.image = signedImageUrl;
        this.url = signedImageUrl;
        this.name = name;
        this.raw_url = rawUrl;
    }
    /**
     * Returns a new object that keeps this ref_id and name but takes new URLs. The later setImage
     * call recomputes document_type from signedUrl whenever it is non-null, so the rawUrl check
     * only decides the type when signedUrl is null. For example, rawUrl "a.pdf" with signedUrl
     * "a.pdf?sig=x" ends as "pdf", because signedUrl contains ".pdf".
     */
    public AssetAttributes copyWithRawAndSignedUrl(String rawUrl, String signedUrl){
        AssetAttributes assetAttributes = new AssetAttributes();
        if (rawUrl != null && rawUrl.endsWith(".pdf")) {
            assetAttributes.setDocument_type("pdf");
        } else {
            assetAttributes.setDocument_type("image");
        }
        assetAttributes.setImage(signedUrl);
        assetAttributes.setRaw_url(rawUrl);
        assetAttributes.setUrl(signedUrl);
        assetAttributes.setRef_id(ref_id);
        assetAttributes.setName(name);
        return assetAttributes;
    }
    /**
     * Compares the six fields pairwise with Objects.equals, so two nulls count as equal. Any
     * instanceof match qualifies, including subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AssetAttributes) {
            AssetAttributes n = (AssetAttributes) o;
            if (!Objects.equals(this.image, n.image)) {
                return false;
            }
            if (!Objects.equals(this.ref_id, n.ref_id)) {
                return false;
            }
            if (!Objects.equals(this.name, n.name)) {
                return false;
            }
            if (!Objects.equals(this.document_type, n.document_type)) {
                return false;
            }
            if (!Objects.equals(this.raw_url, n.raw_url)) {
                return false;
            }
            return Objects.equals(this.url, n.url);
        }
        return false;
    }

    public String getDocument_type() {
        return document_type;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getRaw_url() {
        return raw_url;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Combines the same six fields in the same order as equals, each step multiplying by 31 and a
     * null adding 0. This keeps equal objects at equal hash codes.
     */
    @Override
    public int hashCode() {

        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (ref_id != null ? ref_id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (document_type != null ? document_type.hashCode() : 0);
        result = 31 * result + (raw_url != null ? raw_url.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    /**
     * Storing an image also overwrites document_type: "pdf" if ".pdf" occurs anywhere in the
     * string, otherwise "image". A null image leaves the type as it was. To force a type, call
     * setDocument_type after setImage.
     */
    public void setImage(String image) {
        this.image = image;
        if (image != null) {
            if (image.contains(".pdf")) {
                document_type = "pdf";
            } else document_type = "image";
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaw_url(String raw_url) {
        this.raw_url = raw_url;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is image, ref_id, name, document_type, raw_url, url. The Parcel constructor
     * must read in exactly this order; a mismatch silently swaps values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.ref_id);
        dest.writeString(this.name);
        dest.writeString(this.document_type);
        dest.writeString(this.raw_url);
        dest.writeString(this.url);
    }

    /**
     * Assigns the fields directly rather than through setImage, so the parceled document_type
     * survives the round trip unchanged.
     */
    protected AssetAttributes(Parcel in) {
        this.image = in.readString();
        this.ref_id = in.readString();
        this.name = in.readString();
        this.document_type = in.readString();
        this.raw_url = in.readString();
        this.url = in.readString();
    }
}
