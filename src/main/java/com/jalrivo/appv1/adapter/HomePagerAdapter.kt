package com.jalrivo.appv1.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The main screen's pages, in the order of the bottom bar's tabs. */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance held in fragments rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
