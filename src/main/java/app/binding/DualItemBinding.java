/*
 * Binds a LinearLayout that holds two included item layouts and wraps the root of each include in
 * its own ItemBinding. Callers reach the inner views of both items through firstItem and
 * secondItem. bind finishes with the first include before it looks up the second.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

/**
 * 複合レイアウト（include あり）用ViewBinding
 */
public final class DualItemBinding {
    private final LinearLayout rootView;

    public final ItemBinding firstItem;         // id = pairFirstItem
    public final ItemBinding secondItem;        // id = pairSecondItem

    private DualItemBinding(LinearLayout rootView,
            ItemBinding firstItem,
            ItemBinding secondItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DualItemBinding bind(View rootView) {
        // 必須のViewを順に探し、見つからなければそのIDのリソース名を付けて例外を投げる
        int id;
        missingId:
        {
            id = R.id.pairFirstItem;
            View firstItemView = ViewBindings.findChildViewById(rootView, id);
            if (firstItemView == null) {
                break missingId;
            }
            // The nested bind runs before pairSecondItem is looked up. So an exception from inside
            // the first include surfaces even when the second include is also missing.
            ItemBinding firstItem = ItemBinding.bind(firstItemView);

            id = R.id.pairSecondItem;
            View secondItemView = ViewBindings.findChildViewById(rootView, id);
            if (secondItemView == null) {
                break missingId;
            }
            ItemBinding secondItem = ItemBinding.bind(secondItemView);

            return new DualItemBinding((LinearLayout) rootView,
                    firstItem, secondItem);
        }
        // id is the include ID whose lookup returned null. Exceptions thrown by ItemBinding.bind
        // are not caught here and pass out of this method unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
