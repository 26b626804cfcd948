/*
 * Lets the user pick one image, edit it in IMGEditActivity and save the edited copy to the
 * gallery, with an interstitial ad shown between the tap and the picker. A tap on the pick button
 * records the tapped view and shows the ad. onAdClosed then launches the media picker with request
 * code 3. The picker callback builds a timestamped path in the app temp directory and starts the
 * editor with it, and an OK result from the editor saves that file and shows a tip. imageName and
 * imagePath carry state from the picker callback to the edit callback, and views are looked up
 * through a lazily built id cache.
 */
package com.raldazo.image.cam.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.raldazo.image.cam.App;
import com.raldazo.image.cam.util.GalleryHelper;
import com.raldazo.image.cam.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.select.media.picker.model.MediaPickerParameter;
import com.select.media.picker.result.MediaPickerResult;
import com.select.media.picker.result.contract.MediaPickerContract;

import java.io.File;
import java.util.HashMap;

import me.kareluo.imaging.IMGEditActivity;

import original.image.cam.R;

public final class ClearWaterFragment extends AdFragment {
    /**
     * Holds the view whose click started the current ad, so onAdClosed can tell whether the ad
     * came from the pick button; it is reset to null after every ad close.
     */
    private View clickedView;
    private ActivityResultLauncher<MediaPickerParameter> mediaPickerLauncher;
    private ActivityResultLauncher<Intent> editLauncher;
    /**
     * Raw map from autoboxed view id to View, created on first lookup and emptied when the view
     * hierarchy is destroyed.
     */
    private HashMap viewCache;
    /**
     * Written by the picker callback and read by the edit callback, so both values must survive
     * the round trip through the editor activity; both stay empty until the first pick.
     */
    private String imageName = "";
    private String imagePath = "";
    /**
     * These static helpers read and write the fragment's private state for the anonymous listeners
     * below, which always pass the enclosing instance.
     */
    public static final void showTip(final ClearWaterFragment clearWaterFragment, View view, String str) {
        clearWaterFragment.displayTip(view, str);
    }
    public static final void showInterstitial(final ClearWaterFragment clearWaterFragment) {
        clearWaterFragment.showInterstitialAd();
    }
    public static final View getClickedView(ClearWaterFragment clearWaterFragment) {
        return clearWaterFragment.clickedView;
    }
    public static final ActivityResultLauncher getMediaPickerLauncher(ClearWaterFragment clearWaterFragment) {
        return clearWaterFragment.mediaPickerLauncher;
    }
    public static final String getImageName(ClearWaterFragment clearWaterFragment) {
        return clearWaterFragment.imageName;
    }
    public static final String getImagePath(ClearWaterFragment clearWaterFragment) {
        return clearWaterFragment.imagePath;
    }
    public static final void setClickedView(ClearWaterFragment clearWaterFragment, View view) {
        clearWaterFragment.clickedView = view;
    }
    public static final void setImageName(ClearWaterFragment clearWaterFragment, String str) {
        clearWaterFragment.imageName = str;
    }
    public static final void setImagePath(ClearWaterFragment clearWaterFragment, String str) {
        clearWaterFragment.imagePath = str;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water_clear;
    }
    @Override
    protected void initView() {
        super.initView();
        ((QMUITopBarLayout) getCachedView(R.id.topBar)).setTitle("首页");
        showBannerAd((FrameLayout) getCachedView(R.id.fl_feed));
        ((QMUIAlphaImageButton) getCachedView(R.id.qib_pick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click does not open the picker itself; the picker opens only after the
                // interstitial closes.
                ClearWaterFragment.setClickedView(ClearWaterFragment.this, view);
                ClearWaterFragment.showInterstitial(ClearWaterFragment.this);
            }
        });
    }
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((FrameLayout) getCachedView(R.id.fl_feed)).post(new Runnable() {
            @Override
            public final void run() {
                View clickedView = ClearWaterFragment.getClickedView(ClearWaterFragment.this);
                // Comparing against the current pick button means an ad closed for any other
                // reason opens nothing.
                if (clickedView != null && clickedView.equals(ClearWaterFragment.this.getCachedView(R.id.qib_pick))) {
                    ActivityResultLauncher mediaPickerLauncher = ClearWaterFragment.getMediaPickerLauncher(ClearWaterFragment.this);
                    if (mediaPickerLauncher != null) {
                        // Request code 3 is the only code the picker callback below accepts.
                        mediaPickerLauncher.launch(new MediaPickerParameter().image().requestCode(3));
                    }
                }
                // Cleared whether or not the picker was launched, so a later ad close cannot reuse
                // an old click.
                ClearWaterFragment.setClickedView(ClearWaterFragment.this, null);
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Launchers have to be registered before the fragment is created.
        this.editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                // A cancelled edit saves nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Saves the file the editor wrote at imagePath, under the timestamped
                    // imageName chosen when the image was picked.
                    GalleryHelper.saveToGallery(ClearWaterFragment.this.getActivity(), new File(ClearWaterFragment.getImagePath(ClearWaterFragment.this)), ClearWaterFragment.getImageName(ClearWaterFragment.this));
                    ClearWaterFragment clearWaterFragment = ClearWaterFragment.this;
                    ClearWaterFragment.showTip(clearWaterFragment, (FrameLayout) clearWaterFragment.getCachedView(R.id.fl_feed), "保存成功");
                }
            }
        });
        this.mediaPickerLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public final void onActivityResult(MediaPickerResult mediaPickerResult) {
                // A result where nothing was picked, or one with any request code other than 3, is
                // ignored and leaves the stored name and path unchanged.
                if (mediaPickerResult.isPicker() && mediaPickerResult.getRequestCode() == 3) {
                    // For example, a pick at 12345 ms gives the name "12345.jpg" and the path
                    // App.getTempDir() + "12345.jpg"; the directory string is joined with no
                    // separator, so it must already end with one.
                    ClearWaterFragment.setImageName(ClearWaterFragment.this, System.currentTimeMillis() + ".jpg");
                    StringBuilder sb = new StringBuilder();
                    sb.append(App.getTempDir());
                    sb.append(ClearWaterFragment.getImageName(ClearWaterFragment.this));
                    ClearWaterFragment.setImagePath(ClearWaterFragment.this, sb.toString());
                    // Only the first picked path is used, wrapped as a file URI for the editor.
                    Uri fromFile = Uri.fromFile(new File(mediaPickerResult.getFirstPath()));
                    Intent intent = new Intent(ClearWaterFragment.this.getActivity(), IMGEditActivity.class);
                    intent.putExtra("IMAGE_URI", fromFile);
                    // The editor receives the same path that the edit callback later reads, which
                    // is how the edited file is found.
                    intent.putExtra("IMAGE_SAVE_PATH", ClearWaterFragment.getImagePath(ClearWaterFragment.this));
                    ClearWaterFragment.this.editLauncher.launch(intent);
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps a recreated view from getting views of the destroyed
        // hierarchy.
        clearViewCache();
    }
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    // Finds a view of the fragment's layout by id and caches it.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        // Before the view is created, or after it is destroyed, getView() is null and the lookup
        // returns null without caching anything.
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        // A null result from findViewById is stored too, but it reads back as null, so the next
        // call searches again.
        this.viewCache.put(id, found);
        return found;
    }
}
