/*
 * Shows a read-only status screen for a submitted inspection request, built from the
 * SubmitResponse passed in the "statusData" intent extra. onCreate sets up the toolbar and fills
 * two text views with the registration number, inspection id, vendor and email. The toolbar's up
 * arrow goes back.
 */
package `in`.drarovia.quickinsure.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.SubmitResponse

class SummaryStatusActivity : BaseActivity() {

    private var submitResponse: SubmitResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_status)
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = "Status"
        }

        // If the extra is missing, submitResponse stays null and every interpolated value below
        // prints as "null".
        if (intent != null && intent.getParcelableExtra<SubmitResponse>("statusData") != null) {
            submitResponse = intent.getParcelableExtra<SubmitResponse>("statusData")
        }
        val inspectionText = findViewById<TextView>(R.id.inspection_request_text)
        val paymentText = findViewById<TextView>(R.id.payment_link)

        val regNum = submitResponse?.registration_no
        val id = submitResponse?.inspection_id
        var vendor = submitResponse?.vendor
        // Underscores become spaces and only the first character is upper-cased, so "abc_motor"
        // becomes "Abc motor".
        vendor = vendor?.replace("_", " ")

        vendor = vendor?.capitalize()

        inspectionText.text = "Inspection request for the $regNum raised with inspection number $id to $vendor"

        paymentText.text = "Customer will get payment link on ${submitResponse?.email}"

    }

    override fun getStatusBarColor(): Int = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow acts as back. Every item returns true, so all menu selections count as
        // handled.
        if (id == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }

}
