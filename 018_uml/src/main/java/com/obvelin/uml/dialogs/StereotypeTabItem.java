package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * The StereotypeTabItem is a wrapper of the stereotypes tab.
 */
public abstract class StereotypeTabItem extends AbstractExtensionTabItem {

    /*
     * The parent dialog.
     */
    public StereotypeTabDialog container;

    public StereotypeTabItem(StereotypeTabDialog container) {
        this.container = container;
    }
    
    /**
     * Returning null keeps this tab visible for every stereotype and sorts it ahead of
     * stereotype-bound tabs.
     */
    public String getAssociatedStereotype() {
        // When requesting for the associated stereotype return null;
        return null;
    }
    
    /**
     * Enable tabs based on stereotype.
     * 
     * @param stereotype
     *            The stereotype string.
     * @return this <code>boolean</code> indicates if the tab list has
     *         been changed.
     */
    public boolean enableTabs(String stereotype) {
    	// Null is treated as "". Tabs are rebuilt only when the value differs from the container's
    	// stereotype. This method does not store the new value; setContainerStereotype does.
    	if(stereotype == null) {
    		stereotype = "";
    	}
        boolean tabsChanged = !stereotype.equals(this.container.stereotype);
        
        if (tabsChanged) {
            container.refreshTabs(stereotype);
        }
        return tabsChanged;
    }

    public String[] getStereotypeValues() {
        return container.getStereotypeKeywords();
    }

    public String getContainerSterotype() {
        return container.stereotype;
    }

    public void setContainerStereotype(String stereotype) {
        this.container.stereotype = stereotype;
    }

    public void beforeCompletion() {
        // Nothing to do here
    }

    public SchemaEditModel getModel() {
        return container.model;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem#dispose()
     */
    public void dispose() {
        // After this call, any method that reaches the container throws NullPointerException.
        this.container = null;
    }
}
