package `in`.drarovia.quickinsure.model.singleTodo

import app.util3.convertDateFormat
import app.util3.formatDate
import app.util3.minusMonths
import app.util3.parseDate

data class TodoDTO(
    val id: String?,
    val product: String?,
    val insurance_type: String?,
    val policy_type: String?,
    val quotation_id: String?,
    val proposal_id: String?,
    val stage: String?,
    val status: String?,
    val is_renewal: Boolean?,
    val premium: Float?,
    val due_date: String?,
    val is_offline: Boolean?,
    val priority: Int?,
    val created_at: String?,
    val updated_at: String?,
    val meta: TodoDTOExtras?,
    val show_complete_kyc: Boolean?,
    val kyc_status: String?,
    val payment_url: String?,
    val kyc_url: String?,
    val note: String?,
    val qticket_id: String?,
    val expected_document_uploaded: Boolean?,
    val expected_documents: List<String>?,
    val inspection_link: String?

) {
    fun mapToSingleTodoEntity(): SingleTodoEntity {
        // A null product or any value not listed below falls into the else branch and yields a
        // Dynamic entity.
        val result = when (product) {
            "travel" -> SingleTodoEntity.Travel().apply {
                policyType = meta?.policy_type
                product = this@TodoDTO.product
                sumInsured = meta?.sum_insured?.toString()
                countries = meta?.countries
            }
            "health" -> SingleTodoEntity.Health().apply {
                product = this@TodoDTO.product
                // When meta or its policy_type is null, the policy type defaults to "individual".
                policyType = meta?.policy_type?:"individual"
                insuranceType = this@TodoDTO.insurance_type
                sumInsured = meta?.sum_insured?.toString()
            }
            "private_car","two_wheeler","pcv","mcv","gcv" -> SingleTodoEntity.Motor().apply {
                product = this@TodoDTO.insurance_type
                showInspectionIcon = meta?.show_inspection_icon?:false
                inspectionUUID = meta?.inspection_uuid
                carType = this@TodoDTO.product
                carMake = meta?.car_make
                carModel = meta?.car_model
                rto = meta?.rto
                registrationNo = meta?.registration_number
                this.inspectionUrl = inspection_link
            }

            "pa" -> SingleTodoEntity.Health().apply {
                product = this@TodoDTO.product
                policyType = "individual"
                insuranceType = "pa"
                sumInsured = meta?.sum_insured_range
            }

            "cattle" -> SingleTodoEntity.Cattle().apply {
                // A missing meta or cattle_info gives an empty list rather than null, so
                // cattleInfo is never null here.
                cattleInfo = ArrayList(meta?.cattle_info?.map { it.toCattleIndexInfo() } ?: emptyList())
                sumInsured = meta?.sum_insured
            }
            else -> SingleTodoEntity.Dynamic().apply {
                this.textOne = meta?.text_one
                this.textTwo = meta?.text_two
                this.textThree = meta?.text_three
            }
        }
        return result.apply {
            status = this@TodoDTO.status
            id = this@TodoDTO.id
            // The proposal id is stored as callId.
            callId = this@TodoDTO.proposal_id
            quotationId = this@TodoDTO.quotation_id
            customerName = meta?.customer_name
            // Converting to Int drops the fraction, so a premium of 1234.9 shows as "1234".
            expectedPremium = premium?.toInt()?.toString()
            val date = parseDate(due_date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")

            // Older due dates are hidden unless the todo is a renewal
            if (minusMonths(1).before(date) || this@TodoDTO.is_renewal==true)
                dueDate = date?.formatDate("dd-MMM-yyyy")
            else
                dueDate = null

            updatedAt = this@TodoDTO.updated_at.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd-MMM-yyyy hh:mm a"
            )
            stage = this@TodoDTO.stage
            // Null flags from the record become false here and in the flag fields below, so these
            // entity flags always hold a definite value.
            isRenewal = this@TodoDTO.is_renewal ?: false
            hint = this@TodoDTO.note
            showCompleteKyc = this@TodoDTO.show_complete_kyc ?: false
            kycStatus = this@TodoDTO.kyc_status
            kycUrl = this@TodoDTO.kyc_url
            isOffline = this@TodoDTO.is_offline ?: false
            paymentUrl =this@TodoDTO.payment_url
            qticketId = this@TodoDTO.qticket_id
            isExpectedDocumentUploaded = this@TodoDTO.expected_document_uploaded ?: false
            expectedDocuments = this@TodoDTO.expected_documents
        }
    }
}
