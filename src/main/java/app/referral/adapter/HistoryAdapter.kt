package app.referral.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding8
import app.binding.TextDetailsBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.model.referGame.MilestoneEntity

/**
 * Adapter for displaying game history and milestone progress in a RecyclerView.
 *
 * This adapter handles two types of items:
 * 1. Header item - Shows overall history status and progress
 * 2. Milestone items - Displays individual milestone achievements
 *
 * Key features:
 * - Multi-type view support (header vs regular items)
 * - Progress tracking for completed milestones
 * - Visual distinction for completed milestones
 *
 * @param historyEntity The header data containing:
 *                      - text: Main history summary text
 *                      - extra: Additional status information (e.g., "failed")
 */
class HistoryAdapter(
    private val historyEntity: HistoryEntity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Tracks points from completed milestones
    private var completedPoints = 0

    // Tracks total possible points from all milestones
    private var totalPoints = 0

    // List of milestone entities containing achievement data
    private var milestones = ArrayList<MilestoneEntity>()

    /**
     * Total item count includes header + milestones
     *
     * @return Size = 1 (header) + milestones size
     */
    override fun getItemCount() = milestones.size + 1

    /**
     * Determines the view type for the item at given position:
     * - Position 0: Header (VIEW_TYPE_HEADER = 1)
     * - Other positions: Milestones (0)
     *
     * @param position Item position in the adapter
     * @return Integer identifier for the view type
     */
    override fun getItemViewType(position: Int) = if (position == 0)
        /**
         * Position 0 is always the header, so milestone i sits at adapter position i + 1.
         */
        VIEW_TYPE_HEADER
    else
        0

    /**
     * Updates the milestone list and recalculates points.
     *
     * @param value New list of milestone entities
     */
    fun setMilestones(value: ArrayList<MilestoneEntity>) {
        // Both totals are reset first so repeated calls do not add onto the previous list's
        // points.
        totalPoints = 0
        completedPoints = 0
        value.forEach { milestone ->
            milestone.reward?.also { points ->
                totalPoints += points
                // Milestones with a null reward count toward neither total. Only isComplete ==
                // true counts as done, and null counts as not complete. For example, rewards 10
                // (complete), 20 (not complete) and null give completedPoints 10 and totalPoints
                // 30.
                if (milestone.isComplete == true)
                    completedPoints += points
            }
        }
        // The totals are computed before the list is swapped and rows are notified, so the header
        // binds with the new numbers.
        milestones = value
        // The list's size may change, so every row is reloaded, the header with its new totals too.
        notifyDataSetChanged()
    }

    /**
     * Binds data to the appropriate ViewHolder based on view type.
     *
     * @param holder The ViewHolder to bind data to
     * @param position Position of the item in the list
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.run {
                // Set header text
                valueText.text = historyEntity.text

                // Display points progress if not all completed
                if (completedPoints != totalPoints) {
                    // Reached only when the counts differ. Equal counts, including 0 and 0 for an
                    // empty or reward-less list, show the plain number instead. For 10 of 30 the
                    // text is "10/30" and the span starts at index 2, the length of "10", so "/30"
                    // gets the color.
                    SpannableStringBuilder(
                        "$completedPoints/$totalPoints"
                    ).also {
                        // If the color cannot be resolved, the text is still shown, just without
                        // the span.
                        try {
                            // Color the "/total" portion after the completed points
                            it.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.purple_500
                                    )
                                ), completedPoints.toString().length, it.length, 0
                            )
                        } catch (e: Throwable) {
                            // Ignore a missing color resource
                        }
                        // BufferType.SPANNABLE keeps the color span on the text.
                        labelText.setText(it, TextView.BufferType.SPANNABLE)
                    }
                } else {
                    // Show simple completion count
                    labelText.text = completedPoints.toString()
                }

                // Handle failed state display
                if (historyEntity.extra?.equals("failed", true) == true) {
                    // extra is compared to "failed" ignoring case. A null extra counts as not
                    // failed. In the failed state the status text is shown and valueText is
                    // aligned to the bottom instead of centered vertically.
                    statusText.visibility = View.VISIBLE
                    valueText.gravity = android.view.Gravity.START or android.view.Gravity.BOTTOM
                } else {
                    // GONE rather than INVISIBLE, so the status text takes no space. Both branches
                    // set visibility and gravity so a reused holder never keeps the other state.
                    statusText.visibility = View.GONE
                    valueText.gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                }
            }
        } else if (holder is MilestoneViewHolder && position > 0) {
            // position - 1 removes the header offset. A missing milestone leaves the row unbound.
            milestones.getOrNull(position - 1)?.also { milestone ->
                holder.binding.run {
                    // Hidden on the first milestone
                    bottomDivider.visibility = if (position == 1) View.INVISIBLE else View.VISIBLE

                    // Set milestone details
                    subtitleView.text = milestone.title
                    // A null reward sets null text, which shows as empty.
                    titleView.text = milestone.reward?.toString()
                    captionView.text = milestone.time

                    // Hidden on the last milestone
                    divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE

                    // Handle completed milestone styling
                    if (milestone.isComplete == true) {
                        // Both branches set the icon and the text color so a recycled row never
                        // keeps the other completion state.
                        iconView.setImageResource(R.drawable.ic_check_circle)
                        try {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.colorPrimary
                                )
                            )
                        } catch (e: Throwable) {
                            // Ignore a missing color resource
                        }
                    } else {
                        iconView.setImageResource(R.drawable.ic_check_circle_up)
                        try {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.purple_500
                                )
                            )
                        } catch (e: Throwable) {
                            // Ignore a missing color resource
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates ViewHolder based on the viewType parameter.
     *
     * @param parent The parent ViewGroup
     * @param viewType Integer identifier for the view type
     * @return RecyclerView.ViewHolder instance of appropriate type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than VIEW_TYPE_HEADER, including 0, gets a milestone row.
        return if (viewType == VIEW_TYPE_HEADER)
            HeaderViewHolder(
                TextDetailsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        else
            MilestoneViewHolder(
                CardItemBinding8.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    /**
     * ViewHolder for the header item showing overall history status.
     *
     * @property binding The ViewBinding containing header UI components
     */
    class HeaderViewHolder(val binding: TextDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder for milestone items showing individual achievements.
     *
     * @property binding The ViewBinding containing milestone UI components
     */
    class MilestoneViewHolder(val binding: CardItemBinding8) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Milestone rows use view type 0, so VIEW_TYPE_HEADER must stay nonzero for the two to be told
     * apart.
     */
    companion object {
        // View type identifiers
        const val VIEW_TYPE_HEADER = 1
    }
}
