// Stand-in for the TextInputLayout clear-text end-icon delegate (material's internal
// ClearTextEndIconDelegate) the app's click dispatcher names textinput.SearchBarTarget.
package textinput

import android.widget.EditText

interface SearchBarTarget {
    /** The text field the icon clears. */
    val input: EditText?

    /** Tells the layout the text changed. */
    fun onChanged()
}
