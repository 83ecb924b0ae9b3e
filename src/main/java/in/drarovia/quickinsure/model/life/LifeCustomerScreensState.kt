/*
 * Holds the life-insurance customer screen's form values and flags as Compose observable state, so
 * any composable that reads a field recomposes when that field is set. Text fields start empty,
 * date of birth and pincode start editable, and the offline and loading flags start false.
 */
package `in`.drarovia.quickinsure.model.life

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each new instance builds its own state holders, but copy() reuses the same holder objects, so
 * editing a copy also changes the original.
 */
data class LifeCustomerScreensState(
   val isDobEditable : MutableState<Boolean>  = mutableStateOf(true),
   val isPincodeEditable : MutableState<Boolean>  = mutableStateOf(true),
   val isOffline : MutableState<Boolean>  = mutableStateOf(false),
   val loading : MutableState<Boolean> = mutableStateOf(false),
   val gender : MutableState<String> = mutableStateOf(""),
   val customerTitle : MutableState<String> = mutableStateOf(""),
   val customerName : MutableState<String> = mutableStateOf(""),
   val customerDOB : MutableState<String> = mutableStateOf(""),
   val customerMobile : MutableState<String> = mutableStateOf(""),
   val customerEmail : MutableState<String> = mutableStateOf(""),
   val addressOne : MutableState<String> = mutableStateOf(""),
   val addressTwo : MutableState<String> = mutableStateOf(""),
   val addressThree : MutableState<String> = mutableStateOf(""),
   val city : MutableState<String> = mutableStateOf(""),
   val state : MutableState<String> = mutableStateOf(""),
   val pincode : MutableState<String> = mutableStateOf("")
)
