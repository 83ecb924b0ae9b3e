/*
 * An edit text that keeps its own list of text watchers, so the same watcher is never registered
 * twice. It reports the delete key to an optional listener. It can also replace its content only
 * when the content really differs, placing the cursor at the end.
 */
package `in`.drarovia.quickinsure.custom

import android.content.Context
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import `in`.drarovia.quickinsure.R

class ExtendedEditText : AppCompatEditText
{
    private var backPressedListener: BackPressedListener? = null

    // Mirrors the watchers handed to the superclass. getTextChangeListeners recreates the list if
    // it is ever null.
    private var textWatchers: ArrayList<TextWatcher?>? = ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun getTextChangeListeners(): ArrayList<TextWatcher?>
    {
        if (this.textWatchers == null)
        {
            this.textWatchers = ArrayList()
        }

        return this.textWatchers!!
    }

    private fun isTextDifferent(oldText: CharSequence?, newText: CharSequence?): Boolean
    {
        // Equal inputs, including two nulls, count as unchanged, while different lengths or a
        // single null count as changed. Same-length plain text is compared character by character;
        // for example, "abc" against "abd" differs at index 2. Spanned text is compared with
        // equals.
        return if (newText == oldText)
        {
            false
        }
        else if (newText != null && oldText != null && newText.length == oldText.length)
        {
            if (newText is Spanned)
            {
                newText != oldText
            }
            else
            {
                var i = 0
                for (n in newText)
                {
                    if (n != oldText[i++])
                    {
                        return true
                    }
                }
                false
            }
        }
        else
        {
            true
        }
    }

    override fun addTextChangedListener(watcher: TextWatcher?)
    {
        if (!this.getTextChangeListeners().contains(watcher))
        {
            this.getTextChangeListeners().add(watcher)
            super.addTextChangedListener(watcher)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    {
        // The delete key is reported before default handling, which still runs, so the character
        // is removed as usual.
        if (keyCode == KeyEvent.KEYCODE_DEL)
        {
            this.backPressedListener?.onBackPressed()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun removeTextChangedListener(watcher: TextWatcher?)
    {
        this.getTextChangeListeners().remove(watcher)
        super.removeTextChangedListener(watcher)
    }

    fun setBackPressedListener(listener: BackPressedListener?)
    {
        this.backPressedListener = listener
    }

    fun setInputText(text: CharSequence?)
    {
        // Skipping identical text avoids firing the watchers and moving the cursor when nothing
        // changed.
        if (this.isTextDifferent(this.text, text))
        {
            this.setText(text)
            this.setSelection(length())
        }
    }

    fun setNullableHint(hint: Int?)
    {
        // A null hint leaves the current hint in place.
        hint?.let { this.setHint(it) }
    }

    interface BackPressedListener
    {
        fun onBackPressed()
    }
}
