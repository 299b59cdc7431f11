package com.solrerio;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Serves pages from the given fragment list, kept by reference; its size is the page count.
 */
public class PageFragmentAdapter extends ef {
    
    private List<Fragment> pages;
    
    public PageFragmentAdapter(ec fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        pages = list;
    }
    
    public int getCount() {
        return pages.size();
    }
    
    public Fragment aE(int i) {
        return pages.get(i);
    }
    
    /**
     * Titles are "Page " plus the index, so the first is "Page 0".
     */
    public CharSequence bl(int i) {
        return "Page " + i;
    }
}
