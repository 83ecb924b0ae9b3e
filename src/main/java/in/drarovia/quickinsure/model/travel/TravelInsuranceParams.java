/*
 * Request wrapper pairing a TravelInsurance, sent under the JSON key travel_insurance, with an
 * integer response_type that is 0 when never set or absent from the JSON.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelInsuranceParams implements Serializable {
    @SerializedName("travel_insurance")
    private TravelInsurance travelInsurance;
    private int response_type;

    public int getResponseType() {
        return response_type;
    }

    public TravelInsurance getTravelInsurance() {
        return travelInsurance;
    }

    public void setResponseType(int response_type) {
        this.response_type = response_type;
    }

    public void setTravelInsurance(TravelInsurance travelInsurance) {
        this.travelInsurance = travelInsurance;
    }
}
