/*
 * Keeps the decoded picture as original and shows a mutable ARGB_8888 copy of it. Each frame tap
 * repaints that copy from original and draws the frame's drawable over its full size. Confirming
 * saves the copy through saveAndShow, or closes the screen when no frame is selected.
 */
package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.raldazo.image.cam.adapter.FramePhotoAdapter
import kotlinx.android.synthetic.main.activity_frame.*
import org.jetbrains.anko.startActivity
import original.image.cam.R

/**
 * 相框: the chosen frame is drawn stretched over the whole picture.
 */
class FrameActivity : PsBaseActivity() {
    private lateinit var original: Bitmap
    private lateinit var bitmap: Bitmap
    private val adapter = FramePhotoAdapter()

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<FrameActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent =
            Intent(context, FrameActivity::class.java).putExtra("Picture", picture)
    }

    override fun getLayoutId(): Int = R.layout.activity_frame

    override fun initViews() {
        if (checkPictureExtra()) return
        initTool(top_bar, "相框") {
            original = it
            // A Canvas can only draw into a mutable bitmap, so this copy is the one that gets
            // framed and shown.
            bitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            image.fit(bitmap)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (::bitmap.isInitialized && adapter.setSelectedPosition(position)) {
                val c = Canvas(bitmap)
                // Restoring the original first wipes the last frame, so picking another frame
                // replaces it rather than stacking on top of it.
                c.drawBitmap(original, 0f, 0f, null)
                getDrawable(adapter.getItem(position).icon)!!.apply { setBounds(0, 0, bitmap.width, bitmap.height) }.draw(c)
                image.invalidate()
            }
        }
        recycler_frame.adapter = adapter
        showAds(fl_ad1, fl_ad2)
    }

    override fun onConfirmed() {
        super.onConfirmed()
        if (adapter.selectedItem == null) finish() else saveAndShow { bitmap }
    }
}
