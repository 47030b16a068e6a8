/*
 * Holder for an icon path, label, description and name.
 */
package com.obvelin.uml.diagram;

public class NamedStrings {
    private String iconPath;
    private String label;
    private String description;
    private String name;

    /**
     * Null arguments are stored as empty strings, so the getters return non-null until a setter
     * stores null; the setters do no such replacement.
     */
    public NamedStrings(String iconPath, String label, String description, String name) {
        this.iconPath = iconPath == null ? "" : iconPath;
        this.label = label == null ? "" : label;
        this.description = description == null ? "" : description;
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
