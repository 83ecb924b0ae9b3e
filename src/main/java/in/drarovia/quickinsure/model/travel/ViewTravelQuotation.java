/*
 * Wraps a TravelQuotation under the JSON key travel_quotation. The getter replaces a null, whether
 * from the setter or a JSON null, with a new empty quotation, so callers never get null.
 */
package in.drarovia.quickinsure.model.travel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewTravelQuotation implements Serializable {
    @SerializedName("travel_quotation")
    private TravelQuotation travelQuotation = new TravelQuotation();

    public TravelQuotation getTravelQuotation() {
        if (travelQuotation == null) travelQuotation = new TravelQuotation();
        return travelQuotation;
    }

    public void setTravelQuotation(TravelQuotation travelQuotation) {
        this.travelQuotation = travelQuotation;
    }
}
