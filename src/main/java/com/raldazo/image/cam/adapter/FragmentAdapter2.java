/*
 * Feeds a list of fragments to ViewPager2 through FragmentStateAdapter. It returns the stored
 * instance for each position instead of building a new one, and reports the list size as the page
 * count.
 */
package com.raldazo.image.cam.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raldazo.image.cam.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    protected FragmentAdapter2() {
        super((Fragment) null);
    }
}
