/*
 * Sizes and shows a promotional ad card, and holds it back for a configured number of days after a
 * recorded dismissal. The constructor injects dependencies and inflates the card layout, keeping
 * references to the AdContainer and the dismiss image. layoutCard must run first: it stores the
 * card size and promo id that showPromoCard passes to bindAd, and without an id nothing is shown.
 * showIfNotDismissed checks the stored dismiss time before calling showPromoCard, and hideCard
 * stops and hides the card.
 */
package com.bridato.syncdrive.android.ui.gui.widget.promocard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.ui.util.FileTypeHelper
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import com.minonia.promo.card.api.AdCallback
import com.minonia.promo.card.api.AdContainer
import com.tracfone.simple.cloud.R
import javax.inject.Inject

/**
 * Promo Card Container.
 */
class PromoCardContainer(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    @Inject
    lateinit var logger: Logger
    @Inject
    protected lateinit var configManager: ApiConfigManager
    @Inject
    protected lateinit var prefs: PreferenceManager
    @Inject
    protected lateinit var preferenceCache: FileTypeHelper
    @Inject
    protected lateinit var sellaLio: SellaLio

    /**
     * Set by layoutCard and read by showPromoCard when binding the ad.
     */
    private var cardHeight: Int = 0
    private var cardWidth: Int = 0
    private var mdn: String? = null
    /**
     * Null until layoutCard supplies an id; while it is null, showPromoCard binds nothing.
     */
    private var promoId:String? = null
    private val logTag = PromoCardContainer::class.java.name;

    /* Inflater that inflates the different layouts available */
    protected lateinit var inflater: LayoutInflater

    /* promo card container view */
    protected lateinit var containerLayout: RelativeLayout

    /* promo card view */
    private lateinit var promoCardView: AdContainer

    /* dismiss image view */
    private lateinit var dismissImage: ImageView

    init {
        val vi = context.applicationContext as ViewInjector
        // Injection must precede any use of configManager, prefs, preferenceCache or sellaLio.
        vi.injectPromoCardContainer(this)

        //Inflate the layout
        inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        containerLayout = inflater.inflate(
            R.layout.promo_card_container_layout,
            null
        ) as RelativeLayout

        promoCardView = containerLayout.findViewById<View>(R.id.ad_container)
                as AdContainer

        dismissImage =
            containerLayout.findViewById<View>(R.id.dismissImageView) as ImageView
    }

    /**
     * To show promo card if dismiss interval period got over
     */
    fun showIfNotDismissed() {
        var isOk = true

        // Tablets keep dismiss times in a map keyed by the provisioned number, so a missing number
        // or missing entry counts as 0. Other devices keep one value in general preferences, which
        // defaults to 0.
        val dismissTime: Long
        if(configManager.isTablet) {
            val mdn = sellaLio.getProvisionedMdnFromPreferences()
            dismissTime = if(null != mdn)
                preferenceCache.getStoredMap("promo_card_dismissed_time")[mdn]?.toLong() ?: 0
            else
                0
        }
        else
            dismissTime = java.lang.Long.valueOf(prefs.generalPreferences.getString("promo_card_dismissed_time",
                java.lang.Long.valueOf(0).toString()));

        // A time of 0 means no dismissal is recorded, so the card is shown at once.
        if (java.lang.Long.valueOf(0) != dismissTime) {
            val dismissInterval = java.lang.Long.valueOf(configManager.getConfigValue("dismissInterval")) //configured number of days
            // The configured interval is in days and is converted to milliseconds. With 7 days it
            // is 604,800,000, so a card dismissed at time T stays hidden until T plus that amount.
            val dismissInterval_millis = 24 * 60 * 60 * 1000 * dismissInterval
            if ((dismissTime + dismissInterval_millis) > System.currentTimeMillis()) {
                isOk=false
            }
        }

        if (isOk)
            showPromoCard()
    }

    /**
     * To get promo card view
     */
    fun getPromoCardView() : AdContainer {
        return promoCardView
    }

    fun showPromoCard() {
        // Offline mode or a missing promo id binds nothing. Otherwise the Source extra of the
        // hosting activity's intent is passed along with the id and size.
        if(!configManager.isOfflineMode) {
            promoId?.let {
                val intent = (context as Activity).intent
                promoCardView.bindAd(it, cardWidth, cardHeight, intent?.getStringExtra("Source"))
            }
        }
    }

    fun layoutCard(isFullWidth:Boolean, id:String?, isPromoVisible:Boolean) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        logger.debug(logTag, " Width of the screen :: " + screenWidth +" isFullWidth: " +isFullWidth)
        logger.debug(logTag, " Height of the screen :: " + screenHeight)
        var layoutParams : RelativeLayout.LayoutParams
        var height : Int
        var width : Int
        // In landscape the width is the screen height, the shorter side, so the card is as wide as
        // in portrait. On a 1920x1080 landscape screen, a card that is not full width is 1080x270,
        // and a full-width card is 1080x1080.
        if(Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation) {
            height = if(isFullWidth) screenHeight else (screenHeight / 4)
            width = screenHeight
            layoutParams = RelativeLayout.LayoutParams(width, height)
        }
        else {
            width = screenWidth
            height = if(isFullWidth) screenWidth else (screenWidth / 4)
            layoutParams = RelativeLayout.LayoutParams(width, height)
        }

        layoutParams.addRule(RelativeLayout.RIGHT_OF)
        cardHeight = height
        cardWidth = width
        promoCardView.setLayoutParams(layoutParams)
        // The id and callback are stored here, so a later showPromoCard binds this id at the size
        // just computed.
        promoId = id
        promoCardView.setAdCallback(PromoCardCallback())
    }

    /**
     * Only stops and hides the views; no dismiss time is written here.
     */
    fun hideCard() {
        promoCardView.stop()
        promoCardView.setVisibility(View.GONE)
        dismissImage.visibility = View.GONE
    }
    /**
     * Promo card callback
     */
    inner class PromoCardCallback: AdCallback
}
