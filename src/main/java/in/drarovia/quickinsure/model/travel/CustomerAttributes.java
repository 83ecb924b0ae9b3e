/*
 * Keeps a customer's identity, contact, document numbers and registration address as a
 * Serializable object whose fields Gson maps by name. The birth date is stored in yyyy-MM-dd form
 * and shown in dd-MMM-yyyy form. getBirth_date converts from the stored form and setBirth_date
 * converts back, both through DateUtilsKt.convertDateFormat. Gson writes fields directly and skips
 * setters, so a birth date from JSON lands in the field as sent.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util3.DateUtilsKt;

public class CustomerAttributes implements Serializable {
    /**
     * None of these fields has an annotation, so each JSON key is the field name as written here,
     * for example first_name or pancard_number.
     */
    private String
            title,
            first_name,
            last_name,
            customer_name,
            mobile,
            primary_email,
            birth_date,
            passport_number,  // Passport number & ckyc also are present here.
            passport_file_number,
            address,
            gst_number,
            pancard_number,
            gender,
            ckyc_number;
    /**
     * This is the one field whose JSON key, registration_address, differs from its Java name.
     */
    @SerializedName("registration_address")
    private RegistrationAddress registrationAddress;

    public CustomerAttributes() {

    }

    public String getAddress() {
        return address;
    }

    /**
     * Converts the stored form to the display form on every call. For example, "1990-04-15"
     * becomes "15-Apr-1990" in an English locale. What happens with null or badly formed input is
     * decided by convertDateFormat.
     */
    public String getBirth_date() {
        return DateUtilsKt.convertDateFormat(birth_date, "yyyy-MM-dd", "dd-MMM-yyyy");
    }

    public String getCkycNumber() {
        return ckyc_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getGst_number() {
        return gst_number;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPancardNumber() {
        return pancard_number;
    }

    public String getPassportFileNumber() {
        return passport_file_number;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public RegistrationAddress getRegistrationAddress() {
        return registrationAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Expects the display form and stores the API form, so "15-Apr-1990" is stored as
     * "1990-04-15". Passing a value already in yyyy-MM-dd does not match the input pattern, and
     * the result then depends on convertDateFormat.
     */
    public void setBirth_date(String birthDate) {
        this.birth_date = DateUtilsKt.convertDateFormat(birthDate, "dd-MMM-yyyy", "yyyy-MM-dd");
    }

    public void setCkycNumber(String ckycNumber) {
        this.ckyc_number = ckycNumber;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPancardNumber(String pancardNumber) {
        this.pancard_number = pancardNumber;
    }

    public void setPassportFileNumber(String passport_file_number) {
        this.passport_file_number = passport_file_number;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public void setRegistrationAddress(RegistrationAddress registrationAddress) {
        this.registrationAddress = registrationAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
