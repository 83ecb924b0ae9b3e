/*
 * Second-step comprehensive quotation screen that runs the inherited setup and then applies
 * updateUsingHeadOption to it.
 */
package in.drarovia.quickinsure.activity.comprehensive;

import in.drarovia.quickinsure.model.constants.SubCategory;

import java.util.ArrayList;

public final class GCVQuotationInfoTwoActivity extends InputComprehensiveQuotationInfoTwo {

    private final ArrayList<SubCategory> categoryList = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        // Runs after super.init() so it works on the state the parent setup has already prepared.
        updateUsingHeadOption();
    }
}
