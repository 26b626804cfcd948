/*
 * Sets its layout through BaseActivity, then starts MainActivity and finishes at once, so Back
 * from MainActivity does not return here.
 */
package com.raldazo.image.cam.activity;

import android.content.Intent;

import com.raldazo.image.cam.MainActivity;
import com.raldazo.image.cam.base.BaseActivity;

import original.image.cam.R;

/**
 * Opens MainActivity and closes itself.
 */
public final class LauncherActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
