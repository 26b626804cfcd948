/*
 * Caches the context and host activity in onAttach. It then inflates getLayoutId without attaching
 * the view to the container and binds ButterKnife to that view. Finally it calls initView from
 * onViewCreated, so subclasses find their bound views ready.
 */
package com.raldazo.image.cam.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base page: inflates getLayoutId, binds its views with ButterKnife, then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    /**
     * Empty by default, so subclasses override it only when they need set-up.
     */
    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws when the fragment has no host activity.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False, because the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void displayTip(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
