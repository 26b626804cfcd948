/*
 * Application subclass that stores itself in a static field during onCreate and builds storage
 * paths from it: an internal temp folder created on demand, a fixed cache path, and a public
 * pictures folder named after the app label. onCreate then starts the helper, LitePal and Umeng
 * pre-initialisation. The static getters return null, or fail, before onCreate runs.
 */
package com.raldazo.image.cam;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.raldazo.image.cam.ad.AdConfig;
import com.raldazo.image.cam.util.AppHelper;
import com.raldazo.image.cam.util.FileHelper;
import com.select.media.picker.base.BaseApp;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.core.config.MagicConfig;

import java.io.File;

import org.litepal.LitePal;
import original.image.cam.R;

@SuppressLint("SdCardPath")
public class App extends BaseApp {

    private static App instance;

    private static final String logTag = App.class.getSimpleName();

    public static App getInstance() {
        return instance;
    }

    public static String getTempDir() {
        // Reads the static instance, so a call before onCreate throws NullPointerException. On
        // each call the folder and any missing parents are created if absent.
        String dir = instance.getFilesDir() + "/temp/";

        File cacheFolder = new File(dir);

        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }

        return dir;
    }

    private void logParts(String... args) {
        StringBuilder b = new StringBuilder();

        if (args != null && args.length > 0) {
            for (String s : args) b.append(s);
        }

        Log.d(logTag, b.toString());
    }

    /**
     * 临时文件夹
     *
     * @return /data/data/包名/cache/temp
     */
    public String getCacheTempPath() {

        // Only builds the path string; unlike getTempDir, it creates nothing.
        String dir = "/data/data/" + instance.getPackageName() + "/cache/temp";
        logParts("getCacheTempPath(): ", dir, FileHelper.getPathInfo(dir));
        return dir;
    }

    /**
     * 取得图片路径（图库）
     *
     * @return 公共图片目录下以应用名命名的文件夹
     */
    public String getImgPath() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        dir += "/" + getText(R.string.app_name);
        logParts("getImgPath(): ", dir, FileHelper.getPathInfo(dir));
        return dir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate and before the library setup, so getInstance and
        // getTempDir work for any code run from here on.
        instance = this;
        AppHelper.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
        MagicConfig.context = this;
    }

}
