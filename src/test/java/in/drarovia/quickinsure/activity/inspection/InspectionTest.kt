package `in`.drarovia.quickinsure.activity.inspection

import `in`.drarovia.quickinsure.pick
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.ItemDetailBinding3
import backend.Hooks
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.todoRow
import app.binding.ItemDetailBinding
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.util.CompanyTypes as AppPermissions

/** A self-inspection started from its link; the captured assets and the answers submitted. */
class InspectionTest : AppTest() {

    /** A break-in proposal's inspection: the proposal's id and the inspection's uuid. */
    private fun inspection(): Pair<String, String> {
        val uuid = Hooks.inspection(server, "1", "self_inspection")
        return rows("inspections").single { it["id"].asString == uuid }["proposal_id"].asString to uuid
    }

    /** The inspection started as the partner starts it: the to-do row of the proposal waiting for its inspection, its
     *  INSPECTION button, the start's validity warning accepted: the camera screen's intent. */
    private fun startedInspection(proposalId: String): Intent {
        shadowOf(app).grantPermissions(*AppPermissions.permissions())
        val start = ItemDetailBinding.bind(todoRow(proposalId).itemView).actionButton
        assertEquals("INSPECTION", start.text.toString())
        val preview = tapInto(start, InspectionPreviewActivity::class.java)
        val button = (preview.field("binding") as ItemDetailBinding3).button
        await { button.hasOnClickListeners() }
        button.tap() // the link's inspection is pending (not started): the start's validity warning, accepted
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        // the constants' inspection time interval
        assertTrue(warning.window!!.decorView.shows("Your inspection is valid for only next 30 minutes. Do you want to proceed?"))
        warning.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        return awaitStarted(InspectionCameraActivityV2::class.java)
    }

    @Test
    fun inspectionLinkOpensTheCameraWithThePhotosToTake() {
        signIn()
        val (proposalId, uuid) = inspection()
        val camera = startedInspection(proposalId)
        val asked = camera.getParcelableExtra("validateInspectionLinkResponse", ValidateInspectionLinkResponse::class.java)!!
        val expected = ComprehensiveViewModel().checkAndFetchInspectionAssets(proposalId, uuid).result().data!!.data
        assertEquals(expected.data.filter { it.type == "image" }.map { it.image_name }, asked.data.map { it.image_name })
        assertEquals(listOf(uuid, proposalId), listOf(camera.getStringExtra("INSPECTION_UUID"), camera.getStringExtra("CALL_ID")))
    }

    @Test
    fun uploadedAssetsAndAnsweredQuestionsSubmitTheInspection() {
        signIn()
        val (proposalId, uuid) = inspection()
        val asked = ComprehensiveViewModel().checkAndFetchInspectionAssets(proposalId, uuid).result().data!!.data
        // Every photo and the video as the camera screens hand them on once uploaded.
        val captured = ArrayList((asked.data.filter { it.type == "image" } + asked.video).map {
            val key = "uploads/motor/$proposalId/inspection/$uuid/${it.image_name.replace(' ', '_')}.jpg"
            InspectionItemEntity("", it.image_name, it.description, it.type == "video", "", server.url() + "/" + key, key, false, it.optional == true)
        })
        val summary = launch(InspectionCoverFlowSummaryActivity::class.java, Intent().putExtra("validateInspectionLinkResponse", asked)
            .putParcelableArrayListExtra("imageList", captured).putExtra("latitude", 18.52).putExtra("longitude", 73.85).putExtra("car_type", "private_car")
            .putExtra("CALL_ID", proposalId).putExtra("INSPECTION_UUID", uuid).putParcelableArrayListExtra("inspectionQuestions", asked.questions))
        // one button, under the title bar and the photos' list
        val submit = summary.findViewById<Button>(R.id.buttonInspectionSubmit)!!
        shadowOf(android.os.Looper.getMainLooper()).idle()
        fun android.view.View.top() = IntArray(2).also { getLocationInWindow(it) }[1]
        val bar = summary.findViewById<android.view.View>(R.id.toolbar)!!
        val photos = summary.findViewById<android.view.View>(R.id.recyclerViewInspectionSummary)!!
        org.junit.Assert.assertTrue(summary.findViewById<android.view.View>(R.id.action_button_6)?.isShown != true &&
            bar.top() + bar.height <= photos.top() && photos.top() + photos.height <= submit.top())
        submit.tap()
        val questions = launch(InspectionQuestionActivity::class.java, awaitStarted(InspectionQuestionActivity::class.java))
        // Each question's options start with the "Select" placeholder; the partner picks the first real one.
        val list = questions.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_question_list)!!
        asked.questions!!.indices.forEach { list.row(it).itemView.findViewById<android.widget.Spinner>(R.id.option_spinner).pick(1) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Submit, a button after the questions
        val send = questions.findViewById<TextView>(R.id.title_question)!!
        assertTrue(send is Button && list.top() + list.height <= send.top())
        send.tap()
        val held = rows("inspections").single { it["id"].asString == uuid }
        await { held["status"].asString == "submitted" }
        assertEquals(captured.map { it.imageTitleText }, held.getAsJsonArray("assets").map { it.asJsonObject["name"].asString })
        assertEquals(asked.questions!!.map { it.options[1] }, held.getAsJsonArray("answers").map { it.asJsonObject["answer"].asString })
    }

    /** A link naming the inspection's photo view opens it with the photo it names (it asked for no title after its
     *  base had installed the window's decor: it crashed on every open). */
    @Test
    fun aLinkToAnInspectionPhotoOpensItsView() {
        signIn()
        val photo = photo()
        app.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("quickinsure://app/link?class=activity.inspection.InspectionImageViewActivity&PHOTO_PATH=${photo.path}"))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        launch(`in`.drarovia.quickinsure.activity.AppLinkHandler::class.java, awaitStarted(`in`.drarovia.quickinsure.activity.AppLinkHandler::class.java))
        val view = launch(InspectionImageViewActivity::class.java, awaitStarted(InspectionImageViewActivity::class.java))
        assertEquals(photo.path, view.intent.getStringExtra("PHOTO_PATH"))
        view.findViewById<android.view.View>(R.id.img_main)!!.assertOnScreen()
    }

    /** A document photographed on its row is uploaded by the sync service, whose answer gives the row its URL. */
    @Test
    fun aPhotographedDocumentGetsItsUploadedUrl() {
        signIn()
        val (proposalId, _) = inspection()
        // as the camera screen hands its intent's inspection on to the documents once its photos are taken (the host's camera takes none)
        val screen = launch(InspectionDocumentsUploadActivity::class.java, Intent(startedInspection(proposalId)))
        val document = (screen.field("binding") as app.binding.DocumentsUploadBinding).documentsList.row(0)
        assertTrue(document.itemView.shows("RC Copy (Optional)")) // the inspection's document is offered
        document.field("binding")!!.let { it.javaClass.getField("iconStart").get(it) as android.view.View }.tap()
        // the camera app writes its photo to the file it was given
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        photo().copyTo(screen.field("pendingFile") as java.io.File, overwrite = true)
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent())
        org.robolectric.Robolectric.buildIntentService(`in`.drarovia.quickinsure.gcm.InspectionOfflineSyncService::class.java, shadowOf(app).nextStartedService)
            .create().handleIntent()
        @Suppress("UNCHECKED_CAST")
        val row = (screen.field("items") as List<InspectionItemEntity>).first()
        await { !row.s3ImagePath.isNullOrBlank() }
        assertTrue(row.rawImagePath!!.endsWith("RC_Copy.${java.io.File(row.localImagePath!!).nameWithoutExtension}"))
    }

    /** A document photographed and the video recorded while its photo is still being compressed and uploaded: the sync
     *  service takes the video's upload meanwhile, and each file is uploaded under its own item's name. */
    @Test
    fun aDocumentAndTheVideoTakenInTurnAreUploadedUnderTheirOwnNames() {
        signIn()
        val (proposalId, uuid) = inspection()
        val inspection = startedInspection(proposalId)
        val documents = launch(InspectionDocumentsUploadActivity::class.java, Intent(inspection))
        (documents.field("binding") as app.binding.DocumentsUploadBinding).documentsList.row(0).field("binding")!!
            .let { it.javaClass.getField("iconStart").get(it) as android.view.View }.tap()
        val camera = shadowOf(documents).nextStartedActivityForResult.intent
        val document = documents.field("pendingFile") as java.io.File
        photo().copyTo(document, overwrite = true)
        shadowOf(documents).receiveResult(camera, Activity.RESULT_OK, Intent())
        val documentUpload = shadowOf(app).nextStartedService
        // the video (its screen handed the inspection as the preview hands it on), recorded with the device's camera app
        val videoScreen = launch(InspectionVideoCaptureActivity::class.java, Intent(inspection))
        (videoScreen.field("binding") as app.binding.DocumentsUploadBinding).submitButton.tap()
        val recorder = shadowOf(videoScreen).nextStartedActivityForResult.intent
        val video = (videoScreen.field("videoFile") as java.io.File).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(videoScreen).receiveResult(recorder, Activity.RESULT_OK, Intent())
        // one service takes both, the video's before the document's photo is compressed
        val service = org.robolectric.Robolectric.buildIntentService(`in`.drarovia.quickinsure.gcm.InspectionOfflineSyncService::class.java, documentUpload)
            .create().handleIntent().get()
        android.app.IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(service, shadowOf(app).nextStartedService)
        fun uploaded() = rows("uploads").map { it["key"].asString }.filter { "/inspection/$uuid/" in it }
            .map { it.substringAfterLast('/').substringAfter('-') }.sorted()
        await { uploaded().size == 2 }
        assertEquals(listOf("RC_Copy.${document.nameWithoutExtension}", "Walkaround_Video.${video.nameWithoutExtension}"), uploaded())
    }
}
