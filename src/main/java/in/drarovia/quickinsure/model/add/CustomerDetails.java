/*
 * Holds a customer's identity, contact, tax and ID numbers, two addresses, marital status, company
 * data, occupation and bank account, and exposes the bank part through BankDetails. Gson's
 * @SerializedName maps JSON keys to fields whose Java names differ; the other fields use their own
 * names as keys. The class derives a display name, treats a missing marital status as false, and
 * can start a new customer from this one's bank details and PAN and CKYC numbers. Parcel transport
 * writes and reads the fields in one fixed sequence that both sides must keep.
 */
package in.drarovia.quickinsure.model.add;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CustomerDetails implements Parcelable, BankDetails {

    public static final Parcelable.Creator<CustomerDetails> CREATOR = new Parcelable.Creator<CustomerDetails>() {
        @Override
        public CustomerDetails createFromParcel(Parcel source) {
            return new CustomerDetails(source);
        }

        @Override
        public CustomerDetails[] newArray(int size) {
            return new CustomerDetails[size];
        }
    };
    private String company_name;
    private String customer_type;
    private String mobile;
    private String primary_email;
    private String first_name;
    private String last_name;
    private String gender;
    private String title;
    private String birth_date;
    private String pancard_number;
    private String gst_number;
    private String aadhar_number;
    private String ckyc_number;
    /**
     * Gson reads and writes this field under the key "corresponding_address"; the field and its
     * accessors keep the spelling corrsponding_address.
     */
    @SerializedName("corresponding_address")
    private RegAddressData corrsponding_address;
    private RegAddressData registration_address;
    /**
     * Boxed so that a missing JSON key leaves it null. isMarried and writeToParcel both read null
     * as false.
     */
    @SerializedName("is_married")
    private Boolean married;
    private String company_type;
    /**
     * The bank fields are keyed in JSON as ifsc_code, bank_name, account_number, account_type,
     * account_holder_name and micr_code. branch and city use their plain names, and city also
     * serves BankDetails.getCity.
     */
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
    private String occupation;

    public CustomerDetails() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Inserting a field on only one side shifts
     * every later value into the wrong field.
     */
    protected CustomerDetails(Parcel in) {
        this.company_name = in.readString();
        this.customer_type = in.readString();
        this.mobile = in.readString();
        this.primary_email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.gender = in.readString();
        this.title = in.readString();
        this.birth_date = in.readString();
        this.pancard_number = in.readString();
        this.gst_number = in.readString();
        this.aadhar_number = in.readString();
        this.ckyc_number = in.readString();
        this.corrsponding_address = in.readParcelable(RegAddressData.class.getClassLoader());
        this.registration_address = in.readParcelable(RegAddressData.class.getClassLoader());
        // The parcel holds marital status as one byte, so a null married comes back as false, not
        // null.
        this.married = in.readByte() == 1;
        this.company_type = in.readString();
        IFSCCode = in.readString();
        bankName = in.readString();
        branch = in.readString();
        city = in.readString();
        accountNumber = in.readString();
        accountType = in.readString();
        accountHolderName = in.readString();
        micrNumber = in.readString();
        occupation = in.readString();
    }

    public String getAadhar_number() {
        return aadhar_number;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getBranch() {
        return branch;
    }

    public String getCity() {
        return city;
    }

    public String getCkycNumber() {
        return ckyc_number;
    }

    public String getCompanyName() {
        return company_name;
    }

    public String getCompanyType() {
        return company_type;
    }

    public RegAddressData getCorrsponding_address() {
        return corrsponding_address;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Joins the non-empty parts and trims the result. For example, first "Jane" with last null
     * gives "Jane", and first null with last "Doe" builds " Doe", which trims to "Doe". Both empty
     * gives "".
     */
    public String getFullName() {
        String fullName = "";
        if (!TextUtils.isEmpty(this.first_name)) {
            fullName += this.first_name;
        }
        if (!TextUtils.isEmpty(last_name)) {
            fullName += " " + last_name;
        }
        return fullName.trim();
    }

    public String getGender() {
        return gender;
    }

    public String getGst_number() {
        return gst_number;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMicrNumber() {
        return micrNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPancard_number() {
        return pancard_number;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public RegAddressData getRegistration_address() {
        return registration_address;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a plain true or false even though the return type is Boolean: null or false stored
     * gives false.
     */
    public Boolean isMarried() {
        return married != null && married;
    }
    /**
     * Builds a fresh customer carrying only this one's bank fields plus its PAN and CKYC numbers;
     * every other field stays null. The String values are shared, not copied, which is harmless
     * because Strings are immutable.
     */
    public CustomerDetails newCustomerWithSameBankDetails(){
        CustomerDetails customerDetails = new CustomerDetails();
        customerDetails.setAccountHolderName(getAccountHolderName());
        customerDetails.setAccountNumber(getAccountNumber());
        customerDetails.setAccountType(getAccountType());
        customerDetails.setBankName(getBankName());
        customerDetails.setBranch(getBranch());
        customerDetails.setCity(getCity());
        customerDetails.setIFSCCode(getIFSCCode());
        customerDetails.setMicrNumber(getMicrNumber());
        customerDetails.setPancard_number(getPancard_number());
        customerDetails.setCkycNumber(getCkycNumber());
        return customerDetails;
    }

    public void setAadhar_number(String aadhar_number) {
        this.aadhar_number = aadhar_number;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCkycNumber(String ckyc_number) {
        this.ckyc_number = ckyc_number;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public void setCompanyType(String company_type) {
        this.company_type = company_type;
    }

    public void setCorrsponding_address(RegAddressData corrsponding_address) {
        this.corrsponding_address = corrsponding_address;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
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

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMarried(Boolean married) {
        this.married = married;
    }

    public void setMicrNumber(String micrNumber) {
        this.micrNumber = micrNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPancard_number(String pancard_number) {
        this.pancard_number = pancard_number;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public void setRegistration_address(RegAddressData registration_address) {
        this.registration_address = registration_address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract for the Parcel constructor. The two addresses go through
     * writeParcelable, and married is reduced to one byte, 1 only for a non-null true, so null and
     * false look the same after transport.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.company_name);
        dest.writeString(this.customer_type);
        dest.writeString(this.mobile);
        dest.writeString(this.primary_email);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.gender);
        dest.writeString(this.title);
        dest.writeString(this.birth_date);
        dest.writeString(this.pancard_number);
        dest.writeString(this.gst_number);
        dest.writeString(this.aadhar_number);
        dest.writeString(this.ckyc_number);
        dest.writeParcelable(this.corrsponding_address, flags);
        dest.writeParcelable(this.registration_address, flags);
        dest.writeByte((byte) (married != null && married ? 1 : 0));
        dest.writeString(this.company_type);
        dest.writeString(IFSCCode);
        dest.writeString(bankName);
        dest.writeString(branch);
        dest.writeString(city);
        dest.writeString(accountNumber);
        dest.writeString(accountType);
        dest.writeString(accountHolderName);
        dest.writeString(micrNumber);
        dest.writeString(occupation);
    }

}
