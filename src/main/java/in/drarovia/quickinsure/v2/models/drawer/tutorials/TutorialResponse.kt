/*
 * Holds a list of tutorials under a single data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.tutorials

import `in`.drarovia.quickinsure.model.Tutorials

import java.util.ArrayList

data class TutorialResponse(
        var data:ArrayList<Tutorials>
) {
}
