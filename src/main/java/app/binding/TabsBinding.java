/*
 * Binds a tab screen whose root is a RelativeLayout: title and subtitle text, two option rows, a
 * ViewPager, and a RadioGroup with four radio buttons. This class has no inflate method, so
 * callers pass an already inflated root to bind. bind resolves ten children in order and fails on
 * the first one that is missing. The constructor also stores pager and snackBarAnchor, which refer
 * to the same objects as viewPager and the root view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class TabsBinding {
    /**
     * There is no getRoot accessor here, so code outside this class reaches the root only through
     * snackBarAnchor.
     */
    private final RelativeLayout rootView;

    public final TextView titleText;                // id = titleText
    public final TextView subtitleText;             // id = subtitleText
    public final LinearLayout layoutFirst;          // id = layoutFirst
    /**
     * Bound to the optionsLayoutC ID, which FormBinding12 and SettingsBinding3 also use for an
     * option row.
     */
    public final LinearLayout layoutSecond;         // id = optionsLayoutC
    public final ViewPager viewPager;               // id = viewPager
    public final RadioGroup tabGroup;               // id = tabGroup
    public final RadioButton radioFirst;            // id = radioFirst
    public final RadioButton radioSecond;           // id = radioSecond
    public final RadioButton radioThird;            // id = radioThird
    public final RadioButton radioFourth;           // id = radioFourth

    // The pager, and the view that snack bars are shown on, under the names that the PA
    // additional-details screen reads.
    public final ViewPager pager;
    /**
     * Always the same object as rootView, not a separate view found by ID.
     */
    public final RelativeLayout snackBarAnchor;

    private TabsBinding(RelativeLayout rootView,
            TextView titleText,
            TextView subtitleText,
            LinearLayout layoutFirst,
            LinearLayout layoutSecond,
            ViewPager viewPager,
            RadioGroup tabGroup,
            RadioButton radioFirst,
            RadioButton radioSecond,
            RadioButton radioThird,
            RadioButton radioFourth) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.viewPager = viewPager;
        this.tabGroup = tabGroup;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        // pager is assigned from viewPager, so the two always refer to the same ViewPager. Both
        // are final, so they cannot drift apart.
        this.pager = viewPager;
        // bind has already cast the root to RelativeLayout, so this field's type holds for every
        // instance.
        this.snackBarAnchor = rootView;
    }

    /**
     * rootView must be a RelativeLayout. The lookups search the views below it, and the cast
     * happens only after all ten succeed.
     */
    public static TabsBinding bind(View rootView) {
        // 必須のViewを順に探し、見つからなければそのIDのリソース名を付けて例外を投げる
        int id;
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.layoutFirst;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            // The field is named layoutSecond, but it is looked up by the optionsLayoutC ID.
            id = R.id.optionsLayoutC;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The lookup is typed as ViewPager, so a view with this ID of another pager type would
            // make the assignment throw ClassCastException.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabGroup;
            RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }

            id = R.id.radioFirst;
            RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }

            id = R.id.radioSecond;
            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }

            id = R.id.radioThird;
            RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
            if (radioThird == null) {
                break missingId;
            }

            id = R.id.radioFourth;
            RadioButton radioFourth = ViewBindings.findChildViewById(rootView, id);
            if (radioFourth == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameters. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new TabsBinding((RelativeLayout) rootView,
                titleText, subtitleText, layoutFirst, layoutSecond,
                viewPager, tabGroup, radioFirst, radioSecond, radioThird, radioFourth);
        }
        // This line is reached only through a break, with id holding the first ID whose lookup
        // returned null. For example, if radioThird and radioFourth are both missing, only
        // radioThird is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
