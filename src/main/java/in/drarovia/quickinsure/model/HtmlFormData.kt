package `in`.drarovia.quickinsure.model

import `in`.drarovia.quickinsure.model.add.SubmitResponse

/**
 * Where the payment page of a submitted proposal is: the page for mobile devices when the server
 * gives one, else the payment page.
 */
object HtmlFormData {
    fun getPaymentUrl(data: SubmitResponse): String? =
        data.mobile_payment_url?.takeUnless { it.isBlank() } ?: data.payment_url
}
