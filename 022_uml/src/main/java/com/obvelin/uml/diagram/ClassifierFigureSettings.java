package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.Collection;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Display settings of a classifier figure in a class diagram, together with its bindings to a UML
 * element and a Java type.
 */
public interface ClassifierFigureSettings extends JavaElementHolder2
{

    /**
     * Get the current display style
     */
    public int getDisplayStyle();

    /**
     * Get the classifier preference
     */
    public UMLClassDiagramClassifierPreference getPreference();

    /**
     * Set the current display style
     */
    public void setDisplayStyle(int style);

    /**
     * Get the label for the class diagram element
     */
    public String getLabel();

    /**
     * Set the label for this class diagram element
     *
     * @param newLabel used for display in the class diagram
     */
    public void setLabel(String newLabel);

    /**
     * Get the source name
     */
    public String getSourceName();

    /**
     * Set the source name
     *
     * @param newSourceName the new source name
     */
    public void setSourceName(String newSourceName);

    /**
     * Get the target name
     */
    public String getTargetName();

    /**
     * Set the target name
     *
     * @param newTargetName the new target name
     */
    public void setTargetName(String newTargetName);

    /**
     * Set the java type this object represents.
     */
    public void setJavaType(IType newJavaType);

    /**
     * Get the java type this object represents.
     */
    public IType getJavaType();

    /**
     * Get the attributes of this element.
     */
    public Collection getAttributes();

    /**
     * Set whether the attributes are visible
     *
     * @param newValue the new value
     */
    public void setAttributesVisible(boolean newValue);

    /**
     * If the attributes are visible return true
     *
     * @return true if the attributes are visible
     */
    public boolean isAttributesVisible();

    /**
     * Set whether the operations are visible
     *
     * @param newValue the new value
     */
    public void setOperationsVisible(boolean newValue);

    /**
     * Get the documentation for this element
     *
     * @return the documentation comments
     */
    public String getDocumentation();

    /**
     * Set the documentation for this element
     *
     * @param newDocumentation documentation comments for this element
     */
    public void setDocumentation(String newDocumentation);

    /**
     * Get the annotation text that is merged into the documentation comment
     *
     * @return the annotation text, or null
     */
    public String getAdditionalDoc();

    /**
     * Return the line width for this class
     *
     * @return the line width
     */
    public int getLineWidth();

    /**
     * Set the line width for this class
     *
     * @param newLineWidth the new Line width for this class
     */
    public void setLineWidth(int newLineWidth);

    /**
     * Get the shadowed state of this class
     *
     * @return the shadowed state
     */
    public boolean isShadowed();

    /**
     * Set the shadowed state of this class
     *
     * @param newShadowedState the new state for this class
     */
    public void setShadowed(boolean newShadowedState);

    /**
     * Set the editable state.
     *
     * @param newEditableState the is this class editable
     */
    public void setEditable(boolean newEditableState);

    /**
     * Return the editable state of this object
     *
     * @return the current editable state
     */
    public boolean isEditable();

    /**
     * Is this class collapsed
     *
     * @return the value of the class
     */
    public boolean isCollapsed();

    /**
     * Set the collapsed or expanded state for this class
     *
     * @param newState the new Collapsed or Expanded state
     */
    public void setCollapsed(boolean newState);

    /**
     * Return the expanded state of this class
     *
     * @return true if this class is expanded
     */
    public boolean isExpanded();

    /**
     * Get the UML model representation of this object
     *
     * @return the model element of this class
     */
    public NamedElement getElement();

    /**
     * Set the UML model representation of this object
     *
     * @param newElement the new model for this class
     */
    public void setElement(NamedElement newElement);

    /**
     * Tells whether this element is read only.
     */
    public boolean isReadOnly();

    /**
     * Tells whether this element is currently selected.
     */
    public boolean isSelected();
}
