/*
 * Reports the outcome of a payment for a call id and a policy type, together with the raw URL and
 * the transaction success date, all given as strings.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class ComprehensiveRepositoryReportPaymentStatus(private val callId: String,
                                                  private val policyType: String,
                                                  private val rawUrl: String,
                                                  private val transactionSuccessDate: String){
   /**
    * The four values are forwarded in constructor order.
    */
   suspend fun invoke(): ApiResponse<CommonResponseV2> = ComprehensiveRepository.reportPaymentStatusApiCall(callId,policyType,rawUrl,transactionSuccessDate)

}
