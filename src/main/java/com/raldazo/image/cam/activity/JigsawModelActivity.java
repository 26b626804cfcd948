/*
 * Tapping a layout in the horizontal row puts it on the puzzle view, resets the picked count and
 * starts a chain of picker launches. Each returned picture becomes the next piece until every area
 * of the layout has one. The layout and picked fields are the state shared by the tap, onPicked
 * and save. Save proceeds only once all areas are filled; it renders the view into a bitmap on the
 * UI thread and writes the file on a worker thread before opening PsSaveActivity.
 */
package com.raldazo.image.cam.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raldazo.image.cam.App;
import com.raldazo.image.cam.ad.AdActivity;
import com.raldazo.image.cam.adapter.JigsawModelAdapter;
import com.raldazo.image.cam.utils.BitmapUtils;
import com.select.media.picker.model.MediaPickerParameter;
import com.select.media.picker.result.MediaPickerResult;
import com.select.media.picker.result.contract.MediaPickerContract;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import original.image.cam.R;

/**
 * Puzzle: choosing a layout asks for one picture per area, one after another; save draws the
 * puzzle into one picture and opens PsSaveActivity.
 */
public final class JigsawModelActivity extends AdActivity {
    private SquarePuzzleView puzzleView;
    private PuzzleLayout layout;
    /**
     * Pictures added to the current layout so far.
     */
    private int picked;
    /**
     * Registered at construction, as the Activity Result API requires; each result goes to
     * onPicked.
     */
    private final ActivityResultLauncher<MediaPickerParameter> picker =
            registerForActivityResult(new MediaPickerContract(), this::onPicked);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw_model;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.edit_btn_save, R.id.top_bar_right_image).setOnClickListener(v -> save());
        puzzleView = findViewById(R.id.puzzle_view);
        JigsawModelAdapter adapter = new JigsawModelAdapter();
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.setSelectedPosition(position);
            layout = adapter.getItem(position);
            puzzleView.setPuzzleLayout(layout);
            // The count restarts for the new layout, and save() compares it against that layout's
            // area count.
            picked = 0;
            pickNext();
        });
        RecyclerView models = findViewById(R.id.rv_model);
        models.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        models.setAdapter(adapter);
        showAds((FrameLayout) findViewById(R.id.fl_ad1), (FrameLayout) findViewById(R.id.fl_ad2));
    }

    private void pickNext() {
        picker.launch(new MediaPickerParameter().image().requestCode(picked));
    }

    /**
     * A cancelled pick stops the sequence; choosing the layout again starts over.
     */
    private void onPicked(MediaPickerResult result) {
        if (!result.isPicker()) return;
        puzzleView.addPiece(BitmapUtils.decode(result.getFirstPath(), 1024));
        // The pre-increment counts the piece just added. With 3 areas, the first pick makes picked
        // 1 and asks again; the third makes it 3 and the chain stops.
        if (++picked < layout.getAreaCount()) pickNext();
    }

    private void save() {
        // Refuses while no layout is chosen, or while a cancelled pick has left areas empty, e.g.
        // 2 of 3.
        if (layout == null || picked < layout.getAreaCount()) {
            showToast("请先选择图片");
            return;
        }
        // The output takes the view's on-screen size. Drawing the view stays on the UI thread, so
        // only the file write goes to the worker.
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        new Thread(() -> {
            String path = BitmapUtils.saveBitmap(this, bitmap, App.getInstance().getCacheTempPath());
            runOnUiThread(() -> {
                PsSaveActivity.companion.start(this, path);
                finish();
            });
        }).start();
    }
}
