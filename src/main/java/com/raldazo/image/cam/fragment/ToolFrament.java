/*
 * Runs a tools screen where each tool button first shows an interstitial ad, and the chosen tool
 * opens only after that ad closes. onClick records a request code in pendingRequestCode, and
 * onAdClosed posts launchPendingTool. That method either opens JigsawModelActivity directly or
 * launches the image picker with the code attached. The picker result comes back through
 * handlePickerResult, which reads the same code to choose the editing activity for the first
 * picked path. A banner ad is placed in flFeed when the view is set up.
 */
package com.raldazo.image.cam.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldazo.image.cam.activity.FrameActivity;
import com.raldazo.image.cam.activity.JigsawModelActivity;
import com.raldazo.image.cam.activity.PsActivity;
import com.raldazo.image.cam.activity.PsCropActivity;
import com.raldazo.image.cam.activity.PsFilterActivity;
import com.raldazo.image.cam.activity.PsMosaicActivity;
import com.raldazo.image.cam.ad.AdFragment;
import com.select.media.picker.model.MediaPickerParameter;
import com.select.media.picker.result.MediaPickerResult;
import com.select.media.picker.result.contract.MediaPickerContract;

import original.image.cam.R;

public class ToolFrament extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * -1 means no tool is waiting. Any other value is a code that onClick sets, and that
     * handlePickerResult reads back from the picker result.
     */
    private int pendingRequestCode = -1;
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView() {
        showBannerAd(flFeed);
    }

    @Override
    protected void onAdClosed() {
        // Posted to ivTop's UI queue, so the launch runs after the ad-close callback has returned
        // rather than inside it.
        ivTop.post(this::launchPendingTool);
    }

    private void launchPendingTool() {
        if (pendingRequestCode != -1) {
            // Code 2 needs no picked image, so it bypasses the picker.
            if (pendingRequestCode == 2) {
                startActivity(new Intent(getContext(), JigsawModelActivity.class));
            } else {
                pickerLauncher.launch(new MediaPickerParameter().image().requestCode(pendingRequestCode));
            }
        }
        // Cleared in every case, so a later ad close with no new click launches nothing.
        pendingRequestCode = -1;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered during attach, so the launcher exists before any click can reach
        // launchPendingTool.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> {
            handlePickerResult(result);
        });
    }

    private void handlePickerResult(MediaPickerResult result) {
        // Nothing was picked, so the screen stays as it is.
        if (!result.isPicker()) {
            return;
        }
        switch (result.getRequestCode()) {
            case 0:
                PsActivity.Companion.start(context, result.getFirstPath());
                break;
            case 1:
                PsCropActivity.companion.start(activity, result.getFirstPath());
                break;
            case 3:
                PsMosaicActivity.Companion.start(activity, result.getFirstPath());
                break;
            case 4:
                PsFilterActivity.Companion.start(activity, result.getFirstPath());
                break;
            case 5:
                FrameActivity.Companion.start(activity, result.getFirstPath());
                break;
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                pendingRequestCode = 0;
                break;
            case R.id.clip:
                pendingRequestCode = 1;
                break;
            case R.id.puzzle:
                pendingRequestCode = 2;
                break;
            case R.id.frame:
                pendingRequestCode = 5;
                break;
            case R.id.filter:
                pendingRequestCode = 4;
                break;
        }
        showInterstitialAd();
    }
}
