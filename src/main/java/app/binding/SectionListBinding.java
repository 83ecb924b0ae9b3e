/*
 * Binds a LinearLayout section list: it finds eleven required child views, two labels, a submit
 * button, three inner LinearLayouts and five value text views, and stores them together with the
 * root. Several of these views are exposed a second time under alias fields, so two field names
 * can refer to one object. bind builds the object only after every ID is found, and otherwise
 * throws a NullPointerException with the first missing resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class SectionListBinding {
    /**
     * sectionA is not looked up: bind passes the root itself, so sectionA is the same object as
     * getRoot(), while sectionB to sectionD are the three layouts that were found.
     */
    public final LinearLayout sectionA;
    public final LinearLayout sectionB;
    public final LinearLayout sectionC;
    public final LinearLayout sectionD;
    public final AppCompatButton submitButton;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView valueA;
    public final TextView valueB;
    public final TextView valueC;
    public final TextView valueD;
    public final TextView valueE;
    // The endorsement row's views under the names that EndorsementViewHolder reads (the lookups
    // above run in the alphabetical order of these names).
    public final TextView dateText;
    public final AppCompatButton downloadEndorsementDocument;
    public final LinearLayout layout;
    public final TextView refNumber;
    public final TextView registrationNo;
    public final TextView textBlack;
    public final TextView timeText;
    /**
     * The same object as sectionA.
     */
    private final LinearLayout rootView;

    /**
     * Parameters come in bind's lookup order, except that the root appears a second time as
     * sectionA among the section layouts; the alias fields take no parameters of their own.
     */
    private SectionListBinding(
            LinearLayout rootView,
            TextView labelA,
            TextView labelB,
            AppCompatButton submitButton,
            LinearLayout sectionA,
            LinearLayout sectionB,
            LinearLayout sectionC,
            LinearLayout sectionD,
            TextView valueA,
            TextView valueB,
            TextView valueC,
            TextView valueD,
            TextView valueE) {
        this.rootView = rootView;
        this.labelA = labelA;
        this.labelB = labelB;
        this.submitButton = submitButton;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.sectionC = sectionC;
        this.sectionD = sectionD;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueE = valueE;
        // Each alias gets the same object as its counterpart: dateText is labelA,
        // downloadEndorsementDocument is submitButton, layout is sectionB, refNumber and
        // registrationNo are valueA and valueB, and textBlack and timeText are valueD and valueE.
        // labelB, sectionA, sectionC, sectionD and valueC have no alias. A change to a widget
        // through either name is visible through the other.
        this.dateText = labelA;
        this.downloadEndorsementDocument = submitButton;
        this.layout = sectionB;
        this.refNumber = valueA;
        this.registrationNo = valueB;
        this.textBlack = valueD;
        this.timeText = valueE;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SectionListBinding bind(View rootView) {
        // Example: if labelA and labelB are found but the submit button is not, missingId holds
        // this third ID, the message names it, and nothing further is searched.
        int missingId = 2131428190;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428190);
        if (textView != null) {
            missingId = 2131428278;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428278);
            if (textView2 != null) {
                missingId = 2131428288;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131428288);
                if (appCompatButton != null) {
                    // The root is cast after the button lookup and before the section lookups, so
                    // a root that is not a LinearLayout fails with ClassCastException here, before
                    // the later children are checked.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    missingId = 2131429102;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429102);
                    if (linearLayout2 != null) {
                        missingId = 2131429103;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429103);
                        if (linearLayout3 != null) {
                            missingId = 2131429104;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429104);
                            if (linearLayout4 != null) {
                                missingId = 2131430114;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131430114);
                                if (textView3 != null) {
                                    missingId = 2131430154;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131430154);
                                    if (textView4 != null) {
                                        missingId = 2131430495;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131430495);
                                        if (textView5 != null) {
                                            missingId = 2131430594;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131430594);
                                            if (textView6 != null) {
                                                // This ID and the first one in bind are also looked
                                                // up by RecordRowBinding; each bind searches only
                                                // below its own root.
                                                missingId = 2131430749;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, 2131430749);
                                                if (textView7 != null) {
                                                    // linearLayout appears twice in the argument list,
                                                    // as the root and as sectionA.
                                                    return new SectionListBinding(linearLayout, textView, textView2, appCompatButton, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView3, textView4, textView5, textView6, textView7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check ends here with the resource name of the ID in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
