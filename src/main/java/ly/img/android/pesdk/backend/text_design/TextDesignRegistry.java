/*
 * Registers the bundled text-design layouts with the editor's asset configuration. All the work
 * happens in the constructor, which builds one instance of each of the eighteen layouts and hands
 * them to AssetConfig in a single addAssets call. The registry object keeps no state and is useful
 * only for that side effect.
 */
package ly.img.android.pesdk.backend.text_design;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor;
import ly.img.android.pesdk.backend.text_design.layout.lines.TextDesignLinesLayout;
import ly.img.android.pesdk.backend.text_design.layout.lines.TextDesignPaddedLayout;

public class TextDesignRegistry {

  /**
   * Needs a StateProvider whose AssetConfig settings are available; each construction creates
   * fresh layout instances, so building it twice passes the same layout types to addAssets again.
   */
  public TextDesignRegistry(StateProvider stateProvider) {
    super();
    // The argument order is the order in which the layouts are handed over; TextDesignLinesLayout
    // and TextDesignPaddedLayout come from the lines subpackage, the rest from layout.
    stateProvider.getSettings(AssetConfig.class)
        .addAssets(
            new TextDesignBlocks(),
            new TextDesignBlocksCondensed(),
            new TextDesignBlocksLight(),
            new TextDesignLinesLayout(),
            new TextDesignBlocksCelebrate(),
            new TextDesignCelebrateSimple(),
            new TextDesignEqualWidth(),
            new TextDesignEqualWidthFat(),
            new TextDesignMasked(),
            new TextDesignMaskedBadge(),
            new TextDesignMaskedSpeechBubble(),
            new TextDesignMaskedSpeechBubbleComic(),
            new TextDesignMultiline(),
            new TextDesignParticles(),
            new TextDesignRotated(),
            new TextDesignSunshine(),
            new TextDesignPaddedLayout(),
            new TextDesignWatercolor()
        );
  }
}
