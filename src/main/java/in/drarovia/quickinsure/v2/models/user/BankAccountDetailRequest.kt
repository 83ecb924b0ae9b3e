/*
 * Request body wrapping bank account details under the account_detail field.
 */
package `in`.drarovia.quickinsure.v2.models.user

import `in`.drarovia.quickinsure.model.user.AccountDetails

data class BankAccountDetailRequest(var account_detail : AccountDetails)
