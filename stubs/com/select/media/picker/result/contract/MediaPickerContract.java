// Stand-in for the media picker library's activity-result contract (not served by any registry).
package com.select.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.select.media.picker.model.MediaPickerParameter;
import com.select.media.picker.result.MediaPickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The system's image picker; the pick is copied into the cache dir and returned as a path. */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context;
        requestCode = input.getRequestCode();
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return new MediaPickerResult(false, requestCode, null);
        }
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return new MediaPickerResult(false, requestCode, null);
        }
        return new MediaPickerResult(true, requestCode, file.getPath());
    }
}
