/*
 * Static integer helpers. primary and secondary are read again from CheckboxBaseModel.defaults on
 * every access rather than cached.
 */
package app.util2

abstract class IntUtils {
    companion object Defaults {
        @JvmStatic
        fun areEqual(left: Int, right: Int) = left == right

        @JvmStatic
        fun identity(x: Int) = x

        val primary: Int
            get() = CheckboxBaseModel.defaults.primary
        val secondary: Int
            get() = CheckboxBaseModel.defaults.secondary
    }
}
