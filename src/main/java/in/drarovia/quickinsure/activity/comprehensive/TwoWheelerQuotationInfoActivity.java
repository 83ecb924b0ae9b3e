/*
 * First-step comprehensive quotation screen that loads the form data after the inherited setup.
 */
package in.drarovia.quickinsure.activity.comprehensive;

public final class TwoWheelerQuotationInfoActivity extends InputComprehensiveQuotationInfo {

    @Override
    public void init() {
        super.init();
        getFormData();
    }
}
