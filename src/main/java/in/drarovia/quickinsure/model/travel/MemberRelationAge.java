/*
 * Pairs a relation label with an age, both as strings, and lets the pair travel between Android
 * components as a Parcelable. The constructor and writeToParcel both use the order relation, then
 * age.
 */
package in.drarovia.quickinsure.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberRelationAge implements Parcelable {

    private String relation;
    /**
     * The age is kept as text, so nothing here checks that it is numeric or in any range.
     */
    private String age;

    public MemberRelationAge(String relation, String age) {
        this.relation = relation;
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public String getRelation() {
        return relation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes relation before age, and the Parcel constructor must read them in the same order.
        dest.writeString(this.relation);
        dest.writeString(this.age);
    }

    /**
     * The parcel constructor is protected, so other code gets instances through CREATOR.
     */
    protected MemberRelationAge(Parcel in) {
        this.relation = in.readString();
        this.age = in.readString();
    }

    /**
     * The framework finds this CREATOR by name to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<MemberRelationAge> CREATOR = new Parcelable.Creator<MemberRelationAge>() {
        @Override
        public MemberRelationAge createFromParcel(Parcel source) {
            return new MemberRelationAge(source);
        }

        @Override
        public MemberRelationAge[] newArray(int size) {
            return new MemberRelationAge[size];
        }
    };
}
