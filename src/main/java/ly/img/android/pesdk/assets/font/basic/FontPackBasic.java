// Stand-in for the photo editor SDK's basic font pack (the fonts of the text tool): absent from the tree.
package ly.img.android.pesdk.assets.font.basic;

import ly.img.android.pesdk.backend.model.config.FontAsset;

/** The text tool's fonts, each loaded from the app's assets as fonts/&lt;id&gt;.ttf. */
public final class FontPackBasic {
    private static final String[] IDS = {"imgly_font_open_sans_bold", "imgly_font_aleo_bold",
            "imgly_font_amaticsc", "imgly_font_imgly_font_archivo_black", "imgly_font_bungee_inline",
            "imgly_font_campton_bold", "imgly_font_carter_one", "imgly_font_codystar",
            "imgly_font_fira_sans_regular", "imgly_font_galano_grotesque_bold", "imgly_font_krona_one",
            "imgly_font_kumar_one_outline", "imgly_font_lobster", "imgly_font_molle", "imgly_font_monoton",
            "imgly_font_nixie_one", "imgly_font_notable", "imgly_font_ostrich_sans_black",
            "imgly_font_ostrich_sans_bold", "imgly_font_oswald_semi_bold",
            "imgly_font_palanquin_dark_semi_bold", "imgly_font_permanent_marker", "imgly_font_poppins",
            "imgly_font_roboto_black_italic", "imgly_font_roboto_light_italic", "imgly_font_sancreek",
            "imgly_font_stint_ultra_expanded", "imgly_font_trash_hand", "imgly_font_vt323",
            "imgly_font_yeseva_one"};

    private FontPackBasic() {
    }

    public static FontAsset[] getFontPack() {
        FontAsset[] fonts = new FontAsset[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            fonts[i] = new FontAsset(IDS[i], "fonts/" + IDS[i] + ".ttf");
        }
        return fonts;
    }
}
