// Stand-in for the BigImageViewPager library's preview screen (not served by any registry): the
// image full screen; a tap closes it.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreviewActivity extends Activity {
    static final String IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> finish());
        setContentView(view);
        Glide.with(this).load(getIntent().getStringExtra(IMAGE)).into(view);
    }
}
