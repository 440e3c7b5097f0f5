/*
 * Holds the state of one call screen and its customer fields as mutable properties, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair
 * that must stay in step: each field is written and read at the same position. CREATOR is what the
 * platform uses to rebuild an instance on the receiving side. The six is-properties are computed
 * on each read, three from callType against CallDataHelper.CallType codes and three from the
 * current page, so they follow those fields whenever they are set.
 */
package com.tortevik.module_call.entity

import android.os.Parcel
import android.os.Parcelable
import com.tortevik.module_call.help.CallDataHelper

/**
 * The no-argument constructor leaves every field at its default, so the five fields that are not
 * parcelled come back as null after a round trip.
 */
class CallData() : Parcelable{
    var code: Int? = null
    var mode: Int? = null
    var reference: String? = null
    var label: String? = null
    var note: String? = null
    var customerId: Int? = null
    var ownerId: Int? = null
    var tagList: List<String>? = null
    var contactList: List<String>? = null
    var callId: String? = null
    /**
     * Defaults to KEYBOARD, and it is the only field that crosses the parcel as an enum ordinal
     * rather than as its own value.
     */
    var page: CallDataHelper.CallPage = CallDataHelper.CallPage.KEYBOARD
    var phoneNumber: String = ""
    var sourceName: String = ""
    var remark: String = ""
    var callType: Int = 0
    var duration: Int = 0
    /**
     * Nullable Ints like this one go through writeValue/readValue, which record null as well as a
     * number, so null survives the round trip instead of turning into 0.
     */
    var rating: Int? = null
    var status: Int = 0
    var isAnswered: Boolean = false
    var direction: Int = 0
    var name: String? = null
    var extraInfo: String? = null
    var title: String? = null
    var isSelected: Boolean = false
    var pageSize: Int = 0
    var pageIndex: Int = 0
    var level: Int? = null
    var score: Int? = null
    var weight: Int? = null
    var tier: Int? = null
    var bonus: Int? = null
    var priority: Int? = null
    var token: String? = null
    var flag: Int? = null
    var memo: String? = null
    var count: Int? = null
    var limit: Int? = null
    var region: String? = null
    var brand: String? = null
    var source: String? = null
    var email: String? = null
    var company: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var postcode: String? = null
    var extra2: String? = null
    var extraNote: String? = null
    var lastNote: String? = null

    /**
     * Computed from callType on every read; for example, setting callType to
     * CallDataHelper.CallType.CARD_CALL.typeCode makes isCardCall true and this one false without
     * changing any other field.
     */
    val isPointCall: Boolean
        get() = callType == CallDataHelper.CallType.POINT_CALL.typeCode

    val isCardCall: Boolean
        get() = callType == CallDataHelper.CallType.CARD_CALL.typeCode

    val isTransferCall: Boolean
        get() = callType == CallDataHelper.CallType.TRANSFER_CALL.typeCode

    /**
     * These three delegate to the current page, so their answers depend only on page and never on
     * callType.
     */
    val isContinuousCall: Boolean
        get() = page.isContinuousCall()

    val isSingleCall: Boolean
        get() = page.isSingleCall()

    val isFromPush: Boolean
        get() = page.isFromPush()

    // Read order must match writeToParcel; customerId, ownerId, tagList, contactList and callId are not parcelled.
    constructor(parcel: Parcel) : this() {
        // The int read here is page.ordinal as written by writeToParcel, and
        // CallDataHelper.toCallPage turns it back into a CallPage.
        page = parcel.readInt().run { CallDataHelper.toCallPage(this) }
        callType = parcel.readInt()
        // orEmpty keeps the non-null String fields non-null even if the parcel holds null at this
        // position.
        phoneNumber = parcel.readString().orEmpty()
        duration = parcel.readInt()
        // as? Int yields null both for a written null and for any stored value that is not an Int.
        rating = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readInt()
        sourceName = parcel.readString().orEmpty()
        // Booleans travel as a single byte; any non-zero byte reads as true, which matches the 1
        // or 0 that is written.
        isAnswered = parcel.readByte() != 0.toByte()
        direction = parcel.readInt()
        name = parcel.readString()
        extraInfo = parcel.readString()
        title = parcel.readString()
        isSelected = parcel.readByte() != 0.toByte()
        pageSize = parcel.readInt()
        pageIndex = parcel.readInt()
        remark = parcel.readString().orEmpty()
        level = parcel.readValue(Int::class.java.classLoader) as? Int
        score = parcel.readValue(Int::class.java.classLoader) as? Int
        weight = parcel.readValue(Int::class.java.classLoader) as? Int
        tier = parcel.readValue(Int::class.java.classLoader) as? Int
        bonus = parcel.readValue(Int::class.java.classLoader) as? Int
        priority = parcel.readValue(Int::class.java.classLoader) as? Int
        token = parcel.readString()
        flag = parcel.readValue(Int::class.java.classLoader) as? Int
        memo = parcel.readString()
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        mode = parcel.readValue(Int::class.java.classLoader) as? Int
        reference = parcel.readString()
        label = parcel.readString()
        note = parcel.readString()
        count = parcel.readValue(Int::class.java.classLoader) as? Int
        limit = parcel.readValue(Int::class.java.classLoader) as? Int
        region = parcel.readString()
        brand = parcel.readString()
        source = parcel.readString()
        email = parcel.readString()
        company = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        street = parcel.readString()
        postcode = parcel.readString()
        extra2 = parcel.readString()
        extraNote = parcel.readString()
        lastNote = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write pairs with the read at the same position in the Parcel constructor. A new
        // field must be added to both at matching spots, or every later field is read from the
        // wrong offset.
        parcel.writeInt(page.ordinal)
        parcel.writeInt(callType)
        parcel.writeString(phoneNumber)
        parcel.writeInt(duration)
        parcel.writeValue(rating)
        parcel.writeInt(status)
        parcel.writeString(sourceName)
        parcel.writeByte(if (isAnswered) 1 else 0)
        parcel.writeInt(direction)
        parcel.writeString(name)
        parcel.writeString(extraInfo)
        parcel.writeString(title)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
        parcel.writeString(remark)
        parcel.writeValue(level)
        parcel.writeValue(score)
        parcel.writeValue(weight)
        parcel.writeValue(tier)
        parcel.writeValue(bonus)
        parcel.writeValue(priority)
        parcel.writeString(token)
        parcel.writeValue(flag)
        parcel.writeString(memo)
        parcel.writeValue(code)
        parcel.writeValue(mode)
        parcel.writeString(reference)
        parcel.writeString(label)
        parcel.writeString(note)
        parcel.writeValue(count)
        parcel.writeValue(limit)
        parcel.writeString(region)
        parcel.writeString(brand)
        parcel.writeString(source)
        parcel.writeString(email)
        parcel.writeString(company)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(postcode)
        parcel.writeString(extra2)
        parcel.writeString(extraNote)
        parcel.writeString(lastNote)
    }

    /**
     * Zero, because no field carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * It is named CREATOR so the platform finds it when unparcelling, and newArray returns an
     * all-null array for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<CallData> {
        override fun createFromParcel(parcel: Parcel): CallData {
            return CallData(parcel)
        }

        override fun newArray(size: Int): Array<CallData?> {
            return arrayOfNulls(size)
        }
    }
}
