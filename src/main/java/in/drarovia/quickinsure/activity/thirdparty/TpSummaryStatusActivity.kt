/*
 * Shows a status screen with an up arrow and the title STATUS, whose label shows the "message"
 * extra or a default success string when none was passed.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import android.os.Bundle
import android.view.MenuItem
import app.binding.SummaryRowBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity

class TpSummaryStatusActivity : BaseActivity() {
    /**
     * Created on first access, which happens in onCreate before setContentView.
     */
    val binding: SummaryRowBinding by lazy { SummaryRowBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "STATUS"
        setToolBar()

        val message = intent.getStringExtra("message")

        binding.firstLabel.text = if (message == null) getString(R.string.you_are_successful) else message
    }

    override fun getStatusBarColor() = 0

    /**
     * Every item is reported as handled, but only home goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }
}
