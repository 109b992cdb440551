/*
 * Stores a default value under each configuration key when the object is built, then reads typed
 * sections back through one generic getter that falls back to a new instance. The init block runs
 * before any getter can be called, so each registered key already holds a value of the expected
 * class. getFeatures is the one reader that goes through Gson: it turns whatever sits under
 * "features" into a typed ArrayList<Feature> by writing it to JSON and parsing it back. Named
 * getters cover only some of the registered keys; the rest can be read through getConfig with
 * their key and class.
 */
package com.minonia.android.snc.serialization

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import com.minonia.mobilecomponents.android.snc.model.config.ChatBot
import com.minonia.mobilecomponents.android.snc.model.config.ClientLogging
import com.minonia.mobilecomponents.android.snc.model.config.CloudShare
import com.minonia.mobilecomponents.android.snc.model.config.Connections
import com.minonia.mobilecomponents.android.snc.model.config.Core
import com.minonia.mobilecomponents.android.snc.model.config.DataClasses
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.snc.model.config.FamilyShare
import com.minonia.mobilecomponents.android.snc.model.config.Feature
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting
import com.minonia.mobilecomponents.android.snc.model.config.Feedback
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions
import com.minonia.mobilecomponents.android.snc.model.config.ImageEnrichment
import com.minonia.mobilecomponents.android.snc.model.config.Info
import com.minonia.mobilecomponents.android.snc.model.config.Ott
import com.minonia.mobilecomponents.android.snc.model.config.PageSize
import com.minonia.mobilecomponents.android.snc.model.config.PasswordManager
import com.minonia.mobilecomponents.android.snc.model.config.Pins
import com.minonia.mobilecomponents.android.snc.model.config.PrintService
import com.minonia.mobilecomponents.android.snc.model.config.PrivateFolder
import com.minonia.mobilecomponents.android.snc.model.config.Rcs
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.mobilecomponents.android.snc.model.config.Saml
import com.minonia.mobilecomponents.android.snc.model.config.Search
import com.minonia.mobilecomponents.android.snc.model.config.Sharing
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import com.minonia.mobilecomponents.android.snc.model.config.Storage
import com.minonia.mobilecomponents.android.snc.model.config.Stories
import com.minonia.mobilecomponents.android.snc.model.config.TaggingManager
import com.minonia.mobilecomponents.android.snc.model.config.Trash
import com.minonia.mobilecomponents.android.snc.model.config.Upload
import com.minonia.mobilecomponents.android.snc.model.config.Urls
import com.minonia.mobilecomponents.android.snc.model.config.UserExperience
import com.minonia.mobilecomponents.android.snc.model.config.VDrive
import com.minonia.mobilecomponents.android.snc.model.config.Verizon
import com.minonia.mobilecomponents.android.snc.model.config.VzHelp
import com.minonia.mobilecomponents.android.snc.model.config.att.AttAuth
import com.minonia.mobilecomponents.android.snc.model.config.promocard.PromoCardConfig
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShow

import java.util.ArrayList

class SncConfigProvider(private val configurationSdk: ConfigurationAccessor, private val log: Logger, private val gson: Gson) {

    companion object {
        /**
         * Log tag taken from the simple class name, used by getFeatures.
         */
        private val TAG = SncConfigProvider::class.java.simpleName
    }
    /**
     * Each call pairs a class, a string key and a default instance. Keys are case-sensitive, so
     * "VDRIVE" is all upper case while the others are camel case, and getConfig must be given the
     * exact same spelling.
     */
    init {
        configurationSdk.setConfigValue(AttAuth::class.java, "attAuth", AttAuth())
        configurationSdk.setConfigValue(Salt::class.java, "salt", Salt())
        configurationSdk.setConfigValue(Download::class.java, "download", Download())
        configurationSdk.setConfigValue(DigitalVault::class.java, "digitalVault", DigitalVault())
        configurationSdk.setConfigValue(Core::class.java, "core", Core())
        configurationSdk.setConfigValue(FileExtensions::class.java, "fileExtensions", FileExtensions())
        configurationSdk.setConfigValue(PageSize::class.java, "pageSize", PageSize())
        configurationSdk.setConfigValue(Connections::class.java, "connections", Connections())
        configurationSdk.setConfigValue(CloudShare::class.java, "cloudShare", CloudShare())
        configurationSdk.setConfigValue(Urls::class.java, "urls", Urls())
        configurationSdk.setConfigValue(Upload::class.java, "upload", Upload())
        configurationSdk.setConfigValue(Rcs::class.java, "rcs", Rcs())
        configurationSdk.setConfigValue(ClientLogging::class.java, "clientLogging", ClientLogging())
        configurationSdk.setConfigValue(PrintService::class.java, "printService", PrintService())
        configurationSdk.setConfigValue(Stories::class.java, "stories", Stories())
        configurationSdk.setConfigValue(UserExperience::class.java, "userExperience", UserExperience())
        configurationSdk.setConfigValue(Storage::class.java, "storage", Storage())
        configurationSdk.setConfigValue(SlideShow::class.java, "slideShow", SlideShow())
        configurationSdk.setConfigValue(DataRecovery::class.java, "dataRecovery", DataRecovery())
        configurationSdk.setConfigValue(ImageEnrichment::class.java, "imageEnrichment", ImageEnrichment())
        configurationSdk.setConfigValue(Ott::class.java, "ott", Ott())
        configurationSdk.setConfigValue(PasswordManager::class.java, "passwordManager", PasswordManager())
        configurationSdk.setConfigValue(TaggingManager::class.java, "taggingManager", TaggingManager())
        configurationSdk.setConfigValue(Feedback::class.java, "feedback", Feedback())
        configurationSdk.setConfigValue(FeatureCodeReporting::class.java, "featureCodeReporting", FeatureCodeReporting())
        configurationSdk.setConfigValue(Trash::class.java, "trash", Trash())
        configurationSdk.setConfigValue(Atp::class.java, "atp", Atp())
        configurationSdk.setConfigValue(Info::class.java, "info", Info())
        configurationSdk.setConfigValue(PromoCardConfig::class.java, "promoCardConfig", PromoCardConfig())
        configurationSdk.setConfigValue(DataClasses::class.java, "dataClasses", DataClasses())
        configurationSdk.setConfigValue(Verizon::class.java, "verizon", Verizon())
        configurationSdk.setConfigValue(Saml::class.java, "saml", Saml())
        configurationSdk.setConfigValue(Spm::class.java, "spm", Spm())
        configurationSdk.setConfigValue(RealTimes::class.java, "realTimes", RealTimes())
        configurationSdk.setConfigValue(Pins::class.java, "pins", RealTimes())
        configurationSdk.setConfigValue(PrivateFolder::class.java, "privateFolder", PrivateFolder())
        configurationSdk.setConfigValue(FamilyShare::class.java, "familyShare", FamilyShare())
        // the flag that turns family share on (ApiConfigManager.isFamilyShareEligible reads it)
        configurationSdk.setConfigValue(Boolean::class.javaObjectType, "familyShareEnabled", false)
        configurationSdk.setConfigValue(ChatBot::class.java, "chatbot", ChatBot())
        configurationSdk.setConfigValue(Search::class.java, "search", Search())
        configurationSdk.setConfigValue(Sharing::class.java, "sharing", Sharing())
        configurationSdk.setConfigValue(VzHelp::class.java, "vzHelp", VzHelp())
        configurationSdk.setConfigValue(VDrive::class.java, "VDRIVE", VDrive())
        // The stored value is this list; the second ArrayList on the next line is built only to
        // get its runtime class.
        val list = ArrayList<Feature>()
        // That runtime class is plain ArrayList with the generic type erased, so the store records
        // only that the value is a list.
        configurationSdk.setConfigValue(ArrayList<Feature>()::class.java, "features", list)

    }

    // Type token used to deserialize the feature list.
    private class FeatureListType : TypeToken<ArrayList<Feature>>()

    /**
     * Returns the stored object when it is non-null and an instance of type, checked by
     * isAssignableFrom on its runtime class; otherwise it builds a new instance through the
     * no-argument constructor. For example, a Core stored under "core" comes back as the same
     * object, while a missing key or a value of another class yields a fresh Core(). newInstance
     * throws if type has no accessible no-argument constructor.
     */
    fun <T> getConfig(key:String, type:Class<T>):T {
        val elementObject = configurationSdk.getConfigValue(key)
        return if (elementObject != null && type.isAssignableFrom(elementObject.javaClass)) {
            // The assignability check just above ensures that this unchecked cast holds.
            elementObject as T
        } else type.newInstance()
    }

    /**
     * Each getter below passes one fixed key and class to getConfig; the key must match the
     * spelling used in init, or the getter silently returns a default instance.
     */
    fun getConnections():Connections {
        return getConfig("connections", Connections::class.java);
    }

    fun getCore():Core {
        return getConfig("core", Core::class.java)
    }

    fun getDataClasses(): DataClasses {
        return getConfig("dataClasses", DataClasses::class.java);
    }

    fun getDataRecovery():DataRecovery {
        return getConfig("dataRecovery", DataRecovery::class.java)
    }

    fun getDigitalVault():DigitalVault {
        return getConfig("digitalVault", DigitalVault::class.java)
    }

    fun getDownload():Download {
        return getConfig("download", Download::class.java)
    }

    fun getFamilyShare():FamilyShare {
        return getConfig("familyShare", FamilyShare::class.java)
    }



    fun getFeatures():ArrayList<Feature> {
        // Reads the raw value with no type check, because it may be held in a form other than
        // ArrayList<Feature>.
        val elementObject = configurationSdk.getConfigValue("features")
        // Logs the raw stored object before conversion, formatted with %s.
        log.debug(TAG, " key : %s : elementObject : %s", "features", elementObject)
        // Serializing and then parsing rebuilds typed Feature objects from whatever structure is
        // stored, such as a list of maps. Because Gson builds new objects, changes to the returned
        // list do not reach the stored value.
        return  gson.fromJson(gson.toJson(elementObject), FeatureListType().type)
    }

    fun getFeedback():Feedback {
        return getConfig("feedback", Feedback::class.java)
    }


    fun getPageSize():PageSize {
        return getConfig("pageSize", PageSize::class.java)
    }
    fun getPrintService():PrintService {
        return getConfig("printService", PrintService::class.java)
    }

    fun getPrivateFolder():PrivateFolder {
        return getConfig("privateFolder", PrivateFolder::class.java)
    }

    fun getSalt():Salt {
        return getConfig("salt", Salt::class.java)
    }

    fun getSlideShow():SlideShow {
        return getConfig("slideShow", SlideShow::class.java)
    }

    fun getStories():Stories  {
        return getConfig("stories", Stories::class.java)
    }

    fun getTaggingManager():TaggingManager {
        return getConfig("taggingManager", TaggingManager::class.java)
    }


    fun getUpload():Upload {
        return getConfig("upload", Upload::class.java)
    }

    fun getUrls():Urls {
        return getConfig("urls", Urls::class.java)
    }
}
