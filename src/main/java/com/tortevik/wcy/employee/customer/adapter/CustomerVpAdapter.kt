/*
 * Supplies the four tabs of a customer detail pager and delivers detail data to them. getItem
 * builds each page and hands it any CustomData already stored. notifyGetDetailData stores new data
 * and finds the live pages by their pager tags to deliver it. notifyNeedResumeRefresh uses the
 * same tag lookup to call onConfirmed on pages that implement VoidCallback. Both notify methods
 * rely on makeFragmentTag reproducing the pager's own tags.
 */
package com.tortevik.wcy.employee.customer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.fragment.CustomBillFragment
import com.tortevik.wcy.employee.customer.fragment.CustomCallFragment
import com.tortevik.wcy.employee.customer.fragment.CustomLogFragment
import com.tortevik.wcy.employee.customer.fragment.CustomOpportunityFragment
import com.tortevik.wcy.employee.customer.ui.CustomerActivity

import java.lang.ref.WeakReference

import app.util.LogUtils

class CustomerVpAdapter(
        fm: FragmentManager,
        val customerId: String,
        val customerType: String,
        val tabs: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    
    /**
     * Stays null until notifyGetDetailData runs, and while it is null sendDataToFragment does
     * nothing.
     */
    var customData: CustomData? = null
    /**
     * Held weakly, so once the FragmentManager is collected both notify methods skip delivery.
     */
    val fragmentManagerRef = WeakReference(fm)
    
    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position]
    }
    
    /**
     * Rebuilds FragmentPagerAdapter's tag format of "android:switcher:", then the container id,
     * then the item id; getItemId defaults to the position, so container id 7 and child 2 give
     * "android:switcher:7:2", and parentPosition must carry the ViewPager's id to match.
     */
    fun makeFragmentTag(parentPosition: Int, childPosition: Int): String {
        return "android:switcher:" + parentPosition + ":" + getItemId(childPosition)
    }

    fun notifyGetDetailData(parentPosition: Int, customData: CustomData){
        this.customData = customData
        // data获得后 再把数据传给各个fragments
        val fm = fragmentManagerRef.get()
        if (fm != null){
            // Pages not yet instantiated have no tag, so the lookup returns null and they get the
            // stored data later in getItem.
            for (j in 0 until count) {
                val fragmentTag: String = makeFragmentTag(parentPosition, j)
                val f = fm.findFragmentByTag(fragmentTag)
                f?.run {
                    LogUtils.instance.logInfo("CustomerVpAdapter - notifyGetDetailData() fragment tag = $tag,name = ${javaClass.simpleName}")
                    sendDataToFragment(f)
                }
            }
        }
    }
    
    fun notifyNeedResumeRefresh(parentPosition: Int){
        val fm = fragmentManagerRef.get()
        if (fm != null){
            for (j in 0 until count) {
                val fragmentTag: String = makeFragmentTag(parentPosition, j)
                val f = fm.findFragmentByTag(fragmentTag)
                f?.run {
                    LogUtils.instance.logInfo("CustomerVpAdapter - notifyNeedResumeRefresh() fragment tag = $tag,name = ${javaClass.simpleName}")
                    if (f is CustomerActivity.VoidCallback) {
                        f.onConfirmed()
                    }
                }
            }
        }
    }
    
    fun sendDataToFragment(f: Fragment){
        val customData = this.customData
        if (customData != null){
            if (f is CustomerActivity.CustomDataCallback) {
                f.onCustomDataLoaded(customData)
            }
        }
    }
    
    /**
     * Position 0, and any value other than 1 to 3, falls to the follow-up log page; the call page
     * at 1 is built without sendDataToFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            1-> {
                // 通话记录
                CustomCallFragment.newInstance(customerId)
            }
            2-> {
                // 商机
                CustomOpportunityFragment.newFragment(customerId, customerType).apply {
                    sendDataToFragment(this)
                }
            }
            3-> {
                // 回款
                CustomBillFragment.newInstance(customerId, customerType).apply {
                    sendDataToFragment(this)
                }
            }
            else->{
                // 跟进记录
                CustomLogFragment.newInstance(customerId).apply {
                    sendDataToFragment(this)
                }
            }
        }
    }

    /**
     * Fixed at four to match getItem, and tabs needs four titles or getPageTitle throws.
     */
    override fun getCount(): Int {
        return 4
    }
}
