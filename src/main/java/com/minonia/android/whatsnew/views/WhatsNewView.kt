/*
 * Inflates whats_new_view into itself and fills the header and text from PanelDetails. It then
 * shows either a drawable image or a looping video on a TextureView. For media type "video",
 * compared without case, the raw resource is turned into an android.resource URI. The view then
 * registers itself as the surface texture listener, so playback starts only once the texture is
 * available. When the texture is destroyed, the player and surface are released. Any other media
 * type is loaded as a drawable by resource name.
 */
package com.minonia.android.whatsnew.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.whatsnew.data.PanelDetails
import com.tracfone.simple.cloud.R

@SuppressLint("ViewConstructor")
open class WhatsNewView(private val context: Context, panelDetails: PanelDetails, private val helper: PlaceholderHelper) :
    LinearLayout(context), TextureView.SurfaceTextureListener {

    /**
     * Null until the texture becomes available, and null again after it is destroyed.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set only in the video branch, which is also the only branch that registers the listener, so
     * onSurfaceTextureAvailable can rely on it.
     */
    var videoUri: Uri? = null
    private var videoSurface: Surface? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.whats_new_view, this, true)
        val mHeader = view.findViewById<TextView>(R.id.whats_new_header)
        val mText = view.findViewById<TextView>(R.id.whats_new_text)
        val mImage = view.findViewById<ImageView>(R.id.whats_new_image)
        val mVideoView = view.findViewById<TextureView>(R.id.textureView)
        mHeader.text = panelDetails.title
        mText.text = panelDetails.description
        if (panelDetails.mediaType.equals("video", ignoreCase = true)) {
            mImage.visibility = GONE
            mVideoView.visibility = VISIBLE
            val uri: String = getResourceId(panelDetails.mediaResource, "raw").toString()
            val videoPath = String.format(
                "android.resource://%s/%d",
                context.packageName,
                uri.toInt()
            )
            this.videoUri = Uri.parse(videoPath)
            mVideoView.surfaceTextureListener = this
        } else {
            mImage.visibility = VISIBLE
            mVideoView.visibility = GONE
            mImage.setImageResource(
                getResourceId(
                    panelDetails.mediaResource,
                    "drawable"
                )
            )
            // Visibility is set again after the image resource; it was already VISIBLE from the
            // start of this branch.
            mImage.visibility = VISIBLE
        }
    }

    /**
     * For "raw", pVariableName must contain "res/raw/", or parts[1] throws
     * IndexOutOfBoundsException. For example, "res/raw/intro.mp4" splits into "" and "intro.mp4"
     * and yields "intro", and "res/raw/a.b.mp4" yields "a". For other types the name is looked up
     * as given. getIdentifier returns 0 when nothing matches.
     */
    internal fun getResourceId(pVariableName: String, name: String): Int {

        val pResourceName: String

        // Raw resources are given as a path; only the file name without extension is looked up
        if (name.equals("raw")) {
            val parts = pVariableName.split("res/raw/")
            val variableName = parts[1].split(".")
            pResourceName = variableName[0]
        } else {
            pResourceName = pVariableName
        }
        return context.resources.getIdentifier(pResourceName, name, context.packageName)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        try {
            // Releases any earlier Surface before wrapping the new texture, so a repeated callback
            // does not leave the old one open.
            videoSurface?.release()
            videoSurface = Surface(surface)
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(context, videoUri!!)
            mediaPlayer!!.setSurface(videoSurface)
            // prepare blocks until the video is ready; start is valid only after it. Looping makes
            // playback restart at the end.
            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.start()
        } catch (e: Exception) {
            // Failures in setting the data source, preparing or starting are only printed, so the
            // view stays up without video.
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Clean up the MediaPlayer when the surface is destroyed
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        videoSurface?.release()
        videoSurface = null
        // Returning true tells TextureView that the SurfaceTexture may be released and that no
        // further rendering into it will happen.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
