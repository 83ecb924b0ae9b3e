/*
 * Fetched registration details screen for PCV vehicles. It applies the PCV layout and data after
 * the base init. Before navigating, it marks the quotation "public", copies the fetched category
 * into it, and then runs the base navigation.
 */
package in.drarovia.quickinsure.activity.vechileregno;

import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;

public final class FetchedPCVDetailsActivity extends FetchedVehicleRegistrationDetailsActivity {
    @Override
    public void init() {
        // Base init comes first, so the PCV changes take effect over it.
        super.init();
        updateUIForPcv();
        updateUIDataForPcv();
    }

    @Override
    protected void switchToNextScreen() {
        // PCV quotations are always public.
        CreateQuotationRequest createQuotationRequest = getCreateQuotationRequest();
        QuotationData quotation = createQuotationRequest != null ? createQuotationRequest.getQuotation() : null;
        if(quotation != null){
            quotation.setSub_category("public");
        }
        // Pass the fetched vehicle category along with the quotation.
        CreateQuotationRequest createQuotationRequest1 = getCreateQuotationRequest();
        QuotationData quotation1 = createQuotationRequest1 != null ? createQuotationRequest1.getQuotation() : null;
        if(quotation1 != null){
            quotation1.setCategory(getRegVehicleDetail().getCategory());
        }
        // Runs after the quotation fields are set, and still runs when the quotation is null.
        super.switchToNextScreen();
    }
}
