/*
 * Pairs a user id with that user's UserRecordData array for parceling inside RecordData, writing
 * and reading both fields in one fixed order.
 */
package com.tortevik.module_common.entity

import android.os.Parcel
import android.os.Parcelable

class RecordDataItem() : Parcelable {

    var userId: Int = 0
    var data: Array<UserRecordData>? = null

    /**
     * Reads the int first and the typed array second, matching writeToParcel; swapping either side
     * misaligns the stream.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readInt()
        data = parcel.createTypedArray(UserRecordData.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeTypedArray(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordDataItem> {
        override fun createFromParcel(parcel: Parcel): RecordDataItem {
            return RecordDataItem(parcel)
        }

        override fun newArray(size: Int): Array<RecordDataItem?> {
            return arrayOfNulls(size)
        }
    }

}
