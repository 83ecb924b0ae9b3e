package app.referral.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding
import app.util.DebouncedClickListener.Companion.setDebouncedClickListener
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.referGame.SpinGameDetails

/**
 * Adapter for displaying spin game options with play functionality.
 *
 * This adapter extends [RecyclerView.Adapter] and provides two main features:
 * 1. Display spin game information (image, name, cost)
 * 2. Handle user click events for playing games
 *
 * Key features:
 * - Uses Glide for image loading
 * - Implements debounced click handling to prevent rapid multiple clicks
 * - Supports disabling all play buttons when needed
 *
 * @param listener Callback interface for handling game play actions
 */
class SpinGameAdapter(
    private val listener: OnPlayClickListener
) : RecyclerView.Adapter<SpinGameAdapter.SpinGameViewHolder>() {

    // When true, all play buttons are disabled
    private var buttonsEnabled = false

    // List of spin game items to display
    private var list = ArrayList<SpinGameDetails>()

    /**
     * Updates the list of spin games and refreshes the display.
     *
     * @param value New list of spin game details
     */
    fun setList(value: ArrayList<SpinGameDetails>) {
        // The adapter keeps a reference to the caller's list rather than a copy. Later changes the
        // caller makes to that list only show up on the next bind.
        list = value
        // The new list may be longer or shorter, so every row is reloaded.
        notifyDataSetChanged()
    }

    /**
     * Disables or enables all play buttons in the adapter.
     *
     * @param value True to disable the buttons, false to enable them
     */
    fun setButtonsEnabled(value: Boolean) {
        buttonsEnabled = value
        // Rebinding every row is what applies the flag, because actionButton.isEnabled is set only
        // in onBindViewHolder.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Total number of spin game items in the adapter.
     */
    override fun getItemCount() = list.size

    /**
     * Creates and returns a new ViewHolder instance.
     *
     * @param parent The parent ViewGroup
     * @param viewType The view type (not used as we have single view type)
     * @return A new SpinGameViewHolder instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinGameViewHolder {
        return SpinGameViewHolder(
            CardActionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     *
     * @param holder The ViewHolder to bind data to
     * @param position Position of the item in the list
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SpinGameViewHolder, position: Int) {
        // An out-of-range position binds nothing, so the row keeps whatever it showed before.
        list.getOrNull(position)?.also { item ->
            holder.binding.run {
                // Load game banner image with placeholder
                Glide.with(iconImage.context)
                    .load(item.banner_url)
                    .placeholder(R.drawable.error_bg)
                    .into(iconImage)

                // Set game name
                secondaryText.text = item.name

                // Display game cost
                primaryText.text = "Play for ${item.cost} Q-Coins"

                // Buttons are disabled while the buttonsEnabled flag is set
                actionButton.isEnabled = !buttonsEnabled

                // Setup debounced click listener to prevent rapid clicks
                actionButton.setDebouncedClickListener {
                    // The item captured at bind time is the one reported, so each rebind hands the
                    // button the row's current item.
                    listener.onPlayClick(item)
                }
            }
        }
    }

    /**
     * Interface for handling play button click events.
     */
    fun interface OnPlayClickListener {
        /**
         * Called when the play button of a game item is clicked.
         *
         * @param details The details of the selected game
         */
        fun onPlayClick(details: SpinGameDetails)
    }

    /**
     * ViewHolder class that holds references to UI components for each spin game item.
     *
     * @property binding The ViewBinding for the item layout
     */
    class SpinGameViewHolder(val binding: CardActionBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
