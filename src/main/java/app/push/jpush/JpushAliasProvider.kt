/*
 * Sets and clears a JPush alias for a given id, exposed through ARouter at /jpush/set_alias behind
 * the MessageDetailsProvider interface. init must run first because context is lateinit.
 * showDetailsById registers the alias under a fresh sequence number, and dismissDetails deletes it
 * using the last stored sequence. Both methods therefore share sequence state held in
 * PreferenceUtils.
 */
package app.push.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_data.message.MessageDetailsData
import message.provider.MessageDetailsProvider
import app.util.LogUtils
import kotlin.random.Random

@Route(path = "/jpush/set_alias", name = "推送服务")
class JpushAliasProvider : MessageDetailsProvider {
    private lateinit var context: Context

    private val sequenceStore = PreferenceUtils(
        "jpush_set_alias_sequence",
        2000
    )
    private val lastAliasStore = PreferenceUtils(
        "jpush_last_update_alias",
        ""
    )

    /**
     * These are delegated properties, so every read and write goes through the PreferenceUtils
     * stores above.
     */
    private var sequence by sequenceStore
    private var lastAlias by lastAliasStore


    override fun init(context: Context) {
        this.context = context
    }

    override fun showDetails(data: MessageDetailsData) {

    }

    override fun showDetailsById(id: String) {
        // nextInt excludes its upper bound, so the sequence falls in 2000..2147481646. It is
        // stored before use so that dismissDetails can pass the same value.
        sequence = Random.nextInt(2000, 2147481647)

        // For id 42, the alias is formal42.
        val alias = "formal$id"
        JPushInterface.setAlias(context, sequence, alias)
        LogUtils.logInfo("JpushProvider - jpushSetAlias() lastAlias = $lastAlias, alias = $alias, sequence = $sequence")
    }

    override fun dismissDetails() {
        // Passes the sequence from the last showDetailsById call. If none has run, it gets
        // whatever the store holds, which defaults to 2000.
        JPushInterface.deleteAlias(context, sequence)
        lastAlias = ""

        LogUtils.logInfo("JpushProvider - clearJpushAlias() lastAlias = $lastAlias, sequence = $sequence")
    }
}
