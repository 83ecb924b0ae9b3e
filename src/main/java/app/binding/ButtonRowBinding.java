/*
 * Gives typed access to the rows of R.layout.button_row: a LinearLayout root holding four
 * LinearLayout rows found by ID. Both inflate overloads create the tree and pass its root to bind,
 * which also serves a tree inflated elsewhere. bind looks the rows up in a fixed order and builds
 * the instance only when all four exist, otherwise it throws, so a returned binding never holds a
 * null row.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding {
    private final LinearLayout rootView;

    public final LinearLayout topRow;

    public final LinearLayout midRow;

    public final LinearLayout bottomRow;

    public final LinearLayout footerRow;

    private ButtonRowBinding(LinearLayout rootView, LinearLayout topRow,
            LinearLayout midRow, LinearLayout bottomRow, LinearLayout footerRow) {
        this.rootView = rootView;
        this.topRow = topRow;
        this.midRow = midRow;
        this.bottomRow = bottomRow;
        this.footerRow = footerRow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams from the root's layout
        // attributes; the addView below does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonRowBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when one returns null the nested ifs fall through with
        // id naming that view, and control reaches the throw below.
        missingId: {
            id = R.id.top_row;
            LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topRow != null) {
                id = R.id.mid_row;
                LinearLayout midRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (midRow != null) {
                    id = R.id.bottom_row;
                    LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (bottomRow != null) {
                        id = R.id.footer_row;
                        LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (footerRow != null) {
                            return new ButtonRowBinding((LinearLayout) rootView, topRow, midRow, bottomRow,
                                    footerRow);
                        }
                    }
                }
            }
        }
        // If the mid_row lookup failed, this yields a name of the form package:id/mid_row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
