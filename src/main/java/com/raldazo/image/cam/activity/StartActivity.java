/*
 * Entry screen that either shows the privacy dialog or goes straight to LauncherActivity, closing
 * itself in every path.
 */
package com.raldazo.image.cam.activity;

import com.raldazo.image.cam.base.BaseActivity;
import com.raldazo.image.cam.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import original.image.cam.R;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // When showPrivacy returns false, the launcher starts at once. Otherwise the dialog's
        // buttons decide: accepting opens the launcher, declining only finishes.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
