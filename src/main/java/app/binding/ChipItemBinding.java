/*
 * Wraps a layout whose root view is itself a Chip, so there are no child lookups: bind checks for
 * null, casts the root and stores the same object as both root and chip.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import in.drarovia.quickinsure.R;

public final class ChipItemBinding {
  private final Chip root;

  public final Chip chip;

  private ChipItemBinding(Chip root, Chip chip) {
    this.root = root;
    this.chip = chip;
  }

  public Chip getRoot() {
    return root;
  }

  public static ChipItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChipItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    Chip chip = (Chip) rootView;

    return new ChipItemBinding((Chip) rootView, chip);
  }
}
