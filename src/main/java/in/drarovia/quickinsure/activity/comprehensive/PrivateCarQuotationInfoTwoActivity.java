/*
 * Second-step comprehensive quotation screen that runs the inherited setup and then calls
 * updateUsingHeadOption.
 */
package in.drarovia.quickinsure.activity.comprehensive;

public final class PrivateCarQuotationInfoTwoActivity extends InputComprehensiveQuotationInfoTwo {

    @Override
    public void init() {
        super.init();
        updateUsingHeadOption();
    }
}
