/*
 * Abstract base for exchange tools that keeps the tool's id, display name, file extensions,
 * description, icon and option setting in mutable fields and returns them through the interface
 * getters. Every field can be replaced later through its setter, so values read after construction
 * may differ from the constructor arguments. The tool always reports itself enabled and adds no
 * controls to the parent it is given. Extensions are also offered as file-dialog filter patterns,
 * built by prefixing each stored extension with an asterisk.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOptionSetting;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public abstract class ExchangeToolBase implements IExchangeTool {

    public String id;
    public String name;
    public String[] extensions;
    /**
     * Defaults to the empty string, so getDescription returns a non-null value until
     * setDescription is given null.
     */
    public String description = "";

    /**
     * Unlike the other fields, the icon is private and can only be reached through getIcon and
     * setIcon.
     */
    private Image icon;
    public IOptionSetting setting;

    public ExchangeToolBase(String id, String name, String extension) {
        super();
        this.id = id;
        this.name = name;
        // A single extension is wrapped in a one-element array, so getExtensions and
        // getFilterExtensions treat both constructors the same way.
        this.extensions = new String[]{extension};
    }

    public ExchangeToolBase(String id, String name, String[] extensions) {
        super();
        this.id = id;
        this.name = name;
        // The caller's array is stored as it is, so later changes to that array show up in
        // getExtensions and getFilterExtensions.
        this.extensions = extensions;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#getId()
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#getDescription()
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#getName()
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#getExtensions()
     */
    public String[] getExtensions() {
        return extensions;
    }

    /**
     * Builds a new array of the same length on each call; for example, ".txt" becomes "*.txt",
     * while an extension without a leading dot, such as "txt", would become "*txt".
     */
    public String[] getFilterExtensions() {
        String[] extensionsfilter = new String[extensions.length];
        for (int i = 0; i < extensionsfilter.length; i++){
            extensionsfilter[i] = "*" + extensions[i];
        }
        return extensionsfilter;
    }

    public void setExtensions(String[] extensions) {
        this.extensions = extensions;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#isEnable()
     */
    public boolean isEnable() {
        // Always returns true; subclasses that can be unavailable must override this.
        return true;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#getIcon()
     */
    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.obvelin.uml.common.exchange.IExchangeTool#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
    }

    /**
     * Returns null until setSetting has been called, because neither constructor assigns it.
     */
    public IOptionSetting getSetting() {
        return setting;
    }

    public void setSetting(IOptionSetting setting) {
        this.setting = setting;
    }
}
