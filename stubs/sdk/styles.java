// Stand-in for the payment kit's styles (sdk.styles of the gateway's checkout kit), which can't be had here: the
// theme of its error dialog.
package sdk;

import in.drarovia.quickinsure.R;

public final class styles {
    public static final int DIALOG_THEME = R.style.PweDialogTheme;
}
