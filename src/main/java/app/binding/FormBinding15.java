/*
 * Holds typed references to the views of the form15 layout: a RelativeLayout root with a button,
 * six labels, six inputs, seven row layouts, six spinners, six more text views and a nested
 * IncludedLayoutBinding. bind looks up 33 ids in a fixed order and returns a binding only when
 * every one is found; the first missing id ends the walk with a NullPointerException that names
 * it. inflate and inflateWithParent inflate form15 and then call bind. All fields are final and
 * set once by the private constructor, so a binding never changes after bind returns it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; both inflate methods reach it
 * through bind, and each field is non-null in any instance that bind returns.
 */
public final class FormBinding15 {
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.btn, the first id bind checks.
     */
    public final AppCompatButton button;

    /**
     * labelView1 to labelView6 come, in order, from hours_label, minutes_label, years_label,
     * daysmonth_label, seconds_label and days_label.
     */
    public final TextView labelView1;

    public final TextView labelView2;

    public final TextView labelView3;

    /**
     * labelView4 is bound to daysmonth_label, while inputView4 is bound to months and the matching
     * warning, textView13, to daysmonth_warn.
     */
    public final TextView labelView4;

    public final TextView labelView5;

    public final TextView labelView6;

    /**
     * inputView1 to inputView6 come, in order, from hours, minutes, years, months, seconds and
     * days, so each input's number matches the label of the same number.
     */
    public final EditText inputView1;

    public final EditText inputView2;

    public final EditText inputView3;

    public final EditText inputView4;

    public final EditText inputView5;

    public final EditText inputView6;

    /**
     * Not a single view but the binding that IncludedLayoutBinding.bind builds from the view with
     * id included_layout.
     */
    public final IncludedLayoutBinding panel;

    /**
     * Bound to hours_layout; it takes the slot that the other row layouts number 1.
     */
    public final LinearLayout firstRow;

    /**
     * Bound to ms_layout; it is declared before layout2, yet the constructor takes it after
     * layout6.
     */
    public final LinearLayout layout10;

    /**
     * layout2 to layout6 come, in order, from minutes_layout, years_layout, months_layout,
     * days_layout and seconds_layout. Numbers do not line up across groups: layout5 is the days
     * row while labelView5 and inputView5 are the seconds pair.
     */
    public final LinearLayout layout2;

    public final LinearLayout layout3;

    public final LinearLayout layout4;

    public final LinearLayout layout5;

    public final LinearLayout layout6;

    /**
     * spinner1 to spinner6 are bound to the ids spinner1 to spinner6 with the same number.
     */
    public final Spinner spinner1;

    public final Spinner spinner2;

    public final Spinner spinner3;

    public final Spinner spinner4;

    public final Spinner spinner5;

    public final Spinner spinner6;

    /**
     * textView10 to textView14 come, in order, from hours_warn, minutes_warn, seconds_warn,
     * daysmonth_warn and ms_warn; these five are the only warning views the binding holds.
     */
    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    /**
     * Bound to ms_label. It is declared last, but in the constructor it is the first of the
     * trailing TextView parameters.
     */
    public final TextView textView9;

    /**
     * Parameter order differs from field order, and bind passes arguments in parameter order. Long
     * runs of parameters share a type (six EditTexts, seven LinearLayouts, six Spinners, six
     * TextViews in a row), so swapping two arguments still compiles and silently puts the wrong
     * view in a field.
     */
    private FormBinding15(final RelativeLayout rootView, final AppCompatButton button,
            final TextView label1, final TextView label2, final TextView label3,
            final TextView label4, final TextView label5, final TextView label6,
            final EditText input1, final EditText input2, final EditText input3,
            final EditText input4, final EditText input5, final EditText input6,
            final IncludedLayoutBinding panel, final LinearLayout firstRow,
            final LinearLayout layout2, final LinearLayout layout3, final LinearLayout layout4,
            final LinearLayout layout5, final LinearLayout layout6, final LinearLayout layout10,
            final Spinner spinner1, final Spinner spinner2, final Spinner spinner3,
            final Spinner spinner4, final Spinner spinner5, final Spinner spinner6,
            final TextView textView9, final TextView textView10, final TextView textView11,
            final TextView textView12, final TextView textView13, final TextView textView14) {
        // Each parameter is stored unchanged; the binding holds no state besides these references.
        this.rootView = rootView;
        this.button = button;
        this.labelView1 = label1;
        this.labelView2 = label2;
        this.labelView3 = label3;
        this.labelView4 = label4;
        this.labelView5 = label5;
        this.labelView6 = label6;
        this.inputView1 = input1;
        this.inputView2 = input2;
        this.inputView3 = input3;
        this.inputView4 = input4;
        this.inputView5 = input5;
        this.inputView6 = input6;
        this.panel = panel;
        this.firstRow = firstRow;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout10 = layout10;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.spinner4 = spinner4;
        this.spinner5 = spinner5;
        this.spinner6 = spinner6;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView9 = textView9;
    }

    /**
     * Returns the same object bind received, cast to RelativeLayout.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Builds the binding from an already inflated view by checking all 33 ids in the nested order
     * below. Nothing is stored until every lookup succeeds, so a failure leaves no partial binding
     * behind.
     */
    public static FormBinding15 bind(final View rootView) {

        // id is set before each lookup, so when a null check fails and control drops to the throw,
        // it still holds that lookup's id. For example, if btn and hours_label are found but
        // minutes_label is not, id is R.id.minutes_label and the message names minutes_label.
        int id = R.id.btn;
        AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.btn);
        if (button != null) {
            id = R.id.hours_label;
            TextView label1 = ViewBindings.findChildViewById(rootView, R.id.hours_label);
            if (label1 != null) {
                id = R.id.minutes_label;
                TextView label2 = ViewBindings.findChildViewById(rootView, R.id.minutes_label);
                if (label2 != null) {
                    id = R.id.years_label;
                    TextView label3 = ViewBindings.findChildViewById(rootView, R.id.years_label);
                    if (label3 != null) {
                        id = R.id.daysmonth_label;
                        TextView label4 = ViewBindings.findChildViewById(rootView, R.id.daysmonth_label);
                        if (label4 != null) {
                            id = R.id.seconds_label;
                            TextView label5 = ViewBindings.findChildViewById(rootView, R.id.seconds_label);
                            if (label5 != null) {
                                id = R.id.days_label;
                                TextView label6 = ViewBindings.findChildViewById(rootView, R.id.days_label);
                                if (label6 != null) {
                                    id = R.id.hours;
                                    // Inputs are checked only after all six labels exist; a
                                    // missing label is therefore reported even if inputs are
                                    // missing too.
                                    EditText input1 = ViewBindings.findChildViewById(rootView, R.id.hours);
                                    if (input1 != null) {
                                        id = R.id.minutes;
                                        EditText input2 = ViewBindings.findChildViewById(rootView, R.id.minutes);
                                        if (input2 != null) {
                                            id = R.id.years;
                                            EditText input3 = ViewBindings.findChildViewById(rootView, R.id.years);
                                            if (input3 != null) {
                                                // Bound to months, and not to a daysmonth id like
                                                // the label and warning for this row.
                                                id = R.id.months;
                                                EditText input4 = ViewBindings.findChildViewById(rootView, R.id.months);
                                                if (input4 != null) {
                                                    id = R.id.seconds;
                                                    EditText input5 = ViewBindings.findChildViewById(rootView, R.id.seconds);
                                                    if (input5 != null) {
                                                        id = R.id.days;
                                                        EditText input6 = ViewBindings.findChildViewById(rootView, R.id.days);
                                                        if (input6 != null) {
                                                            id = R.id.included_layout;
                                                            // The include is fetched as a plain View because its
                                                            // own binding, not this class, reads its children.
                                                            View view = ViewBindings.findChildViewById(rootView, R.id.included_layout);
                                                            if (view != null) {
                                                                // Runs as soon as the include is found, before the
                                                                // row layouts are checked, so any exception from
                                                                // IncludedLayoutBinding.bind leaves this method
                                                                // before later ids are looked at.
                                                                IncludedLayoutBinding panel = IncludedLayoutBinding.bind(view);

                                                                // hours_layout is stored as firstRow; the six rows
                                                                // after it are checked in the order minutes, years,
                                                                // months, days, seconds, ms.
                                                                id = R.id.hours_layout;
                                                                LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.hours_layout);
                                                                if (firstRow != null) {
                                                                    id = R.id.minutes_layout;
                                                                    LinearLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.minutes_layout);
                                                                    if (layout2 != null) {
                                                                        id = R.id.years_layout;
                                                                        LinearLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.years_layout);
                                                                        if (layout3 != null) {
                                                                            id = R.id.months_layout;
                                                                            LinearLayout layout4 = ViewBindings.findChildViewById(rootView, R.id.months_layout);
                                                                            if (layout4 != null) {
                                                                                id = R.id.days_layout;
                                                                                LinearLayout layout5 = ViewBindings.findChildViewById(rootView, R.id.days_layout);
                                                                                if (layout5 != null) {
                                                                                    id = R.id.seconds_layout;
                                                                                    LinearLayout layout6 = ViewBindings.findChildViewById(rootView, R.id.seconds_layout);
                                                                                    if (layout6 != null) {
                                                                                        // ms_layout ends up in the field layout10.
                                                                                        id = R.id.ms_layout;
                                                                                        LinearLayout layout10 = ViewBindings.findChildViewById(rootView, R.id.ms_layout);
                                                                                        if (layout10 != null) {
                                                                                            // Spinners are looked up by plain numeric ids;
                                                                                            // nothing here ties a spinner to a particular row.
                                                                                            id = R.id.spinner1;
                                                                                            Spinner spinner1 = ViewBindings.findChildViewById(rootView, R.id.spinner1);
                                                                                            if (spinner1 != null) {
                                                                                                id = R.id.spinner2;
                                                                                                Spinner spinner2 = ViewBindings.findChildViewById(rootView, R.id.spinner2);
                                                                                                if (spinner2 != null) {
                                                                                                    id = R.id.spinner3;
                                                                                                    Spinner spinner3 = ViewBindings.findChildViewById(rootView, R.id.spinner3);
                                                                                                    if (spinner3 != null) {
                                                                                                        id = R.id.spinner4;
                                                                                                        Spinner spinner4 = ViewBindings.findChildViewById(rootView, R.id.spinner4);
                                                                                                        if (spinner4 != null) {
                                                                                                            id = R.id.spinner5;
                                                                                                            Spinner spinner5 = ViewBindings.findChildViewById(rootView, R.id.spinner5);
                                                                                                            if (spinner5 != null) {
                                                                                                                id = R.id.spinner6;
                                                                                                                Spinner spinner6 = ViewBindings.findChildViewById(rootView, R.id.spinner6);
                                                                                                                if (spinner6 != null) {
                                                                                                                    // ms_label is checked before the five warning views
                                                                                                                    // and lands in textView9.
                                                                                                                    id = R.id.ms_label;
                                                                                                                    TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.ms_label);
                                                                                                                    if (textView9 != null) {
                                                                                                                        // Warning views are checked in the order hours,
                                                                                                                        // minutes, seconds, daysmonth, ms, which is also the
                                                                                                                        // order of textView10 to textView14.
                                                                                                                        id = R.id.hours_warn;
                                                                                                                        TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.hours_warn);
                                                                                                                        if (textView10 != null) {
                                                                                                                            id = R.id.minutes_warn;
                                                                                                                            TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.minutes_warn);
                                                                                                                            if (textView11 != null) {
                                                                                                                                id = R.id.seconds_warn;
                                                                                                                                TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.seconds_warn);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    id = R.id.daysmonth_warn;
                                                                                                                                    TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.daysmonth_warn);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        id = R.id.ms_warn;
                                                                                                                                        TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.ms_warn);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            // Reached only after all 33 lookups succeed. The
                                                                                                                                            // cast requires the root to be a RelativeLayout; any
                                                                                                                                            // other root type throws ClassCastException here
                                                                                                                                            // instead of the missing-view error.
                                                                                                                                            return new FormBinding15(
                                                                                                                                                    (RelativeLayout)rootView,
                                                                                                                                                    button, label1, label2,
                                                                                                                                                    label3, label4, label5,
                                                                                                                                                    label6, input1, input2,
                                                                                                                                                    input3, input4, input5,
                                                                                                                                                    input6, panel,
                                                                                                                                                    firstRow, layout2,
                                                                                                                                                    layout3, layout4,
                                                                                                                                                    layout5, layout6,
                                                                                                                                                    layout10, spinner1,
                                                                                                                                                    spinner2, spinner3,
                                                                                                                                                    spinner4, spinner5,
                                                                                                                                                    spinner6, textView9,
                                                                                                                                                    textView10, textView11,
                                                                                                                                                    textView12, textView13,
                                                                                                                                                    textView14
                                                                                                                                                    );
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
        // Reached only when some lookup returned null. getResourceName gives the full name in
        // package:type/entry form, for example package:id/minutes_label.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that name, so the exception says exactly which
        // id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout attributes get no
     * LayoutParams from a parent.
     */
    public static FormBinding15 inflate(final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it; with
     * false, parent may be null and serves only to supply LayoutParams.
     */
    public static FormBinding15 inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here. With false, LayoutInflater returns the form's own
        // root instead of the parent, and the parent is used only to build the root's
        // LayoutParams.
        var rootView = inflater.inflate(R.layout.form15, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind throws, the inflated view stays in the
            // parent.
            parent.addView(rootView);
        }

        // The returned binding's getRootView is the view just inflated, whether or not it was
        // attached.
        return bind(rootView);
    }
}
