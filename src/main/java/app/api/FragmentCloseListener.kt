/*
 * Callback receiving a closed Fragment; BarrierFreeService instead takes function types.
 */
package app.api

import androidx.fragment.app.Fragment

interface FragmentCloseListener {

    fun onClose(fragment : Fragment)

}
