// Stand-in for the BigImageViewPager library's preview screen (not served by any registry): the
// image full screen; a tap closes it. With the download option, a 下载 button saves the image as a
// new picture in the public Pictures folder.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImagePreviewActivity extends Activity {
    static final String IMAGE = "image";
    static final String DOWNLOAD = "download";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView view = new ImageView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> finish());
        root.addView(view);
        if (getIntent().getBooleanExtra(DOWNLOAD, false)) {
            Button download = new Button(this);
            download.setText("下载");
            download.setOnClickListener(v -> download());
            root.addView(download, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
        Glide.with(this).load(getIntent().getStringExtra(IMAGE)).into(view);
    }

    /** Saves the image at its own size as a new PNG in the public Pictures folder and has the media scanner add it. */
    private void download() {
        Glide.with(this).asBitmap().load(getIntent().getStringExtra(IMAGE)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, System.currentTimeMillis() + ".png");
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaScannerConnection.scanFile(ImagePreviewActivity.this, new String[]{file.getPath()}, null, null);
                Toast.makeText(ImagePreviewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
