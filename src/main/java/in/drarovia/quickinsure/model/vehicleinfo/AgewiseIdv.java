/*
 * Gson data holder pairing an integer vehicle age with its IDV, which stays a String;
 * VehicleDetailsResponse holds a list of these under agewise_idv.
 */
package in.drarovia.quickinsure.model.vehicleinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgewiseIdv {

    @Expose
    @SerializedName("age")
    private Integer age;
    @Expose
    @SerializedName("idv")
    private String idv;

    public Integer getAge() {
        return age;
    }

    public String getIdv() {
        return idv;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setIdv(String idv) {
        this.idv = idv;
    }

}
