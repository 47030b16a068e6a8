/*
 * Static helpers for code that holds only the ModelDataHolder interface and needs to reach this
 * package's implementation classes. Each helper checks the runtime class first. For any other
 * implementation it falls back to null or does nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class DataHolderUtil
{
    public static Collection getFeatureNames(Classifier topMostClass, String myName)
    {
        // Collects the names of every feature of the classifier, inherited ones included. The set
        // collapses names that occur more than once.
        HashSet names = new HashSet();
        for(Iterator i = topMostClass.allFeatures().iterator(); i.hasNext(); )
        {
            NamedElement f = (NamedElement)i.next();
            names.add(f.getName());
        }
        // The caller's own name is dropped; for example, a feature named id checking for clashes
        // gets every other name. A null name removes nothing.
        if (myName != null)
            names.remove(myName);
        return names;
    }
    
    public static SchemaEditModel getEditModel(ModelDataHolder data)
    {
        return (data instanceof AbstractModelData ? 
            ((AbstractModelData)data).getEditModel() : 
            null);
    }
    
    public static ElementWrapper getWrappedElement(ModelDataHolder data)
    {
        return (data instanceof BaseElementData ? 
            ((BaseElementData)data).getWrapped() : 
            null);
    }
    
    /**
     * Holders that are not AbstractModelData silently receive nothing.
     */
    public static void putStereotypeValues(ModelDataHolder data, String name, HashMap values)
    {
        if (data instanceof AbstractModelData)
            ((AbstractModelData)data).putStereotype(name, values);
    }
    
    public static void retainStereotypes(ModelDataHolder data, List names)
    {
        if (data instanceof AbstractModelData)
            ((AbstractModelData)data).retainStereotypes(names);
    }
}
