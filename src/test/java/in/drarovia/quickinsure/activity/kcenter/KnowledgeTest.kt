package `in`.drarovia.quickinsure.activity.kcenter

import android.content.Intent
import `in`.drarovia.quickinsure.openDrawer
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RadioButton
import app.binding.FrameImageBinding
import org.robolectric.Shadows.shadowOf
import java.io.File
import app.binding.ListWithHeaderBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.YoutubeTutorials
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import app.binding.DialogButtonsBinding
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs R1-R2: the knowledge center's slides of a category; the video tutorials. */
class KnowledgeTest : AppTest() {

    /** The knowledge center as the drawer opens it: slides or tutorials. */
    private fun landing() = tapInto(home().openDrawer().knowledgeCenterButton, KCenterLandingScreen::class.java)
        .field("binding") as DialogButtonsBinding

    @Test
    fun aSlideOfACategoryOpensAmongTheOthersOfItsCategory() {
        signIn()
        val motor = rows("kc_slides").filter { it["category"].asString == "Motor" }.map { it["slide_ref_id"].asString }
        val grid = tapInto(landing().positiveButton, KCenterIndustrialActivity::class.java)
        await { grid.adapter.itemCount == rows("kc_slides").size }
        await { grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()) != null }
        grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()).performClick()
        await { grid.adapter.snapshot().map { it?.slide_ref_id }.sortedBy { it } == motor.sorted() }
        val tapped = grid.adapter.snapshot()[1]!!.slide_ref_id
        grid.binding.recyclerView.row(1).itemView.performClick()
        val screen = launch(KCenterCategoryListActivityV2::class.java, nextStarted()!!)
        await { screen.adapter!!.snapshot().map { it?.slide_ref_id } == listOf(tapped) + (motor - tapped) }
    }

    /** R1: a slide shared from the grid goes out as its card's picture with its link. */
    @Test
    fun aSharedSlideIsSentAsItsPictureWithItsLink() {
        signIn()
        val picture = File.createTempFile("slide", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val slide = rows("kc_slides").first().apply { addProperty("image_url", Uri.fromFile(picture).toString()) }
        val grid = tapInto(landing().positiveButton, KCenterIndustrialActivity::class.java)
        await { grid.adapter.itemCount == rows("kc_slides").size }
        val position = grid.adapter.snapshot().indexOfFirst { it?.slide_ref_id == slide["slide_ref_id"].asString }
        shadowOf(app).clearNextStartedActivities()
        (grid.binding.recyclerView.row(position).field("binding") as FrameImageBinding).closeButton.performClick()
        var shared: Intent? = null
        await { nextStarted()?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        val web = slide["web_url"].asJsonObject
        assertEquals("${web["title"].asString}: ${web["web_link"].asString}",
            shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aListedTutorialPlays() {
        signIn()
        val screen = tapInto(landing().negativeButton, YoutubeTutorials::class.java)
        val list = (screen.field("binding") as ListWithHeaderBinding).recyclerView
        await { list.adapter?.itemCount == rows("tutorials").size + 1 }
        list.row(1).itemView.performClick()
        val played = nextStarted()!!
        assertEquals(LocaleVideoPlayActivity::class.java.name, played.component!!.className)
        assertEquals(rows("tutorials").maxBy { it["release"].asString }["link"].asString, played.getStringExtra("video_url"))
    }
}
