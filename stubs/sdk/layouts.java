// Stand-in for the payment kit's layouts (sdk.layouts of the gateway's checkout kit), which can't be had here:
// the checkout screen and its error dialog (res/layout/pwe_*.xml).
package sdk;

import in.drarovia.quickinsure.R;

public final class layouts {
    public static final int ACTIVITY_CHECKOUT = R.layout.pwe_activity_checkout;
    public static final int ERROR_DIALOG = R.layout.pwe_error_dialog;
}
