/*
 * Builds the CallData that describes an outgoing call for each screen a call can start from, and
 * defines the enums that classify pages, call types, transfer modes and smart modes. Callers
 * either map a numeric source to a CallPage with toCallPage or call their page's builder directly;
 * each builder sets page, phone number and duration, copies the page-specific fields and fills
 * rating, usually with the page's type code. CallPage decides single versus continuous calling by
 * looking itself up in the lists of this object, and copyCallData clones an existing CallData
 * field by field.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.entity.CallData

/**
 *描述：拨打电话需要展示的数据生成
 */
object CallDataHelper {

    /**
     * type is shared by several pages (PUSH and KEYBOARD are 0, the three customer pages 1,
     * UN_CALL and UN_CONNECT 3), so it cannot identify a page alone; the builders store it in
     * CallData.rating.
     */
    enum class CallPage(val type: Int) {
        /**推送任务*/
        PUSH(0),
        /**键盘拨打电话页面*/
        KEYBOARD(0),
        /**客户模块*/
        CUSTOMER(1),
        CUSTOMER_CALL(1),
        CUSTOMER_DETAIL(1),
        /**通话记录*/
        CALL_LOG(2),
        /**线索*/
        CLUE(4),
        NEW_CLUE(4),
        UN_CALL(3),
        UN_CONNECT(3),
        /**客户线索列表*/
        CLIENT_CLUE(8),
        GROUP_CALL(9);
        /**是否是单次拨打*/
        fun isSingleCall(): Boolean {
            // Membership in the lists of the enclosing object decides the answer, not type, so
            // GROUP_CALL, found in neither list, returns false from both isSingleCall and
            // isContinuousCall.
            return singleCallPages.contains(this)
        }
        /**是否是连呼*/
        fun isContinuousCall(): Boolean {
            return continuousCallPages.contains(this)
        }
        /**是否是推送任务*/
        fun isFromPush(): Boolean {
            return this == PUSH
        }
    }

    /**
     * 通话类型
     */
    enum class CallType(val typeCode: Int) {
        /**
         * typeCode runs 0 to 4 in declaration order, matching each constant's ordinal; reordering
         * the constants keeps the codes but changes ordinals.
         */
        BACK_CALL(0),
        DIRECT_CALL(1),
        POINT_CALL(2),
        TRANSFER_CALL(3),
        CARD_CALL(4);
    }

    /**
     * 转接电话的模式
     */
    enum class TransferCallMode(val typeCode: Int) {
        MODE_0_ONE_TO_ONE(0),
        MODE_1_TWO_TO_TWO(1),
        MODE_2_TWO_TO_ONE(2),
        MODE_3_ONE_TO_TWO(3),
        MODE_4_ONE_TWO_EXCHANGE(4);
    }


    /**智能模式*/
    enum class IntellectMode(var type: Array<Int>) {
        /**
         * type is a var holding an array, so replacing or mutating it changes the value seen by
         * every user of that constant.
         */
        MODE_1_BACK_DIRECT_POINT(arrayOf(1,5)),
        MODE_2_BACK_POINT(arrayOf(2,8)),
        MODE_3_BACK_DIRECT(arrayOf(3,7)),
        MODE_4_BACK_CARD(arrayOf(4,9));
    }

    /**
     *单次拨打的场景
     */
    val singleCallPages = listOf(
        CallPage.PUSH,
        CallPage.KEYBOARD,
        CallPage.CUSTOMER,
        CallPage.CUSTOMER_CALL,
        CallPage.CUSTOMER_DETAIL,
        CallPage.CALL_LOG
    )

    /**
     *连呼场景
     */
    val continuousCallPages = listOf(
        CallPage.CLUE,
        CallPage.NEW_CLUE,
        CallPage.UN_CALL,
        CallPage.UN_CONNECT,
        CallPage.CLIENT_CLUE
    )

    /**连呼页面对应的编码*/
    val pageCodes = mapOf(
        CallPage.CLUE to "2",
        CallPage.NEW_CLUE to "4",
        CallPage.UN_CALL to "1",
        CallPage.UN_CONNECT to "3",
        CallPage.CLIENT_CLUE to "8"
    )

    /**
     * 将呼叫来源映射成 CallPage
     */
    fun toCallPage(source: Int) : CallPage {
        // Any unlisted source, including 0 and negatives, falls back to PUSH, and GROUP_CALL is
        // never produced here. Example: source 8 gives UN_CALL, whose type is 3.
        return when(source) {
            1 -> CallPage.KEYBOARD
            2 -> CallPage.CUSTOMER
            3 -> CallPage.CUSTOMER_CALL
            4 -> CallPage.CUSTOMER_DETAIL
            5 -> CallPage.CALL_LOG
            6 -> CallPage.CLUE
            7 -> CallPage.NEW_CLUE
            8 -> CallPage.UN_CALL
            9 -> CallPage.UN_CONNECT
            10 -> CallPage.CLIENT_CLUE
            else -> CallPage.PUSH
        }
    }

    /**
     * 单次拨打流程：通过拨号键盘单次拨打（page==KEYBOARD）
     */
    @JvmStatic
    fun createKeyboardData(
        phoneNum: String,
        duration: Int,
        rating: Int?
    ): CallData {
        return CallData().apply {
            page = CallPage.KEYBOARD
            this.phoneNumber = phoneNum
            this.duration = duration
            // A null rating falls back to KEYBOARD.type, 0; a non-null rating is stored as given.
            this.rating = rating ?: CallPage.KEYBOARD.type
        }
    }

    /**
     * 推送任务拨打（page==PUSH）
     */
    fun createPushData(phoneNum: String, duration: Int, rating: Int?, callId: String): CallData {
        return CallData().apply {
            page = CallPage.PUSH
            this.phoneNumber = phoneNum
            this.duration = duration
            this.rating = rating ?: CallPage.PUSH.type
            // The call id is kept in sourceName.
            this.sourceName = callId
        }
    }

    /**
     * 客户页面拨打（page == CUSTOMER）
     */
    @JvmStatic
    fun createCustomerData(phoneNum: String, duration: Int): CallData {
        return CallData().apply {
            page = CallPage.CUSTOMER
            this.phoneNumber = phoneNum
            this.duration = duration
            // Customer builders take no rating argument and always store the page's type, 1 for
            // all three customer pages.
            this.rating = CallPage.CUSTOMER.type
        }
    }

    /**
     * 客户页面拨打-拨打（page == CUSTOMER_CALL）
     */
    @JvmStatic
    fun createCustomerCallData(phoneNum: String, duration: Int): CallData {
        return CallData().apply {
            page = CallPage.CUSTOMER_CALL
            this.phoneNumber = phoneNum
            this.duration = duration
            this.rating = CallPage.CUSTOMER_CALL.type
        }
    }

    /**
     * 客户页面拨打-详情（page == CUSTOMER_DETAIL）
     */
    @JvmStatic
    fun createCustomerDetailData(phoneNum: String, duration: Int): CallData {
        return CallData().apply {
            page = CallPage.CUSTOMER_DETAIL
            this.phoneNumber = phoneNum
            this.duration = duration
            this.rating = CallPage.CUSTOMER_DETAIL.type
        }
    }

    /**
     * 通话记录（page == CALL_LOG）
     */
    @JvmStatic
    fun createCallLogData(phoneNum: String, duration: Int): CallData {
        return CallData().apply {
            page = CallPage.CALL_LOG
            this.phoneNumber = phoneNum
            this.duration = duration
            this.rating = CallPage.CALL_LOG.type
        }
    }

    /**
     * 连呼列表：通话-返回-下一个（page == CLUE）
     */
    @JvmStatic
    fun createClueData(
        phoneNum: String, duration: Int,
        count: Int, limit: Int,
        company: String?,        //公司
        source: String?,         //来源
        district: String?,       //地区
        region: String?,         //区域
        street: String?,         //街道
        postcode: String?,       //邮编
        contactList: List<String>?/**联系人*/
    ) : CallData {
        return CallData().apply {
            page = CallPage.CLUE
            this.phoneNumber = phoneNum
            this.duration = duration
            // bonus is filled from duration, so for CLUE data both hold the same value.
            this.bonus = duration
            this.count = count
            this.limit = limit
            this.company = company
            this.source = source
            this.district = district
            this.region = region
            this.street = street
            this.postcode = postcode
            this.contactList = contactList
            this.rating = CallPage.CLUE.type
        }
    }

    /**
     * 连呼列表：通话-返回-下一个（page == NEW_CLUE）
     */
    @JvmStatic
    fun createNewClueData(
        phoneNum: String,
        duration: Int,
        tier: Int?,
        count: Int, limit: Int
    ): CallData {
        return CallData().apply {
            page = CallPage.NEW_CLUE
            this.phoneNumber = phoneNum
            this.duration = duration
            this.tier = tier
            this.count = count
            this.limit = limit
            this.rating = CallPage.NEW_CLUE.type
        }
    }

    /**
     * 通话-返回-下一个（page == UN_CALL）
     */
    @JvmStatic
    fun createUnCallData(phoneNum: String, duration: Int, score: Int, count: Int, limit: Int): CallData {
        return CallData().apply {
            page = CallPage.UN_CALL
            this.phoneNumber = phoneNum
            this.duration = duration
            this.score = score
            this.count = count
            this.limit = limit
            this.rating = 3
            // The second assignment wins, so rating ends as UN_CALL.type, which is also 3.
            this.rating = CallPage.UN_CALL.type
        }
    }

    /**
     * 通话-返回-下一个（page == UN_CONNECT）
     */
    @JvmStatic
    fun createUnConnectData(
        phoneNum: String,
        duration: Int,
        weight: Int?,
        count: Int,
        limit: Int,
        extra2: String?,
    ): CallData {
        return CallData().apply {
            page = CallPage.UN_CONNECT
            this.phoneNumber = phoneNum
            this.duration = duration
            this.weight = weight
            this.count = count
            this.limit = limit
            this.extra2 = extra2
            this.rating = 3
            // The later assignment wins, leaving rating at UN_CONNECT.type, 3.
            this.rating = CallPage.UN_CONNECT.type
        }
    }

    /**
     * 客户线索列表：通话-返回-下一个
     */
    @JvmStatic
    fun createClientClueData(
        phoneNum: String,
        duration: Int,
        level: Int?,          //等级
        region: String?,      //区域
        brand: String?,       //品牌
        source: String?,      //来源
        email: String?,       //邮箱
        company: String?,     //公司
        tagList: List<String>?,
        contactList: List<String>?,
        province: String?,    //省份
        city: String?
    ): CallData {
        return CallData().apply {
            page = CallPage.CLIENT_CLUE
            this.phoneNumber = phoneNum
            this.duration = duration
            this.level = level
            this.region = region
            this.brand = brand
            this.source = source
            this.email = email
            this.company = company
            this.tagList = tagList
            this.contactList = contactList
            this.province = province
            this.city = city
            // Unlike the other list builders, no count or limit is set here, so those keep the
            // values a new CallData starts with.
            this.rating = CallPage.CLIENT_CLUE.type
        }
    }

    /**
     * 复制旧的 CallData 数据
     * @param oldCallData 旧的 CallData 数据
     * @return 返回新生成的 CallData
     */
    @JvmStatic
    fun copyCallData(oldCallData: CallData): CallData {
        // Each listed field is assigned into a fresh CallData; tagList and contactList are
        // assigned by reference, so old and new objects share the same list instances. sourceName
        // is not among the assigned fields, so the copy keeps the value a new CallData starts
        // with.
        return CallData().apply {
            page = oldCallData.page
            callType = oldCallData.callType
            phoneNumber = oldCallData.phoneNumber
            duration = oldCallData.duration
            rating = oldCallData.rating
            level = oldCallData.level
            score = oldCallData.score
            tier = oldCallData.tier
            weight = oldCallData.weight
            bonus = oldCallData.bonus
            count = oldCallData.count
            limit = oldCallData.limit
            region = oldCallData.region
            brand = oldCallData.brand
            source = oldCallData.source
            email = oldCallData.email
            company = oldCallData.company
            tagList = oldCallData.tagList
            contactList = oldCallData.contactList
            province = oldCallData.province
            city = oldCallData.city
            district = oldCallData.district
            street = oldCallData.street
            postcode = oldCallData.postcode
            extra2 = oldCallData.extra2
            extraNote = oldCallData.extraNote
            lastNote = oldCallData.lastNote
        }
    }

}
