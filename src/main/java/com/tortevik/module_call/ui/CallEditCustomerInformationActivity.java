/*
 * Shows a screen for editing a call customer's details, reading a CallUserInfoBean from the intent
 * extra "COMMON_CALL_INTENT_ENTITY" and finishing at once if it is absent. A view pager always
 * holds a customer page, and holds a contacts page when the custom type is "2"; the radio group
 * switches between them. The fragments report edits through listeners that update userInfo. Save
 * returns userInfo under "ed_serializa_ble" with result code 100. bindListeners uses the fragments
 * that initView creates, so it depends on initView having run first.
 */
package com.tortevik.module_call.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.tortevik.module_call.adapter.FragmentAdapter;
import com.tortevik.module_call.data.entity.CallUserInfoBean;
import com.tortevik.module_call.databinding.ActivityCallEditCustomerInformationBinding;
import com.tortevik.module_call.fragment.ContactsInfoFragment;
import com.tortevik.module_call.fragment.CustomerInfoFragment;
import com.tortevik.module_common.base.BaseActivity;
import com.tortevik.module_common.entity.CommonAddContactsInfo;

import app.util.ActionThrottle;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CallEditCustomerInformationActivity extends BaseActivity<ActivityCallEditCustomerInformationBinding> {

    /**
     * Bean being edited and the value Save returns. The customer fragment's callback replaces it,
     * and the contacts fragment's callback changes its contact list.
     */
    private CallUserInfoBean userInfo;
    /**
     * Pager pages in order: index 0 is the customer page, and index 1, the contacts page, exists
     * only when the custom type is "2".
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    ContactsInfoFragment contactsInfoFragment;
    CustomerInfoFragment customerInfoFragment;

    @Override
    public void onAfterInit() {

    }

    @Override
    public ActivityCallEditCustomerInformationBinding inflateBinding() {
        return ActivityCallEditCustomerInformationBinding.inflate(getLayoutInflater());
    }


    /**
     * 设置结果并关闭
     */
    private void setResultAndFinish() {
        // Uses the same result code 100 as Save but carries no "ed_serializa_ble" extra, so the
        // caller can tell the two apart only by whether that extra is present.
        Intent intent = new Intent();
        setResult(100, intent);
        finish();
    }


    @Override
    public void initView() {

        //获取传递参数
        userInfo = (CallUserInfoBean) getIntent().getSerializableExtra("COMMON_CALL_INTENT_ENTITY");
        // With no bean passed in, the activity closes and no fragments are set up.
        if (userInfo == null) {
            finish();
            return;
        }
        userInfo.getCustomType();
        contactsInfoFragment = new ContactsInfoFragment();
        customerInfoFragment = new CustomerInfoFragment();
        setupFragments();
    }

    private void setupFragments() {
        fragmentList.add(customerInfoFragment);

        //添加联系人的fragment
        if (userInfo.getCustomType().equals(String.valueOf(2))) {
            fragmentList.add(contactsInfoFragment);
        }

        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragmentList);
        getMViewBinding().callFragmentViewPager.setAdapter(fragmentAdapter);
        // The offscreen limit equals the page count: 2 with the radio group shown, 1 with it
        // hidden.
        if (userInfo.getCustomType().equals(String.valueOf(2))) {
            getMViewBinding().callFragmentViewPager.setOffscreenPageLimit(2);
            getMViewBinding().rvLayoutRadioGroup.setVisibility(View.VISIBLE);
        } else {
            getMViewBinding().callFragmentViewPager.setOffscreenPageLimit(1);
            getMViewBinding().rvLayoutRadioGroup.setVisibility(View.GONE);
        }

        LogUtils.INSTANCE.log("setData:" + userInfo.toString());

        // Data reaches the fragments on the UI thread after a 200 ms pause, not in the same call
        // that attaches the adapter; if the sleep is interrupted, the trace is printed and the
        // data is still posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);//延迟200毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customerInfoFragment.setUserInfo(userInfo);

                        // Same condition that decided whether the contacts page was added.
                        if (userInfo.getCustomType().equals(String.valueOf(2))) {
                            contactsInfoFragment.setContacts(userInfo.getContactsInfoList());
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void bindListeners() {
        getMViewBinding().imgSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActionThrottle.INSTANCE.isClickAllowed(300)) {
                    setResultAndFinish();
                }
            }
        });

        getMViewBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButton1 maps to page 0 and radioButton2 maps to page 1.
                if (checkedId == getMViewBinding().radioButton1.getId()) {
                    setCurrentPage(0);
                } else if (checkedId == getMViewBinding().radioButton2.getId()) {
                    setCurrentPage(1);
                }
            }
        });
        //点击保存
        getMViewBinding().btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将编辑后的信息返回给调用的界面
                Intent intent = new Intent();
                // Sends whatever userInfo holds at tap time, including changes made through the
                // two listeners below.
                intent.putExtra("ed_serializa_ble", userInfo);
                CallEditCustomerInformationActivity.this.setResult(100, intent);
                finish();
            }
        });

        customerInfoFragment.setOnUserInfoChangedListener(new CustomerInfoFragment.OnUserInfoChangedListener() {
            @Override
            public void onUserInfoChanged(CallUserInfoBean io) {
                // Replaces the reference, so later contact updates and Save act on the bean the
                // fragment supplied.
                userInfo = io;
            }
        });

        contactsInfoFragment.setOnContactsChangedListener(new ContactsInfoFragment.OnContactsChangedListener() {
            @Override
            public void onContactsChanged(List<CommonAddContactsInfo> io) {
                // Sets the list on the bean userInfo refers to now, which may already have been
                // replaced by the customer fragment.
                userInfo.setContactsInfoList(io);
            }
        });
    }

    private void setCurrentPage(int item) {
        getMViewBinding().callFragmentViewPager.setCurrentItem(item);
    }

}
