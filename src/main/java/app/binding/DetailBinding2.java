/*
 * Holds typed references into one inflated layout whose root is a RelativeLayout: buttons, text
 * views, linear layouts, a ScrollView, a RecyclerView, and five nested bindings that wrap included
 * sections. Both inflate overloads hand the inflated root to bind. bind resolves each child by
 * resource id in a fixed sequence, abandons the sequence at the first absent view, and throws a
 * NullPointerException carrying that view's resource name. When every lookup succeeds, bind passes
 * the results to the private constructor, which only stores them. A caller therefore gets either a
 * fully populated instance or an exception, and each bind call walks the tree again and returns a
 * new object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding2 {
  /**
   * Every public field is assigned once in the constructor and never changed afterwards, so it
   * keeps pointing at the view found during bind even if that view is later removed from the tree.
   * The declared type is the type bind assigned the lookup result to; a layout view of another
   * class makes bind throw ClassCastException instead of building the binding.
   */
  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final TextView bodyTypeText;

  @NonNull
  public final AppCompatButton associateDeviceButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton formatCardButton;

  @NonNull
  public final AppCompatButton deleteAllButton;

  @NonNull
  public final AppCompatButton refreshButton;

  @NonNull
  public final TextView cameraTypeText;

  @NonNull
  public final TextView cardItemTimeText;

  @NonNull
  public final TextView cardItemTypeText;

  @NonNull
  public final TextView cardStatusText;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView cardsEmptyText;

  /**
   * closeButton is declared as a TextView, not a button class, so only TextView and View methods
   * such as setOnClickListener are available on it without a cast.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout cardItemInfoContainer;

  @NonNull
  public final TextView deletePhotosButton;

  @NonNull
  public final TextView deleteVideosButton;

  @NonNull
  public final LinearLayout cardStatusContainer;

  /**
   * actionsExtra is a nested binding rather than a view. bind found the included section's root
   * and handed it to ProgressOverlayBinding.bind, so that section's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ProgressOverlayBinding actionsExtra;

  @NonNull
  public final TextView deviceIdentifierText;

  @NonNull
  public final TextView deviceLabelText;

  /**
   * cardItemPlayerControls wraps another included section the same way, through
   * PlayerControlsBinding; its set of fields is defined by that class, not here.
   */
  @NonNull
  public final PlayerControlsBinding cardItemPlayerControls;

  @NonNull
  public final AppCompatButton unbindDeviceButton;

  @NonNull
  public final TextView eventTitleText;

  @NonNull
  public final TextView formatExpiredTime;

  @NonNull
  public final TextView formatExpiresValue;

  @NonNull
  public final LinearLayout cardsEmptyLayout;

  @NonNull
  public final TextView headerTimeText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView infoTimeText;

  @NonNull
  public final LinearLayout cardsListLayout;

  /**
   * loadingIndicator is an InfoCardBinding over an included section, built during bind like the
   * other nested bindings.
   */
  @NonNull
  public final InfoCardBinding loadingIndicator;

  @NonNull
  public final LinearLayout deviceButtonsContainer;

  @NonNull
  public final LinearLayout detailBoxLayout;

  @NonNull
  public final LinearLayout deviceRowLayout;

  @NonNull
  public final LinearLayout eventHeader;

  @NonNull
  public final LinearLayout formatRowLayout;

  @NonNull
  public final LinearLayout formatSectionLayout;

  @NonNull
  public final LinearLayout formatTypeLayout;

  @NonNull
  public final LinearLayout headerTitleContainer;

  @NonNull
  public final LinearLayout infoPanelContainer;

  @NonNull
  public final LinearLayout infoPanelLayout;

  @NonNull
  public final LinearLayout infoTypeContainer;

  @NonNull
  public final LinearLayout infoTypeLayout;

  @NonNull
  public final LinearLayout playerControlsContainer;

  /**
   * deviceInfoContainer is never looked up by id; bind assigns the root view itself, so it is the
   * same object getRoot returns and the same object as rootView. Changing its visibility or layout
   * parameters therefore affects the whole layout, not one child section.
   */
  @NonNull
  public final RelativeLayout deviceInfoContainer;

  @NonNull
  public final LinearLayout remainingFillLayout;

  @NonNull
  public final LinearLayout remainingSectionLayout;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final LinearLayout photosRowLayout;

  @NonNull
  public final LinearLayout recordingRowLayout;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final TextView infoTypeText;

  @NonNull
  public final TextView modelCodeText;

  @NonNull
  public final TextView modelNameText;

  @NonNull
  public final TextView playerTimeText;

  @NonNull
  public final TextView playerTypeText;

  @NonNull
  public final TextView photosLabel;

  @NonNull
  public final TextView photosTypeText;

  @NonNull
  public final TextView photosValueText;

  @NonNull
  public final TextView pluginVersionValue;

  @NonNull
  public final TextView recordingLabel;

  /**
   * playerOverlay is the PlayerOverlayBinding built over an included section during bind.
   */
  @NonNull
  public final PlayerOverlayBinding playerOverlay;

  @NonNull
  public final TextView recordingTypeText;

  @NonNull
  public final TextView recordingValueText;

  /**
   * cardContainer is the only ScrollView reference. A ScrollView hosts a single direct child, so
   * content changes belong inside that child rather than as extra children of this view.
   */
  @NonNull
  public final ScrollView cardContainer;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final TextView tfCardStartLabel;

  @NonNull
  public final LinearLayout tfCardStartLayout;

  /**
   * bind sets neither an adapter nor a layout manager on cardRecyclerView; it has only what the
   * layout itself declares when the binding is returned.
   */
  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final TextView tfCardStartValue;

  @NonNull
  public final LinearLayout tfCardEndLayout;

  @NonNull
  public final TextView tfCardEndCapacity;

  @NonNull
  public final TextView tfCardEndValue;

  /**
   * resultEmpty is the EmptyStateBinding wrapping an included section.
   */
  @NonNull
  public final EmptyStateBinding resultEmpty;

  @NonNull
  public final TextView tfCardUsedCapacity;

  /**
   * rootView stays private and is exposed through getRoot; it is the same instance stored in
   * deviceInfoContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind. Values are taken purely by position, and many
   * neighbouring parameters share a type, so the argument list in bind must follow this exact
   * order. Swapping two TextView or LinearLayout arguments still compiles but silently exposes
   * each view under the other's name.
   */
  private DetailBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionButton,
      @NonNull TextView bodyTypeText, @NonNull AppCompatButton associateDeviceButton,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatButton formatCardButton,
      @NonNull AppCompatButton deleteAllButton, @NonNull AppCompatButton refreshButton,
      @NonNull TextView cameraTypeText, @NonNull TextView cardItemTimeText,
      @NonNull TextView cardItemTypeText, @NonNull TextView cardStatusText,
      @NonNull LinearLayout buttonBar, @NonNull TextView cardsEmptyText,
      @NonNull TextView closeButton, @NonNull LinearLayout cardItemInfoContainer,
      @NonNull TextView deletePhotosButton, @NonNull TextView deleteVideosButton,
      @NonNull LinearLayout cardStatusContainer, @NonNull ProgressOverlayBinding actionsExtra,
      @NonNull TextView deviceIdentifierText, @NonNull TextView deviceLabelText,
      @NonNull PlayerControlsBinding cardItemPlayerControls,
      @NonNull AppCompatButton unbindDeviceButton, @NonNull TextView eventTitleText,
      @NonNull TextView formatExpiredTime, @NonNull TextView formatExpiresValue,
      @NonNull LinearLayout cardsEmptyLayout, @NonNull TextView headerTimeText,
      @NonNull TextView headerTitleText, @NonNull TextView infoTimeText,
      @NonNull LinearLayout cardsListLayout, @NonNull InfoCardBinding loadingIndicator,
      @NonNull LinearLayout deviceButtonsContainer, @NonNull LinearLayout detailBoxLayout,
      @NonNull LinearLayout deviceRowLayout, @NonNull LinearLayout eventHeader,
      @NonNull LinearLayout formatRowLayout, @NonNull LinearLayout formatSectionLayout,
      @NonNull LinearLayout formatTypeLayout, @NonNull LinearLayout headerTitleContainer,
      @NonNull LinearLayout infoPanelContainer, @NonNull LinearLayout infoPanelLayout,
      @NonNull LinearLayout infoTypeContainer, @NonNull LinearLayout infoTypeLayout,
      @NonNull LinearLayout playerControlsContainer, @NonNull RelativeLayout deviceInfoContainer,
      @NonNull LinearLayout remainingFillLayout, @NonNull LinearLayout remainingSectionLayout,
      @NonNull LinearLayout detailContainer, @NonNull LinearLayout photosRowLayout,
      @NonNull LinearLayout recordingRowLayout, @NonNull TextView infoTitleText,
      @NonNull TextView infoTypeText, @NonNull TextView modelCodeText,
      @NonNull TextView modelNameText, @NonNull TextView playerTimeText,
      @NonNull TextView playerTypeText, @NonNull TextView photosLabel,
      @NonNull TextView photosTypeText, @NonNull TextView photosValueText,
      @NonNull TextView pluginVersionValue, @NonNull TextView recordingLabel,
      @NonNull PlayerOverlayBinding playerOverlay, @NonNull TextView recordingTypeText,
      @NonNull TextView recordingValueText, @NonNull ScrollView cardContainer,
      @NonNull TextView serialNumberText, @NonNull TextView tfCardStartLabel,
      @NonNull LinearLayout tfCardStartLayout, @NonNull RecyclerView cardRecyclerView,
      @NonNull TextView tfCardStartValue, @NonNull LinearLayout tfCardEndLayout,
      @NonNull TextView tfCardEndCapacity, @NonNull TextView tfCardEndValue,
      @NonNull EmptyStateBinding resultEmpty, @NonNull TextView tfCardUsedCapacity) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyTypeText = bodyTypeText;
    this.associateDeviceButton = associateDeviceButton;
    this.loginButton = loginButton;
    this.formatCardButton = formatCardButton;
    this.deleteAllButton = deleteAllButton;
    this.refreshButton = refreshButton;
    this.cameraTypeText = cameraTypeText;
    this.cardItemTimeText = cardItemTimeText;
    this.cardItemTypeText = cardItemTypeText;
    this.cardStatusText = cardStatusText;
    this.buttonBar = buttonBar;
    this.cardsEmptyText = cardsEmptyText;
    this.closeButton = closeButton;
    this.cardItemInfoContainer = cardItemInfoContainer;
    this.deletePhotosButton = deletePhotosButton;
    this.deleteVideosButton = deleteVideosButton;
    this.cardStatusContainer = cardStatusContainer;
    this.actionsExtra = actionsExtra;
    this.deviceIdentifierText = deviceIdentifierText;
    this.deviceLabelText = deviceLabelText;
    this.cardItemPlayerControls = cardItemPlayerControls;
    this.unbindDeviceButton = unbindDeviceButton;
    this.eventTitleText = eventTitleText;
    this.formatExpiredTime = formatExpiredTime;
    this.formatExpiresValue = formatExpiresValue;
    this.cardsEmptyLayout = cardsEmptyLayout;
    this.headerTimeText = headerTimeText;
    this.headerTitleText = headerTitleText;
    this.infoTimeText = infoTimeText;
    this.cardsListLayout = cardsListLayout;
    this.loadingIndicator = loadingIndicator;
    this.deviceButtonsContainer = deviceButtonsContainer;
    this.detailBoxLayout = detailBoxLayout;
    this.deviceRowLayout = deviceRowLayout;
    this.eventHeader = eventHeader;
    this.formatRowLayout = formatRowLayout;
    this.formatSectionLayout = formatSectionLayout;
    this.formatTypeLayout = formatTypeLayout;
    this.headerTitleContainer = headerTitleContainer;
    this.infoPanelContainer = infoPanelContainer;
    this.infoPanelLayout = infoPanelLayout;
    this.infoTypeContainer = infoTypeContainer;
    this.infoTypeLayout = infoTypeLayout;
    this.playerControlsContainer = playerControlsContainer;
    this.deviceInfoContainer = deviceInfoContainer;
    this.remainingFillLayout = remainingFillLayout;
    this.remainingSectionLayout = remainingSectionLayout;
    this.detailContainer = detailContainer;
    this.photosRowLayout = photosRowLayout;
    this.recordingRowLayout = recordingRowLayout;
    this.infoTitleText = infoTitleText;
    this.infoTypeText = infoTypeText;
    this.modelCodeText = modelCodeText;
    this.modelNameText = modelNameText;
    this.playerTimeText = playerTimeText;
    this.playerTypeText = playerTypeText;
    this.photosLabel = photosLabel;
    this.photosTypeText = photosTypeText;
    this.photosValueText = photosValueText;
    this.pluginVersionValue = pluginVersionValue;
    this.recordingLabel = recordingLabel;
    this.playerOverlay = playerOverlay;
    this.recordingTypeText = recordingTypeText;
    this.recordingValueText = recordingValueText;
    this.cardContainer = cardContainer;
    this.serialNumberText = serialNumberText;
    this.tfCardStartLabel = tfCardStartLabel;
    this.tfCardStartLayout = tfCardStartLayout;
    this.cardRecyclerView = cardRecyclerView;
    this.tfCardStartValue = tfCardStartValue;
    this.tfCardEndLayout = tfCardEndLayout;
    this.tfCardEndCapacity = tfCardEndCapacity;
    this.tfCardEndValue = tfCardEndValue;
    this.resultEmpty = resultEmpty;
    this.tfCardUsedCapacity = tfCardUsedCapacity;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout; this is the view to add to whatever
   * container should display the layout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are not applied; whoever later adds getRoot to a container supplies them.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing a parent while leaving attachToParent false still lets the inflater build
   * the root's LayoutParams from it without attaching.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent.
    // bind needs that root, and attachment is done separately below when requested.
    View root = inflater.inflate(2131624647, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on results of inflate, for
   * example a view holder's item view. rootView must be a RelativeLayout and must contain every
   * required id beneath it. bind sets no listeners or data; it only collects references.
   */
  @NonNull
  public static DetailBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block has two exits: the success path returns from inside it, and every failed
    // lookup breaks out of it. Code after the block therefore runs only on failure, with id still
    // holding the id of the lookup that returned null.
    missingId: {
      id = 2131427466;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The result is assigned to a TextView variable, so if a view with this id exists but has
      // another class, ClassCastException is thrown at this assignment rather than the
      // missing-view exception below.
      id = 2131427627;
      TextView bodyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeText == null) {
        break missingId;
      }

      // When several views are absent, only the first one in this sequence is reported, because
      // the break skips every later lookup. Fixing that view in the layout may then expose the
      // next missing one on the following run.
      id = 2131427742;
      AppCompatButton associateDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (associateDeviceButton == null) {
        break missingId;
      }

      id = 2131427759;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = 2131427760;
      AppCompatButton formatCardButton = ViewBindings.findChildViewById(rootView, id);
      if (formatCardButton == null) {
        break missingId;
      }

      id = 2131427768;
      AppCompatButton deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = 2131427769;
      AppCompatButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = 2131427827;
      TextView cameraTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeText == null) {
        break missingId;
      }

      id = 2131427829;
      TextView cardItemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cardItemTimeText == null) {
        break missingId;
      }

      id = 2131427835;
      TextView cardItemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cardItemTypeText == null) {
        break missingId;
      }

      id = 2131427864;
      TextView cardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusText == null) {
        break missingId;
      }

      id = 2131427868;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // If this lookup returns null, id keeps 2131428000 and the break skips the remaining lookups
      // and nested binds. The exception message then carries the resource name for 2131428000, the
      // constructor is never reached, and no partial binding exists.
      id = 2131428000;
      TextView cardsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (cardsEmptyText == null) {
        break missingId;
      }

      id = 2131428027;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131428028;
      LinearLayout cardItemInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemInfoContainer == null) {
        break missingId;
      }

      id = 2131428030;
      TextView deletePhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotosButton == null) {
        break missingId;
      }

      id = 2131428032;
      TextView deleteVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideosButton == null) {
        break missingId;
      }

      id = 2131428063;
      LinearLayout cardStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusContainer == null) {
        break missingId;
      }

      // The included section's root is fetched as a plain View because its class comes from the
      // included layout. ProgressOverlayBinding.bind then resolves that section's own children. A
      // failure there comes out of that call, not through this method's missing-view path, and the
      // lookups after it are not reached.
      id = 2131428173;
      View actionsExtra = ViewBindings.findChildViewById(rootView, id);
      if (actionsExtra == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_actionsExtra = ProgressOverlayBinding.bind(actionsExtra);

      // The sequence is not in ascending id order, since this id is lower than the one before it.
      // Order affects only which view is named when several are missing, so reordering lookups
      // changes error messages, not the resulting binding.
      id = 2131428164;
      TextView deviceIdentifierText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdentifierText == null) {
        break missingId;
      }

      id = 2131428492;
      TextView deviceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabelText == null) {
        break missingId;
      }

      id = 2131428522;
      // Same pattern as the included section above: a plain View lookup, then
      // PlayerControlsBinding.bind on the result.
      View cardItemPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (cardItemPlayerControls == null) {
        break missingId;
      }
      PlayerControlsBinding binding_cardItemPlayerControls = PlayerControlsBinding.bind(cardItemPlayerControls);

      id = 2131428593;
      AppCompatButton unbindDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindDeviceButton == null) {
        break missingId;
      }

      id = 2131428696;
      TextView eventTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleText == null) {
        break missingId;
      }

      id = 2131428713;
      TextView formatExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (formatExpiredTime == null) {
        break missingId;
      }

      id = 2131428814;
      TextView formatExpiresValue = ViewBindings.findChildViewById(rootView, id);
      if (formatExpiresValue == null) {
        break missingId;
      }

      id = 2131428821;
      LinearLayout cardsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsEmptyLayout == null) {
        break missingId;
      }

      id = 2131428959;
      TextView headerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeText == null) {
        break missingId;
      }

      id = 2131428961;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = 2131428962;
      TextView infoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (infoTimeText == null) {
        break missingId;
      }

      id = 2131428970;
      // Lookups search only the children of rootView and their subtrees, so a view with the same
      // id elsewhere in the window is not matched.
      LinearLayout cardsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsListLayout == null) {
        break missingId;
      }

      id = 2131429053;
      // InfoCardBinding.bind runs only once the included root is found; a null here breaks out
      // like any other lookup.
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      InfoCardBinding binding_loadingIndicator = InfoCardBinding.bind(loadingIndicator);

      id = 2131429083;
      LinearLayout deviceButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceButtonsContainer == null) {
        break missingId;
      }

      id = 2131429236;
      LinearLayout detailBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBoxLayout == null) {
        break missingId;
      }

      id = 2131429241;
      LinearLayout deviceRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceRowLayout == null) {
        break missingId;
      }

      id = 2131429248;
      LinearLayout eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = 2131429157;
      LinearLayout formatRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatRowLayout == null) {
        break missingId;
      }

      id = 2131429158;
      LinearLayout formatSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatSectionLayout == null) {
        break missingId;
      }

      id = 2131429159;
      LinearLayout formatTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeLayout == null) {
        break missingId;
      }

      id = 2131429254;
      LinearLayout headerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleContainer == null) {
        break missingId;
      }

      id = 2131429255;
      LinearLayout infoPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoPanelContainer == null) {
        break missingId;
      }

      id = 2131429257;
      LinearLayout infoPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoPanelLayout == null) {
        break missingId;
      }

      id = 2131429259;
      LinearLayout infoTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoTypeContainer == null) {
        break missingId;
      }

      id = 2131429262;
      LinearLayout infoTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTypeLayout == null) {
        break missingId;
      }

      id = 2131429263;
      LinearLayout playerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsContainer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this field cannot be missing. A root that is not
      // a RelativeLayout throws ClassCastException here, even after all earlier lookups succeeded.
      // The constructor call below casts the same object again for rootView.
      RelativeLayout deviceInfoContainer = (RelativeLayout) rootView;

      id = 2131429267;
      LinearLayout remainingFillLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingFillLayout == null) {
        break missingId;
      }

      id = 2131429197;
      LinearLayout remainingSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingSectionLayout == null) {
        break missingId;
      }

      id = 2131429271;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = 2131429282;
      LinearLayout photosRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosRowLayout == null) {
        break missingId;
      }

      id = 2131429285;
      LinearLayout recordingRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingRowLayout == null) {
        break missingId;
      }

      id = 2131429500;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = 2131429507;
      TextView infoTypeText = ViewBindings.findChildViewById(rootView, id);
      if (infoTypeText == null) {
        break missingId;
      }

      id = 2131429586;
      TextView modelCodeText = ViewBindings.findChildViewById(rootView, id);
      if (modelCodeText == null) {
        break missingId;
      }

      id = 2131429684;
      TextView modelNameText = ViewBindings.findChildViewById(rootView, id);
      if (modelNameText == null) {
        break missingId;
      }

      id = 2131429694;
      TextView playerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playerTimeText == null) {
        break missingId;
      }

      id = 2131429719;
      TextView playerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (playerTypeText == null) {
        break missingId;
      }

      id = 2131429752;
      TextView photosLabel = ViewBindings.findChildViewById(rootView, id);
      if (photosLabel == null) {
        break missingId;
      }

      id = 2131429794;
      TextView photosTypeText = ViewBindings.findChildViewById(rootView, id);
      if (photosTypeText == null) {
        break missingId;
      }

      id = 2131429850;
      TextView photosValueText = ViewBindings.findChildViewById(rootView, id);
      if (photosValueText == null) {
        break missingId;
      }

      id = 2131429853;
      TextView pluginVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (pluginVersionValue == null) {
        break missingId;
      }

      id = 2131429854;
      TextView recordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingLabel == null) {
        break missingId;
      }

      id = 2131429916;
      // PlayerOverlayBinding.bind resolves that included section's children once its root is
      // found.
      View playerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlay == null) {
        break missingId;
      }
      PlayerOverlayBinding binding_playerOverlay = PlayerOverlayBinding.bind(playerOverlay);

      id = 2131430146;
      TextView recordingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (recordingTypeText == null) {
        break missingId;
      }

      id = 2131430150;
      TextView recordingValueText = ViewBindings.findChildViewById(rootView, id);
      if (recordingValueText == null) {
        break missingId;
      }

      id = 2131430288;
      ScrollView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131430349;
      TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberText == null) {
        break missingId;
      }

      id = 2131430504;
      TextView tfCardStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tfCardStartLabel == null) {
        break missingId;
      }

      id = 2131430509;
      LinearLayout tfCardStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfCardStartLayout == null) {
        break missingId;
      }

      id = 2131430753;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = 2131430843;
      TextView tfCardStartValue = ViewBindings.findChildViewById(rootView, id);
      if (tfCardStartValue == null) {
        break missingId;
      }

      id = 2131430852;
      LinearLayout tfCardEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfCardEndLayout == null) {
        break missingId;
      }

      id = 2131430855;
      TextView tfCardEndCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tfCardEndCapacity == null) {
        break missingId;
      }

      id = 2131430905;
      TextView tfCardEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tfCardEndValue == null) {
        break missingId;
      }

      id = 2131430989;
      // EmptyStateBinding.bind is the last nested bind; like the others, it is skipped entirely if
      // an earlier lookup broke out.
      View resultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (resultEmpty == null) {
        break missingId;
      }
      EmptyStateBinding binding_resultEmpty = EmptyStateBinding.bind(resultEmpty);

      // Last required lookup. Passing its null check means every earlier findChildViewById call
      // returned a view and every nested bind returned without throwing.
      id = 2131431066;
      TextView tfCardUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tfCardUsedCapacity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root reaches the
      // constructor twice: once cast here as rootView, and once as deviceInfoContainer from the
      // cast above.
      return new DetailBinding2((RelativeLayout) rootView, actionButton, bodyTypeText,
          associateDeviceButton, loginButton, formatCardButton, deleteAllButton, refreshButton,
          cameraTypeText, cardItemTimeText, cardItemTypeText, cardStatusText, buttonBar,
          cardsEmptyText, closeButton, cardItemInfoContainer, deletePhotosButton,
          deleteVideosButton, cardStatusContainer, binding_actionsExtra, deviceIdentifierText,
          deviceLabelText, binding_cardItemPlayerControls, unbindDeviceButton, eventTitleText,
          formatExpiredTime, formatExpiresValue, cardsEmptyLayout, headerTimeText,
          headerTitleText, infoTimeText, cardsListLayout, binding_loadingIndicator,
          deviceButtonsContainer, detailBoxLayout, deviceRowLayout, eventHeader, formatRowLayout,
          formatSectionLayout, formatTypeLayout, headerTitleContainer, infoPanelContainer,
          infoPanelLayout, infoTypeContainer, infoTypeLayout, playerControlsContainer,
          deviceInfoContainer, remainingFillLayout, remainingSectionLayout, detailContainer,
          photosRowLayout, recordingRowLayout, infoTitleText, infoTypeText, modelCodeText,
          modelNameText, playerTimeText, playerTypeText, photosLabel, photosTypeText,
          photosValueText, pluginVersionValue, recordingLabel, binding_playerOverlay,
          recordingTypeText, recordingValueText, cardContainer, serialNumberText,
          tfCardStartLabel, tfCardStartLayout, cardRecyclerView, tfCardStartValue,
          tfCardEndLayout, tfCardEndCapacity, tfCardEndValue, binding_resultEmpty,
          tfCardUsedCapacity);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form
    // for the message; if the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the absent view is identified. The thrown type is
    // NullPointerException, so a caller that catches by type must catch that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
