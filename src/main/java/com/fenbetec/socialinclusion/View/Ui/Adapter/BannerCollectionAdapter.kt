/*
 * Supplies ViewPager2 with one fragment per banner. With two or more banners, the list is padded
 * into the order: last banner, every banner in order, then first banner. The init block builds
 * that padded fragment list. createFragment then replaces the entry at the requested position with
 * a new fragment for the same banner, so the list keeps the latest instance at each position.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner

class BannerCollectionAdapter(
    fragment: Fragment,
    private val bannerItems: List<BannerItem>,
    private val bannerType: UiComponentBanner.BannerDataType
) : FragmentStateAdapter(fragment) {
    /**
     * Indexed by pager position, with the same length that getItemCount reports.
     */
    val bannerFragment: MutableList<BannerCollectionItemFragment> = mutableListOf()

    init {
        // Worked example with 3 banners: i runs from 0 to 4. Position 0 gets banner 2, positions 1
        // to 3 get banners 0 to 2, and position 4 gets banner 0, giving 5 fragments.
        if (bannerItems.size > 1) {
            (0..bannerItems.size + 1).forEach { i ->
                when (i) {
                    0 -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            bannerItems[bannerItems.size - 1]
                        )
                    )

                    this.bannerItems.size + 1 -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            this.bannerItems[0]
                        )
                    )

                    else -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            this.bannerItems[i - 1]
                        )
                    )
                }
            }
        } else {
            // With one banner, index 0 maps to the last item, which is that same banner, so one
            // fragment is built. With none, the list stays empty.
            for ((index, item) in bannerItems.withIndex()) {
                when (index) {
                    0 -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            bannerItems[bannerItems.size - 1]
                        )
                    )

                    this.bannerItems.size + 1 -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            this.bannerItems[0]
                        )
                    )

                    else -> bannerFragment.add(
                        BannerCollectionItemFragment(
                            bannerType,
                            this.bannerItems[index - 1]
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns 2 more than the banner count when padding was added, which keeps it equal to
     * bannerFragment's size.
     */
    override fun getItemCount(): Int = if (bannerItems.size > 1) bannerItems.size + 2 else bannerItems.size

    /**
     * Returns a new instance for the item built in init, and keeps it in bannerFragment in place
     * of the earlier one.
     */
    override fun createFragment(position: Int): Fragment {
        return BannerCollectionItemFragment(bannerType, bannerFragment[position].bannerItem!!).also { bannerFragment[position] = it }
    }
}
