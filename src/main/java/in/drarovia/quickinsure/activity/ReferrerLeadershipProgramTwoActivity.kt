/*
 * Shows the Structure & Benefit Plan screen that the referral screen opens for users whose level
 * is not 5, or when no user is stored. actionRow opens RewardProgramActivity, and the Up button
 * pops fragments before falling back to back handling.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.ReferrerLeadershipBinding
import `in`.drarovia.quickinsure.R

class ReferrerLeadershipProgramTwoActivity : BaseActivity() {
    override fun getStatusBarColor() = Color.TRANSPARENT


    private lateinit var binding: ReferrerLeadershipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferrerLeadershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is looked up by id in the inflated layout, so ReferrerLeadershipBinding's
        // layout has to contain R.id.toolbar.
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
            // When more than one entry is on the supportFragmentManager back stack, one is popped;
            // with one or none, the press goes to onBackPressed.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                onBackPressed()
            }
        }
        return true
    }
}
