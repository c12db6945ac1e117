/*
 * Holds one wallpaper subcategory together with its nested images, and flattens it into a Parcel.
 * The order of fields in writeToParcel is the order that the reader behind CREATOR has to consume
 * them in.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.retrofit.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import parcel.ParcelCreator

@Keep
data class ResponseDataModel(
    val WallpaperSubCategoryId: Int,
    val SubCategoryTitle: String,
    val ColorCode: String?,
    val ImagePath: String,
    val Identifier: String?,
    val ImagesList: List<Image>
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDataModel> =
            ParcelCreator(20) as Parcelable.Creator<ResponseDataModel>
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(WallpaperSubCategoryId)
        dest.writeString(SubCategoryTitle)
        dest.writeString(ColorCode)
        dest.writeString(ImagePath)
        dest.writeString(Identifier)
        with(ImagesList) {
            // The list goes out as a count followed by each Image's own string, so a reader knows
            // how many entries follow. An empty list writes just 0.
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
    }

}
