/*
 * A one-field model holding the raw_url string.
 */
package `in`.drarovia.quickinsure.model.add

data class UploadRequest(val raw_url: String)
