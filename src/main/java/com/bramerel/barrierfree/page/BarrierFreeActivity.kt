/*
 * Inflates the barrier-free layout and puts a new BarrierFreeFragment into its container whenever
 * the activity is created.
 */
package com.bramerel.barrierfree.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bramerel.barrierfree.R

class BarrierFreeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_barrier_free)

        val barrierFreeFragment = BarrierFreeFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Needs the container view from setContentView above; commit only schedules the swap.
        fragmentTransaction.replace(R.id.container, barrierFreeFragment)
        fragmentTransaction.commit()

    }

}
