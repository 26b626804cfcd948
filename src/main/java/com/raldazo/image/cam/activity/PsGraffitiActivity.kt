/*
 * Lets the user draw over a picture and save the combined result. The picture path arrives as the
 * "Picture" extra, and the bitmap is scaled to fit its container. A transparent drawing view
 * (graffiti) is sized to match the picture exactly, so strokes line up with it. Color lists, a
 * size slider and a brush/eraser toggle all configure that one drawing view. On save, the picture
 * and the drawing bitmap are merged off the UI thread and handed to PsSaveActivity.
 */
package com.raldazo.image.cam.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.SeekBar

import com.raldazo.image.cam.App
import original.image.cam.R
import com.raldazo.image.cam.utils.BitmapUtils
import com.raldazo.image.cam.view.ColorPickerView

import kotlinx.android.synthetic.main.activity_ps_graffiti.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsGraffitiActivity : PsBaseActivity() {

    /**
     * Default brush color; it is both the graffiti view's starting color and the middle entry of
     * color_list.
     */
    private val initialColor: Int = Color.rgb(0, 255, 255) //初始颜色

    companion object {
        /**
         * @param picture 图片路径
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsGraffitiActivity>(
                "Picture" to picture
            )
        }

        // Uses the same "Picture" key as start; the two must stay in sync for the extra to be
        // found.
        fun createIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsGraffitiActivity::class.java)
            intent.putExtra("Picture", picture)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_graffiti

    override fun initViews() {
        // When the extra check reports true, nothing below is wired up, so the bars, picture and
        // controls are left uninitialized.
        if (checkPictureExtra()) return

        top_bar.setTitle("涂鸦")
        top_bar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        // Saving only goes through confirm() when something has been drawn; otherwise the screen
        // just closes.
        top_bar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // 有涂鸦内容时走保存流程，否则直接关闭
            if (graffiti.hasDrawn()) {
                confirm()
            } else {
                finish()
            }
        }

        loadPicture({
            fitPictureToLayout(it)
        }) {
            showError(top_bar, "图片错误")
        }

        setupControls()

        showAds(fl_container1, fl_container2)
    }

    override fun onConfirmed() {
        super.onConfirmed()
        // Posted to top_bar's queue, so the save begins on the UI thread after the current confirm
        // handling returns.
        top_bar.post {
            saveGraffiti()
        }
    }

    private fun fitPictureToLayout(b: Bitmap) {

        // Posted so the container has been laid out and its width and height are non-zero when
        // read.
        fl_picture.post {

            val ivLp = image.layoutParams

            // 按图片宽高比适配到容器内
            val rateI = b.width.toFloat() / b.height
            val rateF = fl_picture.width.toFloat() / fl_picture.height
            // A bitmap 2000x1000 (ratio 2) in a 1000x1500 container (ratio 0.67) is wider than the
            // container, so it gets width 1000 and height 500; a taller bitmap fills the height
            // instead.
            if (rateI > rateF) {
                ivLp.width = fl_picture.width
                ivLp.height = (fl_picture.width / rateI).toInt()
            } else {
                ivLp.width = (rateI * fl_picture.height).toInt()
                ivLp.height = fl_picture.height
            }
            image.layoutParams = ivLp
            image.setImageBitmap(b)

            // The drawing view copies the image's size, so drawing coordinates map onto the
            // displayed picture.
            graffiti.apply {
                val lp = layoutParams
                lp.width = ivLp.width
                lp.height = ivLp.height
                layoutParams = lp
                visibility = View.VISIBLE
                setColor(initialColor)
            }

        }
    }

    private fun setupControls() {
        color_picker.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {

            override fun onColorChanged(picker: ColorPickerView?, color: Int) {
                // The picked color becomes the middle of a black-to-white range, and the brush
                // takes color_list's current value rather than the raw pick.
                color_list.setColors(Color.BLACK, color, Color.WHITE)
                graffiti.setColor(color_list.color)
            }

            override fun onStartTrackingTouch(picker: ColorPickerView?) {
            }

            override fun onStopTrackingTouch(picker: ColorPickerView?) {
            }
        })


        color_list.setColors(Color.BLACK, initialColor, Color.WHITE)
        color_list.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(picker: ColorPickerView?, color: Int) {
                graffiti.setColor(color)
            }

            override fun onStartTrackingTouch(picker: ColorPickerView?) {
            }

            override fun onStopTrackingTouch(picker: ColorPickerView?) {
            }
        })


        sb_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The slider is offset by 5, so progress 0 shows and applies size 5.
                tv_size.text = "${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Width is applied only when the drag ends, and it goes to the eraser or the brush
            // depending on the current mode.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti.isEraser()) {
                    graffiti.setEraserWidth(sb_size.progress + 5.0f)
                } else {
                    graffiti.setGraffitiWidth(sb_size.progress + 5.0f)
                }
            }
        })

        iv_undo.setOnClickListener {
            graffiti.undo()
        }

        // Switching modes reloads the slider from that mode's own stored width. For example, 12.7
        // becomes 12, minus the 5 offset gives progress 7. INVISIBLE keeps the hidden pickers'
        // layout space so the layout does not shift.
        rg_graffiti.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_graffiti1 -> {
                    color_picker.visibility = View.VISIBLE
                    color_list.visibility = View.VISIBLE
                    graffiti.setEraser(false)
                    sb_size.progress = graffiti.getGraffitiWidth().toInt() - 5
                }
                R.id.rb_graffiti2 -> {
                    color_picker.visibility = View.INVISIBLE
                    color_list.visibility = View.INVISIBLE
                    graffiti.setEraser(true)
                    sb_size.progress = graffiti.getEraserWidth().toInt() - 5
                }
            }
        }
    }

    private fun saveGraffiti() {
        showLoading()
        // The merge and the file write run on a worker thread; the drawable read here is the
        // bitmap set in fitPictureToLayout.
        thread {
            // 获取原始图片数据
            val drawable = image.drawable as BitmapDrawable
            val original = drawable.bitmap
            val newBitmap =
                BitmapUtils.combineBitmaps(original, graffiti.paintBit)
            val picturePath = BitmapUtils.saveBitmap(
                mContext
                , newBitmap, App.getInstance().cacheTempPath
            )
            // Hiding the loader, navigating and finishing must happen back on the UI thread.
            runOnUiThread {
                hideLoading()
                PsSaveActivity.companion.start(mActivity, picturePath)
                finish()
            }
        }
    }

}
