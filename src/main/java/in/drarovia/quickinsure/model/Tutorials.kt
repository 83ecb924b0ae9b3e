/*
 * Plain record of a tutorial title, link and release, each defaulting to empty.
 */
package `in`.drarovia.quickinsure.model

data class Tutorials(
    var title: String ="",
    var link: String = "",
    var release: String = ""
)
