/*
 * Carries story paging parameters alongside a copied list query. The parameters are held only for
 * the request and take no part in the key: neither getContents nor equals is overridden, and the
 * setter leaves the cached hash untouched.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.stories.StoryDefinitionParameters;

/**
 * List query for stories, paged by the story definition parameters (count and direction).
 */
public class StoryQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;

    private StoryDefinitionParameters mStoryDefinitionParameters;

    public StoryQueryDto(ListQueryDto listQueryDto) {
        super(listQueryDto);
    }

    public StoryDefinitionParameters getStoryeDefinitionParameters() {
        return mStoryDefinitionParameters;
    }

    public void setStoryDefinitionParameters(StoryDefinitionParameters storyDefinitionParameters) {
        mStoryDefinitionParameters = storyDefinitionParameters;
    }
}
