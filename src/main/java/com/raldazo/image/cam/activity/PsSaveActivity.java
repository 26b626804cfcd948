/*
 * Shows the picture whose path arrives in the "Picture" extra and lets the user save it into the
 * app's image folder or share it. The first tap on Save or Share copies the file on a background
 * thread, and picturePath stays empty until that copy starts. The tapped view is kept in
 * clickedButton so the UI-thread callback can tell which action to finish. Later taps reuse
 * picturePath without copying again. Companion builds the launching intent, and findViewCached
 * memoises view lookups for every handler.
 */
package com.raldazo.image.cam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raldazo.image.cam.App;
import original.image.cam.R;
import com.raldazo.image.cam.entity.RefreshMainEvent;
import com.raldazo.image.cam.utils.BitmapUtils;
import com.raldazo.image.cam.utils.FileUtils;
import com.raldazo.image.cam.utils.GlideOptions;
import com.raldazo.image.cam.utils.ShareHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

public final class PsSaveActivity extends PsBaseActivity {

    private String picturePath;

    private View clickedButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void initViews() {
        // When checkPictureExtra() reports true, setup stops here and no listener, image or banner
        // is wired.
        if (checkPictureExtra()) return;
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).setTitle("保存");
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBarLayout)).addRightImageButton(R.mipmap.ic_save_home, R.id.top_bar_right_image).setOnClickListener(view -> {
            // The right top-bar button returns RESULT_OK without saving anything.
            setResult(RESULT_OK);
            finish();
        });
        Glide.with(this.mContext)
                .load(getPicture())
                .apply(GlideOptions.options)
                .into((ImageView) findViewCached(R.id.ivPicture));
        ((QMUIAlphaTextView) findViewCached(R.id.tvSave)).setOnClickListener(view -> {
            // Recorded so the save callback can compare it with the Save view and choose between
            // closing and sharing.
            this.clickedButton = view;
            // An empty picturePath means no copy has been made in this activity instance yet, so
            // the first tap saves and a second tap acts on the copy.
            if (TextUtils.isEmpty(picturePath)) {
                saveToGallery();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        });
        ((QMUIAlphaTextView) findViewCached(R.id.tvShare)).setOnClickListener(view -> {
            this.clickedButton = view;
            if (TextUtils.isEmpty(picturePath)) {
                saveToGallery();
            } else {
                ShareHelper.share(this.mContext, picturePath);
            }
        });
        showAds((FrameLayout) findViewCached(R.id.bannerContainer), (FrameLayout) findViewCached(R.id.bannerContainer2));
    }

    /**
     * Copies the picture into getImgPath() under a fresh name off the main thread and passes it
     * to MediaUtils.scanFile. Back on the UI thread it finishes whatever the tapped button asked
     * for.
     */
    private void saveToGallery() {
        showLoading();
        // Starts the thread at once, non-daemon, with no class loader or name, and priority -1,
        // which leaves the default priority.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            public void save() {
                // The path is set before the copy, so a tap that arrives while copying sees a
                // non-empty picturePath and skips saving again.
                picturePath = App.getInstance().getImgPath() + "/" + BitmapUtils.createFileName();
                FileUtils.copyFile(getPicture(), picturePath);
                com.select.media.picker.utils.MediaUtils.scanFile(mContext, picturePath);
                runOnUiThread(() -> {
                    hideLoading();
                    // Posted after every copy, whether Save or Share started it.
                    EventBus.getDefault().post(new RefreshMainEvent());
                    // Compares view identity; this works because findViewCached returns the same
                    // instance that the click listener received.
                    if (clickedButton == findViewCached(R.id.tvSave)) {
                        Toast
                                .makeText(PsSaveActivity.this, "保存成功", Toast.LENGTH_SHORT)
                                .show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ShareHelper.share(PsSaveActivity.this.mContext, picturePath);
                    }
                    // Cleared so the next tap sets it afresh.
                    clickedButton = null;
                });
            }

            @Override
            public Unit invoke() {
                save();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static entry point for opening this screen.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, String picture) {
            if (context != null) {
                // With a null context nothing starts; otherwise the picture path goes in under the
                // same "Picture" key that createIntent uses.
                AnkoInternals.internalStartActivity(context, PsSaveActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }
        }

        public final Intent createIntent(Context context, String picture) {
            Intent intent = new Intent(context, PsSaveActivity.class);
            intent.putExtra("Picture", picture);
            return intent;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private HashMap viewCache;

    /**
     * Looks up each id once and caches the view by id. A null result is stored, but it is looked
     * up again next time because get returns null for it.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
