/*
 * Robolectric UI tests for the knowledge center and the video screens reached from the drawer.
 * Each test signs in, opens screens through `tapInto` or `launch`, and waits with `await` until
 * adapters or views reflect the backend's `rows`. Assertions compare what is shown or started
 * against those rows. Some tests edit a row before `signIn` or before the screen opens, so the app
 * loads the changed data. `landing()` is shared: its positive button leads to the slide grid and
 * its negative button to the tutorials.
 */
package `in`.drarovia.quickinsure.activity.kcenter

import android.content.Intent
import `in`.drarovia.quickinsure.openDrawer
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RadioButton
import app.binding.FrameImageBinding
import org.robolectric.Shadows.shadowOf
import java.io.File
import app.binding.ImageCardBinding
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
import org.junit.Assert.assertTrue
import androidx.core.view.isVisible
import app.binding.ItemDetailBinding2
import app.binding.VideoBinding2
import app.binding.VideoCardBinding
import app.contact.ContactFragment
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.activity.support.CentralSupportActivity
import `in`.drarovia.quickinsure.activity.videos.VideoPlayActivity
import org.junit.Test

/** The knowledge center's slides of a category; the video tutorials. */
class KnowledgeTest : AppTest() {

    /** The knowledge center as the drawer opens it: slides or tutorials. */
    private fun landing() = tapInto(home().openDrawer().knowledgeCenterButton, KCenterLandingScreen::class.java)
        .field("binding") as DialogButtonsBinding

    /**
     * The grid starts with every slide. The Motor radio filters it to Motor slides, and tapping
     * row 1 opens the category list with that slide first and the other Motor slides after it.
     */
    @Test
    fun aSlideOfACategoryOpensAmongTheOthersOfItsCategory() {
        signIn()
        val motor = rows("kc_slides").filter { it["category"].asString == "Motor" }.map { it["slide_ref_id"].asString }
        val grid = tapInto(landing().positiveButton, KCenterIndustrialActivity::class.java)
        await { grid.adapter.itemCount == rows("kc_slides").size }
        // The category radio's id is the category name's `hashCode`, so the test waits until that
        // button exists before tapping it.
        await { grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()) != null }
        grid.binding.radioGroup.findViewById<RadioButton>("Motor".hashCode()).tap()
        // Both sides are sorted, so only membership is checked here, not order.
        await { grid.adapter.snapshot().map { it?.slide_ref_id }.sortedBy { it } == motor.sorted() }
        val tapped = grid.adapter.snapshot()[1]!!.slide_ref_id
        grid.binding.recyclerView.row(1).itemView.tap()
        // `nextStarted()` yields the recorded intent, and `launch` builds the category screen from
        // it.
        val screen = launch(KCenterCategoryListActivityV2::class.java, nextStarted()!!)
        // `motor - tapped` keeps the remaining order. For example, motor [a, b, c] with b tapped
        // expects [b, a, c].
        await { screen.adapter!!.snapshot().map { it?.slide_ref_id } == listOf(tapped) + (motor - tapped) }
    }

    /** A slide shared from the grid goes out as its card's picture with its link. */
    @Test
    fun aSharedSlideIsSentAsItsPictureWithItsLink() {
        signIn()
        // A real 40×30 PNG, so the card has a decodable picture to share.
        val picture = File.createTempFile("slide", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The first slide's `image_url` points at the temp file and is set before the grid opens.
        val slide = rows("kc_slides").first().apply { addProperty("image_url", Uri.fromFile(picture).toString()) }
        val grid = tapInto(landing().positiveButton, KCenterIndustrialActivity::class.java)
        await { grid.adapter.itemCount == rows("kc_slides").size }
        val position = grid.adapter.snapshot().indexOfFirst { it?.slide_ref_id == slide["slide_ref_id"].asString }
        // Earlier starts are cleared, so the next recorded start is the share's.
        shadowOf(app).clearNextStartedActivities()
        (grid.binding.recyclerView.row(position).field("binding") as FrameImageBinding).closeButton.tap()
        var shared: Intent? = null
        // `also` stores the intent in `shared` as soon as one is recorded.
        await { nextStarted()?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        val web = slide["web_url"].asJsonObject
        // The shared text is the `web_url` title and link, joined as "title: link".
        assertEquals("${web["title"].asString}: ${web["web_link"].asString}",
            shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aListedTutorialPlays() {
        signIn()
        val landing = landing()
        assertEquals("Tutorials", landing.negativeButton.text.toString())
        val screen = tapInto(landing.negativeButton, YoutubeTutorials::class.java)
        val list = (screen.field("binding") as ListWithHeaderBinding).recyclerView
        // The list holds one item more than the tutorial rows. Row 1 is then checked against the
        // tutorial with the latest release.
        await { list.adapter?.itemCount == rows("tutorials").size + 1 }
        list.row(1).itemView.tap()
        val played = nextStarted()!!
        assertEquals(LocaleVideoPlayActivity::class.java.name, played.component!!.className)
        // Release values are parsed as ISO dates below, and for those dates the string maximum is
        // also the latest date.
        val tutorial = rows("tutorials").maxBy { it["release"].asString }
        // The release is shown in English as month, day and year: "2023-11-02" becomes "Nov 2,
        // 2023".
        assertEquals(java.time.LocalDate.parse(tutorial["release"].asString).format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.ENGLISH)),
            ImageCardBinding.bind(list.row(1).itemView).titleText.text.toString())
        assertEquals(tutorial["link"].asString, played.getStringExtra("video_url"))
        // The play screen shows the tutorial's title and hands its link to the player (the host plays nothing)
        val card = launch(LocaleVideoPlayActivity::class.java, played).field("binding") as VideoCardBinding
        // The player's current media item must carry exactly the tutorial's link.
        await { card.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString() == tutorial["link"].asString }
        assertEquals(tutorial["title"].asString, card.titleText.text.toString())
        assertTrue(card.playerView.isVisible && card.playerView.height > 0)
    }

    /** A tutorial whose link has no query part (a short video link) is listed and plays like the others. */
    @Test
    fun aTutorialWithAShortLinkPlays() {
        // The newest tutorial's link is replaced before `signIn`, so row 1 lists it with the new
        // link.
        val tutorial = rows("tutorials").maxBy { it["release"].asString }.apply { addProperty("link", "https://videos.example/v/documents") }
        signIn()
        val screen = tapInto(landing().negativeButton, YoutubeTutorials::class.java)
        val list = (screen.field("binding") as ListWithHeaderBinding).recyclerView
        await { list.adapter?.itemCount == rows("tutorials").size + 1 }
        list.row(1).itemView.tap()
        assertEquals(tutorial["link"].asString, nextStarted()!!.getStringExtra("video_url"))
    }

    /** The relationship manager's video on the support screen's contact card plays on the video screen. */
    @Test
    fun theRelationshipManagersVideoPlays() {
        // User 1 gets a relationship manager before `signIn`, so the support screen's contact card
        // shows this manager.
        rows("users").first { it["id"].asString == "1" }.add("relationship_manager", JsonObject().apply {
            addProperty("name", "Asha Manager"); addProperty("mobile", "9000000009")
            addProperty("thumbnail", "https://videos.example/manager.png"); addProperty("video_url", "https://videos.example/manager.mp4")
        })
        signIn()
        val support = tapInto(home().openDrawer().supportButton, CentralSupportActivity::class.java)
        // The contact card's binding is only read once the fragment's view exists.
        await { support.supportFragmentManager.fragments.any { it is ContactFragment && it.view != null } }
        val contact = support.supportFragmentManager.fragments.filterIsInstance<ContactFragment>().single().field("binding") as ItemDetailBinding2
        await { contact.subtitleText.text.toString() == "Asha Manager" }
        await { !contact.sixthChip.isShown } // the sales manager's chips go with its card (none here)
        val screen = tapInto(contact.coverImage, VideoPlayActivity::class.java)
        val video = (screen.field("binding") as VideoBinding2).videoView
        // The VideoView's shadow records the URI the screen set.
        assertEquals("https://videos.example/manager.mp4", shadowOf(video).videoURIString)
        assertTrue(video.isVisible && video.height > 0)
    }
}
