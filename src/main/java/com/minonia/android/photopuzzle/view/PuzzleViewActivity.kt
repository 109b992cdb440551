/*
 * Hosts the puzzle game, a page bundled in app assets, inside a WebView and links it to native
 * code. onCreate fixes the orientation, reads the image path and origin extras, installs JsBridge
 * and loads index.html with the device language. The page then drives the screen through the
 * bridge: it fetches the image path, reports its state number, sends JSON events that reach
 * puzzlePlayAnalayticsManager, and can exit or open PrintPuzzleLaunchActivity. Back presses follow
 * the last reported state, and leaving through finishWithResponse hands a PuzzleResponse to the
 * caller.
 */
package com.minonia.android.photopuzzle.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.minonia.android.logging.Logger
import com.minonia.android.photopuzzle.model.PostPuzzleAction
import com.minonia.android.photopuzzle.model.PuzzleEvent
import com.minonia.android.photopuzzle.model.PuzzleResponse
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection

class PuzzleViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    lateinit var progressBarWeb: ProgressBar

    /**
     * Last number reported by the page through setState; it is 0 until the first report.
     */
    private var state = 0

    /**
     * puzzleLaunchable is read right after AndroidInjection.inject in onCreate, so it must be
     * filled by then.
     */
    lateinit var puzzleLaunchable: PuzzleLauncher

    lateinit var puzzlePlayAnalayticsManager: PuzzleViewCallback

    lateinit var log : Logger

    private var imagePath: String = ""

    private var origin: String = ""

    /**
     * Sent back unchanged by finishWithResponse; nothing in this class assigns it after creation.
     */
    private var response = PuzzleResponse(PostPuzzleAction.NONE)

    /**
     * Matches the action against the started and completed string resources; any other action, or
     * a null one, is ignored.
     */
    private fun handleWebEvent(event: PuzzleEvent) {
        val action = event.action
        if (action == getString(R.string.event_puzzle_started)) {
            log.debug(TAG, " Puzzle started event")
            puzzlePlayAnalayticsManager.onPuzzleStarted(origin)
        } else if (action == getString(R.string.event_puzzle_completed)) {
            val stats = event.value
            log.debug(TAG, " Puzzle completed event")
            puzzlePlayAnalayticsManager.onPuzzleCompleted(stats, event)
        }
    }

     // Back handling depends on the state last reported by the game page
     override fun onBackPressed() {
        // State 5 calls the page's showAreSurePanel(), 7 calls closeAreSurePanel(), and 6 returns
        // the result at once; any other value, including the initial 0, uses default back
        // handling.
        if (state == 5) {
            webView.evaluateJavascript("showAreSurePanel();", null)
        } else if (state == 6) {
            finishWithResponse()
        } else if (state == 7) {
            webView.evaluateJavascript("closeAreSurePanel();", null)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        log.debug(TAG, "onConfigurationChanged: ${newConfig.orientation}")
    }

    @SuppressLint("MissingSuperCall", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.puzzle)

        // When isTabletDevice() is true the screen is locked to sensor landscape; otherwise it
        // keeps the current orientation family, so a phone held upright gets SENSOR_PORTRAIT and
        // may still flip upside down.
        val ui = if (puzzleLaunchable.isTabletDevice()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        requestedOrientation = ui
        log.debug(TAG, "setCurrentOrientationOfDevice: $requestedOrientation")

        // Missing extras become empty strings, so the bridge and analytics never receive null
        // here.
        imagePath = intent?.getStringExtra("puzzle_image_path") ?: ""
        origin = intent?.getStringExtra("Origin") ?: ""
        webView = findViewById(R.id.photo_puzzle_web_view)
        progressBarWeb = findViewById(R.id.progressBarWeb)
        val webSettings: WebSettings = webView.getSettings()
        webView.setWebViewClient(PuzzleWebViewClient())

        webSettings.domStorageEnabled = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.setSupportZoom(true)

        webView.isClickable = true
        webSettings.useWideViewPort = true

        WebView.setWebContentsDebuggingEnabled(false)

        webView.isLongClickable = true

        val jsbridge = JsBridge(imagePath)

        // The page reaches JsBridge under the name JSObject; bridge methods run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(jsbridge, "JSObject")
        webSettings.javaScriptEnabled = true

        var language: String
        // Android N and later use the first entry of the locale list, while older versions use the
        // single configuration locale. Only the language code is kept, so en-US becomes en.
        language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = resources.configuration.locales[0]
            locale.language
        } else {
            val locale = resources.configuration.locale
            locale.language
        }

        val url = "file:///android_asset/game/index.html?appBundlePath=/android_asset/game/js" +
                "&language=${language}"
        log.debug(TAG, "url with query params: $url")
        webView.loadUrl(url)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Clears the WebView cache, including files on disk, before releasing the view.
        webView.clearCache(true)
        webView.destroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the WebView history saved in onSaveInstanceState into the view created in
        // onCreate.
        webView.restoreState(savedInstanceState)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    /**
     * Returns response under puzzle_response with RESULT_OK, reaching whoever started this screen
     * for result, such as PuzzleLauncher.onFileSelected.
     */
    fun finishWithResponse() {
        val intent = Intent()
        log.debug(TAG, "puzzleResponse :%s ", response)
        intent.putExtra("puzzle_response", response)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun launchPrintActivity() {
        val intent = Intent(this, PrintPuzzleLaunchActivity::class.java)
        // The current page state travels as puzzle_state; PrintPuzzleLaunchActivity falls back to
        // 5 when it is absent.
        intent.putExtra("puzzle_state", state)
        startActivity(intent)
    }

    inner class PuzzleWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            log.debug(TAG, "onPageStarted($url)")
            // Made visible on every page start; this client itself never hides it.
            progressBarWeb.setVisibility(View.VISIBLE)
        }

    }

    // Bridge exposed to the game page as "JSObject"
    inner class JsBridge(private val imageUri: String) {


        @JavascriptInterface
        fun isTabletDevice(): Boolean {
            return puzzleLaunchable.isTabletDevice()
        }

        @JavascriptInterface
        fun exitGame() {
            finishWithResponse()
        }


        @JavascriptInterface
        fun launchPrintService() {
            log.debug(TAG, " launch Print Service ")
            launchPrintActivity()
        }

        @JavascriptInterface
        fun isPrintPuzzleEnabled(): String {
            val enabledStatus = puzzleLaunchable.isPrintPuzzleEnabled().toString()
            log.debug(TAG, " isPrintPuzzleEnabled: %s", enabledStatus)
            return enabledStatus
        }

        @JavascriptInterface
        fun setState(state: Int) {
            // Stores the page's state number for use by onBackPressed and launchPrintActivity.
            this@PuzzleViewActivity.state = state
        }


        @JavascriptInterface
        fun dismissProgressBar() {
            log.debug(TAG, "dismissProgressBar")
            val hider = PuzzleViewHider(this@PuzzleViewActivity)
            // Bridge calls arrive off the UI thread, so the view work is posted with
            // runOnUiThread.
            this@PuzzleViewActivity.runOnUiThread(hider)
        }

        @JavascriptInterface
        fun sendPuzzleEvent(jsonString: String) {
            val gson = Gson()
            // Gson maps the action and value keys, and a value object becomes PuzzleStatistics.
            val event = gson.fromJson(jsonString, PuzzleEvent::class.java)
            log.debug(TAG, " jsonEvent:%s, event name: %s", jsonString, event.action)
            handleWebEvent(event)
        }

        @JavascriptInterface
        fun getImageUrl(): String {
            return imageUri
        }
    }

    companion object {
        private val TAG = PuzzleViewActivity::class.java.simpleName
    }
}
