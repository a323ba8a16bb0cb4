/*
 * Hosts three fragments in one container and shows only the one whose tab is checked in the tabs
 * group. All three are added once, and each tab change hides the others instead of replacing them,
 * so their views and state survive switches. The static mainActivity field gives other code the
 * latest instance for successPayResult.
 */
package com.valrenia.wxtpsprj;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valrenia.wxtpsprj.base.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * Set to the latest instance in initCreat and kept until another instance replaces it.
     */
    public static MainActivity mainActivity;
    @BindView(R.id.tabs)
    RadioGroup tabs;
    private Fragment[] fragments;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        mainActivity = this;
        fragments = new Fragment[]{new HomeFragment(), new NewsFragment(), new OrderFragment()};
        getFragmentManager().beginTransaction()
                .add(R.id.container, fragments[0])
                .add(R.id.container, fragments[1])
                .add(R.id.container, fragments[2])
                .commit();
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is mapped to a fragment by its child position, so the
                // buttons' order in the layout must match the array order; for example, the second
                // button shows fragments[1], the news fragment.
                int index = group.indexOfChild(group.findViewById(checkedId));
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    if (i == index) {
                        transaction.show(fragments[i]);
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                // Unlike commit, this does not throw when called after the activity state was
                // saved; the switch may then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });
        // Checking the home tab fires the listener above, which hides the other two fragments;
        // without it, all three added fragments would be visible at once.
        tabs.check(R.id.tab_home);
    }

    /**
     * 支付成功：切到订单页并刷新
     */
    public void successPayResult() {
        tabs.check(R.id.tab_order);
        // Reads OrderFragment's static orderFragment field, so it must be set before a payment
        // result arrives.
        OrderFragment.orderFragment.init();
    }
}
