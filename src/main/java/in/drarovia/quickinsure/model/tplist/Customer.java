/*
 * Holds a motor proposal's customer as Gson reads it from JSON. Gson fills each field by
 * reflection from the key in its SerializedName annotation, and the class has no setters. The
 * getters hand values back unchanged, and only getCustomerName derives anything, picking a company
 * or a personal name for display. A key missing from the response leaves its field null.
 */
package in.drarovia.quickinsure.model.tplist;

import com.google.gson.annotations.SerializedName;

/**
 * The customer of a motor proposal as the proposal details return it: name and type, contact, KYC
 * numbers, the correspondence address and the bank account that the policy pays out to.
 */
public class Customer {

    /**
     * The JSON must match the SerializedName keys, not the Java field names. A field can be
     * renamed freely, but changing a key breaks the mapping.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("customer_type")
    private String customer_type;

    @SerializedName("company_name")
    private String company_name;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("primary_email")
    private String primary_email;

    @SerializedName("birth_date")
    private String birth_date;

    @SerializedName("gst_number")
    private String gst_number;

    @SerializedName("pancard_number")
    private String pancard_number;

    @SerializedName("aadhar_number")
    private String aadhar_number;

    @SerializedName("ckyc_number")
    private String ckyc_number;

    /**
     * The field is named corrsponding_address but is filled from the key corresponding_address,
     * and getCorrespondingAddress returns it.
     */
    @SerializedName("corresponding_address")
    private RegistrationAddress corrsponding_address;

    @SerializedName("account_holder_name")
    private String account_holder_name;

    @SerializedName("account_number")
    private String account_number;

    @SerializedName("account_type")
    private String account_type;

    @SerializedName("ifsc_code")
    private String ifsc_code;

    @SerializedName("micr_code")
    private String micr_code;

    @SerializedName("bank_name")
    private String bank_name;

    @SerializedName("branch")
    private String branch;

    @SerializedName("city")
    private String city;

    /**
     * The name to show: the company name for a company, else the first and last name (blank parts
     * left out); null when there is none.
     */
    public String getCustomerName() {
        // The type check ignores case, so "Company" or "COMPANY" qualifies. A null customer_type,
        // or a null or blank company name, falls through to the personal name. The company name is
        // returned untrimmed.
        if ("company".equalsIgnoreCase(customer_type) && company_name != null && !company_name.trim().isEmpty()) {
            return company_name;
        }
        StringBuilder name = new StringBuilder();
        // Each part is trimmed, and a single space goes in only when text already precedes it. For
        // example, first " A " with last "B" gives "A B", and a null first name with last "B"
        // gives "B".
        for (String part : new String[]{first_name, last_name}) {
            if (part != null && !part.trim().isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(part.trim());
            }
        }
        // Returns null rather than an empty string, so callers must handle a customer with neither
        // a usable name nor a company.
        return name.length() == 0 ? null : name.toString();
    }

    public String getTitle() {
        return title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getCustomerType() {
        return customer_type;
    }

    public String getCompanyName() {
        return company_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return primary_email;
    }

    public String getBirthDate() {
        return birth_date;
    }

    public String getGst_number() {
        return gst_number;
    }

    public String getPancard_number() {
        return pancard_number;
    }

    public String getAadhar_number() {
        return aadhar_number;
    }

    public String getCkycNumber() {
        return ckyc_number;
    }

    public RegistrationAddress getCorrespondingAddress() {
        return corrsponding_address;
    }

    public String getAccountHolderName() {
        return account_holder_name;
    }

    public String getAccountNumber() {
        return account_number;
    }

    public String getAccountType() {
        return account_type;
    }

    public String getIFSCCode() {
        return ifsc_code;
    }

    public String getMicrNumber() {
        return micr_code;
    }

    public String getBankName() {
        return bank_name;
    }

    public String getBranch() {
        return branch;
    }

    public String getCity() {
        return city;
    }

}
