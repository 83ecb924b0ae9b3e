/*
 * Holds direct references to every view of the detail layout so callers avoid repeated id lookups.
 * inflate builds R.layout.detail and passes its root to bind, or bind can be called on a root that
 * was already inflated. bind looks up each required id under the root in a fixed order and wraps
 * the footer view in its own EmptyStateBinding. It passes everything to the private constructor,
 * and the first id it cannot find ends the search with a NullPointerException that names that id.
 * Every field is final and set once, so a built instance never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
/**
 * Each public field points at a view inside one root, and the root itself is reached through
 * getRoot; field names do not always match the ids that fill them, so bind is the place to check
 * the mapping.
 */
public final class DetailBinding {
    /**
     * Kept private so the root is reached only through getRoot, which returns this same reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton button;

    /**
     * Same object as rootView: bind fills both from one cast of the root view, so changes made
     * through either field affect the same view.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final TextView label1;

    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final ImageView imageView;

    /**
     * A nested binding built from the view with id detail_footer rather than a view itself; the
     * footer's inner views are reached through it.
     */
    @NonNull
    public final EmptyStateBinding footer;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final TextView label2;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final TextView label3;

    /**
     * Filled from R.id.label_3, not from a detail_ prefixed id; label5 likewise comes from
     * R.id.label_4, so these field numbers run one above their id numbers.
     */
    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioButton radio2;

    @NonNull
    public final RadioButton radio3;

    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final RadioGroup radioGroup2;

    /**
     * Filled from R.id.recycler_view_1; recycler2 comes from R.id.recycler_view_2.
     */
    @NonNull
    public final RecyclerView recycler1;

    @NonNull
    public final RecyclerView recycler2;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * Filled from R.id.radio5; radio5 and radio6 come from R.id.radio6 and R.id.radio7, so these
     * three field numbers run one behind their ids.
     */
    @NonNull
    public final RadioButton radio4;

    @NonNull
    public final RadioButton radio5;

    @NonNull
    public final RadioButton radio6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final EditText input1;

    @NonNull
    public final EditText input2;

    @NonNull
    public final EditText input3;

    /**
     * Private, so bind is the only way to build an instance, and every argument has passed a null
     * check before it is stored here. Adding a view means updating the field, this parameter list,
     * the assignments and the call in bind together.
     */
    private DetailBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
                          @NonNull RelativeLayout container, @NonNull LinearLayout row1,
                          @NonNull TextView label1, @NonNull Spinner spinner1,
                          @NonNull LinearLayout row2, @NonNull ImageView imageView,
                          @NonNull EmptyStateBinding footer, @NonNull LinearLayout row3,
                          @NonNull TextView label2, @NonNull LinearLayout row4,
                          @NonNull TextView label3, @NonNull TextView label4,
                          @NonNull TextView label5, @NonNull RadioButton radio1,
                          @NonNull RadioButton radio2, @NonNull RadioButton radio3,
                          @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2,
                          @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
                          @NonNull NestedScrollView scrollView, @NonNull LinearLayout row5,
                          @NonNull TextView label6, @NonNull Spinner spinner2,
                          @NonNull SwitchCompat toggle, @NonNull RadioButton radio4,
                          @NonNull RadioButton radio5, @NonNull RadioButton radio6,
                          @NonNull TextView label7, @NonNull TextView label8,
                          @NonNull TextView label9, @NonNull TextView label10,
                          @NonNull TextView label11, @NonNull TextView label12,
                          @NonNull EditText input1, @NonNull EditText input2,
                          @NonNull EditText input3) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.row1 = row1;
        this.label1 = label1;
        this.spinner1 = spinner1;
        this.row2 = row2;
        this.imageView = imageView;
        this.footer = footer;
        this.row3 = row3;
        this.label2 = label2;
        this.row4 = row4;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        // The parameters recyclerView1 and recyclerView2 land in fields named recycler1 and
        // recycler2.
        this.recycler1 = recyclerView1;
        this.recycler2 = recyclerView2;
        this.scrollView = scrollView;
        this.row5 = row5;
        this.label6 = label6;
        this.spinner2 = spinner2;
        this.toggle = toggle;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
    }

    /**
     * Returns the same view that the container field holds, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so root-level layout_ attributes have no container from which to build
     * layout parameters, and the view is not added anywhere.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false and then adds the view by hand. Passing the parent
     * still lets LayoutInflater build layout parameters from the root's layout_ attributes.
     * Attaching inside inflate would make it return the parent instead of the layout root, and
     * bind needs the layout root. When attachToParent is true, the caller must supply a non-null
     * parent because addView is called on it.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception is thrown while the
        // view stays attached to parent.
        return bind(root);
    }

    /**
     * Before each search the id is stored in id, so when a result is null the break leaves the id
     * of the first missing view for the error message. Example: if detail_row_1 and detail_label_1
     * are both absent, the break happens at detail_row_1 and only that name is reported.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block that gives all failed lookups one exit; code after it runs only through a
        // break, because the end of the block returns.
        missingId: {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root itself serves as container, with no lookup. If the root is not a
            // RelativeLayout this cast throws ClassCastException, but only after the button was
            // found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.detail_row_1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.detail_label_1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.detail_spinner_1;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = R.id.detail_row_2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.detail_footer;
            // Kept as a plain View because it is wrapped in a nested binding, which is built only
            // after this null check passes.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            EmptyStateBinding footerBinding = EmptyStateBinding.bind(footer);

            id = R.id.detail_row_3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.detail_label_2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.detail_row_4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.detail_label_3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            // The unprefixed id label_3 feeds the local label4 here, and label_4 feeds label5
            // next.
            id = R.id.label_3;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label_4;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.radio1;
            RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
            if (radio1 == null) {
                break missingId;
            }

            id = R.id.radio2;
            RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
            if (radio2 == null) {
                break missingId;
            }

            id = R.id.radio3;
            RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
            if (radio3 == null) {
                break missingId;
            }

            id = R.id.detail_radio_group_1;
            RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup1 == null) {
                break missingId;
            }

            id = R.id.detail_radio_group_2;
            RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup2 == null) {
                break missingId;
            }

            id = R.id.recycler_view_1;
            RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.recycler_view_2;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.detail_row_5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.detail_label_6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.detail_spinner_2;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.detail_toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // Id radio5 feeds the local radio4, and the next two lookups continue the same offset.
            id = R.id.radio5;
            RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
            if (radio4 == null) {
                break missingId;
            }

            id = R.id.radio6;
            RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
            if (radio5 == null) {
                break missingId;
            }

            id = R.id.radio7;
            RadioButton radio6 = ViewBindings.findChildViewById(rootView, id);
            if (radio6 == null) {
                break missingId;
            }

            id = R.id.detail_label_7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.detail_label_8;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.detail_label_9;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = R.id.detail_label_10;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = R.id.detail_label_11;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = R.id.detail_label_12;
            TextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            id = R.id.detail_input_1;
            EditText input1 = ViewBindings.findChildViewById(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.detail_input_2;
            EditText input2 = ViewBindings.findChildViewById(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.detail_input_3;
            EditText input3 = ViewBindings.findChildViewById(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor parameters exactly, because many adjacent parameters share a type and a
            // swap would still compile.
            return new DetailBinding((RelativeLayout) rootView, button, container, row1, label1,
                    spinner1, row2, imageView, footerBinding, row3, label2, row4, label3, label4,
                    label5, radio1, radio2, radio3, radioGroup1, radioGroup2, recyclerView1,
                    recyclerView2, scrollView, row5, label6, spinner2, toggle, radio4, radio5, radio6,
                    label7, label8, label9, label10, label11, label12, input1, input2, input3);
        }
        // Turns the last stored id into its full resource name, in package:type/entry form, so the
        // message names the view the layout lacks; a NullPointerException is thrown for any
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
