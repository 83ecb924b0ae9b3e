/*
 * Holds a customer's personal details, KYC flags and identifiers, registration address and bank
 * account fields, and moves them between Android components as a Parcel. The copy constructor,
 * writeToParcel and the Parcel constructor each handle every field one by one. A new field has to
 * be added to all three, or it will be lost on copy or on restore.
 */
package in.drarovia.quickinsure.model.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.drarovia.quickinsure.model.add.BankDetails;

/**
 * Customer identity, KYC and bank details in one object. The bank getters and setters implement
 * BankDetails, and the bank fields carry SerializedName annotations with snake_case names.
 */
public class CustomerAttributes implements Parcelable, BankDetails {

    /**
     * Identity values are kept exactly as given, as plain strings with no format checks;
     * birth_date and annual_income are text, not parsed dates or numbers.
     */
    private String first_name;
    private String last_name;
    private String primary_email;
    private String mobile;
    private String customer_name;
    private String title;
    private String gst_number;
    private String birth_date;
    private String gender;
    private RegistrationAddress registration_address;
    private String address;
    private String occupation;
    private String annual_income;
    private String pancard_number;
    /**
     * Both flags default to false on a new instance and travel through a Parcel as one byte each.
     */
    private boolean is_eia;
    private String insurance_repository_name;
    private String eia_number;
    private boolean is_pep;
    private String ckyc_number;

    @SerializedName("ifsc_code")
    private String IFSCCode;
    @SerializedName("bank_name")
    private String bankName;
    private String branch;
    private String city;
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("account_holder_name")
    private String accountHolderName;
    @SerializedName("micr_code")
    private String micrNumber;

    /**
     * All strings start null and both flags false until setters fill them.
     */
    public CustomerAttributes() {
    }

    /**
     * Builds a field-by-field copy of c; when c is null it returns early and every field keeps its
     * default (null strings, false flags). Strings are shared, which is harmless since they are
     * immutable.
     */
    public CustomerAttributes(CustomerAttributes c) {
        if (c == null) {
            return;
        }
        this.first_name = c.first_name;
        this.last_name = c.last_name;
        this.primary_email = c.primary_email;
        this.mobile = c.mobile;
        this.customer_name = c.customer_name;
        this.title = c.title;
        this.gst_number = c.gst_number;
        this.birth_date = c.birth_date;
        this.gender = c.gender;
        // The address is the one field not shared by reference: a new RegistrationAddress is built
        // from the source's one, and that constructor receives null when the source has no
        // address.
        this.registration_address = new RegistrationAddress(c.registration_address);
        this.occupation = c.occupation;
        this.annual_income = c.annual_income;
        this.pancard_number = c.pancard_number;
        this.is_eia = c.is_eia;
        this.insurance_repository_name = c.insurance_repository_name;
        this.eia_number = c.eia_number;
        this.is_pep = c.is_pep;
        this.address = c.address;
        this.ckyc_number = c.ckyc_number;
        this.IFSCCode = c.IFSCCode;
        this.bankName = c.bankName;
        this.branch = c.branch;
        this.city = c.city;
        this.accountNumber = c.accountNumber;
        this.accountType = c.accountType;
        this.accountHolderName = c.accountHolderName;
        this.micrNumber = c.micrNumber;
    }

    /**
     * These bank getters and setters satisfy BankDetails, so code written against that interface
     * reads and writes these same fields.
     */
    @Override
    public String getAccountHolderName() {
        return accountHolderName;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    public String getBirth_date() {
        return birth_date;
    }

    @Override
    public String getBranch() {
        return branch;
    }

    @Override
    public String getCity() {
        return city;
    }

    public String getCkycNumber() {
        return ckyc_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }


    public String getEiaNumber() {
        return eia_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Puts a space before each name part that is present, so first "X" and last "Y" give " X Y",
     * and only first "X" gives " X". The title only takes part in the empty check: with just a
     * title set, the builder stays empty and the result is again "".
     */
    @Override
    public String getFullName() {
        if (title == null && first_name == null && last_name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (first_name != null) {
            builder.append(" ");
            builder.append(first_name);
        }
        if (last_name != null) {
            builder.append(" ");
            builder.append(last_name);
        }
        return builder.toString();
    }

    public String getGender() {
        return gender;
    }

    public String getGst_number() {
        return gst_number;
    }

    @Override
    public String getIFSCCode() {
        return IFSCCode;
    }

    public String getInsuranceRepositoryName() {
        return insurance_repository_name;
    }

    public String getLast_name() {
        return last_name;
    }

    @Override
    public String getMicrNumber() {
        return micrNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPancardNo() {
        return pancard_number;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public RegistrationAddress getRegistration_address() {
        return registration_address;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEia() {
        return is_eia;
    }


    public boolean isPep() {
        return is_pep;
    }

    @Override
    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    @Override
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    @Override
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    @Override
    public void setBranch(String branch) {
        this.branch = branch;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The CKYC, EIA and PAN accessors use camelCase names while the backing fields keep
     * snake_case; the copy and Parcel code use the fields directly.
     */
    public void setCkycNumber(String ckycNumber) {
        this.ckyc_number = ckycNumber;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setEia(boolean eia) {
        is_eia = eia;
    }

    public void setEiaNumber(String eia_number) {
        this.eia_number = eia_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGst_number(String gst_number) {
        this.gst_number = gst_number;
    }

    @Override
    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public void setInsuranceRepositoryName(String insurance_repository_name) {
        this.insurance_repository_name = insurance_repository_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public void setMicrNumber(String micrNumber) {
        this.micrNumber = micrNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * setPancard_no and setPancardNo both write pancard_number, so whichever runs last wins.
     */
    public void setPancard_no(String pancard_no) {
        this.pancard_number = pancard_no;
    }

    public void  setPep(boolean pep) {
        is_pep = pep;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public void setPancardNo(String pancardNo) {
        this.pancard_number = pancardNo;
    }

    public void setRegistration_address(RegistrationAddress registration_address) {
        this.registration_address = registration_address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // For Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Parcel is ignored instead of raising an exception.
        if (dest == null) {
            return;
        }
        // The 27 writes below follow a fixed order that the Parcel constructor mirrors read for
        // read; adding, removing or moving one write on only one side shifts every later value
        // into the wrong field.
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(primary_email);
        dest.writeString(mobile);
        dest.writeString(customer_name);
        dest.writeString(title);
        dest.writeString(gst_number);
        dest.writeString(birth_date);
        dest.writeString(gender);
        // The address is nested as its own Parcelable and may be null; the reader restores it with
        // RegistrationAddress's class loader.
        dest.writeParcelable(registration_address, flags);
        dest.writeString(address);
        dest.writeString(occupation);
        dest.writeString(annual_income);
        dest.writeString(pancard_number);
        // Booleans are stored as a byte of 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeByte((byte) (is_eia ? 1 : 0));
        dest.writeString(insurance_repository_name);
        dest.writeString(eia_number);
        dest.writeByte((byte) (is_pep ? 1 : 0));
        dest.writeString(ckyc_number);
        dest.writeString(IFSCCode);
        dest.writeString(bankName);
        dest.writeString(branch);
        dest.writeString(city);
        dest.writeString(accountNumber);
        dest.writeString(accountType);
        dest.writeString(accountHolderName);
        dest.writeString(micrNumber);
    }

    /**
     * Restores fields in exactly the order writeToParcel wrote them; Android reaches it through
     * CREATOR when rebuilding the object from a Parcel.
     */
    protected CustomerAttributes(Parcel in) {
        first_name = in.readString();
        last_name = in.readString();
        primary_email = in.readString();
        mobile = in.readString();
        customer_name = in.readString();
        title = in.readString();
        gst_number = in.readString();
        birth_date = in.readString();
        gender = in.readString();
        registration_address = in.readParcelable(RegistrationAddress.class.getClassLoader());
        address = in.readString();
        occupation = in.readString();
        annual_income = in.readString();
        pancard_number = in.readString();
        is_eia = in.readByte() == 1;
        insurance_repository_name = in.readString();
        eia_number = in.readString();
        is_pep = in.readByte() == 1;
        ckyc_number = in.readString();
        IFSCCode = in.readString();
        bankName = in.readString();
        branch = in.readString();
        city = in.readString();
        accountNumber = in.readString();
        accountType = in.readString();
        accountHolderName = in.readString();
        micrNumber = in.readString();
    }

    /**
     * CREATOR is the entry point Android uses to rebuild single instances and arrays of this class
     * from a Parcel.
     */
    public static final Parcelable.Creator<CustomerAttributes> CREATOR = new Parcelable.Creator<CustomerAttributes>() {
        @Override
        public CustomerAttributes createFromParcel(Parcel source) {
            return new CustomerAttributes(source);
        }

        @Override
        public CustomerAttributes[] newArray(int size) {
            return new CustomerAttributes[size];
        }
    };

}
