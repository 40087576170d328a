/*
 * Combines a ViewPager2 of images, a row of dot views and a main-thread Handler that advances the
 * page. setImageList builds one dot per URL, installs ImageSliderAdapter and starts the timer. The
 * scroll runnable moves one page forward, wrapping with modulo, and reposts itself after interval.
 * The page-change callback recolours the dots on every selection, whether it came from the timer
 * or a swipe. The slider must be added as an observer to an owner's lifecycle for it to pause and
 * resume with that owner.
 */
package com.jalrivo.appv1.imageslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.ViewImageSliderBinding
import com.jalrivo.appv1.utils.MyOnClickListener

/**
 * A banner slider: pages of images with a dot each, turning to the next page on every interval
 * while its owner is resumed, and back to the first after the last.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleEventObserver {
    private val binding = ViewImageSliderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Uses the main looper so the runnable changes the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Zero until setImageList sets it, and the runnable reads it each time it reposts.
     */
    private var interval = 0L
    private val scroll = object : Runnable {
        override fun run() {
            val count = binding.viewPager.adapter?.itemCount ?: 0
            // With zero or one page the pager stays put, but the runnable keeps rescheduling
            // itself.
            if (count > 1) {
                // Example: with 3 pages, page 2 moves to (2 + 1) % 3 = 0, back to the first page.
                binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % count
            }
            // Reposting from inside run is what keeps the slider turning; removeCallbacks is the
            // only thing that stops it.
            handler.postDelayed(this, interval)
        }
    }

    init {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Index i of the dots matches page i because setImageList adds them in page order.
                for (i in 0 until binding.dotsContainer.childCount) {
                    val colour = if (i == position) R.color.colorAccent else R.color.colorAccentLight
                    binding.dotsContainer.getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, colour))
                }
            }
        })
    }

    /** Taps on a page call listener.onClick with its position in urls. */
    fun setImageList(context: Context, urls: List<String>, listener: MyOnClickListener, interval: Long) {
        this.interval = interval
        binding.dotsContainer.removeAllViews()
        // Converts 8 dp to pixels, so at density 2.0 that is 16 px; this is the dot's width and
        // height, and half of it is the margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(urls.size) {
            val dot = View(context)
            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            binding.dotsContainer.addView(dot)
        }
        // The listener receives positions that index urls.
        binding.viewPager.adapter = ImageSliderAdapter(context, urls, listener)
        start()
    }

    private fun start() {
        // Removing first leaves only one pending runnable, so calling start again does not speed
        // up the scrolling.
        handler.removeCallbacks(scroll)
        handler.postDelayed(scroll, interval)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Resuming before any images are set does nothing, since there is no interval or page yet.
        if (event == Lifecycle.Event.ON_RESUME && binding.viewPager.adapter != null) {
            start()
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            // Stopping on pause as well as on destroy means no page turns are posted while the
            // owner is hidden or gone.
            handler.removeCallbacks(scroll)
        }
    }
}
