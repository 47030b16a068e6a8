/*
 * Holds the three things every dialog data holder is built from: the wrapped element, its tagged
 * values and the edit model. The wrapper and the UML element are reached separately. getElement
 * reads the edit model's source object, not the wrapper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class BaseElementData extends AbstractModelData
{
    protected ElementWrapper element;
    private Properties taggedValues;

    public BaseElementData(ElementWrapper elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(schemaModel);
        this.element = elem;
        this.taggedValues = taggedValues;
    }

    public IProject getProject()
    {
        return editModel.getProject();
    }

    public Element getElement()
    {
        return (Element) editModel.getSourceObject();
    }

    public Properties getTaggedValues()
    {
        return taggedValues;
    }

    public ElementWrapper getWrapped()
    {
        return element;
    }

    /**
     * Default for holders without a name. Subclasses that have a name override both accessors, and
     * setName here ignores its argument.
     */
    public String getName()
    {
        return null;
    }

    public void setName(String name)
    {
    }
}
