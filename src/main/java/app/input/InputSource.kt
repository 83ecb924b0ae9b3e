package app.input

/**
 * Kind of input the user is interacting with.
 */
@JvmInline
value class InputSource private constructor(private val value: Int) {

    /**
     * Only Touch (1) and Keyboard (2) can exist, since the constructor is private.
     */
    override fun toString(): String = when {
        this == Touch -> "Touch"
        this == Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch: InputSource = InputSource(1)
        val Keyboard: InputSource = InputSource(2)
    }
}
