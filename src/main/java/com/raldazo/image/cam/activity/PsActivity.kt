package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.raldazo.image.cam.App
import com.raldazo.image.cam.adapter.PsAdapter
import com.raldazo.image.cam.utils.BitmapUtils
import kotlinx.android.synthetic.main.activity_ps.*
import org.jetbrains.anko.startActivity
import original.image.cam.R
import kotlin.concurrent.thread

/**
 * PS编辑: the picture and a row of tools; a tool that returns a picture replaces it.
 */
class PsActivity : PsBaseActivity() {

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        val path = r.data?.getStringExtra("Picture")
        if (r.resultCode == RESULT_OK && !path.isNullOrEmpty()) {
            // The extra is this screen's current picture: getPicture() and loadPicture() read it.
            intent.putExtra("Picture", path)
            loadPicture({ image.fit(it) }) { showError(top_bar, "图片错误") }
        }
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent =
            Intent(context, PsActivity::class.java).putExtra("Picture", picture)
    }

    override fun getLayoutId(): Int = R.layout.activity_ps

    override fun initViews() {
        if (checkPictureExtra()) return
        initTool(top_bar, "编辑") { image.fit(it) }
        val adapter = PsAdapter(listOf(R.mipmap.ic_ps_tool_crop, R.mipmap.ic_ps_tool_blur,
            R.mipmap.ic_ps_tool_graffiti, R.mipmap.ic_ps_tool_sticker, R.mipmap.ic_ps_tool_filter,
            R.mipmap.ic_ps_tool_mosaic, R.mipmap.ic_ps_tool_txt))
        adapter.setOnItemClickListener { _, _, position ->
            val p = picture
            launcher.launch(when (position) {
                0 -> PsCropActivity.companion.createIntent(this, p)
                1 -> PsBlurActivity.companion.createIntent(this, p)
                2 -> PsGraffitiActivity.createIntent(this, p)
                3 -> PsStickerActivity.createIntent(this, p)
                4 -> PsFilterActivity.createIntent(this, p)
                5 -> PsMosaicActivity.createIntent(this, p)
                else -> PsTxtActivity.createIntent(this, p)
            })
        }
        recycler_ps.adapter = adapter
        showAds(fl_ad1, fl_ad2)
    }

    override fun onConfirmed() {
        super.onConfirmed()
        PsSaveActivity.companion.start(this, picture)
        finish()
    }
}

/**
 * Shared set-up of the picture tools: top bar [title] with cancel and save (save goes through
 * confirm(), so onConfirmed() does the work), and the picture decoded into [onBitmap].
 */
internal fun PsBaseActivity.initTool(bar: QMUITopBarLayout, title: String, onBitmap: (Bitmap) -> Unit) {
    bar.setTitle(title)
    bar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
    bar.addRightImageButton(R.mipmap.edit_btn_save, R.id.top_bar_right_image).setOnClickListener { confirm() }
    loadPicture(onBitmap) { showError(bar, "图片错误") }
}

/**
 * Sizes this view to [b]'s aspect ratio inside its parent frame (after layout, when the frame
 * has a size) and shows [b]: 2000x1000 in 1080x1440 becomes 1080x540.
 */
internal fun ImageView.fit(b: Bitmap) {
    val f = parent as View
    f.post {
        val r = b.width.toFloat() / b.height
        layoutParams = layoutParams.apply {
            if (r > f.width.toFloat() / f.height) {
                width = f.width
                height = (f.width / r).toInt()
            } else {
                width = (f.height * r).toInt()
                height = f.height
            }
        }
        setImageBitmap(b)
    }
}

/**
 * Writes the bitmap [make] returns off the UI thread, then opens PsSaveActivity with it and
 * closes this screen.
 */
internal fun PsBaseActivity.saveAndShow(make: () -> Bitmap) {
    showLoading()
    thread {
        val path = BitmapUtils.saveBitmap(this, make(), App.getInstance().cacheTempPath)
        runOnUiThread {
            hideLoading()
            PsSaveActivity.companion.start(this, path)
            finish()
        }
    }
}
