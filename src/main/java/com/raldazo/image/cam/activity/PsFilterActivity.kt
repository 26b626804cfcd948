/*
 * Both original and filtered start as the decoded picture. Each filter tap renders from original
 * into a new filtered bitmap and shows it. Confirming saves filtered, or closes the screen when
 * the picture never loaded.
 */
package com.raldazo.image.cam.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.raldazo.image.cam.adapter.FilterAdapter
import com.zero.magicshow.core.MagicRenderer
import kotlinx.android.synthetic.main.activity_ps_filter.*
import org.jetbrains.anko.startActivity
import original.image.cam.R

/**
 * PS滤镜: the chosen filter is shown applied to the picture and saved.
 */
class PsFilterActivity : PsBaseActivity() {
    private lateinit var original: Bitmap
    private lateinit var filtered: Bitmap

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsFilterActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent =
            Intent(context, PsFilterActivity::class.java).putExtra("Picture", picture)
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_filter

    override fun initViews() {
        if (checkPictureExtra()) return
        initTool(top_bar, "滤镜") {
            original = it
            // Until a filter is chosen, filtered is the unchanged picture, so confirming without a
            // pick saves it as it is.
            filtered = it
            image.fit(it)
        }
        val adapter = FilterAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (::original.isInitialized && adapter.setSelectedPosition(position)) {
                // Rendering from original, not from filtered, makes a second filter replace the
                // first instead of adding to it.
                filtered = MagicRenderer.render(original, adapter.getItem(position))
                image.setImageBitmap(filtered)
            }
        }
        recycler_filter.adapter = adapter
        showAds(fl_ad1, fl_ad2)
    }

    override fun onConfirmed() {
        super.onConfirmed()
        if (::filtered.isInitialized) saveAndShow { filtered } else finish()
    }
}
