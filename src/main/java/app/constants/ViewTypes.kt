/*
 * Companion holds integer codes built by codeOf, which returns its argument unchanged; defaultCode
 * and code both resolve to the code built from 1.
 */
package app.constants

abstract class ViewTypes {
    companion object {
        private val CODE_ONE: Int = codeOf(1)
        private val CODE_THREE: Int = codeOf(3)
        private val CODE_FOUR: Int = codeOf(4)
        private val CODE_TWO: Int = codeOf(2)
        private val CODE_ZERO: Int = codeOf(0)
        val defaultCode: Int
            get() = CODE_ONE
        fun codeOf(i: Int): Int {
            return i
        }
        val code: Int
            get() = this.defaultCode
    }
}
