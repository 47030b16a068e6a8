/*
 * Holds the shared identity and settings of an exchange tool: an id, a display name, a
 * description, an icon, file extensions and an option setting, each of which can be replaced after
 * construction. The extensions array also feeds getFilterExtensions, which turns each entry into a
 * file-dialog filter pattern. Subclasses inherit an enabled state of true and an empty control
 * hook, and override either one when they need something else.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOptionSetting;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractExchangeTool implements IExchangeTool {

    protected IOptionSetting setting;

    protected String description = ""; //$NON-NLS-1$

    protected String id;

    protected String name;

    protected String[] extensions;

    private Image icon;

    /**
     * The single extension is wrapped in a one-element array, so getExtensions and
     * getFilterExtensions handle both constructors alike.
     */
    public AbstractExchangeTool(String id, String name, String extension) {
        this.id = id;
        this.name = name;
        this.extensions = new String[] { extension };
    }
    
    public AbstractExchangeTool(String id, String name, String[] extensions) {
        this.id = id;
        this.name = name;
        // The caller's array is stored as given, so later changes to it show through
        // getExtensions.
        this.extensions = extensions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getExtensions() {
        return extensions;
    }
    
    public String[] getFilterExtensions() {
        // Each entry gets a leading asterisk and no dot is inserted, so ".uml" becomes "*.uml" but
        // "uml" becomes "*uml". An empty extensions array gives an empty result.
        String[] filterExtensions = new String[extensions.length];
        for (int i=0; i<filterExtensions.length; i++) {
            filterExtensions[i] = "*" + extensions[i]; //$NON-NLS-1$
        }
        return filterExtensions;
    }

    public void setExtensions(String[] extensions) {
        this.extensions = extensions;
    }

    public boolean isEnable() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    /**
     * Get the icon for this tool
     * 
     * @return
     */
    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public IOptionSetting getSetting() {
        return setting;
    }

    public void setSetting(IOptionSetting setting) {
        this.setting = setting;
    }

    /**
     * Left empty, so a tool without options adds no widgets to the parent. Subclasses override it
     * to build their option controls.
     */
    public void createControl(Composite parent) {

    }

}
