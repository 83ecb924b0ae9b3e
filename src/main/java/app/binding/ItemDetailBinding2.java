/*
 * Binds a CoordinatorLayout screen to 23 typed child views and one EmptyStateBinding for an
 * included child, so callers reach each view through a final field instead of repeated lookups.
 * inflate builds the layout, optionally adds it to a parent and passes the root to bind. bind
 * walks the required IDs one by one and either builds the binding or throws, naming the first view
 * it could not find. Once built, the instance does not change, and getRoot returns the same root
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class ItemDetailBinding2 {
    /**
     * The view passed to bind, cast to CoordinatorLayout, so the layout's root must be of that
     * class. In this class it is read only by getRoot.
     */
    private final CoordinatorLayout rootView0;

    public final AppCompatImageButton backButton;

    public final Chip firstChip;

    public final AppCompatImageButton menuButton;

    public final AppCompatImageButton shareButton;

    /**
     * Declared as a plain View, so no narrower cast is applied and a view of any class with this
     * ID passes bind.
     */
    public final View adSoaddFriendsec1line;

    /**
     * Wraps the included child found by ID. EmptyStateBinding.bind runs on it before the remaining
     * lookups, so anything that call throws leaves this class's bind at that point.
     */
    public final EmptyStateBinding headerInclude;

    public final FrameLayout adSoaddFriendsendreqname;

    public final TextView subtitleText;

    public final ImageView coverImage;

    public final Chip secondChip;

    public final TextView descriptionText;

    public final TextView infoBody;

    public final ImageView badgeImage;

    public final Chip thirdChip;

    public final Chip fourthChip;

    public final MaterialCardView summaryCard;

    public final TextView summaryText;

    public final TextView detailIngredients;

    public final ScrollView detailScroll;

    public final CardView infoCard;

    public final TextView detailSubtitles;

    public final AppCompatButton failedTomylizeBtn;

    public final Chip fifthChip;

    public final Chip sixthChip;

    /**
     * Parameter names differ from the fields they fill (adSoaddFriendExitIc goes to backButton,
     * chipDifficulty to thirdChip), so the mapping depends only on position. bind must pass values
     * in exactly this order. Six parameters are Chips and several are TextViews or
     * AppCompatImageButtons, so swapping two of the same type still compiles and silently puts the
     * wrong view in a field.
     */
    private ItemDetailBinding2(CoordinatorLayout rootView0,
            AppCompatImageButton adSoaddFriendExitIc, Chip adSoaddFriendFailed,
            AppCompatImageButton adSoaddFriendImg, AppCompatImageButton adSoaddFriendRightarrow,
            View adSoaddFriendsec1line, EmptyStateBinding adSoaddFriendsec1local,
            FrameLayout adSoaddFriendsendreqname, TextView adSoaddFriendsendreqname2,
            ImageView adSoaddFriendsendreqqr, Chip adSoaddFriendsuccess,
            TextView adSoaddFriendsuccess2, TextView adSoaddFriendsuccess3,
            ImageView adSoaddFriendsuccess4, Chip chipDifficulty, Chip chipTime,
            MaterialCardView detailContent, TextView detailDescription, TextView detailIngredients,
            ScrollView detailScroll, CardView detailSubtitle, TextView detailSubtitles,
            AppCompatButton failedTomylizeBtn, Chip searchitemPhi0, Chip subIngreDGS3) {
        this.rootView0 = rootView0;
        this.backButton = adSoaddFriendExitIc;
        this.firstChip = adSoaddFriendFailed;
        this.menuButton = adSoaddFriendImg;
        this.shareButton = adSoaddFriendRightarrow;
        this.adSoaddFriendsec1line = adSoaddFriendsec1line;
        this.headerInclude = adSoaddFriendsec1local;
        this.adSoaddFriendsendreqname = adSoaddFriendsendreqname;
        this.subtitleText = adSoaddFriendsendreqname2;
        this.coverImage = adSoaddFriendsendreqqr;
        this.secondChip = adSoaddFriendsuccess;
        this.descriptionText = adSoaddFriendsuccess2;
        this.infoBody = adSoaddFriendsuccess3;
        this.badgeImage = adSoaddFriendsuccess4;
        this.thirdChip = chipDifficulty;
        this.fourthChip = chipTime;
        this.summaryCard = detailContent;
        this.summaryText = detailDescription;
        this.detailIngredients = detailIngredients;
        this.detailScroll = detailScroll;
        this.infoCard = detailSubtitle;
        this.detailSubtitles = detailSubtitles;
        this.failedTomylizeBtn = failedTomylizeBtn;
        this.fifthChip = searchitemPhi0;
        this.sixthChip = subIngreDGS3;
    }

    /**
     * Each lookup runs only after the previous one passed its null check, so the first missing
     * view stops the chain. id is set just before every lookup and is not changed when that lookup
     * fails, so the code after the nested blocks reports exactly that view. For example, if
     * backButton's view is found but the Chip looked up next is absent, id still holds that Chip's
     * ID and the message ends with its resource name.
     */
    public static ItemDetailBinding2 bind(View rootView) {
        int id = 2131427786;
        // findChildViewById is generic, so the cast to AppCompatImageButton happens at this
        // assignment. A view of another class under the same ID throws ClassCastException instead
        // of taking the missing-view path.
        AppCompatImageButton adSoaddFriendExitIc = ViewBindings.findChildViewById(rootView, 2131427786);
        if (adSoaddFriendExitIc != null) {
            id = 2131427792;
            Chip adSoaddFriendFailed = ViewBindings.findChildViewById(rootView, 2131427792);
            if (adSoaddFriendFailed != null) {
                id = 2131427793;
                AppCompatImageButton adSoaddFriendImg = ViewBindings.findChildViewById(rootView, 2131427793);
                if (adSoaddFriendImg != null) {
                    id = 2131427808;
                    AppCompatImageButton adSoaddFriendRightarrow = ViewBindings.findChildViewById(rootView, 2131427808);
                    if (adSoaddFriendRightarrow != null) {
                        id = 2131428257;
                        View adSoaddFriendsec1line = ViewBindings.findChildViewById(rootView, 2131428257);
                        if (adSoaddFriendsec1line != null) {
                            id = 2131428516;
                            // The include is first found as a plain View so that a missing include
                            // is reported under its own ID. Only after that is it wrapped, and any
                            // problem inside the included layout is left to
                            // EmptyStateBinding.bind.
                            View adSoaddFriendsec1local = ViewBindings.findChildViewById(rootView, 2131428516);
                            if (adSoaddFriendsec1local != null) {
                                EmptyStateBinding binding0 = EmptyStateBinding.bind(adSoaddFriendsec1local);
                                id = 2131428661;
                                FrameLayout adSoaddFriendsendreqname = ViewBindings.findChildViewById(rootView, 2131428661);
                                if (adSoaddFriendsendreqname != null) {
                                    id = 2131428780;
                                    TextView adSoaddFriendsendreqname2 = ViewBindings.findChildViewById(rootView, 2131428780);
                                    if (adSoaddFriendsendreqname2 != null) {
                                        id = 2131428908;
                                        ImageView adSoaddFriendsendreqqr = ViewBindings.findChildViewById(rootView, 2131428908);
                                        if (adSoaddFriendsendreqqr != null) {
                                            id = 2131429312;
                                            Chip adSoaddFriendsuccess = ViewBindings.findChildViewById(rootView, 2131429312);
                                            if (adSoaddFriendsuccess != null) {
                                                id = 2131429326;
                                                TextView adSoaddFriendsuccess2 = ViewBindings.findChildViewById(rootView, 2131429326);
                                                if (adSoaddFriendsuccess2 != null) {
                                                    id = 2131429327;
                                                    TextView adSoaddFriendsuccess3 = ViewBindings.findChildViewById(rootView, 2131429327);
                                                    if (adSoaddFriendsuccess3 != null) {
                                                        id = 2131429328;
                                                        ImageView adSoaddFriendsuccess4 = ViewBindings.findChildViewById(rootView, 2131429328);
                                                        if (adSoaddFriendsuccess4 != null) {
                                                            id = 2131429762;
                                                            // Checks follow this written sequence, not numeric
                                                            // ID order: chipDifficulty is tried before chipTime
                                                            // even though its ID is larger. If both are missing,
                                                            // chipDifficulty's ID is the one reported.
                                                            Chip chipDifficulty = ViewBindings.findChildViewById(rootView, 2131429762);
                                                            if (chipDifficulty != null) {
                                                                id = 2131429757;
                                                                Chip chipTime = ViewBindings.findChildViewById(rootView, 2131429757);
                                                                if (chipTime != null) {
                                                                    id = 2131429767;
                                                                    MaterialCardView detailContent = ViewBindings.findChildViewById(rootView, 2131429767);
                                                                    if (detailContent != null) {
                                                                        id = 2131430160;
                                                                        TextView detailDescription = ViewBindings.findChildViewById(rootView, 2131430160);
                                                                        if (detailDescription != null) {
                                                                            id = 2131430269;
                                                                            TextView detailIngredients = ViewBindings.findChildViewById(rootView, 2131430269);
                                                                            if (detailIngredients != null) {
                                                                                id = 2131430287;
                                                                                ScrollView detailScroll = ViewBindings.findChildViewById(rootView, 2131430287);
                                                                                if (detailScroll != null) {
                                                                                    id = 2131430388;
                                                                                    CardView detailSubtitle = ViewBindings.findChildViewById(rootView, 2131430388);
                                                                                    if (detailSubtitle != null) {
                                                                                        id = 2131430389;
                                                                                        TextView detailSubtitles = ViewBindings.findChildViewById(rootView, 2131430389);
                                                                                        if (detailSubtitles != null) {
                                                                                            id = 2131430471;
                                                                                            AppCompatButton failedTomylizeBtn = ViewBindings.findChildViewById(rootView, 2131430471);
                                                                                            if (failedTomylizeBtn != null) {
                                                                                                id = 2131431037;
                                                                                                Chip searchitemPhi0 = ViewBindings.findChildViewById(rootView, 2131431037);
                                                                                                if (searchitemPhi0 != null) {
                                                                                                    id = 2131431038;
                                                                                                    Chip subIngreDGS3 = ViewBindings.findChildViewById(rootView, 2131431038);
                                                                                                    if (subIngreDGS3 != null) {
                                                                                                        // Reached only after all 24 lookups return views.
                                                                                                        // The root is cast to CoordinatorLayout only here,
                                                                                                        // so a root of another class fails with
                                                                                                        // ClassCastException after every child was already
                                                                                                        // found.
                                                                                                        return new ItemDetailBinding2((CoordinatorLayout) rootView, adSoaddFriendExitIc, adSoaddFriendFailed, adSoaddFriendImg, adSoaddFriendRightarrow, adSoaddFriendsec1line, binding0, adSoaddFriendsendreqname, adSoaddFriendsendreqname2, adSoaddFriendsendreqqr, adSoaddFriendsuccess, adSoaddFriendsuccess2, adSoaddFriendsuccess3, adSoaddFriendsuccess4, chipDifficulty, chipTime, detailContent, detailDescription, detailIngredients, detailScroll, detailSubtitle, detailSubtitles, failedTomylizeBtn, searchitemPhi0, subIngreDGS3);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName maps id back to its
        // resource name for the message, and it throws Resources.NotFoundException if id is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so no caller ever receives a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false even when the caller asks to attach, so root0 is the
     * layout's own root. parent is still passed so the inflater can create matching layout params.
     * When attachToParent is true, the root is added afterwards, and parent must then be non-null
     * or addView throws NullPointerException.
     */
    public static ItemDetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root0 = inflater.inflate(2131624028, parent, false);
        if (attachToParent) {
            parent.addView(root0);
        }
        // bind runs after the optional addView, so a layout missing a required view throws with
        // its root already attached to parent.
        return ItemDetailBinding2.bind(root0);
    }

    /**
     * Returns the exact view bind received, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootView0;
    }
}
