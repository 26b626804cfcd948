/*
 * Keeps the decoded picture as original and shows a mutable copy, with the paint sized from the
 * picture's width once it loads. Every text edit or typeface tap calls redraw, which repaints the
 * copy from original and draws the text centred on it, so only the current text is visible.
 * Confirming saves the copy, unless the text is blank or the picture never loaded.
 */
package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import com.raldazo.image.cam.adapter.TypefaceAdapter
import kotlinx.android.synthetic.main.activity_ps_txt.*
import org.jetbrains.anko.startActivity
import original.image.cam.R

/**
 * PS文字: the typed text is drawn over the middle of the picture in the chosen typeface.
 */
class PsTxtActivity : PsBaseActivity() {
    private lateinit var original: Bitmap
    private lateinit var bitmap: Bitmap
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val adapter = TypefaceAdapter()

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsTxtActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent =
            Intent(context, PsTxtActivity::class.java).putExtra("Picture", picture)
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_txt

    override fun initViews() {
        if (checkPictureExtra()) return
        initTool(top_bar, "文字") {
            original = it
            bitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            paint.apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                // E.g. a picture 1200 px wide gets 100 px text, a 12.5 px shadow blur and a shadow
                // offset of about 4.2 px.
                textSize = it.width / 12f
                setShadowLayer(textSize / 8, textSize / 24, textSize / 24, Color.DKGRAY)
            }
            image.fit(bitmap)
            // Draws any text typed before the picture finished loading, which redraw skipped until
            // now.
            redraw()
        }
        adapter.setList(listOf(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SERIF, Typeface.MONOSPACE))
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.setSelectedPosition(position)) redraw()
        }
        recycler_typeface.adapter = adapter
        et_txt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = redraw()
        })
        showAds(fl_ad1, fl_ad2)
    }

    /** Draws the picture and the text, centred, into the shown bitmap. */
    private fun redraw() {
        if (!::bitmap.isInitialized) return
        val c = Canvas(bitmap)
        c.drawBitmap(original, 0f, 0f, null)
        // With no typeface selected this is null, which resets the paint to the default typeface.
        paint.typeface = adapter.selectedItem
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically. For example, ascent -93 and descent 24 put the baseline 34.5 px below the
        // middle.
        c.drawText(et_txt.text.toString(), bitmap.width / 2f,
            bitmap.height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        image.invalidate()
    }

    override fun onConfirmed() {
        super.onConfirmed()
        if (et_txt.text.isBlank() || !::bitmap.isInitialized) finish() else saveAndShow { bitmap }
    }
}
