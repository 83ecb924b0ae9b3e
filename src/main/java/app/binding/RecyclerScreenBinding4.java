/*
 * Inflates a list screen held in a RelativeLayout and collects its required children into public
 * final fields. These are a title, a header, a list container, a radio group with two options, a
 * RecyclerView and a SwipeRefreshLayout. The empty-state area is an included layout: its container
 * is found and passed to EmptyStateBinding.bind, so that field holds a nested binding. inflate
 * creates the tree and passes it to bind, which checks each id in order and either builds the
 * object or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding4 {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout header;

    /**
     * Holds the nested binding for the included empty-state layout; its widgets are reached
     * through this object rather than through fields here.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final AppCompatRadioButton firstOption;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatRadioButton secondOption;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RecyclerScreenBinding4(@NonNull RelativeLayout rootView, @NonNull TextView title,
            @NonNull LinearLayout header, @NonNull EmptyStateBinding emptyState,
            @NonNull LinearLayout listContainer, @NonNull AppCompatRadioButton firstOption,
            @NonNull RadioGroup optionGroup, @NonNull AppCompatRadioButton secondOption,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.title = title;
        this.header = header;
        this.emptyState = emptyState;
        this.listContainer = listContainer;
        this.firstOption = firstOption;
        this.optionGroup = optionGroup;
        this.secondOption = secondOption;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here. parent must be non-null when attachToParent is
     * true, since addView is called on it. parent is also passed to inflate with attachToRoot
     * false, so the root gets layout parameters for that parent.
     */
    @NonNull
    public static RecyclerScreenBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624369, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups use ViewBindings.findChildViewById and so search below rootView. The two radio
     * buttons are looked up from rootView on their own, not through optionGroup, so both ids must
     * resolve somewhere under the root.
     */
    @NonNull
    public static RecyclerScreenBinding4 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131428113;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131428114;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131428522;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // EmptyStateBinding.bind runs right after its container is found and before
            // listContainer is checked. Any exception it raises therefore comes ahead of a
            // missing-view error for the later ids.
            EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

            id = 2131429264;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = 2131430005;
            AppCompatRadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = 2131430024;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            id = 2131430047;
            AppCompatRadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = 2131430100;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = 2131430548;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only when every lookup has passed; a root of
            // another type throws ClassCastException.
            return new RecyclerScreenBinding4((RelativeLayout) rootView, title, header,
                    binding_emptyState, listContainer, firstOption, optionGroup, secondOption,
                    recycler, refreshLayout);
        }
        // Reached only through a break; getResourceName converts the value left in id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
