package `in`.drarovia.quickinsure.activity.kcenter

import android.content.Intent
import app.binding.ListWithHeaderBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.YoutubeTutorials
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.rows
import `in`.drarovia.quickinsure.v2.viewmodels.utils.KCenterViewModel
import org.junit.Test

/** Jobs R1-R2: the knowledge center's slides of a category; the video tutorials. */
class KnowledgeTest : AppTest() {

    @Test
    fun theCategorysSlidesAreShown() {
        signIn()
        val categories = rows("kc_slides").map { it["category"].asString }.distinct()
        val screen = launch(
            KCenterCategoryListActivityV2::class.java, Intent()
                .putStringArrayListExtra(KCenterViewModel.PARAM_CATEGORIES, ArrayList(categories))
                .putExtra(KCenterViewModel.PARAM_SELECTED_CATEGORY, "Motor")
                .putExtra(KCenterViewModel.PARAM_QUERY, "")
        )
        await { screen.adapter!!.itemCount == rows("kc_slides").count { it["category"].asString == "Motor" } }
    }

    @Test
    fun theVideoTutorialsAreListed() {
        signIn()
        val screen = launch(YoutubeTutorials::class.java)
        val list = (screen.field("binding") as ListWithHeaderBinding).recyclerView
        await { list.adapter?.itemCount == rows("tutorials").size }
    }
}
