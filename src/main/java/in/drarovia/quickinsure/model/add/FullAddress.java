/*
 * Declares getters and setters for a three-line street address with city, state and pincode, so
 * code can read and fill address models through one common type.
 */
package in.drarovia.quickinsure.model.add;

public interface FullAddress {
    String getAddress_1();

    String getAddress_2();

    String getAddress_3();

    String getCity();

    String getPincode();

    String getState();

    void setAddress_1(String address_1);

    void setAddress_2(String address_2);

    void setAddress_3(String address_3);

    void setCity(String city);

    void setPincode(String pincode);

    void setState(String state);
}
