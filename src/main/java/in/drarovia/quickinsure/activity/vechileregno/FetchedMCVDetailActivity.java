/*
 * Fetched registration details screen for MCV vehicles. After the base init, updateUI shows the
 * extra rows and a fixed "Private" label, and updateData writes the formatted fetched category
 * into detailFour. Before moving to the next screen, the quotation gets sub-category "private" and
 * the fetched category, and then the base navigation runs.
 */
package in.drarovia.quickinsure.activity.vechileregno;

import android.view.View;
import android.widget.TextView;

import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;

import app.binding.FetchedVehicleDetailsBinding;

    public final class FetchedMCVDetailActivity extends FetchedVehicleRegistrationDetailsActivity {
    private  final void updateData() {
        TextView textView = this.getBinding().detailFour;
        String category = this.getRegVehicleDetail().getCategory();
        // A null category is passed to formatName as an empty string.
        textView.setText(this.formatName(category == null ? "" : category));
    }

    private  final void updateUI() {
        FetchedVehicleDetailsBinding binding = this.getBinding();
        binding.rowOne.setVisibility(View.VISIBLE);
        binding.rowFive.setVisibility(View.VISIBLE);
        binding.detailOne.setVisibility(View.VISIBLE);
        binding.detailOne.setText((CharSequence)"Private");
        // INVISIBLE hides the divider but keeps its space, so the rows around it do not shift.
        binding.dividerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void init() {
        // The base init runs first, so these MCV changes overwrite whatever it set on the shared
        // binding.
        super.init();
        this.updateUI();
        this.updateData();
    }

    @Override
    protected void switchToNextScreen() {
        // MCV quotations are always private.
        CreateQuotationRequest createQuotationRequest = getCreateQuotationRequest();
        QuotationData quotation = createQuotationRequest != null ? createQuotationRequest.getQuotation() : null;
        if(quotation != null){
            quotation.setSub_category("private");
        }
        // Pass the fetched vehicle category along with the quotation.
        CreateQuotationRequest createQuotationRequest2 = getCreateQuotationRequest();
        // If there is no request or quotation, both setters are skipped and navigation still goes
        // ahead.
        QuotationData quotation1 = createQuotationRequest2 != null ? createQuotationRequest2.getQuotation() : null;
        if(quotation1 != null){
            quotation1.setCategory(getRegVehicleDetail().getCategory());
        }
        // Runs after both fields are set, so the next screen sees the final values.
        super.switchToNextScreen();
    }
}
