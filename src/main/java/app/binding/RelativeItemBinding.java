/*
 * Binds five required children of a ConstraintLayout-rooted layout into public final fields
 * through the static bind method. bind checks them by resource ID in a fixed order and builds the
 * binding only when all are present; a missing child makes bind throw a NullPointerException
 * naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Relative item binding.
 */
public final class RelativeItemBinding {
    private final ConstraintLayout rootView;

    /**
     * Content layout.
     */
    public final RelativeLayout contentLayout;

    /**
     * Icon image.
     */
    public final ImageView iconImage;

    /**
     * Footer layout.
     */
    public final LinearLayout footerLayout;

    /**
     * Name text.
     */
    public final TextView nameText;

    /**
     * Value text.
     */
    public final TextView valueText;

    /**
     * Private; bind calls it only after all five lookups succeed, and it stores each reference as
     * given.
     */
    private RelativeItemBinding(
            ConstraintLayout rootView,
            RelativeLayout contentLayout,
            ImageView iconImage,
            LinearLayout footerLayout,
            TextView nameText,
            TextView valueText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static RelativeItemBinding bind(View view) {
        // id is set before each lookup and left at the failing ID when one returns null, which the
        // error message relies on.
        int id = 2131427987;
        View headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            // The local headerLayout is cast to RelativeLayout and stored as contentLayout; any
            // other type throws ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) headerLayout;
            id = 2131428003;
            View iconView = ViewBindings.findChildViewById(view, (id));
            if (iconView != null) {
                ImageView iconImage = (ImageView) iconView;
                id = 2131429155;
                View footerLayoutView = ViewBindings.findChildViewById(view, (id));
                if (footerLayoutView != null) {
                    LinearLayout footerLayout = (LinearLayout) footerLayoutView;
                    id = 2131429578;
                    View nameTextView = ViewBindings.findChildViewById(view, (id));
                    if (nameTextView != null) {
                        TextView nameText = (TextView) nameTextView;
                        id = 2131430112;
                        View valueTextView = ViewBindings.findChildViewById(view, (id));
                        if (valueTextView != null) {
                            // The root is cast to ConstraintLayout here, so a root of another type
                            // fails even when all children were found.
                            return new RelativeItemBinding((ConstraintLayout) view,
                                    contentLayout,
                                    iconImage,
                                    footerLayout,
                                    nameText,
                                    (TextView) valueTextView
                            );
                        }
                    }
                }
            }
        }
        // Example: if only the value text is absent, id is 2131430112 here, and its resource name
        // goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
