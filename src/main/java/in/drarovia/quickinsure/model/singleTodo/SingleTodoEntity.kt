/*
 * Models one to-do entry for several insurance products as a sealed hierarchy: the base class
 * holds the fields shared by every kind, and each subclass adds fields for its own product.
 * Health, Cattle and Travel fix product in their init blocks, and Health switches product to pa
 * through its insuranceType setter. Motor and Dynamic leave product null unless a caller assigns
 * it. Equality is value based: each subclass first requires the same runtime class, then defers to
 * the base comparison and adds its own fields. Each hashCode covers the same fields as the
 * matching equals, so equal entries hash alike.
 */
package `in`.drarovia.quickinsure.model.singleTodo

import `in`.drarovia.quickinsure.model.cattle.CattleIndexInfo

/**
 * Every property is mutable and starts empty, so instances are filled in field by field after
 * construction. Because equals and hashCode read these fields, changing one on an entry held in a
 * hash-based set or map changes its hash.
 */
sealed class SingleTodoEntity {
    var product: String? = null // set to health, pa, travel or cattle by subclasses
    var id: String? = null
    var status: String? = null
    var quotationId: String? = null
    var callId: String? = null
    var customerName: String? = null
    var expectedPremium: String? = null
    var dueDate: String? = null
    var dueDateType: String? = null
    var isRenewal: Boolean = false
    var isExpectedDocumentUploaded: Boolean? = null
    var expectedDocuments: List<String>? = null
    var hint: String? = null
    var showCompleteKyc: Boolean = false
    var kycStatus: String? = null
    var kycUrl: String? = null
    var isOffline: Boolean = false
    var paymentUrl: String? = null
    var policyDownloadUrl: String? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    var stage: String? = null
    var qticketId: String? = null

    /**
     * isExpectedDocumentUploaded, expectedDocuments and qticketId are not compared, so entries
     * that differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the identical runtime class means a Health never equals a Travel, even when
        // every shared field matches.
        if (javaClass != other?.javaClass) return false

        other as SingleTodoEntity

        if (id != other.id) return false
        if (product != other.product) return false
        if (status != other.status) return false
        if (quotationId != other.quotationId) return false
        if (callId != other.callId) return false
        if (customerName != other.customerName) return false
        if (expectedPremium != other.expectedPremium) return false
        if (dueDate != other.dueDate) return false
        if (dueDateType != other.dueDateType) return false
        if (isRenewal != other.isRenewal) return false
        if (hint != other.hint) return false
        if (showCompleteKyc != other.showCompleteKyc) return false
        if (kycStatus != other.kycStatus) return false
        if (kycUrl != other.kycUrl) return false
        if (isOffline != other.isOffline) return false
        if (paymentUrl != other.paymentUrl) return false
        if (stage != other.stage) return false
        if (updatedAt != other.updatedAt) return false
        if (policyDownloadUrl != other.policyDownloadUrl) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    /**
     * Folds the same fields as equals using the usual multiplier of 31, and Kotlin's nullable
     * hashCode gives 0 for null. For example, with every String null and both flags false, result
     * stays 0 until isRenewal, where 31*0 + 1237 (the hash of false) gives 1237.
     */
    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + quotationId.hashCode()
        result = 31 * result + callId.hashCode()
        result = 31 * result + customerName.hashCode()
        result = 31 * result + expectedPremium.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + dueDateType.hashCode()
        result = 31 * result + isRenewal.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + showCompleteKyc.hashCode()
        result = 31 * result + kycStatus.hashCode()
        result = 31 * result + kycUrl.hashCode()
        result = 31 * result + isOffline.hashCode()
        result = 31 * result + paymentUrl.hashCode()
        result = 31 * result + stage.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + policyDownloadUrl.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    class Dynamic: SingleTodoEntity() {
        var textOne: String? = null
        var textTwo: String? = null
        var textThree: String? = null

        /**
         * Checks the runtime class itself before calling super, then compares the three free-text
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Dynamic

            if (textOne != other.textOne) return false
            if (textTwo != other.textTwo) return false
            if (textThree != other.textThree) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + textOne.hashCode()
            result = 31 * result + textTwo.hashCode()
            result = 31 * result + textThree.hashCode()
            return result
        }
    }

    class Health : SingleTodoEntity() {
        init {
            // Every Health entry starts with product set to health.
            product = "health"
        }
        var policyType: String? = null
        var insuranceType: String? = null
            set(value) {
                field = value
                // The match ignores case, so PA or Pa also switch product to pa, and a null value
                // leaves product unchanged. A later non-pa value does not set product back to
                // health.
                if (value.equals("pa", true)) {
                    product = "pa"
                }
            }
        var sumInsured: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Health

            if (policyType != other.policyType) return false
            if (insuranceType != other.insuranceType) return false
            if (sumInsured != other.sumInsured) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + policyType.hashCode()
            result = 31 * result + insuranceType.hashCode()
            result = 31 * result + sumInsured.hashCode()
            return result
        }
    }

    class Cattle : SingleTodoEntity() {
        init {
            product = "cattle"
        }
        var cattleInfo: ArrayList<CattleIndexInfo>? = null
        var sumInsured: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An is check works the same as the class check used elsewhere, because Cattle cannot
            // be subclassed.
            if (other !is Cattle) return false
            if (!super.equals(other)) return false

            if (sumInsured != other.sumInsured) return false
            // A null list has size null and an empty list has size 0, so the two are unequal. Two
            // null lists pass this check, and the loop below is then skipped.
            if (cattleInfo?.size != other.cattleInfo?.size) return false

            // Compares element by element in list order. The return false inside the inline
            // forEachIndexed exits equals itself, not just the lambda.
            cattleInfo?.forEachIndexed { index, cattleIndexInfo ->
                if (cattleIndexInfo != other.cattleInfo?.getOrNull(index)) return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // Folds each element's hash in list order, so reordering the cattle changes the hash.
            // A null list adds nothing and hashes the same as an empty one, which is allowed
            // because unequal objects may share a hash.
            cattleInfo?.forEach { cattleIndexInfo ->
                result = 31 * result + cattleIndexInfo.hashCode()
            }
            // A null sumInsured counts as 0. For example, a base hash of 10 with no cattle and a
            // sumInsured of 5 gives 31*10 + 5 = 315.
            result = 31 * result + (sumInsured ?: 0)
            return result
        }
    }

    /**
     * No init block sets product, so a Motor keeps product null unless a caller assigns it.
     */
    class Motor : SingleTodoEntity() {
        var showInspectionIcon = false
        var inspectionUUID: String? = null
        var inspectionUrl: String? = null
        var carMake: String? = null
        var carModel: String? = null
        var rto: String? = null
        var registrationNo: String? = null
        var carType: String? = null

        /**
         * Compares the inspection and vehicle fields in a different order from hashCode, but both
         * cover the same eight fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Motor

            if (showInspectionIcon != other.showInspectionIcon) return false
            if (inspectionUUID != other.inspectionUUID) return false
            if (carMake != other.carMake) return false
            if (carModel != other.carModel) return false
            if (rto != other.rto) return false
            if (registrationNo != other.registrationNo) return false
            if (inspectionUrl != other.inspectionUrl) return false
            if (carType != other.carType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + showInspectionIcon.hashCode()
            result = 31 * result + inspectionUUID.hashCode()
            result = 31 * result + carMake.hashCode()
            result = 31 * result + carModel.hashCode()
            result = 31 * result + rto.hashCode()
            result = 31 * result + registrationNo.hashCode()
            result = 31 * result + inspectionUrl.hashCode()
            result = 31 * result + carType.hashCode()
            return result
        }
    }

    class Travel : SingleTodoEntity() {
        init {
            product = "travel"
        }
        var sumInsured: String? = null
        var policyType: String? = null
        var countries: List<String>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Travel

            if (sumInsured != other.sumInsured) return false
            if (policyType != other.policyType) return false
            // List equality is structural: the same countries in the same order match, and a null
            // list matches only null.
            if (countries != other.countries) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + sumInsured.hashCode()
            result = 31 * result + policyType.hashCode()
            result = 31 * result + countries.hashCode()
            return result
        }
    }
}
