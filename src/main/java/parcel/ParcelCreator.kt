/*
 * Rebuilds parcelled objects for three kinds by reading fields in the same order each class writes
 * them, since any mismatch shifts every later field. The no-loader overload forwards with a null
 * loader. Unknown kinds throw when read, but newArray still returns a plain Any array.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.retrofit.model.Image
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.retrofit.model.ResponseDataModel
import coordinator.SavedState

/**
 * Parcelable creator shared by several classes; [kind] says which one it reads back, in the order
 * that class's writeToParcel writes: 2 coordinator.SavedState, 19 Image, 20 ResponseDataModel.
 */
class ParcelCreator(private val kind: Int) : Parcelable.ClassLoaderCreator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = createFromParcel(parcel, null)

    override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): Any = when (kind) {
        2 -> SavedState(parcel, loader)
        // A null path string reads back as "".
        19 -> Image(parcel.readString() ?: "")
        20 -> {
            val id = parcel.readInt()
            val title = parcel.readString() ?: ""
            // colorCode and identifier keep null, while title and imagePath fall back to "".
            val colorCode = parcel.readString()
            val imagePath = parcel.readString() ?: ""
            val identifier = parcel.readString()
            // The images are written as a count followed by that many path strings, so a count of
            // 2 reads two more strings; a negative count makes ArrayList throw.
            val count = parcel.readInt()
            val images = ArrayList<Image>(count)
            repeat(count) { images.add(Image(parcel.readString() ?: "")) }
            ResponseDataModel(id, title, colorCode, imagePath, identifier, images)
        }
        else -> throw IllegalArgumentException("Unknown parcel creator kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        2 -> arrayOfNulls<SavedState>(size)
        19 -> arrayOfNulls<Image>(size)
        20 -> arrayOfNulls<ResponseDataModel>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<Any?>
}
