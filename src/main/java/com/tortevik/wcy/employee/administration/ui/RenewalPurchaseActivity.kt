/*
 * Shows a screen listing personnel voice entries for renewal and passes their user IDs on to
 * IxmeLinListActivity. The showEmptyView hook sets up the header, builds the view model and
 * adapter, and attaches them to the RecyclerView. The hideLoading hook fetches the list, and
 * showErrorView wires up the back arrow and the button. The voices list is the shared state:
 * loadVoices refills it and the button reads it. Because viewModel and adapter are lateinit,
 * showEmptyView must run before hideLoading, or an UninitializedPropertyAccessException is thrown.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityRenewalPurchaseBinding
import com.tortevik.wcy.employee.administration.adapter.IxmeLinRenewalAdapter
import com.tortevik.wcy.employee.administration.data.entity.PersonnelVoice
import com.tortevik.wcy.employee.administration.data.entity.PersonnelVoiceBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import admin.repository.AdministrationRepository
import common.ktx.RxHelper

class RenewalPurchaseActivity : BaseActivity<ActivityRenewalPurchaseBinding>() {

    /**
     * Given to the adapter as its data and refilled in place by loadVoices, never reassigned.
     */
    private val voices: MutableList<PersonnelVoice> = mutableListOf()

    private lateinit var viewModel: AdministrationViewModel

    private lateinit var adapter: IxmeLinRenewalAdapter

    /**
     * Only the success callback is overridden, and each success replaces the whole list instead of
     * appending before the adapter redraws every row.
     */
    private fun loadVoices() {
        RxHelper.d(viewModel.getPersonnelVoice(), this)
            .subscribe(object : BaseObserver<PersonnelVoiceBean>() {
                override fun onSuccess(t: PersonnelVoiceBean) {
                    voices.clear()
                    // A null list leaves voices empty.
                    if (t.list != null) voices.addAll(t.list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun createViewBinding(): ActivityRenewalPurchaseBinding {
        return ActivityRenewalPurchaseBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        loadVoices()
    }

    override fun showEmptyView() {
        viewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "语音包续购"
        }

        //viewModel
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )
            .get(AdministrationViewModel::class.java)
        //adapter
        adapter = IxmeLinRenewalAdapter(
            layoutResId = R.layout.item_voice_pack_renewal,
            data = voices
        )
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(R.layout.layout_empty)
        viewBinding.recyclerView.adapter = adapter
    }

    override fun showErrorView() {
        viewBinding.apply {
            // Ignore repeated clicks within 300 ms
            headerBinding.leftArrowLayout.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks at 1000 and 1200 ms are 200 ms apart, which is not over 300, so the
                // second is ignored. The stored time stays 1000, so a click at 1350 passes. A
                // Checkable view always passes.
                if (currentTimeMillis - headerBinding.leftArrowLayout.getClickTime() > 300L || headerBinding.leftArrowLayout is Checkable) {
                    headerBinding.leftArrowLayout.setClickTime(currentTimeMillis)
                    finish()
                }
            }
            button.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                    button.setClickTime(currentTimeMillis)
                    // With no voices the click is consumed but opens nothing.
                    if (voices.size != 0) {
                        // Keeps each voice's user_id in list order, duplicates included, and sends
                        // them under the "id_array" extra.
                        val idArray: IntArray = voices.map { it.user_id }.toIntArray()
                        val intent = Intent(this@RenewalPurchaseActivity, IxmeLinListActivity::class.java)
                        intent.putExtra("id_array", idArray)
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
