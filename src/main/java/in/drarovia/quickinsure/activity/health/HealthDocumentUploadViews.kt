package `in`.drarovia.quickinsure.activity.health

import app.binding.FlexRowsBinding
import app.binding.ItemBinding

// The document rows of the health upload screen (FlexRowsBinding) under the names that
// HealthDocumentUploadActivity reads. The rows stand in the order of their ids, which follows the
// names: aadhar, aadhar back, first year policy, fourth year policy, pan card, then the pre
// existing disease (sixthRow) and previous claim (seventhRow) rows, second and third year policy.

val FlexRowsBinding.aadharRow: ItemBinding get() = firstRow
val FlexRowsBinding.aadharBackRow: ItemBinding get() = secondRow
val FlexRowsBinding.firstYearPolicyRow: ItemBinding get() = thirdRow
val FlexRowsBinding.fourthYearPolicyRow: ItemBinding get() = fourthRow
val FlexRowsBinding.panCardRow: ItemBinding get() = fifthRow
val FlexRowsBinding.secondYearPolicyRow: ItemBinding get() = eighthRow
val FlexRowsBinding.thirdYearPolicyRow: ItemBinding get() = ninthRow
