package in.drarovia.quickinsure.model.travel;

import fa.c_2;

import java.io.Serializable;

public class ViewTravelQuotation implements Serializable {
    @c_2("travel_quotation")
    private TravelQuotation travelQuotation = new TravelQuotation();

    /**
     * Never returns null. A null field, which setTravelQuotation(null) can cause, is replaced by
     * an empty TravelQuotation that is then kept.
     */
    public TravelQuotation getTravelQuotation() {
        if (travelQuotation == null) travelQuotation = new TravelQuotation();
        return travelQuotation;
    }

    public void setTravelQuotation(TravelQuotation travelQuotation) {
        this.travelQuotation = travelQuotation;
    }
}
