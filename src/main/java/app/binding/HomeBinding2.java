/*
 * Binds a large RelativeLayout-rooted screen in one pass and stores 45 child lookups in public
 * final fields; two of those fields are bindings of included sub-layouts. bind is the only way in:
 * it queries rootView id by id in a fixed order, casts each result to the type its field declares,
 * and hands all of them to the private constructor. The first id that cannot be found ends the
 * sequence and is named in the thrown exception, so the lookup order decides which id is reported
 * when several are missing. This class has no inflate method, so the caller must supply a root
 * that is already inflated.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding2 {
    /**
     * No getter exposes this field. It is set only from the cast of rootView in bind, which throws
     * ClassCastException if the root is not a RelativeLayout.
     */
    private final RelativeLayout root;

    public final CardView cardView;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerTop;

    public final ShimmerFrameLayout shimmerSecond;

    public final TextView titleText;

    public final DotsIndicator dotsIndicator;

    public final AppCompatImageButton backButton;

    public final ShimmerFrameLayout shimmerFooter;

    /**
     * The four Guideline fields are bound from R.id.guideline1 through R.id.guideline4, each from
     * the id with the matching number.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    public final Guideline guideline3;

    public final Guideline guideline4;

    /**
     * Bound from R.id.image_full rather than from an id named after a pager, so renaming that
     * layout id means changing this lookup too.
     */
    public final ViewPager2 viewPager;

    public final TextView subtitleText;

    /**
     * Not a raw view: bind wraps the view found at R.id.seo_text_item_header with
     * ShimmerPlaceholderBinding2.bind, so callers reach its children through this object.
     */
    public final ShimmerPlaceholderBinding2 sectionHeaderBinding;

    public final RecyclerView recyclerView2;

    public final LinearLayout linearLayout2;

    /**
     * Held as a plain View with no cast, so whatever view type carries R.id.line1 in the layout is
     * accepted.
     */
    public final View divider;

    public final TextView textView2;

    public final TextView textView3;

    public final LinearLayout linearLayout3;

    public final TextView textView4;

    /**
     * recyclerView3 comes from R.id.list4 and recyclerView4 from R.id.list3; the field numbers
     * follow lookup order, not the id names.
     */
    public final RecyclerView recyclerView3;

    public final LinearLayout linearLayout4;

    public final RecyclerView recyclerView4;

    public final TextView textView5;

    public final ConstraintLayout constraintLayout;

    public final AppCompatImageView imageView;

    /**
     * Bound from R.id.btn_close but typed FrameLayout, so the layout must declare that id on a
     * FrameLayout or a subclass of it.
     */
    public final FrameLayout frameLayout;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final NestedScrollView nestedScrollView;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    /**
     * A nested binding like sectionHeaderBinding, built by ScrollDetailBinding.bind from the view
     * at R.id.seo_text_item_footer.
     */
    public final ScrollDetailBinding footerBinding;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A plain View from R.id.line; it is separate from divider, which comes from R.id.line1.
     */
    public final View separator;

    public final AppCompatImageView imageView2;

    public final TextView textView12;

    public final ShimmerFrameLayout shimmerBottom;

    public final TextView textView13;

    public final TextView textView14;

    /**
     * Private, so every instance comes from bind with all lookups already checked. It only stores
     * its arguments, and their order must match the call at the end of bind exactly: many
     * neighbouring parameters share a type, so swapping two of them would still compile.
     */
    private HomeBinding2(RelativeLayout root, CardView cardView, LinearLayout linearLayout,
            RecyclerView recyclerView, ShimmerFrameLayout shimmerTop,
            ShimmerFrameLayout shimmerSecond, TextView titleText, DotsIndicator dotsIndicator,
            AppCompatImageButton backButton, ShimmerFrameLayout shimmerFooter, Guideline guideline1,
            Guideline guideline2, Guideline guideline3, Guideline guideline4, ViewPager2 viewPager,
            TextView subtitleText, ShimmerPlaceholderBinding2 sectionHeaderBinding,
            RecyclerView recyclerView2, LinearLayout linearLayout2, View divider, TextView textView2,
            TextView textView3, LinearLayout linearLayout3, TextView textView4,
            RecyclerView recyclerView3, LinearLayout linearLayout4, RecyclerView recyclerView4,
            TextView textView5, ConstraintLayout constraintLayout, AppCompatImageView imageView,
            FrameLayout frameLayout, TextView textView6, TextView textView7, TextView textView8,
            NestedScrollView nestedScrollView, TextView textView9, TextView textView10,
            TextView textView11, ScrollDetailBinding footerBinding,
            SwipeRefreshLayout swipeRefreshLayout, View separator, AppCompatImageView imageView2,
            TextView textView12, ShimmerFrameLayout shimmerBottom, TextView textView13,
            TextView textView14) {
        this.root = root;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.shimmerTop = shimmerTop;
        this.shimmerSecond = shimmerSecond;
        this.titleText = titleText;
        this.dotsIndicator = dotsIndicator;
        this.backButton = backButton;
        this.shimmerFooter = shimmerFooter;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.viewPager = viewPager;
        this.subtitleText = subtitleText;
        this.sectionHeaderBinding = sectionHeaderBinding;
        this.recyclerView2 = recyclerView2;
        this.linearLayout2 = linearLayout2;
        this.divider = divider;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout3 = linearLayout3;
        this.textView4 = textView4;
        this.recyclerView3 = recyclerView3;
        this.linearLayout4 = linearLayout4;
        this.recyclerView4 = recyclerView4;
        this.textView5 = textView5;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.nestedScrollView = nestedScrollView;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.footerBinding = footerBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.separator = separator;
        this.imageView2 = imageView2;
        this.textView12 = textView12;
        this.shimmerBottom = shimmerBottom;
        this.textView13 = textView13;
        this.textView14 = textView14;
    }

    public static HomeBinding2 bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return, landing on the
        // throw; the block's only other exit is that return.
        missingId: {
            id = R.id.card_view;
            // findChildViewById searches the descendants of rootView. Each cast assumes the layout
            // declares that id on a view of the named class, and a mismatched type throws
            // ClassCastException here rather than the NullPointerException below.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_top;
            ShimmerFrameLayout shimmerTop = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerTop == null) {
                break missingId;
            }

            id = R.id.shimmer_second;
            ShimmerFrameLayout shimmerSecond = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerSecond == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.shimmer_footer;
            ShimmerFrameLayout shimmerFooter = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerFooter == null) {
                break missingId;
            }

            // Guidelines get the same null check as visible views, so the layout must give all
            // four of them their ids.
            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.image_full;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.txt_subTitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.seo_text_item_header;
            // Looked up as a plain View first so the null check runs before the nested bind; a
            // missing include is then reported under this id by the throw below.
            View sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }
            // Hands the included sub-layout's own children to ShimmerPlaceholderBinding2.bind; any
            // checks on those children happen inside that call, not in this block.
            ShimmerPlaceholderBinding2 sectionHeaderBinding = ShimmerPlaceholderBinding2.bind(sectionHeader);

            id = R.id.list2;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.lyt_mean;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.line1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.txt_pronouns;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.txt_mean;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.lyt_thes;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.txt_example;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The crossover happens here: R.id.list4 is read into recyclerView3 now, and
            // R.id.list3 goes into recyclerView4 two lookups later.
            id = R.id.list4;
            RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView3 == null) {
                break missingId;
            }

            id = R.id.lyt_wordform;
            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.list3;
            RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView4 == null) {
                break missingId;
            }

            id = R.id.txt_wordform;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Worked case: if the layout lacks both R.id.lyt_error and R.id.txt_age, the sequence
            // stops here at lookup 28 and the message names lyt_error. txt_age is reported only
            // after lyt_error is added.
            id = R.id.lyt_error;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.img_correct;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.btn_close;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.text_bookmark;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.text_until;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.txt_news;
            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.txt_trigg;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.text_catsem;
            TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.seo_text_item_footer;
            // Follows the same pattern as the header include: the raw view is null-checked first,
            // then wrapped in its nested binding.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            ScrollDetailBinding footerBinding = ScrollDetailBinding.bind(footer);

            // MainBinding and ScreenBinding also read R.id.refresh as their SwipeRefreshLayout.
            // Each binding searches only its own rootView, so sharing the id causes no clash.
            id = R.id.refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.img_nyt;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.shimmer_bottom;
            ShimmerFrameLayout shimmerBottom = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerBottom == null) {
                break missingId;
            }

            id = R.id.txt_urban;
            TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.txt_age;
            TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameter list one to one. This line is
            // reached only when all 45 lookups succeeded, so none of the stored fields is null.
            return new HomeBinding2((RelativeLayout) rootView, cardView, linearLayout, recyclerView,
                    shimmerTop, shimmerSecond, titleText, dotsIndicator, backButton, shimmerFooter,
                    guideline1, guideline2, guideline3, guideline4, viewPager, subtitleText,
                    sectionHeaderBinding, recyclerView2, linearLayout2, divider, textView2,
                    textView3, linearLayout3, textView4, recyclerView3, linearLayout4, recyclerView4,
                    textView5, constraintLayout, imageView, frameLayout, textView6, textView7,
                    textView8, nestedScrollView, textView9, textView10, textView11, footerBinding,
                    swipeRefreshLayout, separator, imageView2, textView12, shimmerBottom, textView13,
                    textView14);
        }
        // getResourceName renders the int id as package:type/entry, for example ending in id/line1
        // when the layout lacks that view. It throws Resources.NotFoundException if these
        // resources do not contain the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a missing view as a NullPointerException that names the id, so code catching
        // binding failures must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
