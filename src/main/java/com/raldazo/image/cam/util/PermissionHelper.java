package com.raldazo.image.cam.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;

import com.hjq.permissions.XXPermissions;

public class PermissionHelper {
    /**
     * Runs onGranted at once when all permissions are granted. Otherwise asks for them (all-files
     * access through its settings page) and runs onGranted when the activity comes back with them
     * granted.
     */
    public static void request(Context context, Runnable onGranted, String... permissions) {
        if (granted(context, permissions)) {
            onGranted.run();
            return;
        }
        Activity activity = (Activity) context;
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            // Adding the observer replays ON_RESUME at once; only a resume after leaving counts.
            private boolean left;

            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    left = true;
                } else if (event == Lifecycle.Event.ON_RESUME && left) {
                    owner.getLifecycle().removeObserver(this);
                    if (granted(activity, permissions)) onGranted.run();
                }
            }
        });
        if (Arrays.asList(permissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!XXPermissions.isGranted(context, permission)) return false;
        }
        return true;
    }
}
