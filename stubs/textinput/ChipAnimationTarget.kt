// Stand-in for the TextInputLayout drop-down end-icon delegate (material's internal
// DropdownMenuEndIconDelegate) the app's click dispatcher names textinput.ChipAnimationTarget.
package textinput

interface ChipAnimationTarget {
    /** Opens or closes the drop-down. */
    fun onIconClick()
}
