/*
 * Configures and launches an image editor from the ly.img PhotoEditor SDK, one media item at a
 * time. The caller passes an activity, an item and a request code. The injected provider turns the
 * item into a source URI and an output URI, and the launch is abandoned if either is null.
 * Otherwise a new settings container is filled, section by section, with filter, font, frame,
 * overlay and sticker choices, the save target and mode, the source image and an analytics
 * tracker. That container is then handed to a builder that starts the editor.
 */
package com.minonia.android.image.editor.imgly

import android.app.Activity
import android.net.Uri
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import java.util.ArrayList
import ly.img.android.pesdk.assets.sticker.emoticons.EmoticonStickers
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem
import ly.img.android.pesdk.ui.panels.item.ImageFilterItem
import ly.img.android.pesdk.ui.panels.item.StickerItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Holds no configuration of its own: every launch rebuilds the whole asset catalogue, so a change
 * to any list below takes effect on the next call. The logger receives only debug messages, and
 * the provider is the only source of both URIs the editor needs.
 */
class ImglyImageEditorHelper(
    private val logger: Logger,
    private val imageEditorMediaUriProvider: ImglyUriPairProvider
) {
    /**
     * Assigned only inside openPhotoEditorWithImageItem, after both URIs pass their null checks,
     * and read only later in that same call. An early return leaves it as it was: unset on a first
     * call, or still holding the previous launch's builder, which is tied to that earlier
     * activity.
     */
    private lateinit var photoEditorBuilder:PhotoEditorBuilder
    companion object{
        /**
         * Resolves to the class's simple name, "ImglyImageEditorHelper", and tags every log line
         * this helper writes.
         */
        private val LOG_TAG:String = ImglyImageEditorHelper::class.java.simpleName
    }

    /**
     * Does nothing beyond a debug log when either URI is missing. Otherwise it launches the editor
     * with requestCode, which the caller uses to match the returned result. The item
     * is passed to getUriPair unchanged.
     */
    fun openPhotoEditorWithImageItem(activity: Activity, item: Any, requestCode:Int, imglyAnalytics: ImglyAnalytics) {
        // Logged before any check, so every call leaves this line, even when it returns early. %s
        // takes the item's toString and %d the request code.
        logger.debug(LOG_TAG, "openPhotoEditorWithImageItem item: %s, requestCode: %d", item, requestCode)
        // This result decides whether the editor opens at all: the first value is read as the
        // image to edit, and the second as where the edited image is saved.
        val uriPair = imageEditorMediaUriProvider.getUriPair(item)
        // The source is checked first, so when both values are null only the source message is
        // logged.
        if (uriPair.first == null) {
            logger.debug(LOG_TAG, "openPhotoEditorWithImageItem return as source mediaUri is null")
            return
        } else if(uriPair.second == null) {
            logger.debug(LOG_TAG, "openPhotoEditorWithImageItem return as output mediaUri is null")
            // The same early exit for the output side: without a save target the editor is not
            // opened, even though the source is known.
            return
        }
        // A new builder is made on every launch that gets past the checks, bound to the activity
        // passed in this time.
        photoEditorBuilder = (PhotoEditorBuilder(activity))
        // This point is reached only when neither early return fired, that is, when both values
        // were non-null, and both !! operators depend on that.
        val mediaUri = uriPair.first!!
        val outputUri = uriPair.second!!
        // A fresh container on each call, so nothing chosen for one launch carries into the next.
        // Each section below fetches its settings object from this container and changes it in
        // place. None of those objects is handed anywhere else, so the edits reach the editor only
        // through this container at the end.
        val settingsList: SettingsContainer = SettingsContainer()

        // Filter fixtures
        val filterSettings: UiConfigFilter =
                settingsList.getSettings(UiConfigFilter::class.java)
        // Top level of the filter menu: one "none" entry followed by seven folders (duotone, black
        // and white, vintage, smooth, cold, warm, legacy), eight entries in all. It is typed as
        // IdentifiedItem so that plain filters and FolderItem groups can sit in the same list.
        val filterList: DataSourceIdItemList<IdentifiedItem> = DataSourceIdItemList()
        // Despite its name, this one list is refilled for every folder below. Items are added, the
        // list is passed to a FolderItem, and the list is cleared before the next group starts.
        // The groups hold 8, 7, 5, 6, 6, 5 and 32 filters, in folder order.
        val duotones: DataSourceIdItemList<ImageFilterItem> =
                DataSourceIdItemList()
        // Added before any folder, so it is the first entry of filterList.
        filterList.add(ImageFilterItem("imgly_filter_none", R.string.pesdk_filter_asset_none))
        duotones.add(ImageFilterItem("imgly_duotone_desert",
                R.string.pesdk_filter_asset_duotoneDesert))
        duotones.add(ImageFilterItem("imgly_duotone_peach",
                R.string.pesdk_filter_asset_duotonePeach))
        duotones.add(ImageFilterItem("imgly_duotone_clash",
                R.string.pesdk_filter_asset_duotoneClash))
        duotones.add(ImageFilterItem("imgly_duotone_plum",
                R.string.pesdk_filter_asset_duotonePlum))
        duotones.add(ImageFilterItem("imgly_duotone_breezy",
                R.string.pesdk_filter_asset_duotoneBreezy))
        duotones.add(ImageFilterItem("imgly_duotone_deepblue",
                R.string.pesdk_filter_asset_duotoneDeepBlue))
        duotones.add(ImageFilterItem("imgly_duotone_frog",
                R.string.pesdk_filter_asset_duotoneFrog))
        duotones.add(ImageFilterItem("imgly_duotone_sunset",
                R.string.pesdk_filter_asset_duotoneSunset))
        // Each FolderItem takes an id, a title resource, a category thumbnail and the current
        // contents of duotones.
        filterList.add(FolderItem("imgly_filter_category_duotone",
                R.string.pesdk_filter_folder_duotone,
                ImageSource.create(R.drawable.pesdk_filter_category_duotone),
                duotones))
        // Each clear() runs only after the FolderItem for the previous group has been added. When
        // a folder is edited or inserted, every group must keep this order of adds, then the
        // FolderItem, then the clear.
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_ad1920",
                R.string.pesdk_filter_asset_ad1920))
        duotones.add(ImageFilterItem("imgly_lut_bw",
                R.string.pesdk_filter_asset_bw))
        duotones.add(ImageFilterItem("imgly_lut_x400",
                R.string.pesdk_filter_asset_x400))
        duotones.add(ImageFilterItem("imgly_lut_litho",
                R.string.pesdk_filter_asset_litho))
        duotones.add(ImageFilterItem("imgly_lut_sepiahigh",
                R.string.pesdk_filter_asset_sepiaHigh))
        duotones.add(ImageFilterItem("imgly_lut_plate",
                R.string.pesdk_filter_asset_plate))
        duotones.add(ImageFilterItem("imgly_lut_sin",
                R.string.pesdk_filter_asset_sin))
        // The black and white folder: seven filters, collected in the same duotones list after the
        // clear above.
        filterList.add(FolderItem("imgly_filter_category_bw",
                R.string.pesdk_filter_folder_b_and_w,
                ImageSource.create(R.drawable.pesdk_filter_category_b_w),
                duotones))
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_blues",
                R.string.pesdk_filter_asset_blues))
        duotones.add(ImageFilterItem("imgly_lut_front",
                R.string.pesdk_filter_asset_front))
        duotones.add(ImageFilterItem("imgly_lut_texas",
                R.string.pesdk_filter_asset_texas))
        duotones.add(ImageFilterItem("imgly_lut_celsius",
                R.string.pesdk_filter_asset_celsius))
        duotones.add(ImageFilterItem("imgly_lut_cool",
                R.string.pesdk_filter_asset_cool))
        filterList.add(FolderItem("imgly_filter_category_vintage",
                R.string.pesdk_filter_folder_vintage,
                ImageSource.create(R.drawable.pesdk_filter_category_vintage),
                duotones))
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_chest",
                R.string.pesdk_filter_asset_chest))
        duotones.add(ImageFilterItem("imgly_lut_winter",
                R.string.pesdk_filter_asset_winter))
        duotones.add(ImageFilterItem("imgly_lut_kdynamic",
                R.string.pesdk_filter_asset_dynamic))
        duotones.add(ImageFilterItem("imgly_lut_fall",
                R.string.pesdk_filter_asset_fall))
        duotones.add(ImageFilterItem("imgly_lut_lenin",
                R.string.pesdk_filter_asset_lenin))
        duotones.add(ImageFilterItem("imgly_lut_pola669",
                R.string.pesdk_filter_asset_669))
        filterList.add(FolderItem("imgly_filter_category_smooth",
                R.string.pesdk_filter_folder_smooth,
                ImageSource.create(R.drawable.pesdk_filter_category_smooth),
                duotones))
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_elder",
                R.string.pesdk_filter_asset_elder))
        duotones.add(ImageFilterItem("imgly_lut_orchid",
                R.string.pesdk_filter_asset_orchid))
        duotones.add(ImageFilterItem("imgly_lut_bleached",
                R.string.pesdk_filter_asset_bleached))
        duotones.add(ImageFilterItem("imgly_lut_bleachedblue",
                R.string.pesdk_filter_asset_bBlue))
        duotones.add(ImageFilterItem("imgly_lut_breeze",
                R.string.pesdk_filter_asset_breeze))
        duotones.add(ImageFilterItem("imgly_lut_blueshadows",
                R.string.pesdk_filter_asset_blueShade))
        filterList.add(FolderItem("imgly_filter_category_cold",
                R.string.pesdk_filter_folder_cold,
                ImageSource.create(R.drawable.pesdk_filter_category_cold),
                duotones))
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_sunset",
                R.string.pesdk_filter_asset_sunset))
        duotones.add(ImageFilterItem("imgly_lut_eighties",
                R.string.pesdk_filter_asset_80s))
        duotones.add(ImageFilterItem("imgly_lut_evening",
                R.string.pesdk_filter_asset_evening))
        duotones.add(ImageFilterItem("imgly_lut_k2",
                R.string.pesdk_filter_asset_k2))
        duotones.add(ImageFilterItem("imgly_lut_nogreen",
                R.string.pesdk_filter_asset_noGreen))
        filterList.add(FolderItem("imgly_filter_category_warm",
                R.string.pesdk_filter_folder_warm,
                ImageSource.create(R.drawable.pesdk_filter_category_warm),
                duotones))
        duotones.clear()
        duotones.add(ImageFilterItem("imgly_lut_ancient",
                R.string.pesdk_filter_asset_ancient))
        duotones.add(ImageFilterItem("imgly_lut_cottoncandy",
                R.string.pesdk_filter_asset_candy))
        duotones.add(ImageFilterItem("imgly_lut_classic",
                R.string.pesdk_filter_asset_classic))
        duotones.add(ImageFilterItem("imgly_lut_colorful",
                R.string.pesdk_filter_asset_colorful))
        duotones.add(ImageFilterItem("imgly_lut_creamy",
                R.string.pesdk_filter_asset_creamy))
        duotones.add(ImageFilterItem("imgly_lut_fixie",
                R.string.pesdk_filter_asset_fixie))
        duotones.add(ImageFilterItem("imgly_lut_food",
                R.string.pesdk_filter_asset_food))
        duotones.add(ImageFilterItem("imgly_lut_fridge",
                R.string.pesdk_filter_asset_fridge))
        duotones.add(ImageFilterItem("imgly_lut_clam",
                R.string.pesdk_filter_asset_glam))
        duotones.add(ImageFilterItem("imgly_lut_gobblin",
                R.string.pesdk_filter_asset_goblin))
        duotones.add(ImageFilterItem("imgly_lut_highcontrast",
                R.string.pesdk_filter_asset_hicon))
        duotones.add(ImageFilterItem("imgly_lut_highcarb",
                R.string.pesdk_filter_asset_carb))
        duotones.add(ImageFilterItem("imgly_lut_k1",
                R.string.pesdk_filter_asset_k1))
        duotones.add(ImageFilterItem("imgly_lut_k6",
                R.string.pesdk_filter_asset_k6))
        duotones.add(ImageFilterItem("imgly_lut_keen",
                R.string.pesdk_filter_asset_keen))
        duotones.add(ImageFilterItem("imgly_lut_lomo",
                R.string.pesdk_filter_asset_lomo))
        duotones.add(ImageFilterItem("imgly_lut_lomo100",
                R.string.pesdk_filter_asset_lomo100))
        duotones.add(ImageFilterItem("imgly_lut_lucid",
                R.string.pesdk_filter_asset_lucid))
        duotones.add(ImageFilterItem("imgly_lut_mellow",
                R.string.pesdk_filter_asset_mellow))
        duotones.add(ImageFilterItem("imgly_lut_neat",
                R.string.pesdk_filter_asset_neat))
        duotones.add(ImageFilterItem("imgly_lut_pale",
                R.string.pesdk_filter_asset_pale))
        duotones.add(ImageFilterItem("imgly_lut_pitched",
                R.string.pesdk_filter_asset_pitched))
        duotones.add(ImageFilterItem("imgly_lut_polasx",
                R.string.pesdk_filter_asset_sx))
        duotones.add(ImageFilterItem("imgly_lut_pro400",
                R.string.pesdk_filter_asset_pro400))
        duotones.add(ImageFilterItem("imgly_lut_quozi",
                R.string.pesdk_filter_asset_quozi))
        duotones.add(ImageFilterItem("imgly_lut_settled",
                R.string.pesdk_filter_asset_settled))
        duotones.add(ImageFilterItem("imgly_lut_seventies",
                R.string.pesdk_filter_asset_70s))
        duotones.add(ImageFilterItem("imgly_lut_soft",
                R.string.pesdk_filter_asset_soft))
        duotones.add(ImageFilterItem("imgly_lut_steel",
                R.string.pesdk_filter_asset_steel))
        duotones.add(ImageFilterItem("imgly_lut_summer",
                R.string.pesdk_filter_asset_summer))
        duotones.add(ImageFilterItem("imgly_lut_tender",
                R.string.pesdk_filter_asset_tender))
        duotones.add(ImageFilterItem("imgly_lut_twilight",
                R.string.pesdk_filter_asset_twilight))
        // The legacy folder is the last of the seven and the largest, with 32 filters.
        filterList.add(FolderItem("imgly_filter_category_legacy",
                R.string.pesdk_filter_folder_legacy,
                ImageSource.create(R.drawable.pesdk_filter_category_legacy),
                duotones))
        // Leaves duotones empty after the last folder; nothing later in this method uses it.
        duotones.clear()
        // Installs the finished eight-entry list on the filter settings in one call.
        filterSettings.setFilterList(filterList)


        // Text fixtures
        val textOptions: UiConfigText = settingsList.getSettings(UiConfigText::class.java)
        // An array holding a single group of 30 fonts. The outer array lets more groups be added
        // without touching the copy loop below. A DataSourceIdItemList fits in an
        // ArrayList<FontItem> slot, which shows it is an ArrayList subtype that keeps insertion
        // order.
        val fontLists = arrayOf<ArrayList<FontItem>>(
                DataSourceIdItemList<FontItem>().apply {
                    // Each FontItem pairs an id with a short name. Several names are abbreviated,
                    // such as "OstrichBlk" and "RobotoLt", so that the two Ostrich and the two
                    // Roboto fonts can be told apart.
                    add(FontItem("imgly_font_open_sans_bold", "Open Sans"))
                    add(FontItem("imgly_font_aleo_bold", "Aleo"))
                    add(FontItem("imgly_font_amaticsc", "Amaticsc"))
                    add(FontItem("imgly_font_imgly_font_archivo_black", "Archivo"))
                    add(FontItem("imgly_font_bungee_inline", "Bungee"))
                    add(FontItem("imgly_font_campton_bold", "Campton"))
                    add(FontItem("imgly_font_carter_one", "Carter"))
                    add(FontItem("imgly_font_codystar", "Codystar"))
                    add(FontItem("imgly_font_fira_sans_regular", "Fira Sans"))
                    add(FontItem("imgly_font_galano_grotesque_bold", "Galano"))
                    add(FontItem("imgly_font_krona_one", "Krona"))
                    add(FontItem("imgly_font_kumar_one_outline", "Kumar"))
                    add(FontItem("imgly_font_lobster", "Lobster"))
                    add(FontItem("imgly_font_molle", "Molle"))
                    add(FontItem("imgly_font_monoton", "Monoton"))
                    add(FontItem("imgly_font_nixie_one", "Nixie"))
                    add(FontItem("imgly_font_notable", "Notable"))
                    add(FontItem("imgly_font_ostrich_sans_black", "OstrichBlk"))
                    add(FontItem("imgly_font_ostrich_sans_bold", "OstrichBld"))
                    add(FontItem("imgly_font_oswald_semi_bold", "Oswald"))
                    add(FontItem("imgly_font_palanquin_dark_semi_bold", "Palanquin"))
                    add(FontItem("imgly_font_permanent_marker", "Marker"))
                    add(FontItem("imgly_font_poppins", "Poppins"))
                    add(FontItem("imgly_font_roboto_black_italic", "RobotoBlk"))
                    add(FontItem("imgly_font_roboto_light_italic", "RobotoLt"))
                    add(FontItem("imgly_font_sancreek", "Sancreek"))
                    add(FontItem("imgly_font_stint_ultra_expanded", "Stint"))
                    add(FontItem("imgly_font_trash_hand", "Trashhand"))
                    add(FontItem("imgly_font_vt323", "VT323"))
                    add(FontItem("imgly_font_yeseva_one", "Yeseva"))
                }
        )
        // Replace the editor's font list with the given font lists
        textOptions.fontList.clear()
        // Calls getFontList() on every pass rather than keeping a local reference to it.
        for (fontList in fontLists) {
            // addAll appends each group after the previous one. With one group, the final order
            // equals the order of the add calls above.
            textOptions.fontList.addAll(fontList)
        }

        // Frame fixtures
        val frame: UiConfigFrame = settingsList.getSettings(
                UiConfigFrame::class.java
        )
        // Five frames with the "none" choice first; each pairs an id and a title resource with a
        // thumbnail image.
        val frames: DataSourceIdItemList<FrameItem> = DataSourceIdItemList()
        // The "none" frame shows the option icon as its image instead of a frame thumbnail.
        frames.add(FrameItem("imgly_frame_none",
                R.string.pesdk_frame_button_none,
                ImageSource.create(R.drawable.imgly_icon_option_frame_none)))
        frames.add(FrameItem("imgly_frame_dia",
                R.string.pesdk_frame_asset_dia,
                ImageSource.create(R.drawable.imgly_frame_dia_thumb)))
        frames.add(FrameItem("imgly_frame_art_decor",
                R.string.pesdk_frame_asset_artDecor,
                ImageSource.create(R.drawable.imgly_frame_art_decor_thumb)))
        frames.add(FrameItem("imgly_frame_black_passepartout",
                R.string.pesdk_frame_asset_blackPassepartout,
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_thumb)))
        frames.add(FrameItem("imgly_frame_wood_passepartout",
                R.string.pesdk_frame_asset_woodPassepartout,
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_thumb)))
        // Assigned through the frameList property, while the filter and overlay lists are applied
        // with setter calls.
        frame.frameList = frames

        // Overlay fixtures
        val overlay: UiConfigOverlay = settingsList.getSettings(
                UiConfigOverlay::class.java
        )
        // Seven overlays: a "none" entry, which takes the filter preview photo as its thumbnail,
        // then six overlays with their own thumbnails.
        val overlays: DataSourceIdItemList<OverlayItem> = DataSourceIdItemList()
        overlays.add(OverlayItem("imgly_overlay_none",
                R.string.pesdk_overlay_asset_none,
                ImageSource.create(R.drawable.imgly_filter_preview_photo)))
        overlays.add(OverlayItem("imgly_overlay_golden",
                R.string.pesdk_overlay_asset_golden,
                ImageSource.create(R.drawable.imgly_overlay_golden_thumb)))
        overlays.add(OverlayItem("imgly_overlay_lightleak1",
                R.string.pesdk_overlay_asset_lightleak1,
                ImageSource.create(R.drawable.imgly_overlay_lightleak1_thumb)))
        overlays.add(OverlayItem("imgly_overlay_rain",
                R.string.pesdk_overlay_asset_rain,
                ImageSource.create(R.drawable.imgly_overlay_rain_thumb)))
        overlays.add(OverlayItem("imgly_overlay_mosaic",
                R.string.pesdk_overlay_asset_mosaic,
                ImageSource.create(R.drawable.imgly_overlay_mosaic_thumb)))
        overlays.add(OverlayItem("imgly_overlay_paper",
                R.string.pesdk_overlay_asset_paper,
                ImageSource.create(R.drawable.imgly_overlay_paper_thumb)))
        overlays.add(OverlayItem("imgly_overlay_vintage",
                R.string.pesdk_overlay_asset_vintage,
                ImageSource.create(R.drawable.imgly_overlay_vintage_thumb)))

        // Applied only after all seven overlays are in the list.
        overlay.setOverlayList(overlays)

        // Sticker fixtures
        val stickerSettings: UiConfigSticker =
                settingsList.getSettings(UiConfigSticker::class.java)
        // Two sticker categories. The first takes its whole item list from
        // EmoticonStickers.getStickerList(false). The second is built here with 20 shape stickers,
        // and its thumbnail reuses the badge_12 drawable that one of its items also uses.
        val stickerLists = arrayOf<IdentifiedItem>(
                StickerCategoryItem("imgly_sticker_category_emoticons",
                        R.string.imgly_sticker_category_name_emoticons,
                        ImageSource.create(R.drawable.imgly_sticker_emoticons_grin),
                        EmoticonStickers.getStickerList(false)),
                StickerCategoryItem("imgly_sticker_category_shapes",
                        R.string.imgly_sticker_category_name_shapes,
                        ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12),
                        DataSourceIdItemList<StickerItem>().apply {
                            // Each StickerItem ties an id to a name resource and a drawable, and
                            // all three share the same suffix. Adding a sticker means keeping all
                            // three in step.
                            add(StickerItem("imgly_sticker_shapes_badge_01",
                                    R.string.imgly_sticker_name_shapes_badge_01,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_01)))
                            add(StickerItem("imgly_sticker_shapes_badge_04",
                                    R.string.imgly_sticker_name_shapes_badge_04,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_04)))
                            add(StickerItem("imgly_sticker_shapes_badge_12",
                                    R.string.imgly_sticker_name_shapes_badge_12,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12)))
                            add(StickerItem("imgly_sticker_shapes_badge_06",
                                    R.string.imgly_sticker_name_shapes_badge_06,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_06)))
                            add(StickerItem("imgly_sticker_shapes_badge_13",
                                    R.string.imgly_sticker_name_shapes_badge_13,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_13)))
                            add(StickerItem("imgly_sticker_shapes_badge_36",
                                    R.string.imgly_sticker_name_shapes_badge_36,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_36)))
                            add(StickerItem("imgly_sticker_shapes_badge_08",
                                    R.string.imgly_sticker_name_shapes_badge_08,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_08)))
                            add(StickerItem("imgly_sticker_shapes_badge_11",
                                    R.string.imgly_sticker_name_shapes_badge_11,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_11)))
                            add(StickerItem("imgly_sticker_shapes_badge_35",
                                    R.string.imgly_sticker_name_shapes_badge_35,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_35)))
                            add(StickerItem("imgly_sticker_shapes_badge_28",
                                    R.string.imgly_sticker_name_shapes_badge_28,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_28)))
                            add(StickerItem("imgly_sticker_shapes_badge_32",
                                    R.string.imgly_sticker_name_shapes_badge_32,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_32)))
                            add(StickerItem("imgly_sticker_shapes_badge_15",
                                    R.string.imgly_sticker_name_shapes_badge_15,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_15)))
                            add(StickerItem("imgly_sticker_shapes_badge_20",
                                    R.string.imgly_sticker_name_shapes_badge_20,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_20)))
                            add(StickerItem("imgly_sticker_shapes_badge_18",
                                    R.string.imgly_sticker_name_shapes_badge_18,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_18)))
                            add(StickerItem("imgly_sticker_shapes_badge_19",
                                    R.string.imgly_sticker_name_shapes_badge_19,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_19)))
                            // After the 15 badges come two arrows and then three sprays.
                            add(StickerItem("imgly_sticker_shapes_arrow_02",
                                    R.string.imgly_sticker_name_shapes_arrow_02,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_02)))
                            add(StickerItem("imgly_sticker_shapes_arrow_03",
                                    R.string.imgly_sticker_name_shapes_arrow_03,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_03)))
                            add(StickerItem("imgly_sticker_shapes_spray_01",
                                    R.string.imgly_sticker_name_shapes_spray_01,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_01)))
                            add(StickerItem("imgly_sticker_shapes_spray_04",
                                    R.string.imgly_sticker_name_shapes_spray_04,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_04)))
                            add(StickerItem("imgly_sticker_shapes_spray_03",
                                    R.string.imgly_sticker_name_shapes_spray_03,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_03)))
                        })
        )
        // The spread operator passes the array's two categories to listOf as separate arguments.
        // The resulting list replaces the sticker lists value in a single set call.
        stickerSettings.stickerListsValue.set(listOf(*stickerLists))

        // The save settings decide where the edited image is written and under which output mode.
        val saveSettings: SaveSettings = settingsList.getSettings(SaveSettings::class.java)
        // The output URI from the provider becomes the save target.
        saveSettings.setOutputToUri(outputUri)
        saveSettings.outputMode = OutputMode.EXPORT_IF_NECESSARY

        // The let block never uses its it parameter; each line inside refers to the field or to
        // the local container directly. All configuration of settingsList must be done before the
        // start call at the end of this block.
        this.photoEditorBuilder.let {
            // The source URI is set here, just before launch, rather than with the other settings.
            // The container is fully configured either way by the time start is called.
            settingsList.getSettings(LoadSettings::class.java).source = mediaUri
            // Registers the analytics tracker with the editor settings
            settingsList.addTracker(ImglyEventTracker(imglyAnalytics))
            // Hands over the one container that every section above changed.
            photoEditorBuilder.withSettingsList(settingsList)
            // Called last, so every setting and the tracker are in place before the editor starts;
            // nothing in this method runs after it.
            photoEditorBuilder.start(activity, requestCode)
        }
    }
}
