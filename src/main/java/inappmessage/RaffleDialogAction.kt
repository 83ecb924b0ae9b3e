/*
 * Shows a Firebase card or modal in-app message as an AlertDialog and reports the outcome through
 * the display callbacks and the dismiss handler. createView shows the dialog first, then fills its
 * inflated binding from the message. Card messages map to two buttons, modal messages put their
 * single action on the second button, and other message types get no image, no text and no
 * buttons. Any dismissal runs the dialog's dismiss listener. A button tap instead opens its link,
 * reports a click and removes that listener before dismissing. dismiss closes the stored dialog
 * only while the activity is alive.
 */
package inappmessage

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide

import `in`.drarovia.quickinsure.R

import app.todo.ui.MessageDismissHandler

import kotlin.random.Random
import kotlin.random.nextInt

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

import app.binding.AnimationPanelBinding

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage

/**
 * Shows an in-app message as a dialog with an image, a title, a body and up to two buttons.
 */
open class RaffleDialogAction internal constructor(
    private val inAppMessage: InAppMessage,
    private val callbacks: FirebaseInAppMessagingDisplayCallbacks,
    onDialogHandled: MessageDismissHandler
) : InAppMessageAction(onDialogHandled) {

    /**
     * Set by createView and null until then, so dismiss does nothing before a dialog exists; a
     * second createView call replaces it, and dismiss then reaches only the newest dialog.
     */
    private var dialog: Dialog? = null

    /**
     * The one URL pickImageUrl swaps; it also sits in imageUrls at index 1, so a random pick can
     * hand it back unchanged.
     */
    private val defaultImageUrl =
        "https://cdn.example/refer_and_raffle/raffle_2.jpg"
    private val imageUrls = arrayOf(
        "https://cdn.example/refer_and_raffle/raffle_1.jpg",
        defaultImageUrl,
        "https://cdn.example/refer_and_raffle/raffle_3.jpg",
        "https://cdn.example/refer_and_raffle/raffle_4.jpg"
    )

    // Swaps the default image for one of the raffle images, picked at random
    private fun pickImageUrl(url: String?): String? {
        if (url == defaultImageUrl) {
            // nextInt over imageUrls.indices draws from 0..3 inclusive, so each of the four URLs
            // can come out; a draw of 2, for example, returns raffle_3.jpg.
            val imageId = Random(System.currentTimeMillis()).nextInt(imageUrls.indices)
            if (imageId >= 0 && imageId < imageUrls.size) {
                return imageUrls[imageId]
            }
        }
        // Any URL other than the default, including null, passes through as given.
        return url
    }

    /**
     * Returns the dialog's root view, or null without creating a dialog when the activity is gone.
     */
    override fun createView(activity: Activity?): View? {
        // Don't show Dialog if not on activity stack
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }

        val binding = AnimationPanelBinding.inflate(activity.layoutInflater)
        // The builder uses the activity as its context, so the dialog belongs to that activity's
        // window.
        dialog = AlertDialog.Builder(
            activity,
            R.style.Theme_Blue_Dialog_AppCompat
        )
            .setView(binding.root)
            .setCancelable(true)
            .setOnDismissListener {
                // This listener runs on every dismissal: back press, outside tap, the image and
                // dismiss() below. The buttons clear it first, as their tap is reported as a click.
                callbacks.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
                dismissHandler.onHandled()
            }
            .create()
        // The dialog is shown before its views are filled in; the code below changes the same
        // inflated views, so the shown dialog picks up each change.
        dialog?.show()

        // Every branch below must assign all five values, because Kotlin requires a val to be
        // definitely assigned before it is read.
        val imageSource: ImageData?
        val labelText: String?
        val errorMessageLabel: String?
        val secondaryAction: Action?
        val primaryAction: Action?


        if (inAppMessage is CardMessage) {
            imageSource = inAppMessage.portraitImageData
            labelText = inAppMessage.title.text
            errorMessageLabel = inAppMessage.body?.text
            secondaryAction = inAppMessage.secondaryAction
            primaryAction = inAppMessage.primaryAction
        } else if (inAppMessage is ModalMessage) {
            imageSource = inAppMessage.imageData
            labelText = inAppMessage.title.text
            errorMessageLabel = inAppMessage.body?.text
            // A modal message has a single action, which goes to the second button; the null
            // primary action hides the first button.
            secondaryAction = inAppMessage.action
            primaryAction = null
        } else {
            // Message types other than card and modal end up with no image, blank text and both
            // buttons hidden.
            imageSource = null
            labelText = null
            errorMessageLabel = null
            secondaryAction = null
            primaryAction = null
        }

        // A tap on the image dismisses the dialog through the listener, so it counts as a
        // dismissal and not as a click.
        binding.imageView.setVisibility(View.VISIBLE)
        binding.imageView.setOnClickListener({ view: View? ->
            dialog?.dismiss()
        })

        val imageUrl = imageSource?.imageUrl
        // A null or blank URL hides both image views, so the dialog shows only text and buttons.
        if (imageUrl != null && !imageUrl.isBlank()) {
            try {
                // Card images span the full width and keep their aspect ratio through
                // adjustViewBounds and a wrapped height.
                if (inAppMessage is CardMessage) {
                    binding.animationView.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    binding.animationView.adjustViewBounds = true
                }
            } catch (e: Throwable) {
                // The image keeps its default layout
            }

            try {
                binding.animationView.setClipToOutline(true)
                binding.animationView.setPadding(0, 0, 0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The URL may be swapped by pickImageUrl; the placeholder shows while loading and the
            // error drawable shows if loading fails.
            Glide.with(binding.animationView)
                .load(pickImageUrl(imageSource?.imageUrl))
                .placeholder(R.drawable.advert_placeholder)
                .error(R.drawable.no_vector_gray)
                .into(binding.animationView)
        } else {
            binding.animationView.setVisibility(View.GONE)
            binding.imageView.setVisibility(View.GONE)
        }

        binding.labelText.setText(labelText)
        binding.descriptionText.setText(errorMessageLabel)

        // A button is hidden when its action or the action's button is missing; a button with no
        // text still shows.
        if (secondaryAction == null || secondaryAction.button == null) {
            binding.secondButton.setVisibility(View.GONE)
        } else {
            binding.secondButton.setVisibility(View.VISIBLE)
            binding.secondButton.setText(secondaryAction.button?.text?.text)
            binding.secondButton.setOnClickListener { view: View? ->
                try {
                    // launchUri marks the message handled. When parsing or opening throws, the
                    // catch marks it handled instead, and the click is still reported below.
                    launchUri(Uri.parse(secondaryAction.actionUrl), activity)
                } catch (e: Throwable) {
                    // A link that can't be opened still counts as a click
                    dismissHandler.onHandled()
                }
                callbacks.messageClicked(secondaryAction)
                // Clearing the listener first stops it from also reporting a dismissal and calling
                // onHandled a second time for this tap.
                dialog?.setOnDismissListener(null)
                dialog?.dismiss()
            }
        }

        if (primaryAction == null || primaryAction.button == null) {
            binding.firstButton.visibility = View.GONE
        } else {
            binding.firstButton.setVisibility(View.VISIBLE)
            binding.firstButton.setText(primaryAction.button?.text?.text)
            binding.firstButton.setOnClickListener { view: View? ->
                try {
                    // Same flow as the second button: launch, or mark handled on failure, then
                    // report the click and close without the listener.
                    launchUri(Uri.parse(primaryAction.actionUrl), activity)
                } catch (e: Throwable) {
                    // A link that can't be opened still counts as a click
                    dismissHandler.onHandled()
                }
                callbacks.messageClicked(primaryAction)
                dialog?.setOnDismissListener(null)
                dialog?.dismiss()
            }
        }

        // The returned view is already inside the shown dialog.
        return binding.root
    }

    /**
     * On a live activity this dismissal runs the dismiss listener, so it reports a dismissal and
     * marks the message handled unless a button has already removed that listener.
     */
    override fun dismiss(activity: Activity?) {
        if (!(activity == null || activity.isFinishing || activity.isDestroyed)) {
            dialog?.dismiss()
        }
    }
}
