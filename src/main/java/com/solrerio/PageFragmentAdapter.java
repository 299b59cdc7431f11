/*
 * Gives a ViewPager a fixed list of fragments, shown in list order. The count, each page and each
 * title all come from the index into that list.
 */
package com.solrerio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {
    
    private List<Fragment> pages;
    
    public PageFragmentAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        pages = list;
    }
    
    public int getCount() {
        return pages.size();
    }
    
    public Fragment getItem(int i) {
        return pages.get(i);
    }
    
    /**
     * Titles come only from the index, for example position 2 gives "Page 2".
     */
    public CharSequence getPageTitle(int i) {
        return "Page " + i;
    }
}
