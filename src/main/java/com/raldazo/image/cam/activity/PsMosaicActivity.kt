package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlinx.android.synthetic.main.activity_ps_mosaic.*
import org.jetbrains.anko.startActivity
import original.image.cam.R

/**
 * PS马赛克: finger strokes pixelate the picture under them.
 */
class PsMosaicActivity : PsBaseActivity() {
    private lateinit var bitmap: Bitmap
    private lateinit var canvas: Canvas
    private val paint = Paint()
    private var drawn = false

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsMosaicActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent =
            Intent(context, PsMosaicActivity::class.java).putExtra("Picture", picture)
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_mosaic

    override fun initViews() {
        if (checkPictureExtra()) return
        initTool(top_bar, "马赛克") {
            bitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            canvas = Canvas(bitmap)
            image.fit(bitmap)
        }
        image.setOnTouchListener { _, e ->
            // The view has no size, so no touches, until the picture is in.
            for (i in 0 until e.historySize) pixelate(e.getHistoricalX(i), e.getHistoricalY(i))
            pixelate(e.x, e.y)
            image.invalidate()
            true
        }
        showAds(fl_ad1, fl_ad2)
    }

    /**
     * Fills the 3x3 cells around view point (x, y) each with the colour of its centre pixel.
     * Cells lie on a fixed grid, so going over a cell again leaves it as it is.
     */
    private fun pixelate(x: Float, y: Float) {
        val w = bitmap.width
        val h = bitmap.height
        val c = maxOf(1, w / 40)
        val col = (x * w / image.width).toInt() / c
        val row = (y * h / image.height).toInt() / c
        for (i in col - 1..col + 1) for (j in row - 1..row + 1) {
            val l = i * c
            val t = j * c
            if (l < 0 || t < 0 || l >= w || t >= h) continue
            paint.color = bitmap.getPixel(minOf(l + c / 2, w - 1), minOf(t + c / 2, h - 1))
            canvas.drawRect(l.toFloat(), t.toFloat(), (l + c).toFloat(), (t + c).toFloat(), paint)
            drawn = true
        }
    }

    override fun onConfirmed() {
        super.onConfirmed()
        if (drawn) saveAndShow { bitmap } else finish()
    }
}
