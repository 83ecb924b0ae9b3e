package in.drarovia.quickinsure.model.travel;

import java.io.Serializable;

/**
 * The proposer's postal address of a travel proposal ("registration_address" of the customer
 * attributes). Serializable, as the customer attributes that hold it are.
 */
public class RegistrationAddress implements Serializable {

    private String address_1;
    private String address_2;
    private String pincode;
    private String state;
    private String city;

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
