package `in`.drarovia.quickinsure.activity.kcenter

import android.widget.RadioButton
import app.binding.ListWithHeaderBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.YoutubeTutorials
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.field
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs R1-R2: the knowledge center's slides of a category; the video tutorials. */
class KnowledgeTest : AppTest() {

    @Test
    fun aSlideOfACategoryOpensAmongTheOthersOfItsCategory() {
        signIn()
        val motor = rows("kc_slides").filter { it["category"].asString == "Motor" }.map { it["slide_ref_id"].asString }
        val grid = launch(KCenterIndustrialActivity::class.java)
        await { grid.adapter.itemCount == rows("kc_slides").size }
        await { grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()) != null }
        grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()).performClick()
        await { grid.adapter.snapshot().map { it?.slide_ref_id }.sortedBy { it } == motor.sorted() }
        val tapped = grid.adapter.snapshot()[1]!!.slide_ref_id
        grid.binding.recyclerView.row(1).itemView.performClick()
        val screen = launch(KCenterCategoryListActivityV2::class.java, nextStarted()!!)
        await { screen.adapter!!.snapshot().map { it?.slide_ref_id } == listOf(tapped) + (motor - tapped) }
    }

    @Test
    fun aListedTutorialPlays() {
        signIn()
        val screen = launch(YoutubeTutorials::class.java)
        val list = (screen.field("binding") as ListWithHeaderBinding).recyclerView
        await { list.adapter?.itemCount == rows("tutorials").size + 1 }
        list.row(1).itemView.performClick()
        val played = nextStarted()!!
        assertEquals(LocaleVideoPlayActivity::class.java.name, played.component!!.className)
        assertEquals(rows("tutorials").maxBy { it["release"].asString }["link"].asString, played.getStringExtra("video_url"))
    }
}
