/*
 * Seeds the filter row's selection from the stored camera_filter preference and asks for the
 * camera permission when the shutter is tapped. Only after that does it launch the system camera,
 * which writes into the photo file through a FileProvider content URI. The capture result decides
 * whether save() runs. save() reads the selected filter on the UI thread, then decodes, filters
 * and writes the picture on a worker thread, and finally opens PsSaveActivity and closes this
 * screen on the UI thread.
 */
package com.raldazo.image.cam.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raldazo.image.cam.App;
import com.raldazo.image.cam.ad.AdActivity;
import com.raldazo.image.cam.adapter.CameraFilterAdapter;
import com.raldazo.image.cam.util.FilterPrefs;
import com.raldazo.image.cam.util.PermissionHelper;
import com.raldazo.image.cam.utils.BitmapUtils;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.MagicRenderer;

import java.io.File;

import original.image.cam.R;

/**
 * Takes a picture with the system camera, applies the chosen filter, saves it and opens
 * PsSaveActivity.
 */
public final class CameraActivity extends AdActivity {
    /**
     * Fixed name, so the path survives the activity being recreated while the camera is open.
     */
    private final File photo = new File(App.getTempDir(), "camera.jpg");
    private CameraFilterAdapter adapter;
    /**
     * Registered while the activity is constructed, as the Activity Result API requires before the
     * STARTED state. The callback gets false when the user leaves the camera without a picture,
     * and then nothing is saved.
     */
    private final ActivityResultLauncher<android.net.Uri> camera =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
                if (taken) save();
            });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("拍摄");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // HomeFrament stores the filter row its tapped icon maps to (12, 11, 0, 5, 6 or 4), or -1 for none.
        adapter = new CameraFilterAdapter(new FilterPrefs(this, "sp_camear").getInt("camera_filter", -1));
        // A tap only moves the selection; save() reads it when the photo comes back.
        adapter.setOnItemClickListener((a, v, position) -> adapter.setSelectedPosition(position));
        RecyclerView filters = findViewById(R.id.rv_filter);
        filters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filters.setAdapter(adapter);
        // ACTION_IMAGE_CAPTURE throws while the declared CAMERA permission is not granted.
        findViewById(R.id.iv_shutter).setOnClickListener(v -> PermissionHelper.request(this,
                () -> camera.launch(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo)),
                Manifest.permission.CAMERA));
        showAds((FrameLayout) findViewById(R.id.fl_ad1), (FrameLayout) findViewById(R.id.fl_ad2));
    }

    private void save() {
        // Read before the thread starts, so the worker never touches the adapter. Null means no
        // filter, and the decoded photo is then saved unfiltered.
        MagicFilterType type = adapter.getSelectedItem();
        new Thread(() -> {
            Bitmap bitmap = BitmapUtils.decode(photo.getPath(), 2048);
            Bitmap result = type == null ? bitmap : MagicRenderer.render(bitmap, type);
            String path = BitmapUtils.saveBitmap(this, result, App.getInstance().getCacheTempPath());
            // Starting the next screen and finishing this one are moved back to the UI thread.
            runOnUiThread(() -> {
                PsSaveActivity.companion.start(this, path);
                finish();
            });
        }).start();
    }
}
