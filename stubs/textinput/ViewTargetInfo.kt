// Stand-in for the TextInputLayout password-toggle end-icon delegate (material's internal
// PasswordToggleEndIconDelegate) the app's click dispatcher names textinput.ViewTargetInfo.
package textinput

import android.widget.EditText

interface ViewTargetInfo {
    /** The password field. */
    val editText: EditText?

    /** Refreshes the toggle icon after the transformation changed. */
    fun onChanged()
}
