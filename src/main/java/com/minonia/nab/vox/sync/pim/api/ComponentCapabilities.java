package com.minonia.nab.vox.sync.pim.api;

/**
 * Capabilities of the PIM components.
 */
public interface ComponentCapabilities {

    /**
     * Gets the values indicating which components are supported.
     *
     * @param aType the component type
     * @return supported flags of the components
     */
    public boolean[] getSupportedComponents(int aType);

    /**
     * Indicates whether the application has attributes for the specified type of component.
     *
     * @param aType the component type
     * @return true if application has attributes for the specified type of component
     */
    public boolean hasAttributes(int aType);

    /**
     * Indicates whether a specific feature is supported
     *
     * @param aType the component type
     * @param aFeature is a constant used as key to identify a feature for the component type
     * @return true if attribute supported
     */
    public boolean isSupported(int aType, int aFeature);


}
