/*
 * Holds typed references to the views of the list_panel layout and renames most of them. The
 * constructor takes parameters named after the layout ids and stores them in fields with different
 * names; for example, the listPanelButton Button becomes heading and the list_panel_recyclerview
 * list becomes recycler. inflate builds the layout detached and calls bind, which looks up eleven
 * ids in a fixed order, treats the root itself as the content panel, and throws naming the first
 * id not found.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding2 {
    /**
     * The same object as listPanelContentPanel; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final TextView emptyText;

    /**
     * A Button stored under the name heading; it is the view with id listPanelButton.
     */
    public final Button heading;

    public final TextView listPanelContentText;

    public final ImageView image;

    public final TextView footerText;

    public final TextView secondaryText;

    public final LinearLayout listPanelLeftContent;

    public final LinearLayout listPanelRightContent;

    public final RelativeLayout listPanelContentPanel;

    public final TextView primaryText;

    public final RecyclerView recycler;

    public final TextView summary;

    private ListPanelBinding2(RelativeLayout rootView, TextView emptyView, Button listPanelButton,
                TextView listPanelContentText, ImageView listPanelIcon,
                TextView listPanelLabelText, TextView listPanelLabelText2,
                LinearLayout listPanelLeftContent, LinearLayout listPanelRightContent,
                RelativeLayout listPanelContentPanel, TextView listPanelTitle,
                RecyclerView listPanelRecyclerview, TextView panelSummary) {
        this.rootView = rootView;
        // From here the field names do not follow the ids: emptyText comes from emptyView, image
        // from listPanelIcon, footerText from listPanelLabelText, secondaryText from
        // listPanelLabelText2, primaryText from listPanelTitle and summary from panelSummary.
        // Swapping two constructor arguments would therefore silently swap which view a name
        // reaches.
        this.emptyText = emptyView;
        this.heading = listPanelButton;
        this.listPanelContentText = listPanelContentText;
        this.image = listPanelIcon;
        this.footerText = listPanelLabelText;
        this.secondaryText = listPanelLabelText2;
        this.listPanelLeftContent = listPanelLeftContent;
        this.listPanelRightContent = listPanelRightContent;
        this.listPanelContentPanel = listPanelContentPanel;
        this.primaryText = listPanelTitle;
        this.recycler = listPanelRecyclerview;
        this.summary = panelSummary;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; a given parent only supplies layout
        // params unless attachToParent is true, and in that case it must be non-null.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null from any lookup breaks to the throw below; the labeled block keeps all eleven
        // checks in one flat sequence, and the first failing id in order is the one named.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.listPanelButton;
            Button listPanelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (listPanelButton == null) {
                break missingId;
            }

            id = R.id.listPanelContentText;
            TextView listPanelContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelContentText == null) {
                break missingId;
            }

            id = R.id.listPanelIcon;
            ImageView listPanelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelIcon == null) {
                break missingId;
            }

            id = R.id.listPanelLabelText;
            TextView listPanelLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelLabelText == null) {
                break missingId;
            }

            id = R.id.listPanelLabelText2;
            TextView listPanelLabelText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelLabelText2 == null) {
                break missingId;
            }

            id = R.id.listPanelLeftContent;
            LinearLayout listPanelLeftContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listPanelLeftContent == null) {
                break missingId;
            }

            id = R.id.listPanelRightContent;
            LinearLayout listPanelRightContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listPanelRightContent == null) {
                break missingId;
            }

            // The root is the content panel itself, so it is cast rather than looked up and id is
            // not updated; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout listPanelContentPanel = (RelativeLayout) rootView;

            id = R.id.listPanelTitle;
            TextView listPanelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelTitle == null) {
                break missingId;
            }

            id = R.id.list_panel_recyclerview;
            // The cast requires an androidx RecyclerView; a view of another class with this id
            // throws ClassCastException, not the missing-view error.
            RecyclerView listPanelRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listPanelRecyclerview == null) {
                break missingId;
            }

            id = R.id.panelSummary;
            TextView panelSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (panelSummary == null) {
                break missingId;
            }

            return new ListPanelBinding2((RelativeLayout) rootView, emptyView, listPanelButton,
                    listPanelContentText, listPanelIcon, listPanelLabelText, listPanelLabelText2,
                    listPanelLeftContent, listPanelRightContent, listPanelContentPanel,
                    listPanelTitle, listPanelRecyclerview, panelSummary);
        }
        // Reached only after a break, e.g. '<package>:id/panelSummary' if that view alone is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
