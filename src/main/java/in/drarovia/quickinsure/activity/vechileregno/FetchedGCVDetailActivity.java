/*
 * Fetched registration details screen for GCV vehicles. After the base init it applies the GCV
 * layout and data. Before moving on, it fills in the quotation's sub-category from the plan text
 * on screen and its category from the fetched vehicle.
 */
package in.drarovia.quickinsure.activity.vechileregno;

import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;

    public final class FetchedGCVDetailActivity extends FetchedVehicleRegistrationDetailsActivity {
    @Override
    public void init() {
        super.init();
        updateGCVUI();
        updateGCVData();
    }

    @Override
    protected void switchToNextScreen() {
        // Set the sub-category from the plan type shown on screen.
        CreateQuotationRequest createQuotationRequest = getCreateQuotationRequest();
        QuotationData quotation = createQuotationRequest != null ? createQuotationRequest.getQuotation() : null;
        if(quotation != null){
            // Only the exact text "Public" gives "public", and any other text, an empty label
            // included, gives "private".
            quotation.setSub_category(
                    getBinding().valueText.getText().equals("Public") ?
                            "public" :
                            "private");
        }
        // Pass the fetched vehicle category along with the quotation.
        CreateQuotationRequest createQuotationRequest1 = getCreateQuotationRequest();
        // The request is read again, and if it or its quotation is null the category is skipped
        // while navigation still goes ahead.
        QuotationData quotation1 = createQuotationRequest1 != null ? createQuotationRequest1.getQuotation() : null;
        if(quotation1 != null){
            quotation1.setCategory(getRegVehicleDetail().getCategory());
        }
        // Called last so the quotation is fully set before the base class goes on to the next
        // screen.
        super.switchToNextScreen();
    }
}
