/*
 * Mutable name, breed and type fields, each null until set.
 */
package `in`.drarovia.quickinsure.model.cattle

data class CattleIndexInfo(var name : String? = null, var breed : String? = null, var type : String? = null)
