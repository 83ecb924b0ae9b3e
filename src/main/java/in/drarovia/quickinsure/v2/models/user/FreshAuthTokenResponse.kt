/*
 * Response wrapper exposing a FreshTokenResponse through its data field.
 */
package `in`.drarovia.quickinsure.v2.models.user

import `in`.drarovia.quickinsure.model.user.FreshTokenResponse

data class FreshAuthTokenResponse(var data : FreshTokenResponse)
