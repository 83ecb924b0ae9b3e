/*
 * Shows a dialog that asks for a one-to-five star rating with optional comments, and reports the
 * result through OnRatingSubmitListener. Star taps write the rating into the view model, and
 * observing that rating redraws the stars and shows or hides the comment field. The secondary
 * button checks the input before it submits, while the primary button reports a rating of 0 with
 * null comments. The binding is inflated in onCreateDialog before any listener or observer is
 * attached, because both read it.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.binding.KeypadFormBinding
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.viewmodels.endorsements.EndorsementRatingViewModel

class RatingDialog() : DialogFragment() {

    private lateinit var binding: KeypadFormBinding
    private val viewModel: EndorsementRatingViewModel by viewModels()
    private var onRatingSubmitListener: OnRatingSubmitListener? = null

    /**
     * The no-argument constructor leaves the listener null, and the safe calls below then skip
     * every submit callback.
     */
    constructor(onRatingSubmitListener: OnRatingSubmitListener) : this() {
        this.onRatingSubmitListener = onRatingSubmitListener
    }

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must come before setupViews, which sets listeners and observers on this binding.
        binding = KeypadFormBinding.inflate(requireActivity().layoutInflater)
        setupViews()
        return IconAlertDialog(requireActivity()).setView(binding.root).create()
    }

    private fun setupViews() {
        bindClickListeners()
        observeRating()
    }


    private fun observeRating() {
        // The fragment is the lifecycle owner, so updates arrive only while it is active.
        viewModel.rating.observe(this) { rating ->
            updateStarImages(rating)
            // Ratings 4 and 5 hide the comment field, and ratings 1 to 3 show it. For example, a
            // rating of 3 keeps the field visible so the user can write a comment.
            binding.inputLayout.visibility = if (rating > 3) HIDDEN_VISIBILITY else View.VISIBLE
        }
    }

    private fun updateStarImages(rating: Int) {
        // A rating outside 1..5, such as 0, leaves the star images unchanged.
        if (!this::binding.isInitialized || rating !in 1..5) return

        val stars = listOf(
            binding.keyOne,
            binding.keyTwo,
            binding.keyThree,
            binding.keyFour,
            binding.keyFive
        )

        // For example, a rating of 3 fills indices 0 to 2, and the second loop outlines indices 3
        // and 4.
        for (i in 0 until rating) {
            stars[i].setImageResource(R.drawable.icon_star_filled)
        }
        for (i in rating until 5) {
            stars[i].setImageResource(R.drawable.icon_star_outlined)
        }
    }

    private fun bindClickListeners() {
        binding.keyOne.setOnClickListener(onClickListener)
        binding.keyTwo.setOnClickListener(onClickListener)
        binding.keyThree.setOnClickListener(onClickListener)
        binding.keyFour.setOnClickListener(onClickListener)
        binding.keyFive.setOnClickListener(onClickListener)

        binding.primaryButton.setOnClickListener {
            onRatingSubmitListener?.onRatingSubmit(0, null)
            dismiss()
        }

        binding.secondaryButton.setOnClickListener {
            // A rating that was never set counts as 0.
            val rating = viewModel.rating.value ?: 0

            when {
                rating == 0 -> {
                    showShortToast("Please select how you feel about this endorsement.", context)
                }
                // Comments are required only for ratings 1 to 3, the same range in which the field
                // is shown.
                rating < 4 && binding.inputEditText.text.toString().isEmpty() -> {
                    binding.inputLayout.error = "Please help up understand your issues better."
                    showShortToast("Please enter your comments on this endorsement", context)
                }
                else -> {
                    // For ratings 4 and 5 the comments may be an empty string.
                    onRatingSubmitListener?.onRatingSubmit(
                        rating = rating,
                        comments = binding.inputEditText.text.toString()
                    )
                    dismiss()
                }
            }
        }
    }

    private val onClickListener = View.OnClickListener { view ->
        if (!this::binding.isInitialized) return@OnClickListener

        // Maps the tapped view's id to its star value; any other id changes nothing.
        when (view.id) {
            binding.keyOne.id -> viewModel.updateRating(1)
            binding.keyTwo.id -> viewModel.updateRating(2)
            binding.keyThree.id -> viewModel.updateRating(3)
            binding.keyFour.id -> viewModel.updateRating(4)
            binding.keyFive.id -> viewModel.updateRating(5)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnRatingSubmitListener {
        fun onRatingSubmit(rating: Int, comments: String?)
    }
}
