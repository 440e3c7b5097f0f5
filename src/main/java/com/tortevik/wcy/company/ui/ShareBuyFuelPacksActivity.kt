/*
 * Lets the user pick one fuel pack for a shared voice entry and sends that choice on to the next
 * purchase screen. The VoiceEntity passed in the intent under "type" drives the whole screen. Its
 * ids form the pack query, its type and charge_model decide how the grade view is drawn, and its
 * charge_model picks the next screen. Fetched packs fill a list that the adapter shares. Tapping a
 * row makes it the only checked pack, and the confirm button copies that pack's name and id into
 * the entity before forwarding it.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.SharePackVoiceAdapter
import com.tortevik.wcy.company.data.entity.ShareIxmeLin
import com.tortevik.wcy.company.data.entity.ShareIxmeLinBean
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityBuyFuelPacksBinding
import app.ixmelin.IxmeLinRepository
import data.api.company.CompanyVoiceRepository
import common.ktx.RxHelper
import app.util.ToastHelper

class ShareBuyFuelPacksActivity : BaseActivity<ActivityBuyFuelPacksBinding>() {
    private val viewModel: CompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance()))
        ).get(CompanyViewModel::class.java)
    }
    private lateinit var adapter: SharePackVoiceAdapter
    /**
     * Null until initView reads it from the intent. The confirm listener writes the chosen pack
     * into it and passes this same object to the next screen.
     */
    private var voiceEntity: VoiceEntity? = null
    /**
     * This is the same list object given to the adapter in initView, so changes to it appear after
     * a notify call. Each element's isCheck flag is the selection state that the confirm listener
     * reads.
     */
    private var packs = mutableListOf<ShareIxmeLin>()
    override fun createViewBinding(): ActivityBuyFuelPacksBinding {
        return ActivityBuyFuelPacksBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadPacks()
    }

    override fun initView() {
        voiceEntity = intent.getSerializableExtra("type") as VoiceEntity
        viewBinding.toolbar.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.toolbar.rightText.visibility = View.VISIBLE
        viewBinding.toolbar.rightText.text = "确定购买"
        //增加适配器绑定
        adapter = SharePackVoiceAdapter(R.layout.item_share_fuel_packs, packs)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_no_data)
        updateGradeView()
    }

    override fun initListener() {
        viewBinding.toolbar.leftArrowLayout.setOnClickListener(
            DebounceClickListener(
                viewBinding.toolbar.leftArrowLayout, 300, this@ShareBuyFuelPacksActivity
            )
        )
        viewBinding.button.setOnClickListener(
            ConfirmPackClickListener(viewBinding.button, 300, this)
        )
        // Clearing every flag before setting the tapped one keeps at most one pack checked. The
        // full refresh is needed so the previously checked row redraws as unchecked.
        adapter.setOnItemClickListener { _, _, position ->
            for (pack in packs) {
                pack.isCheck = false
            }
            packs[position].isCheck = true
            adapter.notifyDataSetChanged()
        }
    }


    private fun loadPacks() {
        val query: MutableMap<String, String> = mutableMapOf()
        // If voiceEntity is null, both values become the text "null", because toString is called
        // on a nullable receiver.
        query["voice_id"] = voiceEntity?.voice_pack_id.toString()
        query["share_id"] = voiceEntity?.share_id.toString()
        RxHelper.applySchedulers(viewModel.getShareIxmeLin(query), this)
            .subscribe(object : BaseObserver<ShareIxmeLinBean>() {
                override fun onSuccess(data: ShareIxmeLinBean) {
                    // The list is refilled in place rather than reassigned, so it stays the same
                    // object that was passed to the adapter.
                    packs.clear()
                    packs.addAll(data.list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Validates the selection and starts the next screen. It reaches into the activity's private
     * packs and voiceEntity, which a nested class may do.
     */
    class ConfirmPackClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: ShareBuyFuelPacksActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            // A click counts only if more than interval ms have passed since the last recorded
            // click on this view, or if the view is Checkable. For example, with interval 300 and
            // a last click at 1000, a click at 1200 is ignored and a click at 1400 goes through
            // and becomes the new last click.
            if ((currentClickTime - view.getClickTime()) > interval || view is Checkable) {
                view.setClickTime(currentClickTime)
                val button = view as Button
                var content = ""
                var id = 0
                // If several packs were checked, the last one wins. For packs with ids 5 and 7
                // where only 7 is checked, the result is id 7 and that pack's oil_name.
                for (pack in activity.packs) {
                    if (pack.isCheck) {
                        content = pack.oil_name
                        id = pack.id
                    }
                }
                // An id of 0 is read as "nothing selected", so a checked pack whose id is 0 would
                // also show the toast.
                if (id == 0) ToastHelper.showToast("请选择加油包") else {
                    activity.voiceEntity?.pack_name = content
                    activity.voiceEntity?.pack_id = id

                    // charge_model 2 goes to the confirmation screen, and every other value goes
                    // to staff selection. Both use request code 100.
                    if (activity.voiceEntity?.charge_model == 2) {
                        val intent =
                            Intent(activity, ConfirmBuyIxmeLinActivity::class.java)
                        intent.putExtra("type", activity.voiceEntity)
                        activity.startActivityForResult(intent, 100)
                    } else {
                        val intent =
                            Intent(activity, RefuelingSelectStaffActivity::class.java)
                        intent.putExtra("type", activity.voiceEntity)
                        activity.startActivityForResult(intent, 100)
                    }
                }
            }
        }
    }

    /**
     * Uses the same time gate as the confirm listener, then closes the activity.
     */
    class DebounceClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: ShareBuyFuelPacksActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            if ((currentClickTime - view.getClickTime()) > interval || view is Checkable) {
                view.setClickTime(currentClickTime)
                val layout = view as LinearLayout
                activity.finish()
            }
        }
    }

    /**
     * Only entries with type 1 show the grade view. charge_model 3 and 2 each set their own margin
     * and text arrays, while any other model leaves the view as the layout defines it.
     */
    private fun updateGradeView() {
        if (voiceEntity?.type == 1) {
            viewBinding.gradeView.visibility = View.VISIBLE
            if (voiceEntity?.charge_model == 3) {
                viewBinding.gradeView.marginHorizontal = viewBinding.gradeView.dpToPxInt(40)
                viewBinding.gradeView.mCircleCenterTextModeSelfdefinition =
                    viewBinding.gradeView.resources.getStringArray(R.array.circle_text_array)
                viewBinding.gradeView.mTextArray =
                    viewBinding.gradeView.resources.getStringArray(R.array.grade_show_text_array)
                viewBinding.gradeView.refresh()
            } else if (voiceEntity?.charge_model == 2) {
                viewBinding.gradeView.marginHorizontal = viewBinding.gradeView.dpToPxInt(82)
                viewBinding.gradeView.mCircleCenterTextModeSelfdefinition =
                    viewBinding.gradeView.resources.getStringArray(R.array.share_buy_circle_text_array)
                viewBinding.gradeView.mTextArray =
                    viewBinding.gradeView.resources.getStringArray(R.array.share_buy_grade_show_text_array)
                viewBinding.gradeView.refresh()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any child that returns 100 also closes this screen,
        // whatever the request code.
        when (resultCode) {
            100 -> {
                finish()
            }
        }
    }
}
