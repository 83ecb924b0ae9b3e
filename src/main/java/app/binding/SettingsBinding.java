/*
 * Binds a RelativeLayout screen to 32 required child views and one IncludedLayoutBinding, then
 * exposes three more fields under other names. bind checks every required ID in a fixed nested
 * order and throws on the first one missing. The constructor copies the results into final fields,
 * reuses two of them under the extra names and makes one further lookup on the root for the third.
 * inflate creates the layout and routes it through bind, and getRoot returns the RelativeLayout
 * that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    /**
     * The root bind received, cast to RelativeLayout. getRoot returns it, and the constructor
     * searches the same view for actionButton.
     */
    private final RelativeLayout rootView0;

    /**
     * Found through the required lookup chain. actionButton is looked up separately and is not
     * taken from this field.
     */
    public final AppCompatButton btnAction;

    /**
     * A LinearLayout despite its name, so only View and LinearLayout methods apply.
     * containerLayout refers to this same object.
     */
    public final LinearLayout btnSave;

    /**
     * cbCard through cbSync are seven SwitchCompat views, each required by bind. A view of another
     * class under one of their IDs throws ClassCastException at that lookup rather than producing
     * the missing-view message.
     */
    public final SwitchCompat cbCard;

    public final SwitchCompat cbCatalog;

    public final SwitchCompat cbHighlight;

    public final SwitchCompat cbPin;

    public final SwitchCompat cbReminder;

    public final SwitchCompat cbShowAll;

    public final SwitchCompat cbSync;

    /**
     * dialogTitle and the four tvEvent fields are plain TextViews, each checked by its own lookup.
     */
    public final TextView dialogTitle;

    /**
     * etName, etPhone and etPlace are EditTexts, and bind requires all three.
     */
    public final EditText etName;

    public final EditText etPhone;

    public final EditText etPlace;

    /**
     * Wraps the included child found under the same ID number that ListBinding3 uses for
     * contentMain, bound with the same IncludedLayoutBinding class. contentInclude is this same
     * object.
     */
    public final IncludedLayoutBinding includeContent;

    /**
     * llAllEvents through llTodoSorted are seven LinearLayouts, each required by bind. Nothing in
     * this class links them to one another.
     */
    public final LinearLayout llAllEvents;

    public final LinearLayout llAllEventsSorted;

    public final LinearLayout llAllTodo;

    public final LinearLayout llTodo;

    public final LinearLayout llTodoComplete;

    public final LinearLayout llTodoIncomplete;

    public final LinearLayout llTodoSorted;

    public final TextView tvEvent;

    public final TextView tvEventDate;

    public final TextView tvEventPlace;

    public final TextView tvEventTime;

    /**
     * tvOption is a RadioGroup, and tvNo and tvYes are RadioButtons. bind checks each one
     * separately, so all three IDs must be present wherever they sit in the tree.
     */
    public final RadioButton tvNo;

    public final RadioGroup tvOption;

    public final RadioButton tvYes;

    /**
     * A ScrollView, whatever its name suggests.
     */
    public final ScrollView tvcheck;

    public final TextView tvforgetpass;

    /**
     * tvgender and tvsz are Spinners, and tvloginmessage between them is a LinearLayout.
     */
    public final Spinner tvgender;

    public final LinearLayout tvloginmessage;

    public final Spinner tvsz;

    /**
     * The names that the third-party insurance details screen reads: its action button (the one
     * its redirect flow clicks to submit: Calculate, which the screen listens to), the included
     * header and the bottom bar.
     */
    public final AppCompatButton actionButton;

    /**
     * Set to the same IncludedLayoutBinding as includeContent; there is no separate lookup.
     */
    public final IncludedLayoutBinding contentInclude;

    /**
     * Set to the same LinearLayout as btnSave, so changes made through either name affect one
     * view.
     */
    public final LinearLayout containerLayout;

    /**
     * Takes 33 child values in exactly the order bind passes them. Many share a type (seven
     * SwitchCompat, nine LinearLayout, six TextView), so a reordered argument still compiles and
     * quietly binds the wrong view to a field.
     */
    private SettingsBinding(RelativeLayout rootView0, AppCompatButton btnAction,
            LinearLayout btnSave, SwitchCompat cbCard, SwitchCompat cbCatalog,
            SwitchCompat cbHighlight, SwitchCompat cbPin, SwitchCompat cbReminder,
            SwitchCompat cbShowAll, SwitchCompat cbSync, TextView dialogTitle, EditText etName,
            EditText etPhone, EditText etPlace, IncludedLayoutBinding includeContent,
            LinearLayout llAllEvents, LinearLayout llAllEventsSorted, LinearLayout llAllTodo,
            LinearLayout llTodo, LinearLayout llTodoComplete, LinearLayout llTodoIncomplete,
            LinearLayout llTodoSorted, TextView tvEvent, TextView tvEventDate,
            TextView tvEventPlace, TextView tvEventTime, RadioButton tvNo, RadioGroup tvOption,
            RadioButton tvYes, ScrollView tvcheck, TextView tvforgetpass, Spinner tvgender,
            LinearLayout tvloginmessage, Spinner tvsz) {
        this.rootView0 = rootView0;
        this.btnAction = btnAction;
        this.btnSave = btnSave;
        this.cbCard = cbCard;
        this.cbCatalog = cbCatalog;
        this.cbHighlight = cbHighlight;
        this.cbPin = cbPin;
        this.cbReminder = cbReminder;
        this.cbShowAll = cbShowAll;
        this.cbSync = cbSync;
        this.dialogTitle = dialogTitle;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etPlace = etPlace;
        this.includeContent = includeContent;
        this.llAllEvents = llAllEvents;
        this.llAllEventsSorted = llAllEventsSorted;
        this.llAllTodo = llAllTodo;
        this.llTodo = llTodo;
        this.llTodoComplete = llTodoComplete;
        this.llTodoIncomplete = llTodoIncomplete;
        this.llTodoSorted = llTodoSorted;
        this.tvEvent = tvEvent;
        this.tvEventDate = tvEventDate;
        this.tvEventPlace = tvEventPlace;
        this.tvEventTime = tvEventTime;
        this.tvNo = tvNo;
        this.tvOption = tvOption;
        this.tvYes = tvYes;
        this.tvcheck = tvcheck;
        this.tvforgetpass = tvforgetpass;
        this.tvgender = tvgender;
        this.tvloginmessage = tvloginmessage;
        this.tvsz = tvsz;
        // Unlike every other field, this one is found by findViewById on the root while the object
        // is being built. It uses an ID referenced through a fully qualified R class rather than a
        // numeric constant, and bind never checks it. findViewById returns null when neither the
        // root nor any descendant has that ID, so actionButton can be null even after bind
        // succeeds.
        this.actionButton = rootView0.findViewById(in.drarovia.quickinsure.R.id.button_calculate);
        this.contentInclude = includeContent;
        this.containerLayout = btnSave;
    }

    /**
     * Tries the 33 IDs in a fixed nested order and reassigns id before each lookup, so the code
     * after the nested blocks can name the first one missing. The order is not ascending by ID:
     * llAllTodo is checked after llAllEventsSorted although its ID is smaller, and
     * llTodoIncomplete after llTodoComplete. When several views are missing, the report follows
     * this sequence rather than ID order.
     */
    public static SettingsBinding bind(View rootView) {
        int id = 2131427731;
        // findChildViewById is generic, so the cast to AppCompatButton happens at this assignment.
        // A view of the wrong class throws ClassCastException instead of reaching the missing-view
        // message.
        AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, 2131427731);
        if (btnAction != null) {
            id = 2131427732;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, 2131427732);
            if (btnSave != null) {
                id = 2131427924;
                SwitchCompat cbCard = ViewBindings.findChildViewById(rootView, 2131427924);
                if (cbCard != null) {
                    id = 2131427930;
                    SwitchCompat cbCatalog = ViewBindings.findChildViewById(rootView, 2131427930);
                    if (cbCatalog != null) {
                        id = 2131427931;
                        SwitchCompat cbHighlight = ViewBindings.findChildViewById(rootView, 2131427931);
                        if (cbHighlight != null) {
                            id = 2131427933;
                            SwitchCompat cbPin = ViewBindings.findChildViewById(rootView, 2131427933);
                            if (cbPin != null) {
                                id = 2131427934;
                                SwitchCompat cbReminder = ViewBindings.findChildViewById(rootView, 2131427934);
                                if (cbReminder != null) {
                                    id = 2131427935;
                                    SwitchCompat cbShowAll = ViewBindings.findChildViewById(rootView, 2131427935);
                                    if (cbShowAll != null) {
                                        id = 2131427939;
                                        SwitchCompat cbSync = ViewBindings.findChildViewById(rootView, 2131427939);
                                        if (cbSync != null) {
                                            id = 2131428169;
                                            TextView dialogTitle = ViewBindings.findChildViewById(rootView, 2131428169);
                                            if (dialogTitle != null) {
                                                id = 2131428466;
                                                EditText etName = ViewBindings.findChildViewById(rootView, 2131428466);
                                                if (etName != null) {
                                                    id = 2131428467;
                                                    EditText etPhone = ViewBindings.findChildViewById(rootView, 2131428467);
                                                    if (etPhone != null) {
                                                        id = 2131428493;
                                                        EditText etPlace = ViewBindings.findChildViewById(rootView, 2131428493);
                                                        if (etPlace != null) {
                                                            id = 2131429053;
                                                            // The include is first located as a plain View so
                                                            // that a missing include is reported under its own
                                                            // ID. Only then is it wrapped, and any exception
                                                            // from IncludedLayoutBinding.bind leaves this method
                                                            // unchanged, skipping the missing-view message.
                                                            View includeContent = ViewBindings.findChildViewById(rootView, 2131429053);
                                                            if (includeContent != null) {
                                                                IncludedLayoutBinding binding0 = IncludedLayoutBinding.bind(includeContent);
                                                                id = 2131429086;
                                                                LinearLayout llAllEvents = ViewBindings.findChildViewById(rootView, 2131429086);
                                                                if (llAllEvents != null) {
                                                                    id = 2131429087;
                                                                    LinearLayout llAllEventsSorted = ViewBindings.findChildViewById(rootView, 2131429087);
                                                                    if (llAllEventsSorted != null) {
                                                                        id = 2131429081;
                                                                        LinearLayout llAllTodo = ViewBindings.findChildViewById(rootView, 2131429081);
                                                                        if (llAllTodo != null) {
                                                                            id = 2131429248;
                                                                            LinearLayout llTodo = ViewBindings.findChildViewById(rootView, 2131429248);
                                                                            if (llTodo != null) {
                                                                                id = 2131429264;
                                                                                LinearLayout llTodoComplete = ViewBindings.findChildViewById(rootView, 2131429264);
                                                                                if (llTodoComplete != null) {
                                                                                    id = 2131429202;
                                                                                    LinearLayout llTodoIncomplete = ViewBindings.findChildViewById(rootView, 2131429202);
                                                                                    if (llTodoIncomplete != null) {
                                                                                        id = 2131429206;
                                                                                        LinearLayout llTodoSorted = ViewBindings.findChildViewById(rootView, 2131429206);
                                                                                        if (llTodoSorted != null) {
                                                                                            id = 2131429835;
                                                                                            TextView tvEvent = ViewBindings.findChildViewById(rootView, 2131429835);
                                                                                            if (tvEvent != null) {
                                                                                                id = 2131429836;
                                                                                                TextView tvEventDate = ViewBindings.findChildViewById(rootView, 2131429836);
                                                                                                if (tvEventDate != null) {
                                                                                                    id = 2131429838;
                                                                                                    TextView tvEventPlace = ViewBindings.findChildViewById(rootView, 2131429838);
                                                                                                    if (tvEventPlace != null) {
                                                                                                        id = 2131429839;
                                                                                                        TextView tvEventTime = ViewBindings.findChildViewById(rootView, 2131429839);
                                                                                                        if (tvEventTime != null) {
                                                                                                            id = 2131430007;
                                                                                                            RadioButton tvNo = ViewBindings.findChildViewById(rootView, 2131430007);
                                                                                                            if (tvNo != null) {
                                                                                                                id = 2131430012;
                                                                                                                RadioGroup tvOption = ViewBindings.findChildViewById(rootView, 2131430012);
                                                                                                                if (tvOption != null) {
                                                                                                                    id = 2131430029;
                                                                                                                    RadioButton tvYes = ViewBindings.findChildViewById(rootView, 2131430029);
                                                                                                                    if (tvYes != null) {
                                                                                                                        id = 2131430284;
                                                                                                                        ScrollView tvcheck = ViewBindings.findChildViewById(rootView, 2131430284);
                                                                                                                        if (tvcheck != null) {
                                                                                                                            id = 2131430531;
                                                                                                                            TextView tvforgetpass = ViewBindings.findChildViewById(rootView, 2131430531);
                                                                                                                            if (tvforgetpass != null) {
                                                                                                                                id = 2131430533;
                                                                                                                                Spinner tvgender = ViewBindings.findChildViewById(rootView, 2131430533);
                                                                                                                                if (tvgender != null) {
                                                                                                                                    id = 2131430535;
                                                                                                                                    LinearLayout tvloginmessage = ViewBindings.findChildViewById(rootView, 2131430535);
                                                                                                                                    if (tvloginmessage != null) {
                                                                                                                                        id = 2131430979;
                                                                                                                                        Spinner tvsz = ViewBindings.findChildViewById(rootView, 2131430979);
                                                                                                                                        if (tvsz != null) {
                                                                                                                                            // Every required lookup succeeded. The root is cast
                                                                                                                                            // to RelativeLayout only now, and the constructor
                                                                                                                                            // then runs the extra actionButton lookup, whose
                                                                                                                                            // null result does not make bind fail.
                                                                                                                                            return new SettingsBinding((RelativeLayout) rootView, btnAction, btnSave, cbCard, cbCatalog, cbHighlight, cbPin, cbReminder, cbShowAll, cbSync, dialogTitle, etName, etPhone, etPlace, binding0, llAllEvents, llAllEventsSorted, llAllTodo, llTodo, llTodoComplete, llTodoIncomplete, llTodoSorted, tvEvent, tvEventDate, tvEventPlace, tvEventTime, tvNo, tvOption, tvYes, tvcheck, tvforgetpass, tvgender, tvloginmessage, tvsz);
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
        // Reached only when a lookup returned null, and id then identifies that view. For example,
        // if every lookup through etPlace succeeds but the include is absent, id holds the
        // include's ID, and the message ends with its resource name rather than a field name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so a partly bound SettingsBinding is never created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attaching, so the root's layout_ attributes are dropped and the
     * caller must add getRoot() to a view tree.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return SettingsBinding.inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only to derive layout params, and attachToRoot is always false,
     * so root0 is the layout's own root. The explicit addView then attaches it when asked. A null
     * parent with attachToParent true fails at addView before bind runs.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root0 = inflater.inflate(2131624683, parent, false);
        if (attachToParent) {
            parent.addView(root0);
        }
        // bind walks the freshly inflated tree, so a layout missing any required ID throws here
        // even after the root was attached above.
        return SettingsBinding.bind(root0);
    }

    /**
     * Returns the RelativeLayout bind received. actionButton, when found, is this view or one of
     * its descendants, since findViewById searched from here.
     */
    public RelativeLayout getRoot() {
        return rootView0;
    }
}
