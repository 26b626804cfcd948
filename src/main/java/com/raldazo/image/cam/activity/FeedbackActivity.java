/*
 * Checks the trimmed text, then hands it as the body of a mail draft through a chooser and closes
 * the screen.
 */
package com.raldazo.image.cam.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raldazo.image.cam.ad.AdActivity;

import original.image.cam.R;

/**
 * Feedback form. There is no feedback server, so the text leaves through the system's mail chooser.
 */
public final class FeedbackActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String text = feedback.getText().toString().trim();
            // Whitespace-only input counts as empty, since the text was trimmed above.
            if (text.isEmpty()) {
                showToast("请输入反馈内容");
                return;
            }
            // ACTION_SENDTO with a bare mailto: URI lets only mail apps answer, and no recipient
            // is filled in.
            Intent send = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "反馈")
                    .putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "意见反馈"));
            // The thanks and finish() follow right after the chooser opens, whether or not a mail
            // is sent.
            showToast("感谢您的反馈");
            finish();
        });
    }
}
