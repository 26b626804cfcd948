// Stand-in for the Imaging library's editor screen (not served by any registry): shows the
// picture with the editor's mosaic brush, whose finger strokes pixelate the picture under them,
// and saves the result; the editor's other tools are not rebuilt.
package me.kareluo.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** Extras: IMAGE_URI (Uri of the picture), IMAGE_SAVE_PATH (where "完成" writes it). Back cancels. */
public class IMGEditActivity extends Activity {
    /** Half the brush's width on screen, in dp. */
    private static final int BRUSH_DP = 16;
    private ImageView image;
    private Bitmap picture;
    /** Side of a mosaic cell, in picture pixels. */
    private int cell;
    private float lastX;
    private float lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        try (InputStream in = getContentResolver().openInputStream((Uri) getIntent().getParcelableExtra("IMAGE_URI"))) {
            picture = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ignored) {
        }
        if (picture == null) {
            finish();
            return;
        }
        cell = Math.max(2, Math.max(picture.getWidth(), picture.getHeight()) / 40);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        image.setImageBitmap(picture);
        image.setOnTouchListener((v, event) -> brush(event));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> save());
        root.addView(done);
        setContentView(root);
    }

    /** Pixelates the picture along the stroke from the last touch point to this one. */
    private boolean brush(MotionEvent event) {
        Matrix toPicture = new Matrix();
        image.getImageMatrix().invert(toPicture);
        float[] point = {event.getX() - image.getPaddingLeft(), event.getY() - image.getPaddingTop()};
        toPicture.mapPoints(point);
        float radius = toPicture.mapRadius(BRUSH_DP * getResources().getDisplayMetrics().density);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        int steps = 1 + (int) (Math.hypot(point[0] - lastX, point[1] - lastY) / cell);
        for (int i = 1; i <= steps; i++) {
            pixelate(lastX + (point[0] - lastX) * i / steps, lastY + (point[1] - lastY) * i / steps, radius);
        }
        lastX = point[0];
        lastY = point[1];
        image.invalidate();
        return true;
    }

    /** Fills each cell that the square of half side radius around (x, y) touches with the cell's mean colour. */
    private void pixelate(float x, float y, float radius) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int left = Math.max(0, (int) Math.floor((x - radius) / cell));
        int top = Math.max(0, (int) Math.floor((y - radius) / cell));
        int right = Math.min((width - 1) / cell, (int) Math.floor((x + radius) / cell));
        int bottom = Math.min((height - 1) / cell, (int) Math.floor((y + radius) / cell));
        for (int row = top; row <= bottom; row++) {
            for (int column = left; column <= right; column++) {
                int cellX = column * cell;
                int cellY = row * cell;
                int cellWidth = Math.min(cell, width - cellX);
                int cellHeight = Math.min(cell, height - cellY);
                int[] pixels = new int[cellWidth * cellHeight];
                picture.getPixels(pixels, 0, cellWidth, cellX, cellY, cellWidth, cellHeight);
                long[] sum = new long[4];
                for (int pixel : pixels) {
                    sum[0] += Color.alpha(pixel);
                    sum[1] += Color.red(pixel);
                    sum[2] += Color.green(pixel);
                    sum[3] += Color.blue(pixel);
                }
                int n = pixels.length;
                Arrays.fill(pixels, Color.argb((int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n), (int) (sum[3] / n)));
                picture.setPixels(pixels, 0, cellWidth, cellX, cellY, cellWidth, cellHeight);
            }
        }
    }

    /** Writes PNG, which is lossless, so the pixels no stroke touched keep their values. A failed write finishes with RESULT_CANCELED. */
    private void save() {
        try (OutputStream out = new FileOutputStream(getIntent().getStringExtra("IMAGE_SAVE_PATH"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK);
        } catch (IOException ignored) {
        }
        finish();
    }
}
