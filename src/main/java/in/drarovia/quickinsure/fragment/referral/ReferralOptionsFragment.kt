/*
 * Shows a two-column grid of referral options and opens the matching screen when one is picked.
 * The option list is built once, when the view is set up, from the user's role and referral
 * permission, both read through the injected user provider. The fragment passes itself to the grid
 * adapter as the selection listener. Each selection is matched by its text against string
 * resources and is gated on a non-blank session token; without one, a short toast is shown instead
 * of opening anything.
 */
package `in`.drarovia.quickinsure.fragment.referral

import app.adapters.DrawerMenuAdapter
import app.adapters.ReferralOptionsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerListBinding7
import dagger.hilt.android.AndroidEntryPoint
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BecomeFranchiseActivity
import `in`.drarovia.quickinsure.activity.PromotionActivity
import `in`.drarovia.quickinsure.activity.ReferBigAgentActivity
import `in`.drarovia.quickinsure.activity.ReferHealthQuoteActivity
import `in`.drarovia.quickinsure.activity.ReferTerritoryManagerActivity
import `in`.drarovia.quickinsure.v2.models.common.DrawerItem
import javax.inject.Inject
import user.UserProvider
import app.util.AppUtils

@AndroidEntryPoint
class ReferralOptionsFragment : HiltReferralFragment(), DrawerMenuAdapter.DrawerMenuItemListener {

    /**
     * Set in onCreateView and read when the grid is configured; it is nullable, so the grid setup
     * is skipped while no view has been inflated.
     */
    private var binding: RecyclerListBinding7? = null

    @Inject lateinit var userProvider: UserProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        setupRecyclerView()
    }

    /**
     * Inflates without attaching to the container, because the fragment framework attaches the
     * returned root view itself.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = RecyclerListBinding7.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Picks the option list by role first: the two listed roles get two options whatever their
     * referral flag says. Everyone else gets three options, or four when the user's canReferLead
     * is true. A null user or a null flag counts as false and falls through to the three-item
     * list.
     */
    private fun buildMenuItems(): List<DrawerItem> {
        return when (userProvider.userRole) {
            "aggregator", "prime_partner" -> listOf(
                DrawerItem(
                    getString(R.string.heading_manage_lead),
                    getString(R.string.provide_territory_manager),
                    R.drawable.account_network
                ),
                DrawerItem(
                    getString(R.string.heading_insurance_agents),
                    getString(R.string.provide_health_quote),
                    R.drawable.cash_register
                )
            )

            else -> if (userProvider.user?.canReferLead == true) {
                // The fourth entry, the referral awards tile, is the only difference between this
                // list and the default list below.
                listOf(
                    DrawerItem(
                        getString(R.string.heading_manage_lead),
                        getString(R.string.make_health_policy_sell),
                        R.drawable.email_open_outline
                    ),
                    DrawerItem(
                        getString(R.string.heading_manage_lead),
                        getString(R.string.provide_territory_manager),
                        R.drawable.account_network
                    ),
                    DrawerItem(
                        getString(R.string.heading_insurance_agents),
                        getString(R.string.provide_health_quote),
                        R.drawable.cash_register
                    ),
                    DrawerItem(
                        getString(R.string.heading_referral_awards),
                        getString(R.string.make_health_policy_sell_every_month),
                        R.drawable.ic_bag_solid
                    )
                )
            } else {
                listOf(
                    DrawerItem(
                        getString(R.string.heading_manage_lead),
                        getString(R.string.make_health_policy_sell),
                        R.drawable.email_open_outline
                    ),
                    DrawerItem(
                        getString(R.string.heading_manage_lead),
                        getString(R.string.provide_territory_manager),
                        R.drawable.account_network
                    ),
                    DrawerItem(
                        getString(R.string.heading_insurance_agents),
                        getString(R.string.provide_health_quote),
                        R.drawable.cash_register
                    )
                )
            }
        }
    }

    fun setupRecyclerView() {
        binding?.let {
            // Uses two columns, so the four-option list fills two rows and the three-option list
            // leaves its last row half filled.
            it.listView.layoutManager = GridLayoutManager(context, 2)
            it.listView.adapter = ReferralOptionsAdapter(buildMenuItems(), this@ReferralOptionsFragment)
        }
    }

    /**
     * Each branch compares the received value against a resource string resolved at call time, so
     * a selection only does something when its value equals one of these resource texts. The
     * option subtitles built above use the same resources. Values that match no branch are
     * ignored.
     */
    override fun onDrawerMenuItemSelected(drawerItemValue: String) {
        when (drawerItemValue) {
            getString(R.string.make_health_policy_sell) -> {
                if (isUserLoggedIn()) {
                    context?.let { context ->
                        val intent = Intent(context, ReferBigAgentActivity::class.java)
                        startActivity(intent)
                        // In this branch the open transition runs only when a context was
                        // available and the activity was started; the branches below apply it
                        // outside the context check.
                        AppUtils.applyOpenTransition(activity)
                    }
                } else {
                    showShortToast(getString(R.string.msg_err_not_logged_in), context)
                }
            }

            getString(R.string.provide_territory_manager) -> {
                if (isUserLoggedIn()) {
                    context?.let { context ->
                        val intent = Intent(context, BecomeFranchiseActivity::class.java)
                        startActivity(intent)
                    }
                    AppUtils.applyOpenTransition(activity)
                } else {
                    showShortToast(getString(R.string.msg_err_not_logged_in), context)
                }
            }


            getString(R.string.te_navi_refer_territory) -> {
                if (isUserLoggedIn()) {
                    context?.let { context ->
                        val intent = Intent(context, ReferTerritoryManagerActivity::class.java)
                        startActivity(intent)
                    }
                    AppUtils.applyOpenTransition(activity)
                } else {
                    showShortToast(getString(R.string.msg_err_not_logged_in), context)
                }
            }

            getString(R.string.provide_health_quote) -> {
                if (isUserLoggedIn()) {
                    context?.let { context ->
                        val intent = Intent(context, ReferHealthQuoteActivity::class.java)
                        startActivity(intent)
                    }
                    AppUtils.applyOpenTransition(activity)
                } else {
                    showShortToast(getString(R.string.msg_err_not_logged_in), context)
                }
            }

            // Opens the promotion screen with the promotion type extra set and, unlike the other
            // branches, applies no open transition afterwards.
            getString(R.string.make_health_policy_sell_every_month) -> {
                if (isUserLoggedIn()) {
                    context?.let { context ->
                        val intent = Intent(context, PromotionActivity::class.java)
                        intent.putExtra("promotion_type", "refer_and_raffle")
                        startActivity(intent)
                    }
                } else {
                    showShortToast(getString(R.string.msg_err_not_logged_in), context)
                }
            }
        }
    }

    /**
     * Evaluated on first access and then kept for the fragment's lifetime, so a token set or
     * cleared later does not change the result. A null, empty or whitespace-only token counts as
     * logged out.
     */
    private val loggedIn: Boolean by lazy {
        val token = userProvider.token
        !token.isNullOrBlank()
    }

    private fun isUserLoggedIn() = loggedIn
}
