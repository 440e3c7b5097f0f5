/*
 * Wraps an optional array of RecordDataItem so it can travel in a Parcel, handing each element's
 * reading and writing to RecordDataItem.
 */
package com.tortevik.module_common.entity

import android.os.Parcel
import android.os.Parcelable

class RecordData() : Parcelable {

    var list: Array<RecordDataItem>? = null

    constructor(parcel: Parcel) : this() {
        // A null array written by writeTypedArray reads back as null here.
        list = parcel.createTypedArray(RecordDataItem.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(list, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordData> {
        override fun createFromParcel(parcel: Parcel): RecordData {
            return RecordData(parcel)
        }

        override fun newArray(size: Int): Array<RecordData?> {
            return arrayOfNulls(size)
        }
    }
}
