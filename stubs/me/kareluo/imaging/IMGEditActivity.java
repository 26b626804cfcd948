// Stand-in for the Imaging library's editor screen (not served by any registry): shows the
// picture and saves it unchanged; the editor's tools are not rebuilt.
package me.kareluo.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Extras: IMAGE_URI (Uri of the picture), IMAGE_SAVE_PATH (where "完成" writes it as JPEG). Back cancels. */
public class IMGEditActivity extends Activity {
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        image.setImageURI(getIntent().getParcelableExtra("IMAGE_URI"));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> save());
        root.addView(done);
        setContentView(root);
    }

    /** A failed write finishes with RESULT_CANCELED. */
    private void save() {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        try (OutputStream out = new FileOutputStream(getIntent().getStringExtra("IMAGE_SAVE_PATH"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            setResult(RESULT_OK);
        } catch (IOException ignored) {
        }
        finish();
    }
}
