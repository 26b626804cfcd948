/*
 * Picks the title and the asset file from the type extra and reads the whole file as text into the
 * content view. A read failure is turned into an IllegalStateException.
 */
package com.raldazo.image.cam.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raldazo.image.cam.ad.AdActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import original.image.cam.R;

/**
 * Shows the privacy policy ("type" 0) or the user agreement (1) from assets.
 */
public final class PrivacyActivity extends AdActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, and any value other than 0 shows the user agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(privacy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The \A delimiter makes the whole stream a single token, and try-with-resources closes
        // the stream. An empty file makes next() throw.
        try (InputStream in = getAssets().open(privacy ? "privacy_policy.txt" : "user_agreement.txt")) {
            ((TextView) findViewById(R.id.tv_content)).setText(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
