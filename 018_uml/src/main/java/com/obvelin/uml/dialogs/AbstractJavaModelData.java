/*
 * Adds Javadoc access and a link to the matching JDT type on top of BaseElementData. Javadoc reads
 * and writes go to the wrapped element. The Java type lookup starts from the edit model's source
 * object instead.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.JavaModelDataHolder;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

public abstract class AbstractJavaModelData extends BaseElementData implements JavaModelDataHolder
{
    public AbstractJavaModelData(ElementWrapper elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }

    public String getJavaDoc()
    {
        return element.getJavaDoc();
    }

    public void setJavaDoc(String s)
    {
        element.setJavaDoc(s);
    }

    public IType getJavaElement()
    {
        Element e = getElement();
        // Only a UML Type source object is looked up through the bridge with the edit model's
        // project; any other source element returns null.
        if (e instanceof Type)
            return UMLJavaBridge.findJavaType(getProject(), (Type) e);
        else
            return null;
    }
}
