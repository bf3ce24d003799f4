/*
 * Shows a swipeable gallery of zoomable images. The launching intent supplies one
 * semicolon-separated "urls" string and a starting "position". The split list feeds the anonymous
 * PagerAdapter, both for its page count and for each page's URL. Every page is a fresh PhotoView
 * loaded by Glide and added to the container, and destroyItem removes it again. Once the adapter
 * is set, the pager jumps straight to the requested page.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_vp_image.*

class ImageVpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vp_image)
        val urlsStr = intent.getStringExtra("urls")
        val position = intent.getIntExtra("position", 0)

        // The split list sets the page count; for example, "a.jpg;b.jpg" gives two pages, and
        // "a.jpg;b.jpg;" gives three, the last with an empty URL.
        val urls = urlsStr.split(";")

        topbar.setTitle("图片浏览")

        if (vp != null)
            // This converts 15 dp to pixels; at a density of 2.0 the gap between pages is 30 px.
            vp.pageMargin = (15 * resources.displayMetrics.density).toInt()
        if (vp != null)
            vp.adapter = object : PagerAdapter() {
                override fun isViewFromObject(p0: View, p1: Any): Boolean {
                    // instantiateItem returns the page view itself as its key, so a reference
                    // comparison is enough.
                    return p0 == p1
                }

                override fun getCount(): Int {
                    return urls.size
                }

                // The position parameter shadows the outer starting position and indexes urls for
                // this page only.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val imageView = PhotoView(this@ImageVpActivity)
                    imageView.enable()
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Image links may point at the internal server; load them from the public host instead
                    Glide.with(this@ImageVpActivity).load(urls[position].replace("http://192.168.1.16:9000/", "http://imagehost.example:9000/")).into(imageView)
                    // The view must be added to the container here, or the pager shows an empty
                    // page.
                    container.addView(imageView)
                    return imageView
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View)
                }
            }
        // Passing false jumps directly to the starting page without a scrolling animation.
        vp.setCurrentItem(position, false)
    }
}
