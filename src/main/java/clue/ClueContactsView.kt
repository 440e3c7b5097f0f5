/*
 * Default methods let each tab implement only the hooks it needs. The four adapter-facing calls
 * fan out to the tab-named hooks, and every hook does nothing unless it is overridden. A tab that
 * overrides an adapter-facing call without calling through loses that fan-out.
 */
package clue

import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity

/**
 * A tab of the client-clue detail pager. ClientClueDetailVpAdapter notifies the tabs through
 * refreshData, onPageSelected (the all-dynamics filter id), onClientClueEntityUpdate and
 * onClientClueIdUpdate; the tabs take these under their own names, to which they are passed on.
 */
interface ClueContactsView {
    fun refreshData() {}

    fun onPageSelected(position: Int) = onAllDynamicIdChanged(position)

    /**
     * A null entity reaches no hook; otherwise the three detail hooks run in this order.
     */
    fun onClientClueEntityUpdate(clientClueDetailEntity: ClientClueDetailEntity?) {
        clientClueDetailEntity?.let {
            onDetailLoaded(it)
            onClueDetailLoaded(it)
            onClientClueDetail(it)
        }
    }

    /**
     * Both hooks receive id first and customerId second, whatever their parameter names say.
     */
    fun onClientClueIdUpdate(id: Int, customerId: Int) {
        onClientClueIdChanged(id, customerId)
        onClueIdUpdate(id, customerId)
    }

    fun onAllDynamicIdChanged(allDynamicId: Int) {}
    fun onDetailLoaded(detailData: ClientClueDetailEntity) {}
    fun onClueDetailLoaded(data: ClientClueDetailEntity) {}
    fun onClientClueDetail(entity: ClientClueDetailEntity) {}
    fun onClientClueIdChanged(id: Int, clientClueCustomerId: Int) {}
    fun onClueIdUpdate(oldId: Int, newId: Int) {}
    fun onClientClueStatus(status: Int) {}
    fun reloadData() {}
    fun onLoadFailed(reason: Int) {}
    fun onCustomCountLoaded(customNum: Int, customFollowNum: Int) {}
    fun onLoadComplete() {}
}
