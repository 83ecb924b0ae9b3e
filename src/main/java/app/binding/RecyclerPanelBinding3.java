/*
 * Binds a panel rooted at a RelativeLayout with three RecyclerViews, a Guideline, text views and
 * an image view. inflate builds the tree and calls bind. bind finds eight children by id in order,
 * takes the root as panelLinks, and throws a NullPointerException naming the first id not found.
 * The constructor then stores seven of those views a second time under other field names, so both
 * sets of names share the same instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding3 {
  private final RelativeLayout rootView;

  public final RecyclerView rvLinks;

  public final RecyclerView rvProjects;

  public final Guideline hGuideMid;

  /**
   * Holds the root view itself, so panelLinks and getRoot() return the same RelativeLayout.
   */
  public final RelativeLayout panelLinks;

  public final RecyclerView rvTags;

  public final AppCompatTextView tvEditorialGrade;

  public final TextView tvLinksHeader;

  public final TextView tvPortfolioDesc;

  public final ImageView ivEditorDp;

  // The views under the names that the quotation benefit tabs read: the insurer's logo and name,
  // the reward points, the note shown when there are no benefits, and the additional, basic and
  // main benefit lists.
  public final ImageView iconImage;

  public final TextView descriptionText;

  public final TextView headerText;

  public final TextView subtitleText;

  public final RecyclerView topList;

  public final RecyclerView itemList;

  public final RecyclerView bottomList;

  private RecyclerPanelBinding3(RelativeLayout rootView, RecyclerView rvLinks,
      RecyclerView rvProjects, Guideline hGuideMid,
      RelativeLayout panelLinks, RecyclerView rvTags,
      AppCompatTextView tvEditorialGrade, TextView tvLinksHeader,
      TextView tvPortfolioDesc, ImageView ivEditorDp) {
    this.rootView = rootView;
    this.rvLinks = rvLinks;
    this.rvProjects = rvProjects;
    this.hGuideMid = hGuideMid;
    this.panelLinks = panelLinks;
    this.rvTags = rvTags;
    this.tvEditorialGrade = tvEditorialGrade;
    this.tvLinksHeader = tvLinksHeader;
    this.tvPortfolioDesc = tvPortfolioDesc;
    this.ivEditorDp = ivEditorDp;
    // The pairings are: iconImage is ivEditorDp, descriptionText is tvPortfolioDesc, headerText is
    // tvEditorialGrade, and subtitleText is tvLinksHeader. topList, itemList and bottomList are
    // rvLinks, rvProjects and rvTags. hGuideMid and panelLinks have no second name.
    this.iconImage = ivEditorDp;
    this.descriptionText = tvPortfolioDesc;
    this.headerText = tvEditorialGrade;
    this.subtitleText = tvLinksHeader;
    this.topList = rvLinks;
    this.itemList = rvProjects;
    this.bottomList = rvTags;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and a true attachToParent needs a non-null parent because
   * addView is called on it.
   */
  public static RecyclerPanelBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only provides layout params for the root, and
    // attaching is left to the flag.
    View root = inflater.inflate(2131624362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPanelBinding3 bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. If rvProjects is missing, id holds 2131427632 at the
      // break, and the six later lookups never run.
      id = 2131427489;
      RecyclerView rvLinks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLinks == null) {
        break missingId;
      }

      id = 2131427632;
      RecyclerView rvProjects = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProjects == null) {
        break missingId;
      }

      id = 2131428740;
      // The Guideline is looked up and stored, but no second field names it.
      Guideline hGuideMid = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (hGuideMid == null) {
        break missingId;
      }

      // This cast sits after three lookups, so a root of the wrong type fails here with
      // ClassCastException only when those three children were found.
      RelativeLayout panelLinks = (RelativeLayout) rootView;

      id = 2131429644;
      RecyclerView rvTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = 2131430229;
      AppCompatTextView tvEditorialGrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditorialGrade == null) {
        break missingId;
      }

      id = 2131430664;
      TextView tvLinksHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinksHeader == null) {
        break missingId;
      }

      id = 2131430776;
      TextView tvPortfolioDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioDesc == null) {
        break missingId;
      }

      id = 2131430987;
      ImageView ivEditorDp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditorDp == null) {
        break missingId;
      }

      // The root is cast again here, which cannot fail once the cast for panelLinks has passed.
      return new RecyclerPanelBinding3((RelativeLayout) rootView, rvLinks, rvProjects, hGuideMid,
          panelLinks, rvTags, tvEditorialGrade, tvLinksHeader, tvPortfolioDesc, ivEditorDp);
    }
    // Runs only after a break, and turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
