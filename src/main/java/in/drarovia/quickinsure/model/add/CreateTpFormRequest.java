/*
 * Wraps a single CreateTpFromData under the tp_call field, giving a request body with that one
 * nested object. It can also be passed between Android components as a Parcel.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateTpFormRequest implements Parcelable {
    private CreateTpFromData tp_call;

    public CreateTpFormRequest() {
    }

    public CreateTpFromData getTp_call() {
        return tp_call;
    }

    public void setTp_call(CreateTpFromData tp_call) {
        this.tp_call = tp_call;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its contents, and a null
        // tp_call is written as a null marker.
        dest.writeParcelable(this.tp_call, flags);
    }

    /**
     * Resolves the nested class with CreateTpFromData's class loader; a null written by
     * writeToParcel reads back as null.
     */
    public CreateTpFormRequest(Parcel in) {
        this.tp_call = in.readParcelable(CreateTpFromData.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateTpFormRequest> CREATOR = new Parcelable.Creator<CreateTpFormRequest>() {
        @Override
        public CreateTpFormRequest createFromParcel(Parcel source) {
            return new CreateTpFormRequest(source);
        }

        @Override
        public CreateTpFormRequest[] newArray(int size) {
            return new CreateTpFormRequest[size];
        }
    };
}
