package app.consent

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes parts of a text clickable. A part not found in the text is left as plain text.
 */
class SpanBuilder(private val text: String) {
    private val spannable = SpannableString(text)

    fun addLink(text: String, action: () -> Unit): SpanBuilder {
        // Only the first match becomes a link, and the search is case-sensitive.
        val start = this.text.indexOf(text)
        if (start >= 0) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = action()
            }
            // Exclusive flags stop the span from growing over text inserted at either end.
            spannable.setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun build(): Spannable = spannable
}
