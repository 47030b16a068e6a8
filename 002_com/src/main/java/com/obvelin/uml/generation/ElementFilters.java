/*
 * Helper queries over Acceleo node lists of UML elements. They deduplicate properties or
 * parameters by type, and find the packages or classifiers that lie outside a given class's
 * package. Each list method unwraps every node with getEObject and returns null for a null list.
 */
package com.obvelin.uml.generation;

import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.eval.ENodeIterator;
import fr.obeo.acceleo.gen.template.eval.ENodeList;

import java.util.ArrayList;
import java.util.Iterator;

public class ElementFilters {

    /**
     * Keeps the first property for each type, compared by identity, in input order. Example:
     * a:String, b:Integer, c:String give [a, b]. Untyped properties all share the null type, so
     * only the first is kept. Each property is checked against the whole result list, so the cost
     * grows with the square of the count.
     */
    public ArrayList uniqueProperties(ENodeList properties)throws ENodeCastException
    {                              
        if(properties==null) return null;
        ArrayList list = new ArrayList();
        boolean add=true;
        for(ENodeIterator itor = properties.iterator(); itor.hasNext();)
        {
            org.eclipse.uml2.uml.Property property = (org.eclipse.uml2.uml.Property)itor.next().getEObject();
            add = true;
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                org.eclipse.uml2.uml.Property item = (org.eclipse.uml2.uml.Property)iterator.next();
                if(property.getType() == item.getType())
                    add = false;
            }

            if(add)
                list.add(property);
        }

        return list;
    }

    /**
     * Same first-per-type rule as uniqueProperties, applied to parameters.
     */
    public ArrayList uniqueParameters(ENodeList parameters)throws ENodeCastException
    {                                
        if(parameters==null) return null;
        ArrayList list = new ArrayList();
        boolean add = true;
        for(ENodeIterator itor = parameters.iterator(); itor.hasNext();)
        {
            org.eclipse.uml2.uml.Parameter parameter = (org.eclipse.uml2.uml.Parameter)itor.next().getEObject();
            add = true;
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                org.eclipse.uml2.uml.Parameter item = (org.eclipse.uml2.uml.Parameter)iterator.next();
                if(parameter.getType() == item.getType())
                    add = false;
            }

            if(add)
                list.add(parameter);
        }

        return list;
    }

    public org.eclipse.uml2.uml.Package externalPackage(org.eclipse.uml2.uml.Property property)throws ENodeCastException
    {  
        org.eclipse.uml2.uml.Package result = null;
        if(property.getType() == null) return result;
        // Returns the type's package only if it differs from the owning class's package and is not
        // a Model; a type in the same package, or directly in a Model, yields null.
        if(property.getClass_().getPackage() != property.getType().getPackage() && !(property.getType().getPackage() instanceof org.eclipse.uml2.uml.Model))
            result = property.getType().getPackage();                 

        return result;
    }

    public org.eclipse.uml2.uml.Package externalPackage(org.eclipse.uml2.uml.Parameter parameter)throws ENodeCastException
    {                          
        org.eclipse.uml2.uml.Package result = null;
        if(parameter.getType() == null) return result;
        // Same rule as for properties, using the class of the operation that owns the parameter.
        if(parameter.getOperation().getClass_().getPackage() != parameter.getType().getPackage() && !(parameter.getType().getPackage() instanceof org.eclipse.uml2.uml.Model))
            result = parameter.getType().getPackage();

        return result;
    }

    public ArrayList classifiersOutsidePackage(ENodeList classifierList, org.eclipse.uml2.uml.Classifier owner)throws ENodeCastException
    {                                       
        org.eclipse.uml2.uml.Package pack = owner.getPackage();   
        if(classifierList==null) return null;
        ArrayList list = new ArrayList();
        for(ENodeIterator itor = classifierList.iterator(); itor.hasNext();)
        {
            org.eclipse.uml2.uml.Classifier cls = (org.eclipse.uml2.uml.Classifier)itor.next().getEObject();
            // Packages are compared by identity, so a classifier in a subpackage of the owner's
            // package counts as outside.
            if(cls.getPackage() != pack)
                list.add(cls);
        }

        return list;
    }
}
