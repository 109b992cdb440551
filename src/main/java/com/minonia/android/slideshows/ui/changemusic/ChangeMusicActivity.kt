/*
 * Hosts a list of injected music-provider fragments in one container and forwards activity results
 * to them. On first creation it takes the list from the injected provider and adds every fragment
 * in a single transaction. After recreation it instead uses whatever fragments the fragment
 * manager restored, so they are not added twice. Each result that reaches onActivityResult is
 * passed to every held fragment that implements OnActivityResultListener.
 */
package com.minonia.android.slideshows.ui.changemusic

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.minonia.android.slideshows.music.OnActivityResultListener
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import javax.inject.Provider

@SuppressLint("MissingSuperCall")
class ChangeMusicActivity : AppCompatActivity() {

    /**
     * Holds the fragments that receive forwarded results; it stays empty until onCreate assigns
     * it.
     */
    private var fragments: List<Fragment> = emptyList()

    @Inject
    lateinit var musicProvideFragmentList: Provider<List<@JvmSuppressWildcards Fragment>>

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        for (fragment in fragments) {
            if (fragment is OnActivityResultListener) {
                (fragment as OnActivityResultListener).onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before musicProvideFragmentList is read further down.
        AndroidInjection.inject(this)
        setContentView(R.layout.slideshows_change_music_view_main)
        this.supportActionBar?.setTitle(this.getString(R.string.slideshows_changeMusic_actionBarTitle))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_back)
        val fm = supportFragmentManager
        if (savedInstanceState != null) {
            // The fragment manager has already restored the provider fragments.
            fragments = fm.fragments
            return
        }
        fragments = musicProvideFragmentList.get()
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        // Tags follow list order, so three fragments get fragment_1, fragment_2 and fragment_3.
        var i = 1
        for (musicProviderFragment in fragments) {
            fragmentTransaction.add(R.id.music_provider_view, musicProviderFragment, "fragment_$i")
            i++
        }
        fragmentTransaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
