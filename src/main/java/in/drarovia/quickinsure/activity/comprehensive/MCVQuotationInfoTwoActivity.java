/*
 * Second-step comprehensive quotation screen that applies updateUsingHeadOption after the
 * inherited setup.
 */
package in.drarovia.quickinsure.activity.comprehensive;

public final class MCVQuotationInfoTwoActivity extends InputComprehensiveQuotationInfoTwo {

    @Override
    public void init() {
        super.init();
        updateUsingHeadOption();
    }
}
