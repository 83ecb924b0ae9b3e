package `in`.drarovia.quickinsure.activity.promotions

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding16
import app.binding.RefreshListBinding2
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job P8: the digital promotion posters of the category chosen on the promotions screen, and a poster opened. */
class PromotionsTest : AppTest() {

    @Test
    fun theChosenCategorysPostersAreListed() {
        signIn()
        val categories = arrayListOf("All") + rows("promotions").map { it["category"].asString }.distinct()
        val screen = launch(
            PromotionListActivity::class.java, Intent()
                .putStringArrayListExtra(EXTRA_PROMOTION_CATEGORIES, ArrayList(categories))
                .putExtra(EXTRA_SELECTED_PROMOTION_CATEGORY, "Health")
        )
        val posters = screen.field("promotionsAdapter") as RecyclerView.Adapter<*>
        await { posters.itemCount == rows("promotions").count { it["category"].asString == "Health" } }
    }

    @Test
    fun aTappedPosterOpensWithThePartnersDetails() {
        signIn()
        val list = launch(PromotionListActivity::class.java, Intent().putExtra(EXTRA_SELECTED_PROMOTION_CATEGORY, "Health"))
        val posters = (list.field("binding") as RefreshListBinding2).itemList
        await { (list.field("promotionsAdapter") as RecyclerView.Adapter<*>).itemCount == 1 }
        posters.row(0).itemView.performClick()
        val screen = launch(PromotionDetailActivity::class.java, nextStarted()!!)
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
}
