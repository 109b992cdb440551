/*
 * Presenter that fetches music items off the main thread and shows them in the view, and forwards
 * selection and image loading to the picker contract and the interactor. It registers itself with
 * the view when it is built. Its coroutines run on the provider's Main context under one
 * SupervisorJob. onViewDestroyed cancels running fetches but leaves the job active, so a later
 * loadTracks or onResume can still launch.
 */
package com.minonia.android.music.provider.cloud.presenter

import android.widget.ImageView
import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider
import com.minonia.android.di.sync.MyMusicInteractor
import com.minonia.android.music.provider.cloud.view.MyMusicView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.ui.music.picker.contract.MusicPickerContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MyMusicPresenterImpl(private val myMusicViewable: MyMusicView,
                           private val myMusicModel: MyMusicInteractor,
                           private val myMusicWireframe: MusicPickerContract,
                            contextPool: CoroutineContextProvider) : MyMusicPresenter, CoroutineScope {

    /**
     * SupervisorJob: one failing fetch does not cancel the scope or any other fetch.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = contextPool.Main + job

    init {
        myMusicViewable.setPresenter(this)
    }

    override fun loadTracks(mediaIds: Array<String>?) {
        // The IDs are added to the interactor before the fetch, so that fetch can include them.
        myMusicModel.addMediaIds(mediaIds)
        loadAndShowTracks()
    }

    override fun selectMusicItem(musicItem: MusicItem) {
        myMusicWireframe.onMusicItemSelected(musicItem)
    }

    override fun loadImage(trackThumbnail: ImageView, uri: String) {
        myMusicModel.loadImage(trackThumbnail, uri)
    }

    override fun onResume() {
        loadAndShowTracks()
        // Runs as soon as the fetch is launched, not after it finishes, because launch does not
        // wait for the result.
        myMusicViewable.hideProgress()
    }

    override fun onPause() {
        myMusicWireframe.openPicker()
    }

    override fun onViewDestroyed() {
        job.cancelChildren()
    }

    private fun loadAndShowTracks() {
        launch {
            // The fetch runs on IO. await suspends the Main coroutine without blocking it, so
            // showMusicItems runs on the main thread.
            val tracksAsync = async(Dispatchers.IO) {
                myMusicModel.fetchMusicItems()
            }
            val tracks = tracksAsync.await()
            myMusicViewable.showMusicItems(tracks)
        }
    }
}
