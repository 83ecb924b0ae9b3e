/*
 * Binds the settings_panel_travel layout, a RelativeLayout root with a save button, a scroll view,
 * a button bar and several included sections. Each included section gets its own nested binding.
 * bind walks the ids in a fixed order. For each included section it finds the child view, checks
 * it for null and binds it at once with the nested binding's own bind, so earlier nested bindings
 * are already built when later ids are checked. inflate builds the root and passes it to bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for settings_panel_travel: six FormBinding8 rows, one included info panel and the surrounding
 * controls. None is null after bind.
 */
public final class SettingsPanelBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton saveButton;

    public final FormBinding8 rowA;

    public final FormBinding8 rowB;

    public final FormBinding8 rowC;

    /**
     * Filled from R.id.panel_info, while buttonBar below comes from R.id.panel. The field names do
     * not follow these ids.
     */
    public final IncludedLayoutBinding itemInfo;

    public final LinearLayout buttonBar;

    public final FormBinding8 rowD;

    public final ScrollView scroll;

    public final FormBinding8 rowE;

    public final FormBinding8 rowF;

    /**
     * Receives nested bindings, not views, for the six rows and the info panel. The arguments
     * arrive in the same order bind resolves them.
     */
    private SettingsPanelBinding(RelativeLayout rootView, AppCompatButton saveButton,
            FormBinding8 rowA, FormBinding8 rowB, FormBinding8 rowC, IncludedLayoutBinding itemInfo,
            LinearLayout buttonBar, FormBinding8 rowD, ScrollView scroll, FormBinding8 rowE,
            FormBinding8 rowF) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.itemInfo = itemInfo;
        this.buttonBar = buttonBar;
        this.rowD = rowD;
        this.scroll = scroll;
        this.rowE = rowE;
        this.rowF = rowF;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the same object as getRootView.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SettingsPanelBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.save_button;
            AppCompatButton saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.row_a;
            // A plain View is enough here, because FormBinding8.bind receives it right after the
            // null check and is never given null.
            View rowA = ViewBindings.findChildViewById(view, id);
            if (rowA == null) {
                break missingId;
            }
            FormBinding8 binding_rowA = FormBinding8.bind(rowA);

            id = R.id.row_b;
            View rowB = ViewBindings.findChildViewById(view, id);
            if (rowB == null) {
                break missingId;
            }
            FormBinding8 binding_rowB = FormBinding8.bind(rowB);

            id = R.id.row_c;
            View rowC = ViewBindings.findChildViewById(view, id);
            if (rowC == null) {
                break missingId;
            }
            FormBinding8 binding_rowC = FormBinding8.bind(rowC);

            id = R.id.panel_info;
            View itemInfo = ViewBindings.findChildViewById(view, id);
            if (itemInfo == null) {
                break missingId;
            }
            IncludedLayoutBinding binding_itemInfo = IncludedLayoutBinding.bind(itemInfo);

            // buttonBar is looked up under the panel id.
            id = R.id.panel;
            LinearLayout buttonBar = ViewBindings.findChildViewById(view, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.row_d;
            View rowD = ViewBindings.findChildViewById(view, id);
            if (rowD == null) {
                break missingId;
            }
            FormBinding8 binding_rowD = FormBinding8.bind(rowD);

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(view, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.row_e;
            View rowE = ViewBindings.findChildViewById(view, id);
            if (rowE == null) {
                break missingId;
            }
            FormBinding8 binding_rowE = FormBinding8.bind(rowE);

            id = R.id.row_f;
            View rowF = ViewBindings.findChildViewById(view, id);
            if (rowF == null) {
                break missingId;
            }
            FormBinding8 binding_rowF = FormBinding8.bind(rowF);

            return new SettingsPanelBinding((RelativeLayout) view, saveButton, binding_rowA, binding_rowB, binding_rowC, binding_itemInfo, buttonBar, binding_rowD, scroll, binding_rowE, binding_rowF);
        }
        // Example: if row_a and row_b resolve but row_c does not, FormBinding8.bind has already
        // run twice, both results are dropped, and the message names row_c. A failure thrown
        // inside a nested bind leaves this method directly, before its own later ids are checked
        // and without reaching this line.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView. The one-argument inflate passes
        // null and false.
        View root = inflater.inflate(R.layout.settings_panel_travel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
