/*
 * Supplies a ViewPager with a list of Fragments and, optionally, tab titles taken from TabFgModel
 * names at the same positions. FragmentStatePagerAdapter asks getCount for the number of pages,
 * getItem for each page and getPageTitle for its label. setList swaps in a new fragment list and
 * calls notifyDataSetChanged so the pager counts the pages again. Titles and fragments are matched
 * only by index, so both lists must line up.
 */
package com.syvenor.pay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvenor.pay.model.bean.TabFgModel;

import java.util.ArrayList;
import java.util.List;

public class TabFragAdapter extends FragmentStatePagerAdapter {
    /**
     * fragment列表
     */
    private List<Fragment> mFragments;

    /**
     * Starts empty, so after either of the first two constructors any getPageTitle call throws
     * IndexOutOfBoundsException; titles must be passed to the third constructor.
     */
    private List<TabFgModel> mMainTitles = new ArrayList<>();

    /**
     * Leaves mFragments null, so setList must run before the pager calls getCount or getItem.
     */
    public TabFragAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public TabFragAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<TabFgModel> mMainTitles) {
        super(fm);
        this.mFragments = fragments;
        this.mMainTitles = mMainTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Stores the given list reference as it is, then notifies the pager so it queries getCount and
     * getItem again.
     */
    public void setList(List<Fragment> fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMainTitles.get(position).getName();
    }
}
