// Stand-in for the payment kit's view ids (sdk.ids of the gateway's checkout kit), which can't be had here: the
// views of its checkout and error-dialog layouts (res/layout/pwe_*.xml).
package sdk;

import in.drarovia.quickinsure.R;

public final class ids {
    public static final int WEB_VIEW = R.id.pwe_web_view;
    public static final int TITLE = R.id.pwe_title;
    public static final int MESSAGE = R.id.pwe_message;
    public static final int BUTTON = R.id.pwe_button;
    public static final int ACTION_TEXT = R.id.pwe_action_text;
}
