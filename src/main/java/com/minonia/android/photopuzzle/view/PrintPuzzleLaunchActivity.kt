/*
 * Short-lived progress screen that starts the print flow after a delay. onCreate reads the puzzle
 * state and posts LaunchPrintRunnable 1.5 s later, and onPause posts a second delayed check that
 * closes the screen if network is available by then. onDestroy cancels anything still queued, and
 * the screen also closes as soon as the visibility listener reports visible.
 */
package com.minonia.android.photopuzzle.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.hints.ui.model.VisibilityListener
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection

class PrintPuzzleLaunchActivity : AppCompatActivity(), VisibilityListener {

    lateinit var puzzleLaunchable: PuzzleLauncher

    lateinit var log : Logger

    private var handler: Handler? = null

    var progressBar: ProgressBar? = null
        private set

    /**
     * Defaults to 5 both here and when the puzzle_state extra is missing.
     */
    internal var puzzleState = 5

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.puzzle_progress)
        // The no-argument Handler posts to this thread's looper, which is the main thread in
        // onCreate.
        handler = Handler()
        log.debug(TAG, "onCreate")
        puzzleState = intent.getIntExtra("puzzle_state", 5)
        log.debug(TAG, "Puzzle state: %d", puzzleState)
        progressBar = findViewById(R.id.fullProgressBar)

        handler?.postDelayed(LaunchPrintRunnable(this), DELAY_MS)
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        log.debug(TAG, " onPause ")
        // Close this screen once the print flow has network and the activity went to the background
        handler?.postDelayed(object : Runnable {

            override fun run() {
                if (puzzleLaunchable.hasNetwork()) {
                    log.debug(TAG, "onPause network available finish called")
                    finish()
                } else {
                    log.debug(TAG, "onPause no network")
                }
            }
        }, DELAY_MS)
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, so neither delayed check runs against a
        // destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    companion object {
        internal val TAG = PrintPuzzleLaunchActivity::class.java!!.getSimpleName()
        private val DELAY_MS = 1500L
    }

}
