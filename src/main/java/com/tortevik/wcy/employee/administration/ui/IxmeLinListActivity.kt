/*
 * Lets the user pick one voice pack from a server list and passes its id on to
 * IxmeLinStaffActivity. showEmptyView reads the intent, builds the view model and adapter, and
 * wires single-choice selection. hideLoading then fetches the list through loadVoicePacks, and
 * showErrorView wires the bottom button and the two header layouts. The voices list is shared by
 * reference with the adapter, so it is filled in place and the adapter is notified. When the staff
 * screen returns result code 100, this screen closes too.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityVoicePacketListBinding
import com.tortevik.wcy.employee.administration.adapter.IxmeLinAdapter
import com.tortevik.wcy.employee.administration.data.entity.Voice
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ToastHelper

class IxmeLinListActivity : BaseActivity<ActivityVoicePacketListBinding>() {
    private lateinit var viewModel: AdministrationViewModel
    private lateinit var adapter: IxmeLinAdapter
    /**
     * Id of the chosen voice; 0 means nothing is chosen yet, and the next-step button will not go
     * on.
     */
    private var selectedId = 0
    /**
     * Comes from the caller and is passed unchanged to the staff screen; when it is present the
     * right header layout is hidden.
     */
    private var idArray: IntArray? = null
    private var voices: MutableList<Voice> = ArrayList<Voice>()

     /**
      * Posts a JSON body that holds only a limit of 100, so this is a single unpaged request; on
      * success the shared list is replaced in place. It needs viewModel and adapter, which are set
      * in showEmptyView.
      */
     fun loadVoicePacks() {
        val queryProductMap: MutableMap<String, String> = LinkedHashMap()
        queryProductMap["limit"] = "100"
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaType(), Gson().toJson(queryProductMap))

        viewModel.getIxmeLin(requestBody).bindLifecycle(this).subscribe(object : BaseObserver<IxmeLinBean>(){
            override fun onSuccess(t: IxmeLinBean) {
                voices.clear()
                voices.addAll(t.list)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Starts the voice fetch; this relies on showEmptyView having already assigned viewModel and
     * adapter.
     */
    override fun hideLoading() {
        loadVoicePacks()
    }

    override fun showEmptyView() {

        idArray = intent.getIntArrayExtra("id_array")
        if (idArray != null) {
            viewBinding.rightLayout.visibility = View.GONE
        } else {
            viewBinding.rightLayout.visibility = View.VISIBLE
        }

        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
        adapter = IxmeLinAdapter(R.layout.recycle_item_ixmelin, voices)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // Keeps exactly one voice checked: every flag is cleared, then the tapped row is set and
        // its id stored. Example: tapping row 2 after row 0 unchecks row 0 and sets selectedId to
        // row 2's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            for (voice in voices) {
                if (voice.isCheck) {
                    voice.isCheck = false
                }
            }
            voices[position].isCheck = true
            selectedId = voices[position].id
            adapter.notifyDataSetChanged()
        }

    }

    override fun showErrorView() {

        // clicks closer together than 300 ms are ignored
        val button = viewBinding.button
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the gap check. Example: after a click at 1000 ms, a click at
            // 1250 ms is 250 ms later and is dropped, while one at 1350 ms would run.
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)

                if (selectedId == 0) {
                    ToastHelper.showToast("请选择语音包")
                }else{
                    val intent = Intent(this, IxmeLinStaffActivity::class.java)
                    intent.putExtra("id", selectedId)
                    intent.putExtra("id_array", idArray)
                    // Request code 100; the child's reply is handled in onActivityResult.
                    startActivityForResult(intent, 100)
                }
            }

        }

        val leftLayout = viewBinding.leftLayout
        leftLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - leftLayout.getClickTime() > 300L || leftLayout is Checkable) {
                leftLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }

        val rightLayout = viewBinding.rightLayout
        rightLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightLayout.getClickTime() > 300L || rightLayout is Checkable) {
                rightLayout.setClickTime(currentTimeMillis)
                startActivity(Intent(this, IxmeLinDetailsActivity::class.java))
            }
        }
    }

    override fun createViewBinding(): ActivityVoicePacketListBinding {
        return ActivityVoicePacketListBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is compared. IxmeLinStaffActivity sets 100 in finishWithResult
        // after its own child returns 100, so the whole chain closes back to the caller.
        if (resultCode == 100) {
            finish()
        }
    }

}
