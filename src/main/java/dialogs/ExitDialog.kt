package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The exit sheet the main screen shows on back from home. */
class ExitDialog(context: Context) : BottomSheetDialog(context)
