package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The text of a Compose color held in its packed form, for Java callers.
 */
object ColorStrings {
    @JvmStatic
    fun of(packed: Long): String = Color(packed.toULong()).toString()
}
