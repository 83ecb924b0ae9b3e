/*
 * Wraps one CattleInfoDTO under the field data.
 */
package `in`.drarovia.quickinsure.model.add

import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO

data class CattleInfoResponse(val data: CattleInfoDTO)
