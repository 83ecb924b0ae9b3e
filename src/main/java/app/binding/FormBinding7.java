/*
 * Inflates or wraps a long form layout and exposes its inputs, labels, spinners, containers, a
 * button, a check box, a card, a scroll view and one included layout as typed public fields.
 * inflate builds the view tree from a layout resource and passes the root to bind. bind looks up
 * each view by id in a fixed sequence, binds the included one through IncludedLayoutBinding, and
 * calls the private constructor only when every lookup succeeds. The constructor also stores three
 * of these views a second time under alias fields, so each alias and its numbered field refer to
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class FormBinding7 {
    /**
     * Root of the bound layout. It is kept private and returned by getRoot; it is the view given
     * to bind, after a cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final EditText editText1;

    public final LinearLayout linearLayout1;

    public final EditText editText2;

    public final LinearLayout linearLayout2;

    public final EditText editText3;

    public final EditText editText4;

    public final EditText editText5;

    public final EditText editText6;

    public final AppCompatButton button;

    public final TextView textView1;

    public final TextView textView2;

    public final EditText editText7;

    public final TextView textView3;

    public final LinearLayout linearLayout3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final EditText editText8;

    public final TextView textView7;

    public final Spinner spinner1;

    public final EditText editText9;

    public final TextView textView8;

    public final LinearLayout linearLayout4;

    public final MaterialCardView cardView;

    /**
     * Nested binding for the included layout. bind creates it from the include's root view instead
     * of looking it up as a typed widget.
     */
    public final IncludedLayoutBinding item;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final TextView textView9;

    public final Spinner spinner2;

    public final EditText editText10;

    public final LinearLayout linearLayout9;

    public final EditText editText11;

    public final TextView textView10;

    public final TextView textView11;

    /**
     * Also stored as checkBox, so both fields point at the same CheckBox.
     */
    public final CheckBox checkBox1;

    /**
     * A descendant found by id, not the root; the root of this layout is the RelativeLayout in
     * rootView.
     */
    public final ScrollView scrollView1;

    public final TextView textView12;

    public final Spinner spinner3;

    public final TextView textView13;

    public final Spinner spinner4;

    /**
     * Also stored as editTextAddress; the two names share one EditText.
     */
    public final EditText editText12;

    public final EditText editText13;

    /**
     * Also stored as textViewNotEditable, the same TextView under a second name.
     */
    public final TextView textView14;

    public final TextView textView15;

    public final Spinner spinner5;

    public final LinearLayout linearLayout10;

    /**
     * The consent check box, the first correspondence-address line and the "not editable" note
     * under the names that the third-party customer screen reads.
     */
    public final CheckBox checkBox;

    /**
     * Assigned from the editText12 argument, so text set or read through this field is the same as
     * through editText12.
     */
    public final EditText editTextAddress;

    /**
     * Assigned from the textView14 argument, so text or visibility changed through either name
     * changes the one view.
     */
    public final TextView textViewNotEditable;

    /**
     * Private, so bind is the only way to get an instance, and every argument comes from a lookup
     * that succeeded.
     */
    private FormBinding7(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
                         @NonNull LinearLayout linearLayout1, @NonNull EditText editText2,
                         @NonNull LinearLayout linearLayout2, @NonNull EditText editText3,
                         @NonNull EditText editText4, @NonNull EditText editText5,
                         @NonNull EditText editText6, @NonNull AppCompatButton button,
                         @NonNull TextView textView1, @NonNull TextView textView2,
                         @NonNull EditText editText7, @NonNull TextView textView3,
                         @NonNull LinearLayout linearLayout3, @NonNull TextView textView4,
                         @NonNull TextView textView5, @NonNull TextView textView6,
                         @NonNull EditText editText8, @NonNull TextView textView7,
                         @NonNull Spinner spinner1, @NonNull EditText editText9,
                         @NonNull TextView textView8, @NonNull LinearLayout linearLayout4,
                         @NonNull MaterialCardView cardView,
                         @NonNull IncludedLayoutBinding item,
                         @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
                         @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
                         @NonNull TextView textView9, @NonNull Spinner spinner2,
                         @NonNull EditText editText10, @NonNull LinearLayout linearLayout9,
                         @NonNull EditText editText11, @NonNull TextView textView10,
                         @NonNull TextView textView11, @NonNull CheckBox checkBox1,
                         @NonNull ScrollView scrollView1, @NonNull TextView textView12,
                         @NonNull Spinner spinner3, @NonNull TextView textView13,
                         @NonNull Spinner spinner4, @NonNull EditText editText12,
                         @NonNull EditText editText13, @NonNull TextView textView14,
                         @NonNull TextView textView15, @NonNull Spinner spinner5,
                         @NonNull LinearLayout linearLayout10) {
        // These are plain assignments with no checks. The @NonNull markers are annotations only;
        // the non-null guarantee comes from bind's lookups.
        this.rootView = rootView;
        this.editText1 = editText1;
        this.linearLayout1 = linearLayout1;
        this.editText2 = editText2;
        this.linearLayout2 = linearLayout2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.button = button;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.editText7 = editText7;
        this.textView3 = textView3;
        this.linearLayout3 = linearLayout3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.editText8 = editText8;
        this.textView7 = textView7;
        this.spinner1 = spinner1;
        this.editText9 = editText9;
        this.textView8 = textView8;
        this.linearLayout4 = linearLayout4;
        this.cardView = cardView;
        this.item = item;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.textView9 = textView9;
        this.spinner2 = spinner2;
        this.editText10 = editText10;
        this.linearLayout9 = linearLayout9;
        this.editText11 = editText11;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.checkBox1 = checkBox1;
        this.scrollView1 = scrollView1;
        this.textView12 = textView12;
        this.spinner3 = spinner3;
        this.textView13 = textView13;
        this.spinner4 = spinner4;
        this.editText12 = editText12;
        this.editText13 = editText13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.spinner5 = spinner5;
        this.linearLayout10 = linearLayout10;
        // These three assignments reuse arguments already stored above, so the aliases need no
        // extra lookups or ids.
        this.checkBox = checkBox1;
        this.editTextAddress = editText12;
        this.textViewNotEditable = textView14;
    }

    /**
     * Returns the RelativeLayout given to bind; after inflate, that is the newly inflated root.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The inflater then has no container from which
     * to build layout parameters, so the root has none from a parent until it is added to one.
     */
    @NonNull
    public static FormBinding7 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent directly.
     */
    @NonNull
    public static FormBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing parent lets the inflater derive layout parameters from it. Passing false makes
        // inflate return the new root itself rather than the parent, which is the view bind needs.
        View root = inflater.inflate(2131624680, parent, false);
        // Attaching here, after inflation, has the same effect as letting the inflater attach, but
        // keeps a reference to the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child aborts with an exception, so a returned binding always has every field
        // set.
        return bind(root);
    }

    /**
     * Searches under rootView for each id in the order of the constructor's parameters. The first
     * id not found is the one reported, even if later views are also missing.
     */
    @NonNull
    public static FormBinding7 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // The block's last statement returns, so control can leave it early only by break. The
        // lines after the block therefore run only when a view is missing.
        missingId: {
            // Each id is assigned before its lookup, so a break leaves id holding exactly the id
            // that failed. For example, if editText1 is absent, the message is built from
            // 2131427340.
            id = 2131427340;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = 2131427341;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = 2131427375;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = 2131427377;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = 2131427501;
            EditText editText3 = ViewBindings.findChildViewById(rootView, id);
            if (editText3 == null) {
                break missingId;
            }

            id = 2131427504;
            EditText editText4 = ViewBindings.findChildViewById(rootView, id);
            if (editText4 == null) {
                break missingId;
            }

            id = 2131427512;
            EditText editText5 = ViewBindings.findChildViewById(rootView, id);
            if (editText5 == null) {
                break missingId;
            }

            id = 2131427513;
            EditText editText6 = ViewBindings.findChildViewById(rootView, id);
            if (editText6 == null) {
                break missingId;
            }

            id = 2131427751;
            // The lookup's result is assigned as AppCompatButton. A view of an incompatible type
            // under this id fails the assignment with ClassCastException, not with the
            // missing-view error.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131427964;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131427965;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131428033;
            EditText editText7 = ViewBindings.findChildViewById(rootView, id);
            if (editText7 == null) {
                break missingId;
            }

            id = 2131428034;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131428035;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = 2131428036;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131428186;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131428188;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131428474;
            EditText editText8 = ViewBindings.findChildViewById(rootView, id);
            if (editText8 == null) {
                break missingId;
            }

            id = 2131428701;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // ScrollFormBinding2 looks up the same id. Each bind searches only the tree under the
            // root it is given.
            id = 2131428716;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = 2131428734;
            EditText editText9 = ViewBindings.findChildViewById(rootView, id);
            if (editText9 == null) {
                break missingId;
            }

            id = 2131428737;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Looked up after 2131428737 even though its id is smaller, because the sequence
            // follows the parameter list. If both views are missing, the earlier lookup's id is
            // the one named.
            id = 2131428736;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = 2131428936;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The include's root is fetched as a plain View because it is only passed on to
            // IncludedLayoutBinding.bind.
            id = 2131429053;
            View item_1_f6 = ViewBindings.findChildViewById(rootView, id);
            if (item_1_f6 == null) {
                break missingId;
            }
            // The labeled block does not catch an exception thrown by this nested bind; it
            // propagates to the caller unchanged.
            IncludedLayoutBinding item = IncludedLayoutBinding.bind(item_1_f6);

            id = 2131429136;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = 2131429142;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = 2131429162;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = 2131429264;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = 2131429330;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131429332;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = 2131429696;
            EditText editText10 = ViewBindings.findChildViewById(rootView, id);
            if (editText10 == null) {
                break missingId;
            }

            id = 2131429698;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = 2131429752;
            EditText editText11 = ViewBindings.findChildViewById(rootView, id);
            if (editText11 == null) {
                break missingId;
            }

            id = 2131429812;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = 2131429813;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            // The constructor stores this check box as both checkBox1 and checkBox.
            id = 2131430270;
            CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox1 == null) {
                break missingId;
            }

            // Found by id like the other views. Later lookups still start from rootView, not from
            // this ScrollView.
            id = 2131430288;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = 2131430478;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = 2131430479;
            Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
            if (spinner3 == null) {
                break missingId;
            }

            id = 2131430480;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = 2131430481;
            Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
            if (spinner4 == null) {
                break missingId;
            }

            // The constructor stores this view twice, as editText12 and editTextAddress.
            id = 2131430499;
            EditText editText12 = ViewBindings.findChildViewById(rootView, id);
            if (editText12 == null) {
                break missingId;
            }

            id = 2131430500;
            EditText editText13 = ViewBindings.findChildViewById(rootView, id);
            if (editText13 == null) {
                break missingId;
            }

            // The constructor stores this view twice, as textView14 and textViewNotEditable.
            id = 2131430608;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = 2131430777;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = 2131430785;
            Spinner spinner5 = ViewBindings.findChildViewById(rootView, id);
            if (spinner5 == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every lookup in the block
            // succeeded.
            id = 2131430980;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all lookups. A root of another
            // type therefore fails with ClassCastException instead of the missing-view message.
            return new FormBinding7((RelativeLayout) rootView, editText1, linearLayout1, editText2,
                    linearLayout2, editText3, editText4, editText5, editText6, button, textView1,
                    textView2, editText7, textView3, linearLayout3, textView4, textView5, textView6,
                    editText8, textView7, spinner1, editText9, textView8, linearLayout4, cardView,
                    item, linearLayout5, linearLayout6, linearLayout7, linearLayout8, textView9,
                    spinner2, editText10, linearLayout9, editText11, textView10, textView11,
                    checkBox1, scrollView1, textView12, spinner3, textView13, spinner4, editText12,
                    editText13, textView14, textView15, spinner5, linearLayout10);
        }
        // getResourceName converts the numeric id into its full resource name, so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException when bind runs, rather than leaving a
        // null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
