/*
 * First-step comprehensive quotation screen that loads the form and then pins the picker to the
 * pc_pvt option. The first radio is disabled so the user cannot switch to it. After the parent
 * handles each date change, the quotation's insurance type is set.
 */
package in.drarovia.quickinsure.activity.comprehensive;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;

public final class PCVQuotationInfoActivity extends InputComprehensiveQuotationInfo {

    private void handleSubCategoriesChanges() {
        // Checking through the radio group selects pc_pvt and clears whichever radio was checked
        // before.
        getBinding().pickerSection.radioGroup.check(R.id.pc_pvt);
        getBinding().pickerSection.firstRadio.setEnabled(false);
    }

    @Override
    public void init() {
        super.init();
        getFormData();
        // Runs after getFormData(), so this picker state is the one that is kept.
        handleSubCategoriesChanges();
    }

    @Override
    public void updateDate(int day, int month, int year) {
        super.updateDate(day, month, year);

        // Nothing is written when the request or its quotation is null. Otherwise the insurance
        // type becomes 3.
        CreateQuotationRequest data = getCreateQuotationRequest();
        QuotationData quotation = data != null ? data.getQuotation() : null;
        if (quotation != null) quotation.setInsurance_type(3);
    }
}
