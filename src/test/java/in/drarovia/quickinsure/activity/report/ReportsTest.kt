package `in`.drarovia.quickinsure.activity.report

import androidx.lifecycle.ViewModelProvider
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.ProductReportRequest
import resource.Resource
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job C7: a product/business report requested from the reports screen is sent to the partner's e-mail. */
class ReportsTest : AppTest() {

    @Test
    fun aBusinessReportIsRequested() {
        signIn()
        val screen = launch(ProductReportsActivityV2::class.java)
        val model = ViewModelProvider(screen)[ReportViewModel::class.java]
        val result = model.sendReport(ProductReportRequest("health", "01-01-2024", "31-12-2026", "business")).result()
        assertEquals(Resource.ResourceStatus.SUCCESS, result.status)
        val report = rows("reports").single()
        assertEquals("health", report["product"].asString)
        assertEquals(rows("users").single { it["id"].asString == userId }["email"].asString, report["sent_to"].asString)
    }
}
