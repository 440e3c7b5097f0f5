/*
 * Carries one call's ids, phone number, file paths and timing values. It travels through a Parcel
 * as an element of RecordDataItem.data. Fields are written and read by position, so both sequences
 * must stay identical.
 */
package com.tortevik.module_common.entity

import android.os.Parcel
import android.os.Parcelable

class UserRecordData() : Parcelable {

    var callId: String = ""
    var mobile: String = ""
    var recordFilePath: String = ""
    var numberId: String = ""
    var koiosMobileId: String = ""
    var successFilePath: String = ""
    var requestCallTime: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var callDuration: Long = 0

    /**
     * Reads in exactly the write order: callId, three longs, mobile, recordFilePath, callDuration,
     * then three strings. Adding or reordering a field on only one side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        // A null string read back becomes an empty string, so the fields stay non-null.
        callId = parcel.readString() ?: ""
        requestCallTime = parcel.readLong()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        mobile = parcel.readString() ?: ""
        recordFilePath = parcel.readString() ?: ""
        callDuration = parcel.readLong()
        numberId = parcel.readString() ?: ""
        koiosMobileId = parcel.readString() ?: ""
        successFilePath = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callId)
        parcel.writeLong(requestCallTime)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(mobile)
        parcel.writeString(recordFilePath)
        parcel.writeLong(callDuration)
        parcel.writeString(numberId)
        parcel.writeString(koiosMobileId)
        parcel.writeString(successFilePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRecordData> {
        override fun createFromParcel(parcel: Parcel): UserRecordData {
            return UserRecordData(parcel)
        }

        override fun newArray(size: Int): Array<UserRecordData?> {
            return arrayOfNulls(size)
        }
    }

}
