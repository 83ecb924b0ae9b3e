package `in`.drarovia.quickinsure.activity.promotions

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import org.junit.Test

/** Job P8: the digital promotion posters of the category chosen on the promotions screen. */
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
}
