/*
 * Drives one screen in two modes, chosen in initData by the "plan_route_curr_status" extra. In
 * mode 0 it fills a clock-in form from the passed PlanRoute and requests a GPS fix into lat, lng
 * and address. A photo then flows from takePhotoCallback through loadGalleryBitmap into imageFile.
 * In mode 1 it fetches a PlanRouteDetail and shows it read-only through showDetail. Each click is
 * handled by a separate listener class that reads this activity's public fields or calls its
 * public methods, so those members stay public. SubmitClickListener in particular needs lat, lng,
 * address, imageFile and planRoute to be filled before it can send anything.
 */
package com.tortevik.module_clockin.ui.client

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import app.util.BitmapSaver
import app.util.DateFormatter
import app.util.ToastHelper
import com.baidu.location.BDLocation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.PlanRoute
import com.tortevik.module_clockin.data.entity.PlanRouteDetail
import com.tortevik.module_clockin.data.vmodel.ClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityMyClientVisitingRecordBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_user.vmodel.MyViewModel
import dagger.hilt.android.AndroidEntryPoint
import location.service.LbsLocationRequester
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import common.ktx.composeWithLifecycle
import java.io.File

/**
 * 外勤打卡 / 外勤记录详情
 */
@AndroidEntryPoint(BaseActivity::class)
class ClientPlanRouteDetailActivity : Hilt_ClientPlanRouteDetailActivity<ActivityMyClientVisitingRecordBinding>() {

    /**
     * Set only by loadDetail's success callback, so it stays null in mode 0. showDetail,
     * openLocationMap and PreviewPictureClickListener all read it.
     */
    var planRouteDetail: PlanRouteDetail? = null
    /**
     * Read from the intent in initData. It supplies the id for the detail request, and plan_id and
     * id for the clock-in submit.
     */
    var planRoute: PlanRoute? = null

    /**
     * Latitude and longitude are kept as strings and stay null until fetchLocation's callback
     * runs. While null, openLocationMap in mode 0 and SubmitClickListener both refuse to continue.
     */
    var lat : String? = null
    var lng : String? = null

    /**
     * Holds the address text from the same location fix. SubmitClickListener also requires it to
     * be non-null.
     */
    var address : String? = null

    /**
     * Set only after Glide has decoded the chosen photo. A submit made before that finishes is
     * rejected as having no picture.
     */
    var imageFile: File? = null

    val clockinViewModel : ClockinViewModel by viewModels()
    val myViewModel by viewModels<MyViewModel>()

    /**
     * The extra defaults to 1, so a caller that leaves it out gets the read-only detail mode.
     */
    private var status = 1 //0：打卡 1：详情
    val gpsHelper: GpsHelper = GpsHelper(this)

    // 上传图片使用的 MediaType
    val photoPicker =
        "image/*".toMediaTypeOrNull()

    /**
     * Swaps the take-photo icon for the preview icon right away. Glide then decodes the uri at
     * full size, since Int.MIN_VALUE is Glide's SIZE_ORIGINAL. When the bitmap is ready it is both
     * displayed and written to a temp file for upload.
     */
    fun loadGalleryBitmap(uri: Uri) {
        logError("${logTag}loadGalleryBitmap uri = $uri")
        vb.lookPictureIcon.visibility = View.VISIBLE
        vb.punchPictureIcon.visibility = View.GONE
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    vb.lookPictureIcon.setImageBitmap(resource)
                    imageFile = BitmapSaver.saveBitmapToTempFile(resource)
                }
            })
    }

    /**
     * Makes the back arrow and the title visible. The arrow's clicks are throttled with the same
     * 300L interval the other listeners use.
     */
    override fun showEmptyView() {
        vb.titleBar.run {
            leftArrowLayout.run {
                visibility = View.VISIBLE
                setOnClickListener(BackClickListener(300L, this@ClientPlanRouteDetailActivity))
            }
            titleText.run {
                visibility = View.VISIBLE
                text = "外勤记录"
            }
        }

    }

    override fun initData() {
        status = intent.getIntExtra("plan_route_curr_status", 1)
        // The route entity is expected as a Serializable extra and is used in both modes.
        planRoute = intent.getSerializableExtra("plan_route_item_entity") as PlanRoute

        // Mode 0 shows the editable form with the take-photo icon and starts location. Any other
        // value loads the stored record.
        if(status == 0){
            vb.run {
                visitAddressValueText.text = planRoute?.custom_name.orDefault()
                visitNameKeyText.text = planRoute?.mobile.orDefault()
                visitAddressKeyText.text = planRoute?.addr.orDefault()
                visitNameValueText.text = DateFormatter.formatSeconds(planRoute?.visit_time!!, "yyyy-MM-dd HH:mm")
                remarkEditText.hint = "请输入要记录的内容"

                lookPictureIcon.visibility = View.GONE
                punchPictureIcon.visibility = View.VISIBLE
                clientVisitingLayout.visibility = View.VISIBLE

                // fetchLocation is handed to gpsHelper as its callback, so whether and when
                // location is requested is left to that helper.
                gpsHelper.openGps(this@ClientPlanRouteDetailActivity, true){
                    fetchLocation()
                }
            }


        }else{
            loadDetail()
        }


    }

    /**
     * Requests the detail by route id. composeWithLifecycle binds the stream to this activity.
     */
    private fun loadDetail() {
        clockinViewModel.run {
            getPlanRouteDetail(
                mutableMapOf(
                    "route_id" to planRoute?.id.toString()
                )
            )
                .composeWithLifecycle(this@ClientPlanRouteDetailActivity)
                .subscribe(object : ObserverImpl<PlanRouteDetail>(this@ClientPlanRouteDetailActivity){
                    // The result is stored before showDetail runs, because showDetail returns
                    // early when planRouteDetail is null.
                    override fun onSuccess(data: PlanRouteDetail) {
                        planRouteDetail = data
                        showDetail()
                    }
                })
        }
    }


    /**
     * All listeners use the interval 300L. Three different views open the map, and
     * visitPhoneValueText is the one that submits.
     */
    override fun initListener() {

        vb.run {
            lookLocationIcon.setOnClickListener(LocationMapClickListener(300L, this@ClientPlanRouteDetailActivity))

            visitPhoneKeyText.setOnClickListener(LocationTextClickListener(300L, this@ClientPlanRouteDetailActivity))
            locationIcon.setOnClickListener(LocationIconClickListener(300L, this@ClientPlanRouteDetailActivity))

            visitPhoneValueText.setOnClickListener(SubmitClickListener(300L, this@ClientPlanRouteDetailActivity))


            punchPictureIcon.setOnClickListener(TakePictureClickListener(300L, this@ClientPlanRouteDetailActivity))

            lookPictureIcon.setOnClickListener(PreviewPictureClickListener(300L, this@ClientPlanRouteDetailActivity))

        }
    }

    override fun createViewBinding(): ActivityMyClientVisitingRecordBinding {
        return ActivityMyClientVisitingRecordBinding.inflate(layoutInflater)
    }

    /**
     * Only the first returned uri is used. Failure and cancel do nothing, so any earlier picture
     * and imageFile are kept.
     */
    val takePhotoCallback = object : ITakePhotoResult {
        override fun takeSuccess(result: List<Uri>?) {
            val uri = result?.get(0) ?: return
            logError("${logTag}takeSuccess uri = $uri")
            loadGalleryBitmap(uri)
        }

        override fun takeFailure(ex: TakeException?) {
        }

        override fun takeCancel() {
        }
    }

    /** 获取地址信息*/
    private fun fetchLocation(){
        // Every delivered fix overwrites lat, lng and address and refreshes the shown address.
        LbsLocationRequester().requestLocation { location: BDLocation ->
            lat = location.latitude.toString()
            lng = location.longitude.toString()
            address = location.addrStr
            vb.visitPhoneKeyText.text = address.orDefault()
        }
    }

    /**
     * Mode 0 passes the live fix. Mode 1 passes the record's stored lat, lng and visit_addr, which
     * are null if the detail has not loaded yet.
     */
    fun openLocationMap(){
        if(status == 0 && (lat == null || lng == null)){
            ToastHelper.showToast("无法发起定位，请退出本页面重试!")
            return
        }

        var lat2 = lat
        var lng2 = lng
        var addr = address
        if(status == 1){
            lat2 = planRouteDetail?.lat
            lng2 = planRouteDetail?.lng
            addr = planRouteDetail?.visit_addr
        }

        Intent(this, PlanRouteLocationMapActivity::class.java).run {
            putExtra("plan_route_location_map_lat", lat2)
            putExtra("plan_route_location_map_lng", lng2)
            putExtra("plan_route_location_map_address_name", addr)
            startActivity(this)
        }
    }

    /**
     * Fills the views from the record and disables the remark field. It hides the clock-in layout
     * and shows the stored image, using the placeholder both while loading and on error.
     */
    private fun showDetail(){
        if(planRouteDetail == null) return

        vb.run {
            //客户名称
            visitAddressValueText.text = planRouteDetail?.custom_name.orDefault()
            //客户电话
            visitNameKeyText.text = planRouteDetail?.custom_mobile.orDefault()
            visitAddressKeyText.text = planRouteDetail?.addr.orDefault()

            //拜访时间
            visitNameValueText.text = DateFormatter.formatSeconds(planRouteDetail!!.visit_time, "yyyy-MM-dd HH:mm")

            //记录内容
            remarkEditText.setText(planRouteDetail?.remark.orDefault())
            remarkEditText.isEnabled = false

            //图片展示
            Glide.with(this@ClientPlanRouteDetailActivity)
                .load(planRouteDetail?.visit_img)
                .placeholder(R.drawable.common_bg_no_picture_placeholder)
                .error(R.drawable.common_bg_no_picture_placeholder)
                .into(lookPictureIcon)

            //记录地址
            visitPhoneKeyText.text = planRouteDetail?.visit_addr.orDefault()

            lookPictureIcon.visibility = View.VISIBLE
            punchPictureIcon.visibility = View.GONE
            clientVisitingLayout.visibility = View.GONE


        }




    }

    /******************************* 打卡 ********************************/
    fun setResultAndFinish(){
        // The result code is set before finish so the caller receives it.
        setResult(18)
        finish()
    }

}
