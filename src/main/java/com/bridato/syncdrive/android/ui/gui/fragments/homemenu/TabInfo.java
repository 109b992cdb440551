/*
 * Tab entries are built through the package-private constructor, which
 * DataViewFragmentFactory.createTabInfo calls. Every field is fixed after construction except
 * refreshResult, which starts as NOT_INITIALISED and changes only through setRefreshResult. The
 * adapter-type, view-mode and menu getters are package-private, so only code in this package reads
 * them.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;

/**
 * Describes one tab: its title, adapter type, item type, view mode, options menu and refresh state.
 */
public class TabInfo {

    private String title;

    private String adapterType;

    private byte itemType;

    /**
     * The initializer 1 is always overwritten by the only constructor.
     */
    private byte viewMode= 1;

    private int optionsMenuResId;

    private AbstractDataFragment.FragmentRefreshResult refreshResult;

    private boolean autoInit;

    TabInfo(String title, String adapterType, byte itemType, byte viewMode,
            int optionsMenuResId, boolean autoInit) {

        this.refreshResult = AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED;

        this.title = title;
        this.adapterType = adapterType;
        this.itemType = itemType;
        this.viewMode = viewMode;
        this.optionsMenuResId = optionsMenuResId;
        this.autoInit = autoInit;
    }

    public byte getItemType(){ return itemType;}

    public String getTitle(){
        return title;
    }

    /**
     * Holds -1 when a tab has no options menu, as the factory's favorites entry passes.
     */
    int getOptionsMenuResId(){ return optionsMenuResId;}

     public AbstractDataFragment.FragmentRefreshResult getRefreshResult(){
        return refreshResult;
    }

     String getAdapterType(){
        return adapterType;
    }

     byte getViewMode(){
        return viewMode;
    }

    public boolean isAutoInit(){
        return autoInit;
    }

    public void setRefreshResult(AbstractDataFragment.FragmentRefreshResult refreshResult){
        this.refreshResult = refreshResult;
    }

}
