/*
 * Wraps the quotation-list layout in typed fields and binds the included app bar through
 * AppBarBinding. bind looks up header, chip, list and progress in that order and throws with the
 * name of the first missing id. Only after all four are found does it hand the header view to
 * AppBarBinding.bind. The root is exposed twice: as the content field and through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.chip_list, the third-party quotation list: the app bar (toolbar, close
 * button, reward switch), the chip that switches to a comprehensive quote, the quotation list and
 * its progress bar; the root is the content view that snackbars attach to.
 */
public final class ChipListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set in the constructor to the same object as rootView rather than found by id, so this is
   * public access to the root under a second name.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * Built from the view with id header. Any failure inside AppBarBinding.bind surfaces from this
   * class's bind, after chip, list and progress have already been found.
   */
  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final Chip chip;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  private ChipListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding header,
      @NonNull Chip chip, @NonNull RecyclerView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = rootView;
    this.header = header;
    this.chip = chip;
    this.list = list;
    this.progress = progress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Kept as a plain View here because its typed wrapper is created only in the return
      // statement.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // AppBarBinding.bind runs as a constructor argument, so a problem in the app bar stops any
      // ChipListBinding from being made.
      return new ChipListBinding((RelativeLayout) rootView, AppBarBinding.bind(header), chip, list,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
