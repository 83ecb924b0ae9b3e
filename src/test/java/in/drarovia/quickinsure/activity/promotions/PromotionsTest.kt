package `in`.drarovia.quickinsure.activity.promotions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding16
import app.binding.CoordinatorListBinding
import app.binding.GuidelineGridBinding
import app.binding.RefreshListBinding2
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Test

/** The digital promotion posters of a category chosen on the promotions screen, and a poster opened. */
class PromotionsTest : AppTest() {

    @Test
    fun aPosterOfTheChosenCategoryOpensWithThePartnersDetails() {
        val categories = categoriesListed()
        // the Health category's tile, tapped once the list has settled (a refresh landing meanwhile rebinds its rows)
        lateinit var list: PromotionListActivity
        await { runCatching { list = tapInto((0 until categories.adapter!!.itemCount).asSequence().map { GuidelineGridBinding.bind(categories.row(it).itemView) }
            .first { it.footerView.text == "Health" }.captionView, PromotionListActivity::class.java) }.isSuccess }
        val shown = list.field("promotionsAdapter") as RecyclerView.Adapter<*>
        await { shown.itemCount == rows("promotions").count { it["category"].asString == "Health" } }

        val screen = tapInto((list.field("binding") as RefreshListBinding2).itemList.row(0).itemView, PromotionDetailActivity::class.java)
        val promotion = rows("promotions").single { it["category"].asString == "Health" }
        assertEquals(promotion["image"].asString, screen.field("promotionUrl"))
        assertEquals(promotion["message"].asString, screen.field("message"))
        val poster = screen.field("binding") as CardItemBinding16
        await { poster.dateText.text.isNotEmpty() }
        val partner = rows("users").single { it["id"].asString == userId }
        assertEquals(partner["name"].asString, poster.dateText.text.toString())
        assertEquals(partner["email"].asString, poster.titleText.text.toString())
        assertEquals(View.VISIBLE, poster.actionRow.visibility)
    }

    /** A category's poster shimmers only until its image has come (or failed to): the card then shows still. */
    @Test
    fun aPostersShimmerStopsOnceItsImageIsDone() {
        val categories = categoriesListed()
        await {
            val poster = (0 until categories.adapter!!.itemCount).map { GuidelineGridBinding.bind(categories.row(it).itemView) }
                .firstOrNull { it.footerView.text == "Health" }?.statOne ?: return@await false
            poster.root.isShown && !poster.shimmer.isShimmerVisible
        }
    }

    /** The promotions screen, opened from home's "see all", once its categories are listed: their list. */
    private fun categoriesListed(): RecyclerView {
        signIn()
        val main = tapInto(home().views.appBar.content.promotionsSeeAllButton, PromotionsMainActivity::class.java)
        val categories = (main.field("binding") as CoordinatorListBinding).list
        await { (categories.adapter?.itemCount ?: 0) > 1 }
        return categories
    }
}
