/*
 * Inflates or wraps a layout holding a button, an included layout, a LinearLayout and a
 * RecyclerView, with a RelativeLayout as its root. inflate creates the view tree from a layout
 * resource and passes the root to bind. bind looks up the four views by id, wraps the included one
 * in IncludedLayoutBinding, and builds the binding only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding3 {
    private final RelativeLayout rootView;

    public final AppCompatButton button;

    public final IncludedLayoutBinding item;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    private RecyclerListBinding3(@NonNull RelativeLayout rootView,
                                 @NonNull AppCompatButton button,
                                 @NonNull IncludedLayoutBinding item,
                                 @NonNull LinearLayout linearLayout,
                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.item = item;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build layout parameters for the
     * root.
     */
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root rather than the parent; attaching, when
        // requested, is done separately below.
        View root = inflater.inflate(2131624026, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131427751;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131429053;
            // Fetched as a plain View and then passed to IncludedLayoutBinding.bind, which
            // produces the typed nested binding.
            View item_1_f6 = ViewBindings.findChildViewById(rootView, id);
            if (item_1_f6 == null) {
                break missingId;
            }
            IncludedLayoutBinding item = IncludedLayoutBinding.bind(item_1_f6);

            id = 2131429264;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131430093;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes after every lookup, so a root of another type fails
            // with ClassCastException rather than the missing-view error.
            return new RecyclerListBinding3((RelativeLayout) rootView, button, item, linearLayout,
                    recyclerView);
        }
        // id still holds the value set just before the failed lookup; if the button is missing,
        // for example, it is 2131427751.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
