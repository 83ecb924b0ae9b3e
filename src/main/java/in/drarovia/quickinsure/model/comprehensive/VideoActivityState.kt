/*
 * Models five stages as singleton objects of a sealed class, so a when over them can be
 * exhaustive.
 */
package `in`.drarovia.quickinsure.model.comprehensive

/**
 * index numbers the states 0 through 4 in the order they are declared.
 */
sealed class VideoActivityState(val index: Int) {
    object PermissionsRequired : VideoActivityState(0)
    object PermissionsGranted : VideoActivityState(1)
    object RecordingStarted : VideoActivityState(2)
    object Recording : VideoActivityState(3)
    object RecordingComplete : VideoActivityState(4)
}
