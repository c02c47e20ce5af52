/*
 * Carries one safe session's five text fields between screens as a Parcelable. It can be built
 * from a SafeLaunchRequest field by field. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order.
 */
package com.dalnolix.safe.model

import android.os.Parcel
import android.os.Parcelable
import com.dalnolix.safe.SafeLaunchRequest

/** The session SafeSessionActivity runs, passed as its extra "sS". */
data class SafeSession(
    val type: String,
    val source: String,
    val bankId: String,
    val bankName: String,
    val reference: String,
) : Parcelable {
    constructor(request: SafeLaunchRequest) : this(request.type, request.source, request.bankId, request.bankName, request.reference)

    override fun describeContents(): Int = 0

    /**
     * This write order (type, source, bankId, bankName, reference) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(type, source, bankId, bankName, reference).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SafeSession> {
            // Each field is non-null when written, so the !! reads hold for any parcel this class
            // wrote; a shorter or foreign parcel throws.
            override fun createFromParcel(source: Parcel) = SafeSession(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
            )

            override fun newArray(size: Int): Array<SafeSession?> = arrayOfNulls(size)
        }
    }
}
