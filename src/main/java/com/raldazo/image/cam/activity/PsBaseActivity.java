package com.raldazo.image.cam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.raldazo.image.cam.ad.AdActivity;
import com.raldazo.image.cam.utils.BitmapUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of the picture tools. The picture path comes under the "Picture" extra; confirm() shows the
 * interstitial and its close leads to onConfirmed().
 */
public abstract class PsBaseActivity extends AdActivity {
    private QMUITipDialog loading;

    protected String getPicture() {
        return getIntent().getStringExtra("Picture");
    }

    /**
     * True, and the screen closes, when no picture was passed.
     */
    protected boolean checkPictureExtra() {
        if (!TextUtils.isEmpty(getPicture())) return false;
        finish();
        return true;
    }

    /**
     * Decodes the picture off the UI thread, halved until its longest side is at most 2048 px;
     * the callbacks run on the UI thread.
     */
    protected void loadPicture(Function1<Bitmap, Unit> onBitmap, Function0<Unit> onError) {
        new Thread(() -> {
            Bitmap bitmap = BitmapUtils.decode(getPicture(), 2048);
            runOnUiThread(() -> {
                if (bitmap == null) onError.invoke();
                else onBitmap.invoke(bitmap);
            });
        }).start();
    }

    protected void showLoading() {
        if (loading == null) {
            loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false);
        }
        loading.show();
    }

    protected void hideLoading() {
        loading.dismiss();
    }

    /**
     * Shows the text with a fail icon for 1.5 s.
     */
    protected void showError(View view, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(text).create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void confirm() {
        showInterstitialAd();
    }

    @Override
    protected void onAdClosed() {
        onConfirmed();
    }

    /**
     * Runs once the interstitial after confirm() has closed.
     */
    protected void onConfirmed() {
    }

    protected Intent createResultIntent(String picture) {
        return new Intent().putExtra("Picture", picture);
    }
}
