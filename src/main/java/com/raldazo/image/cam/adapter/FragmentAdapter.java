/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, with optional page
 * titles. getCount and getItem read the fragment list, and getPageTitle uses the title list only
 * when it lines up with the fragments.
 */
package com.raldazo.image.cam.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldazo.image.cam.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per fragment; three fragments with two
        // titles fall back to the superclass title for every page.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    protected FragmentAdapter() {
        super(null);
    }
}
