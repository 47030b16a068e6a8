/*
 * Template member for a property, carrying an element type, an optional attribute and qualifier,
 * an accessor annotation, and switches for read-only and accessor generation. It narrows the
 * inherited modifier rules in two places. setFlags drops abstract whenever static is set.
 * updateModifierSet removes the abstract keyword when the parent is not a class and turns off
 * accessors for static properties.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractTemplateMember;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateAttribute;
import com.obvelin.uml.common.templates.ITemplateClass;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateProperty;
import com.obvelin.uml.common.templates.ITemplateQualifier;
import com.obvelin.uml.common.templates.ITemplateType;

import org.eclipse.jdt.core.Flags;

public class TemplateProperty extends AbstractTemplateMember implements
        ITemplateProperty {

    /**
     * Cache for getCappedName, computed once from name and then returned as is.
     */
    protected String cappedName;

    protected ITemplateAttribute attribute;

    protected ITemplateType elementType;

    protected String accessorAnnotation = "";

    protected ITemplateQualifier qualifier;

    protected boolean readOnly = false;

    protected boolean generateAccessors = true;

    public TemplateProperty(ITemplateContext context) {
        super(context);
    }

    @Override
    public void registerImport(IImportManager importManager) {
        if (elementType != null) {
            elementType.registerImport(importManager);
        }
        if (attribute != null) {
            attribute.registerImport(importManager);
        }
        if (qualifier != null) {
            // The key and value types are each optional and are registered only when present.
            if (qualifier.getKey() != null)
                qualifier.getKey().registerImport(importManager);
            if (qualifier.getValue() != null)
                qualifier.getValue().registerImport(importManager);
        }
    }

    public String getCappedName() {
        // A null or empty name leaves the cache null, so null is returned and the next call tries
        // again. For example, the name "count" gives "Count".
        if (cappedName == null && name != null && name.length() > 0)
            cappedName = new StringBuilder().append(
                    Character.toUpperCase(name.charAt(0))).append(

                    name.substring(1)).toString();
        return cappedName;
    }

    public ITemplateQualifier getQualifier() {
        return qualifier;
    }

    public boolean hasQualifier() {
        if (qualifier != null)
            return true;
        return false;
    }

    public void setQualifier(ITemplateQualifier aVariable) {
        qualifier = aVariable;
    }

    public ITemplateAttribute getAttribute() {
        return attribute;
    }

    public ITemplateType getElementType() {
        return elementType;
    }

    public String getAccessorAnnotation() {
        return accessorAnnotation;
    }

    public void setElementType(ITemplateType elementType) {
        this.elementType = elementType;
    }

    public void setAttribute(ITemplateAttribute anAttribute) {
        this.attribute = anAttribute;
    }

    public void setAccessorAnnotation(String accessorAnnotation) {
        this.accessorAnnotation = accessorAnnotation;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isGenerateAccessors() {
        return generateAccessors;
    }

    /**
     * Setter for generateAccessors.
     *
     * @param generateAccessors
     *            The generateAccessors to set
     */
    public void setGenerateAccessors(boolean generateAccessors) {
        this.generateAccessors = generateAccessors;
    }

    public void setFlags(int flags) {
        // don't allow static and abstract
        if (Flags.isStatic(flags))
            flags &= (~ Flags.AccAbstract);
        super.setFlags(flags);
    }

    public void updateModifierSet() {
        // The inherited update runs first, and the steps below adjust its result.
        super.updateModifierSet();
        // don't allow abstract outside classes
        ITemplateObject parent = getParent();
        // Only a parent that is an ITemplateClass is checked; any other parent keeps the inherited
        // keywords and accessor setting.
        if (parent != null && parent instanceof ITemplateClass) {
            boolean isClass = ((ITemplateClass)parent).isClass();
            if (!isClass)
                getModifiers().remove("abstract"); //$NON-NLS-1$
            // static properties get no accessors
            if (isStatic()) {
                // Accessors are only switched off here, never back on. A property later made
                // non-static keeps generateAccessors false until it is set again.
                setGenerateAccessors(false);
            }

        }
    }

}
