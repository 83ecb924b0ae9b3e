/*
 * Shows the coupons passed in the intent in a two-column grid, or a message in place of the grid
 * when there are none. init() reads the array and hands it to CouponAdapter, whose item clicks
 * come back to onClick(). An unlocked coupon opens CouponActivity with the coupon as "couponData",
 * and a locked one only shows a toast. Back closes the screen with the back transition.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.CouponAdapter
import app.binding.RecyclerListBinding
import `in`.drarovia.quickinsure.activity.CouponActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.Coupon

/**
 * The user's saved coupons, opened from a quote's coupon button on the comparison screen. The
 * coupons come in the intent (Constants.COUPON_LIST); a tap opens the coupon, a locked one says
 * when it unlocks. Nothing is returned.
 */
class CouponListActivity : BaseToolbarActivity(), CouponAdapter.OnItemClickListener {

    lateinit var binding: RecyclerListBinding
    private val adapter by lazy { CouponAdapter(this) }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT
    override fun getToolbarTitle(): String = "REWARDS"
    override fun getToolbarSubtitle(): String = "My Coupons"

    override fun initializeBinding() {
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // A missing extra gives null, and filterIsInstance drops null entries, so the list is
        // never null but may be empty.
        val coupons = IntentCompat.getParcelableArrayExtra(intent, Constants.COUPON_LIST, Coupon::class.java)
            ?.filterIsInstance<Coupon>().orEmpty()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        adapter.submitCoupons(coupons)
        // The check uses the filtered list, so an array holding only nulls also shows the message.
        if (coupons.isEmpty()) {
            binding.emptyState.messageText.visibility = View.VISIBLE
            binding.emptyState.messageText.text = "Get More just keep Going!!"
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyState.messageText.visibility = View.GONE
        }
        // Back closes this screen and plays the back transition in place of the default behaviour.
        onBackPressedDispatcher.addCallback {
            finish()
            startBackAnimation(this@CouponListActivity)
        }
    }

    override fun onClick(coupon: Coupon, view: View) {
        // A locked coupon never opens, and the toast shows f_unlock_at exactly as it is, with no
        // formatting.
        if (coupon.isLocked) {
            Toast.makeText(this, "This coupon will be available on ${coupon.f_unlock_at}", Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(this, CouponActivity::class.java).putExtra("couponData", coupon))
    }
}
