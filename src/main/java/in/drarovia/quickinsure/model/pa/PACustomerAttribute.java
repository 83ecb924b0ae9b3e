/*
 * Holds one customer's details as mutable strings, a married flag and a registration address, and
 * moves them between Android components by writing and reading a Parcel in one fixed field order.
 * Callers fill it through the constructors, the plain setters or updateFullNameAndMobile, which
 * applies only non-blank input. getFullName prefers the single customer_name over the first and
 * last names. toMember copies a personal subset into a MembersAttribute. writeToParcel and the
 * Parcel constructor must stay in step, field for field.
 */
package in.drarovia.quickinsure.model.pa;

import android.os.Parcel;
import android.os.Parcelable;

import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.model.tplist.RegistrationAddress;

import app.util3.StringUtilsKt;

public class PACustomerAttribute implements Parcelable {

    private String title;
    private String first_name;
    private String last_name;
    private String customer_name;
    private String customer_mobile;
    private String mobile;
    private String primary_email;


    /**
     * Defaults to "NA" only for the three public constructors; the Parcel constructor replaces it
     * with whatever string was written, which may be null.
     */
    private String address = "NA";
    private String gender;
    private boolean married;

    private String nominee_name;
    private String nominee_dob;
    private String nominee_relation;
    private String relationship_id;
    private String relation;
    private String birth_date;

    private String occupation;
    private String annual_income;

    private String ckyc_number;
    private String pancard_number;

    private RegistrationAddress registration_address;

    public PACustomerAttribute() {
    }

    /**
     * Only the name and mobile fields are set here, and a blank argument leaves its fields unset;
     * every other field keeps its default.
     */
    public PACustomerAttribute(String fullName, String mobile) {
        updateFullNameAndMobile(fullName, mobile);
    }

    /**
     * Does not set customer_name, so getFullName builds the name from first_name and last_name
     * until setFullName or setCustomer_name is called; customer_mobile also stays null.
     */
    public PACustomerAttribute(String title, String first_name, String last_name,
                               String mobile, String primary_email, String pancard_number,
                               String ckyc_number) {
        this.title = title;
        this.first_name = first_name;
        this.last_name = last_name;
        this.mobile = mobile;
        this.primary_email = primary_email;
        this.pancard_number = pancard_number;
        this.ckyc_number = ckyc_number;
    }

    public String getAddress() {
        return address;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getCkycNumber() {
        return ckyc_number;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Returns customer_name whenever it is non-null, even if it is blank. Otherwise it joins
     * first_name, a space and last_name and hands the builder to StringUtilsKt.textOf. With
     * first_name "Ada" and last_name "Lee" the builder holds "Ada Lee", and a null part is
     * appended as the four characters "null".
     */
    public String getFullName() {
        return customer_name != null
                ? customer_name
                : StringUtilsKt.textOf(new StringBuilder().append(first_name).append(" ").append(last_name));
    }

    public String getGender() {
        return gender;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNominee_dob() {
        return nominee_dob;
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public String getNominee_relation() {
        return nominee_relation;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPancardNumber() {
        return pancard_number;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public RegistrationAddress getRegistration_address() {
        return registration_address;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMarried() {
        return married;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCkycNumber(String ckycNumber) {
        this.ckyc_number = ckycNumber;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * Writes the same field as setCustomer_name, so after this call getFullName ignores first_name
     * and last_name.
     */
    public void setFullName(String fullName) {
        customer_name = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMarried(boolean married) {
        this.married = married;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNominee_dob(String nominee_dob) {
        this.nominee_dob = nominee_dob;
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }

    public void setNominee_relation(String nominee_relation) {
        this.nominee_relation = nominee_relation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPancardNumber(String pancardNumber) {
        this.pancard_number = pancardNumber;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public void setRegistration_address(RegistrationAddress registration_address) {
        this.registration_address = registration_address;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fills the given member, or a new one when it is null, with eight personal fields and returns
     * it. Those fields are overwritten even when they are null here. Nominee, contact, address and
     * identity fields are not copied, and a reused member keeps its other fields.
     */
    public MembersAttribute toMember(MembersAttribute member) {
        if (member == null) {
            member = new MembersAttribute();
        }
        member.setTitle(title);
        member.setFirst_name(first_name);
        member.setLast_name(last_name);
        member.setGender(gender);
        member.setMarried(married);
        member.setOccupation(occupation);
        member.setBirth_date(birth_date);
        member.setAnnualIncome(annual_income);
        return member;
    }

    /**
     * Each argument is checked on its own, so a blank name with a usable mobile still updates the
     * mobile. An argument is stored only when StringUtilsKt.nullIfBlank returns non-null for it.
     */
    public void updateFullNameAndMobile(String fullName, String mobile) {
        if (StringUtilsKt.nullIfBlank(fullName)!= null) {
            setFullName(fullName);
        }
        if (StringUtilsKt.nullIfBlank(mobile)!= null) {
            // A mobile number is written to both mobile and customer_mobile here, while the plain
            // setters change only one of them.
            this.mobile = mobile;
            this.customer_mobile = mobile;
        }
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_mobile);
        dest.writeString(this.mobile);
        dest.writeString(this.primary_email);
        dest.writeString(this.address);
        dest.writeString(this.gender);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.married ? (byte) 1 : (byte) 0);
        dest.writeString(this.nominee_name);
        dest.writeString(this.nominee_dob);
        dest.writeString(this.nominee_relation);
        dest.writeString(this.relationship_id);
        dest.writeString(this.relation);
        dest.writeString(this.birth_date);
        dest.writeString(this.occupation);
        dest.writeString(this.annual_income);
        dest.writeString(this.ckyc_number);
        dest.writeString(this.pancard_number);
        // writeParcelable also records the class name and accepts null, so a missing address comes
        // back as null.
        dest.writeParcelable(this.registration_address, flags);
    }

    /**
     * Reads in the exact order writeToParcel wrote. Field initializers still run first, but
     * address is then overwritten by the value read.
     */
    protected PACustomerAttribute(Parcel in) {
        this.title = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.customer_name = in.readString();
        this.customer_mobile = in.readString();
        this.mobile = in.readString();
        this.primary_email = in.readString();
        this.address = in.readString();
        this.gender = in.readString();
        this.married = in.readByte() != 0;
        this.nominee_name = in.readString();
        this.nominee_dob = in.readString();
        this.nominee_relation = in.readString();
        this.relationship_id = in.readString();
        this.relation = in.readString();
        this.birth_date = in.readString();
        this.occupation = in.readString();
        this.annual_income = in.readString();
        this.ckyc_number = in.readString();
        this.pancard_number = in.readString();
        // The class loader of RegistrationAddress lets the framework find that class when it
        // rebuilds the nested object.
        this.registration_address = in.readParcelable(RegistrationAddress.class.getClassLoader());
    }

    public static final Creator<PACustomerAttribute> CREATOR = new Creator<PACustomerAttribute>() {
        @Override
        public PACustomerAttribute createFromParcel(Parcel source) {
            return new PACustomerAttribute(source);
        }

        @Override
        public PACustomerAttribute[] newArray(int size) {
            return new PACustomerAttribute[size];
        }
    };
}
