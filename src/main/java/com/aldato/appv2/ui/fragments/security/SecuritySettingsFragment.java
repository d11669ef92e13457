/*
 * Container for the security settings, showing a general tab and a reports tab in a swipeable
 * pager under a sliding tab strip. onViewCreated binds the views, and onActivityCreated then loads
 * the partition for the current item and builds the pager. The adapter passes that item to each
 * page fragment as an argument under a page-specific key.
 */
package com.aldato.appv2.ui.fragments.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.widgets.SlidingTabLayout;
import com.aldato.appv2.R;
import com.aldato.model.typereport.TypeReportItem;

public class SecuritySettingsFragment extends BaseSecurityFragment {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;


    @Override
    protected boolean registerTimeout() {
        return false;
    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_security_settings;
    }

    @Override
    protected void onPostViewCreate() {

    }

    @Override
    protected void update() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi(view);

    }

    /**
     * init ui fields
     *
     * @param view
     */
    private void initUi(View view) {
        //inject views
        ButterKnife.inject(this, view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getItem here is the inherited no-argument method, not the adapter's getItem(int); when
        // it returns null the partition stays unset, but the pager is still built.
        if (getItem() != null) {
            partition = partitionRepository.get(getItem().getUuid());
        }

        // Relies on onViewCreated having bound viewPager; the child fragment manager makes this
        // fragment the owner of the pages.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager(), getItem()));
        viewPager.setOffscreenPageLimit(1);
        // The custom tab view is set before setViewPager, which builds the tabs from the adapter's
        // page titles.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.color_view_controller_item_background2));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
    }

    public static class MyAdapter extends FragmentStatePagerAdapter {
        private TypeReportItem item;

        public MyAdapter(FragmentManager fm, TypeReportItem item) {
            super(fm);
            this.item = item;
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getItem and getPageTitle both send any position other than 0 to
            // the reports page.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            BaseSecurityFragment fragment;
            switch (position) {
                case 0: //general
                    Bundle args = new Bundle();
                    // The item travels in the arguments bundle, so a page that gets recreated can
                    // read it again; the reports page reads Type2, so these keys must stay in step
                    // with the page fragments.
                    args.putParcelable("Type", item);
                    fragment = SecurityGeneralSettingsFragment.newInstance();
                    fragment.setArguments(args);
                    break;
                case 1: //reports
                default:
                    Bundle args2 = new Bundle();
                    args2.putParcelable("Type2", item);
                    fragment = SecurityReportsSettingsFragment.newInstance();
                    fragment.setArguments(args2);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "GENERAL";
                case 1:
                default:
                    return "REPORTS";
            }
        }
    }
}
