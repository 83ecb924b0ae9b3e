/*
 * Shows a fixed Structure & Benefit Plan screen, opened from the referral screen for level-5
 * users. Its actionRow opens RewardProgramActivity, and the Up button first pops fragments before
 * falling back to back handling.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.SummaryItemBinding
import `in`.drarovia.quickinsure.R

class ReferrerLeadershipProgramThreeActivity : BaseActivity() {
    private lateinit var binding: SummaryItemBinding

    override fun getStatusBarColor() = Color.TRANSPARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is looked up by id in the inflated layout, so that layout has to contain
        // R.id.toolbar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Structure & Benefit Plan Referrers Leadership Program"
        val activity = this
        binding.actionRow.setOnClickListener(View.OnClickListener {
            activity.startActivity(Intent(this, RewardProgramActivity::class.java))
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When fragmentManager holds more than one back-stack entry, one is popped; otherwise
            // the press goes to onBackPressed.
            if (fragmentManager.backStackEntryCount > 1) {
                fragmentManager.popBackStack()
            } else {
                onBackPressed()
            }
        }
        // Reports every menu item as handled.
        return true
    }
}
