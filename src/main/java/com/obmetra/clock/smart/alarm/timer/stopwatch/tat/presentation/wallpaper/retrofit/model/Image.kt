/*
 * Wraps a single image path as a Parcelable. Only that one string is written out, and rebuilding
 * the object from a Parcel is left to the shared ParcelCreator stored in CREATOR.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.retrofit.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import parcel.ParcelCreator

@Keep
data class Image(
    val ImagePath: String
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ParcelCreator(19) as Parcelable.Creator<Image>
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ImagePath)
    }

}
