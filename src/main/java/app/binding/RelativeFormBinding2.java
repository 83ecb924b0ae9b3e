/*
 * Binds the relative_form layout, rooted at a RelativeLayout, to typed views and to five nested
 * bindings: MainHeaderBinding, Topic1Binding, RankingsListBinding, StrategyTopicBinding and
 * IncludedLayoutBinding. For each included section, bind finds the child view by id and builds
 * that section's binding from it before moving on. Both inflate overloads end in bind; the
 * one-argument form uses no parent and no attaching. A missing id ends binding with a
 * NullPointerException that names it. siteSponsorshipTitle29 is the root itself and is never
 * looked up.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class RelativeFormBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by MainHeaderBinding.bind from the child with id mainHeader; the header's own views are
   * reached through this object.
   */
  @NonNull
  public final MainHeaderBinding mainHeader;

  @NonNull
  public final LinearLayout siteSponsorshipContainer;

  /**
   * This is a nested binding, not a view. bind finds the siteSponsorshipContent1 child and passes
   * it to Topic1Binding.bind.
   */
  @NonNull
  public final Topic1Binding siteSponsorshipContent1;

  @NonNull
  public final LinearLayout siteSponsorshipLayout1;

  @NonNull
  public final LinearLayout siteSponsorshipLayout2;

  /**
   * A nested binding built by RankingsListBinding.bind from the siteSponsorshipContent2 child. It
   * sits after siteSponsorshipLayout2 here and in the same position in the constructor.
   */
  @NonNull
  public final RankingsListBinding siteSponsorshipContent2;

  @NonNull
  public final LinearLayout siteSponsorshipLayout3;

  /**
   * The button and the check box are exposed as separate fields. Nothing in this class links the
   * check box state to the button.
   */
  @NonNull
  public final AppCompatButton siteSponsorshipButton;

  @NonNull
  public final CheckBox siteSponsorshipCheckBox;

  /**
   * This and siteSponsorshipContent4 are nested bindings. They are built by
   * StrategyTopicBinding.bind and IncludedLayoutBinding.bind from the children with those ids.
   */
  @NonNull
  public final StrategyTopicBinding siteSponsorshipContent3;

  @NonNull
  public final IncludedLayoutBinding siteSponsorshipContent4;

  @NonNull
  public final TextView siteSponsorshipTitle;

  @NonNull
  public final ImageView siteSponsorshipImage1;

  @NonNull
  public final ImageView siteSponsorshipImage2;

  @NonNull
  public final ImageView siteSponsorshipImage3;

  @NonNull
  public final ImageView siteSponsorshipImage4;

  /**
   * The numbered Title fields from 20 to 30 hold several view types: text views, linear layouts,
   * relative layouts and, in Title3, a scroll view. The cast in bind fixes each one's type.
   */
  @NonNull
  public final TextView siteSponsorshipTitle20;

  @NonNull
  public final TextView siteSponsorshipTitle21;

  @NonNull
  public final TextView siteSponsorshipTitle22;

  @NonNull
  public final LinearLayout siteSponsorshipTitle23;

  @NonNull
  public final LinearLayout siteSponsorshipTitle24;

  @NonNull
  public final RelativeLayout siteSponsorshipTitle25;

  @NonNull
  public final RelativeLayout siteSponsorshipTitle26;

  @NonNull
  public final RelativeLayout siteSponsorshipTitle27;

  @NonNull
  public final RelativeLayout siteSponsorshipTitle28;

  /**
   * Refers to the same RelativeLayout as the private root; bind assigns it from rootView without
   * any id lookup.
   */
  @NonNull
  public final RelativeLayout siteSponsorshipTitle29;

  @NonNull
  public final ScrollView siteSponsorshipTitle3;

  @NonNull
  public final TextView siteSponsorshipTitle30;

  /**
   * Takes twenty-nine parameters, root first, and bind must pass them in exactly this order. Many
   * parameters share a type, so swapping two of the same type would still compile while binding
   * the wrong views.
   */
  private RelativeFormBinding2(@NonNull RelativeLayout rootView, @NonNull MainHeaderBinding mainHeader,
      @NonNull LinearLayout siteSponsorshipContainer, @NonNull Topic1Binding siteSponsorshipContent1,
      @NonNull LinearLayout siteSponsorshipLayout1, @NonNull LinearLayout siteSponsorshipLayout2,
      @NonNull RankingsListBinding siteSponsorshipContent2,
      @NonNull LinearLayout siteSponsorshipLayout3,
      @NonNull AppCompatButton siteSponsorshipButton,
      @NonNull CheckBox siteSponsorshipCheckBox,
      @NonNull StrategyTopicBinding siteSponsorshipContent3,
      @NonNull IncludedLayoutBinding siteSponsorshipContent4,
      @NonNull TextView siteSponsorshipTitle, @NonNull ImageView siteSponsorshipImage1,
      @NonNull ImageView siteSponsorshipImage2, @NonNull ImageView siteSponsorshipImage3,
      @NonNull ImageView siteSponsorshipImage4, @NonNull TextView siteSponsorshipTitle20,
      @NonNull TextView siteSponsorshipTitle21, @NonNull TextView siteSponsorshipTitle22,
      @NonNull LinearLayout siteSponsorshipTitle23, @NonNull LinearLayout siteSponsorshipTitle24,
      @NonNull RelativeLayout siteSponsorshipTitle25,
      @NonNull RelativeLayout siteSponsorshipTitle26,
      @NonNull RelativeLayout siteSponsorshipTitle27,
      @NonNull RelativeLayout siteSponsorshipTitle28,
      @NonNull RelativeLayout siteSponsorshipTitle29,
      @NonNull ScrollView siteSponsorshipTitle3, @NonNull TextView siteSponsorshipTitle30) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.siteSponsorshipContainer = siteSponsorshipContainer;
    this.siteSponsorshipContent1 = siteSponsorshipContent1;
    this.siteSponsorshipLayout1 = siteSponsorshipLayout1;
    this.siteSponsorshipLayout2 = siteSponsorshipLayout2;
    this.siteSponsorshipContent2 = siteSponsorshipContent2;
    this.siteSponsorshipLayout3 = siteSponsorshipLayout3;
    this.siteSponsorshipButton = siteSponsorshipButton;
    this.siteSponsorshipCheckBox = siteSponsorshipCheckBox;
    this.siteSponsorshipContent3 = siteSponsorshipContent3;
    this.siteSponsorshipContent4 = siteSponsorshipContent4;
    this.siteSponsorshipTitle = siteSponsorshipTitle;
    this.siteSponsorshipImage1 = siteSponsorshipImage1;
    this.siteSponsorshipImage2 = siteSponsorshipImage2;
    this.siteSponsorshipImage3 = siteSponsorshipImage3;
    this.siteSponsorshipImage4 = siteSponsorshipImage4;
    this.siteSponsorshipTitle20 = siteSponsorshipTitle20;
    this.siteSponsorshipTitle21 = siteSponsorshipTitle21;
    this.siteSponsorshipTitle22 = siteSponsorshipTitle22;
    this.siteSponsorshipTitle23 = siteSponsorshipTitle23;
    this.siteSponsorshipTitle24 = siteSponsorshipTitle24;
    this.siteSponsorshipTitle25 = siteSponsorshipTitle25;
    this.siteSponsorshipTitle26 = siteSponsorshipTitle26;
    this.siteSponsorshipTitle27 = siteSponsorshipTitle27;
    this.siteSponsorshipTitle28 = siteSponsorshipTitle28;
    this.siteSponsorshipTitle29 = siteSponsorshipTitle29;
    this.siteSponsorshipTitle3 = siteSponsorshipTitle3;
    this.siteSponsorshipTitle30 = siteSponsorshipTitle30;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout attributes then get no parent to
   * resolve against, and the caller must add the view somewhere itself.
   */
  @NonNull
  public static RelativeFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RelativeFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the fields. A failure at any step leaves later ids unchecked, and
   * nested bindings built before it are dropped when the exception is thrown.
   */
  @NonNull
  public static RelativeFormBinding2 bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // The header binding is built as soon as its child is found, before the next id is checked.
      MainHeaderBinding binding_mainHeader = MainHeaderBinding.bind(mainHeader);

      id = R.id.siteSponsorshipContainer;
      LinearLayout siteSponsorshipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipContainer == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipContent1;
      // Fetched as a plain View because only the nested binding needs it; Topic1Binding.bind
      // receives it directly.
      View siteSponsorshipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipContent1 == null) {
        break missingId;
      }
      Topic1Binding binding_siteSponsorshipContent1 = Topic1Binding.bind(siteSponsorshipContent1);

      id = R.id.siteSponsorshipLayout1;
      LinearLayout siteSponsorshipLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipLayout1 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipLayout2;
      LinearLayout siteSponsorshipLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipLayout2 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipContent2;
      View siteSponsorshipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipContent2 == null) {
        break missingId;
      }
      RankingsListBinding binding_siteSponsorshipContent2 = RankingsListBinding.bind(siteSponsorshipContent2);

      id = R.id.siteSponsorshipLayout3;
      LinearLayout siteSponsorshipLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipLayout3 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipButton;
      AppCompatButton siteSponsorshipButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipButton == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipCheckBox;
      CheckBox siteSponsorshipCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipCheckBox == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipContent3;
      View siteSponsorshipContent3 = ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipContent3 == null) {
        break missingId;
      }
      StrategyTopicBinding binding_siteSponsorshipContent3 = StrategyTopicBinding.bind(siteSponsorshipContent3);

      id = R.id.siteSponsorshipContent4;
      View siteSponsorshipContent4 = ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipContent4 == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_siteSponsorshipContent4 = IncludedLayoutBinding.bind(siteSponsorshipContent4);

      id = R.id.siteSponsorshipTitle;
      TextView siteSponsorshipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipImage1;
      ImageView siteSponsorshipImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipImage1 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipImage2;
      ImageView siteSponsorshipImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipImage2 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipImage3;
      ImageView siteSponsorshipImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipImage3 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipImage4;
      ImageView siteSponsorshipImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipImage4 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle20;
      TextView siteSponsorshipTitle20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle20 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle21;
      TextView siteSponsorshipTitle21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle21 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle22;
      TextView siteSponsorshipTitle22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle22 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle23;
      LinearLayout siteSponsorshipTitle23 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle23 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle24;
      LinearLayout siteSponsorshipTitle24 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle24 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle25;
      RelativeLayout siteSponsorshipTitle25 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle25 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle26;
      RelativeLayout siteSponsorshipTitle26 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle26 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle27;
      RelativeLayout siteSponsorshipTitle27 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle27 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle28;
      RelativeLayout siteSponsorshipTitle28 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle28 == null) {
        break missingId;
      }

      // The root is cast here with no id lookup. A root that is not a RelativeLayout throws
      // ClassCastException at this step, after twenty-five lookups have already succeeded.
      RelativeLayout siteSponsorshipTitle29 = (RelativeLayout) rootView;

      id = R.id.siteSponsorshipTitle3;
      ScrollView siteSponsorshipTitle3 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle3 == null) {
        break missingId;
      }

      id = R.id.siteSponsorshipTitle30;
      TextView siteSponsorshipTitle30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siteSponsorshipTitle30 == null) {
        break missingId;
      }

      // siteSponsorshipTitle29 is passed twice: first as the root, and again in its own slot near
      // the end.
      return new RelativeFormBinding2(siteSponsorshipTitle29, binding_mainHeader,
          siteSponsorshipContainer, binding_siteSponsorshipContent1,
          siteSponsorshipLayout1, siteSponsorshipLayout2,
          binding_siteSponsorshipContent2, siteSponsorshipLayout3,
          siteSponsorshipButton, siteSponsorshipCheckBox,
          binding_siteSponsorshipContent3, binding_siteSponsorshipContent4,
          siteSponsorshipTitle, siteSponsorshipImage1, siteSponsorshipImage2,
          siteSponsorshipImage3, siteSponsorshipImage4, siteSponsorshipTitle20,
          siteSponsorshipTitle21, siteSponsorshipTitle22, siteSponsorshipTitle23,
          siteSponsorshipTitle24, siteSponsorshipTitle25, siteSponsorshipTitle26,
          siteSponsorshipTitle27, siteSponsorshipTitle28, siteSponsorshipTitle29,
          siteSponsorshipTitle3, siteSponsorshipTitle30);
    }
    // Example: if siteSponsorshipImage3 is absent, id was last set to R.id.siteSponsorshipImage3,
    // so the message names it. siteSponsorshipImage4 and every later id are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
