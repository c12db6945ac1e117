package dialog

/** Holder of a screen's open dialog (the timer screen keeps one field of this type). */
class DialogHelper
