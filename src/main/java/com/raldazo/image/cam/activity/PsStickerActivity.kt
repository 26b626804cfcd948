/*
 * Lets the user place stickers over a picture whose path arrives in the "Picture" extra, then
 * saves the combined image. initViews loads the picture and sizes both the image view and the
 * sticker overlay to match it. It also builds a horizontal list of sticker types that slides a
 * sticker panel in and out, and a four-column grid whose taps add stickers to the overlay.
 * onConfirmed posts saveStickerImage, which merges the bitmaps on a worker thread, writes the
 * result to the app's temp cache path and opens PsSaveActivity. The back key closes an open panel
 * before leaving the screen.
 */
package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.raldazo.image.cam.App
import com.raldazo.image.cam.adapter.StickerAdapter
import com.raldazo.image.cam.adapter.StickerTypeAdapter
import com.raldazo.image.cam.decoration.GridSpaceItemDecoration
import com.raldazo.image.cam.utils.BitmapUtils
import com.raldazo.image.cam.util.StickerUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.zero.magicshow.stickers.StickerHelper
import kotlinx.android.synthetic.main.activity_ps_sticker.*
import org.jetbrains.anko.startActivity
import original.image.cam.R
import kotlin.concurrent.thread

class PsStickerActivity : PsBaseActivity() {
    private lateinit var mStickerTypeAdapter: StickerTypeAdapter
    private lateinit var mStickerAdapter: StickerAdapter

    override fun getLayoutId(): Int = R.layout.activity_ps_sticker

    override fun initViews() {
        // When checkPictureExtra returns true, setup stops before any view is configured.
        if (checkPictureExtra()) return

        top_bar.setTitle("贴纸")
        top_bar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }

        top_bar.addRightImageButton(R.mipmap.edit_btn_save, R.id.top_bar_right_image).setOnClickListener {
            showInterstitialAd()
        }

        // The first callback receives the decoded bitmap; the second shows an error on the top
        // bar.
        loadPicture({ bm -> fitImageToPicture(bm) }, { showError(top_bar, "图片错误") })

        setupRecyclers()

        showAds(fl_ad1, fl_ad2)
    }

    override fun onConfirmed() {
        super.onConfirmed()
        top_bar.post { saveStickerImage() }
    }

    override fun onBackPressed() {
        // hideStickerPanel returns false when it has just closed the panel, so the first back
        // press only hides it and a later one leaves.
        if (hideStickerPanel()) {
            super.onBackPressed()
        }
    }

    private fun hideStickerPanel(): Boolean {
        if (fl_sticker.visibility == View.VISIBLE) {
            // Clearing the selection to -1 means the next tap on any type, including the last one,
            // reopens the panel instead of closing it.
            mStickerTypeAdapter.selectedPosition = -1
            QMUIViewHelper.slideOut(fl_sticker, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)

            return false
        }

        return true
    }

    /**
     * 初始化RecyclerView列表
     */
    private fun setupRecyclers() {
        mStickerTypeAdapter = StickerTypeAdapter()

        mStickerTypeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the type that is already selected closes the panel, so each type tab
                // acts as a toggle.
                if (mStickerTypeAdapter.selectedPosition == position) {
                    hideStickerPanel()
                    return
                }

                mStickerTypeAdapter.selectedPosition = position

                // Only position 0 loads a list; any other position opens the panel with whatever
                // items the grid already holds.
                if (0 == position) {
                    mStickerAdapter.setList(StickerUtils.getStickers())
                }

                if (fl_sticker.visibility != View.VISIBLE) {
                    QMUIViewHelper.slideIn(fl_sticker, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
                }
            }
        })

        recycler_sticker_type.layoutManager = LinearLayoutManager(this@PsStickerActivity, RecyclerView.HORIZONTAL, false)
        (recycler_sticker_type.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_sticker_type.setAdapter(mStickerTypeAdapter)

        mStickerAdapter = StickerAdapter()
        mStickerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Adds the tapped item to the sticker overlay that lies over the picture.
                StickerHelper.addSticker(sticker, mStickerAdapter.getItem(position))
            }
        })
        recycler_sticker.layoutManager = GridLayoutManager(this, 4)
        // The first argument matches the grid's span count of 4, with 10dp spacing on both axes.
        recycler_sticker.addItemDecoration(GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 10)))
        recycler_sticker.setAdapter(mStickerAdapter)

        ib_close_sticker.setOnClickListener { hideStickerPanel() }
    }

    /**
     * 生成贴纸大图
     */
    private fun saveStickerImage() {
        // With no sticker placed there is nothing to merge, so the screen just closes without
        // saving.
        if (sticker.isNoneSticker()) {
            finish()
            return
        }

        sticker.setLocked(true)
        showLoading()
        thread {
            val drawable = image.drawable as BitmapDrawable
            // The image view's bitmap is the one set in fitImageToPicture, and the overlay has the
            // same view size, so both layers cover the same area.
            var toBm = BitmapUtils.combineBitmaps(drawable.bitmap, sticker.createBitmap())
            val path = BitmapUtils.saveBitmap(mContext, toBm, App.getInstance().cacheTempPath)

            Log.d("TAG", "path:$path")

            // View updates and starting the next screen must run on the main thread.
            runOnUiThread {
                hideLoading()
                PsSaveActivity.companion.start(mActivity, path)
                finish()
            }
        }
    }

    /**
     * 调整要编辑的图片的View大小
     */
    private fun fitImageToPicture(bm: Bitmap) {
        // 用户界面加载之后才能得到宽高
        fl_picture.post {
            //更改图片(及其背景)的大小以适应图片
            val layoutParams = image.layoutParams
            // Example: a 4000x3000 bitmap has ratio 1.33, and a 1080x1440 frame has ratio 0.75, so
            // the width fills the frame: 1080 wide by 810 high. A 1000x2000 bitmap has ratio 0.5
            // and takes the else branch: 720 wide by 1440 high.
            val ratio = bm.width.toFloat() / bm.height.toFloat()

            if (ratio > fl_picture.width.toFloat() / fl_picture.height.toFloat()) {
                layoutParams.width = fl_picture.width
                layoutParams.height = (fl_picture.width / ratio).toInt()
            } else {
                layoutParams.width = (fl_picture.height * ratio).toInt()
                layoutParams.height = fl_picture.height
            }

            image.layoutParams = layoutParams
            image.setImageBitmap(bm)

            // The overlay is given the picture's displayed size so that stickers line up with the
            // image when the two are combined.
            val params = sticker.layoutParams
            params.width = layoutParams.width
            params.height = layoutParams.height
            sticker.layoutParams = params
        }
    }

    companion object {
        // 开启 贴纸 Activity
        fun start(context: Context?, picture: String) {
            // If the context is null, the safe call starts nothing.
            context?.startActivity<PsStickerActivity>("Picture" to picture)
        }

        /**
         * Uses the same "Picture" key as start, for callers that need the Intent itself.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsStickerActivity::class.java).apply {
                putExtra("Picture", picture)
            }
        }
    }
}
