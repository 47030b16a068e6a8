/*
 * Extends NamedEditable with getter and setter pairs for visibility, resizability, title,
 * stereotype and description, and declares no behaviour.
 */
package com.obvelin.uml.diagram;

/**
 * Model for shapes description
 */
public interface GraphicalPropertiesModel extends NamedEditable {

    public boolean isVisible();
    
    public void setVisible(boolean flag);
    
    public boolean isResizable();
    
    public void setResizable(boolean flag);
    
    public String getTitle();
    
    public void setTitle(String name);
    
    public String getStereotype();
    
    public void setStereotype(String name);
    
    public String getDescription();
    
    public void setDescription(String text);

}
