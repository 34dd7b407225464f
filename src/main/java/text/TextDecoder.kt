package text

import android.text.Html

object TextDecoder {
    /**
     * The text of an HTML-formatted push text; flags are those of [Html.fromHtml].
     */
    @JvmStatic
    fun decode(text: String?, flags: Int): String = Html.fromHtml(text ?: "", flags).toString()
}
