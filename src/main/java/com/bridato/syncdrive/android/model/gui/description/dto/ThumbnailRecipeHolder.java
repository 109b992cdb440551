/*
 * Supplies the thumbnail format name as a MediaFormat, keeping it in step with the API
 * configuration. The constructor registers the holder as a config listener and loads the matching
 * recipe, and each config change reloads it. When there is no recipe, getName falls back to a
 * fixed default name.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.salt.format.MediaFormat;

public class ThumbnailRecipeHolder implements MediaFormat,
                                              ApiConfigManager.ConfigChangeListener {

    private final ApiConfigManager apiConfigManager;
    private final Logger logger;
    private Recipe recipe;

    public ThumbnailRecipeHolder(Logger logger, ApiConfigManager apiConfigManager) {
        this.logger = logger;
        this.apiConfigManager = apiConfigManager;
        this.apiConfigManager.addConfigChangeListener(this);
        initThumbnailRecipe();
    }

    protected void initThumbnailRecipe() {
        this.recipe = apiConfigManager.getMatchingRecipe();
        logger.v("b", "initThumbnailRecipe(), thumbnailRecipe: %s", recipe);
    }

    @Override
    public String getName() {
        if (recipe !=null && this.recipe != null) {
            return this.recipe.getName();
        }
        // Returned whenever the configuration yielded no matching recipe.
        return "j320";
    }

    @Override
    public void onConfigChanged() {
        logger.d("b", "onConfigChanged");
        this.initThumbnailRecipe();
    }
}
