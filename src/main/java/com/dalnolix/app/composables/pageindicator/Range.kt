/*
 * Range is a pair of indices that can be written to a Parcel and rebuilt from one through the
 * CREATOR field.
 */
package com.dalnolix.app.composables.pageindicator

import android.os.Parcel
import android.os.Parcelable

data class Range(val startIndex: Int, val endIndex: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startIndex)
        dest.writeInt(endIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Range> = RangeCreator()
    }

    class RangeCreator : Parcelable.Creator<Range> {
        /**
         * Arguments are read in the order writeToParcel wrote them: start first, then end.
         */
        override fun createFromParcel(source: Parcel): Range = Range(source.readInt(), source.readInt())
        override fun newArray(size: Int): Array<Range?> = arrayOfNulls(size)
    }
}
