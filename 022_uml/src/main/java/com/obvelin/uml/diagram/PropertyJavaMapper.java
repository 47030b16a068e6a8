/*
 * Static helpers that look up the JDT element behind a UML property or operation through
 * UMLJavaBridge and read names, flags and visibility from it. When no Java element is found, they
 * fall back to the UML model's own values. They also split a classifier's operations by whether
 * their Java method is among the type's members, and format a property's multiplicity as a bracket
 * suffix.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

public class PropertyJavaMapper
{
    /**
     * Uses the Java field's member name when a field is found, otherwise the UML property name.
     */
    public static String getJavaFieldName(IProject project, Property property)
    {
        IField field = (IField) UMLJavaBridge.findJavaMember(project, property);
        if (field != null)
            return DiagramNameHelper.getDiagramFactory().getMemberName(field);
        return property.getName();
    }

    /**
     * Returns whatever isAttribute reports for the found field, or false when there is no field.
     */
    public static boolean isJavaFieldStatic(IProject project, Property property)
    {
        IField field = (IField) UMLJavaBridge.findJavaMember(project, property);
        if (field != null)
            return DiagramNameHelper.getDiagramFactory().isAttribute(field);
        return false;
    }

    /**
     * Visibility comes from the effective flags, so a same-named method with wider access can
     * widen it.
     */
    public static VisibilityKind getVisibility(IProject project, Property property)
    {
        return UMLJavaBridge.getVisibilityKind(getEffectiveJavaFlags(project, property));
    }

    public static Type getOwningType(Property property)
    {
        // Walks the enclosing namespaces outward and returns the first Classifier, or null when
        // the chain ends without one.
        Namespace ns = property.getNamespace();
        do
        {
            if (ns instanceof Classifier)
                return (Type) ns;
            ns = ns.getNamespace();
        } while (ns != null);
        return null;
    }
    /**
     * Starts from the property's own member flags and widens them to the widest visibility among
     * the low-byte flag values between 1 and 7 of any existing method named like the property. In
     * JDT Flags those values hold only the public, private and protected bits. Example: property
     * flags 2, a method with flags 1 gives 1.
     */
    public static int getEffectiveJavaFlags(IProject project, Property property)
    {
        Type type = getOwningType(property);
        if (type != null)
        {
            IType modelType = UMLJavaBridge.findJavaType(project, type);
            if (modelType != null && modelType.exists())
            {
                String name = property.getName();
                Collection methods = DiagramNameHelper.getDiagramFactory().getMembersNamed(modelType, name);
                try
                {
                    int flags = UMLJavaBridge.getJavaMemberFlags(property);
                    IMethod method;
                    int methodflags;
                    for (Iterator iterator = methods.iterator(); iterator.hasNext(); )
                    
                    {
                    	method = (IMethod) iterator.next();
                        if (method.exists())
                        {
                            // Only the low byte of the method flags is compared.
                            methodflags = method.getFlags() & 0xff;
                            if (methodflags > 0 && methodflags < 8
                                && visibilityRank(methodflags) > visibilityRank(flags))
                                flags = methodflags;
                        }
                    }

                    // The loop only widens the value, so methods with zero flags or flags of 8 and
                    // above never change the result.
                    return flags;
                }
                catch (JavaModelException e)
                {
                    // On a JDT failure the exception is logged and the code falls through to the
                    // property's own flags.
                    PluginLog.logException(e);
                }
            }
        }
        // Also the result when no owning classifier or no existing Java type is found.
        return UMLJavaBridge.getJavaMemberFlags(property);
    }

    /**
     * Ranks JDT access bits as public 3, protected 2, package 1 and private 0. Public is tested
     * first, so mixed bits take the widest one. For example, flags 6 (private and protected) rank
     * 2.
     */
    private static int visibilityRank(int flags)
    {
        if ((flags & 1) != 0)
            return 3;
        if ((flags & 4) != 0)
            return 2;
        if ((flags & 2) != 0)
            return 0;
        return 1;
    }

    /**
     * Keeps the operations whose Java method is found but is not in the type's member collection.
     * Operations with no Java method are dropped. When there is no type or no members, the input
     * collection itself is returned.
     */
    public static Collection filterNonInheritedOperations(ClassifierEditModel classifier, Collection operations)
    {
        IType modelType = (IType) classifier.getModelObject();
        if (modelType == null)
            return operations;
        Collection methods = DiagramNameHelper.getDiagramFactory().getAllMembers(modelType);
        if (methods.isEmpty())
            return operations;
        IProject project = classifier.getProject();
        Collection out = new ArrayList();
        Operation operation;
        IMethod method;
        for (Iterator iterator = operations.iterator(); iterator.hasNext(); )
        
        {
        	operation = (Operation) iterator.next();
            method = (IMethod) UMLJavaBridge.findJavaMember(project, operation);
            if (method != null && !methods.contains(method))
                out.add(operation);
        }

        return out;
    }

    /**
     * Keeps the classifier's owned UML operations whose Java method is in the type's member
     * collection. When there is no type or no members, it returns the immutable
     * Collections.EMPTY_SET.
     */
    public static Collection getOwnedOperationsInType(ClassifierEditModel model)
    {
        IType modelType = (IType) model.getModelObject();
        if (modelType == null)
            return Collections.EMPTY_SET;
        Collection methods = DiagramNameHelper.getDiagramFactory().getAllMembers(modelType);
        if (methods.isEmpty())
            return Collections.EMPTY_SET;
        IProject project = model.getProject();
        Collection out = new ArrayList();
        Collection modelOperations = HelperFactory.type.getOwnedOperations((Classifier) model.getSourceObject());
        Operation operation;
        IMethod method;
        for (Iterator iterator = modelOperations.iterator(); iterator.hasNext(); )
        
        {
        	operation = (Operation) iterator.next();
            method = (IMethod) UMLJavaBridge.findJavaMember(project, operation);
            if (method != null && methods.contains(method))
                out.add(operation);
        }

        return out;
    }

    public static int getAttributeFlags(AttributeEditModel model)
    {
        return getEffectiveJavaFlags(model.getProject(), (Property) model.getSourceObject());
    }

    public static String getMultiplicityText(Property property)
    {
        StringBuffer result = new StringBuffer();
        appendMultiplicity(property, result);
        return result.toString();
    }

    /**
     * Nothing is written for 0..1 or 1..1. Unequal bounds give " [lower..upper]" with -1 shown as
     * *; for example, 0 and -1 give " [0..*]". Equal bounds other than 1 give one number; for
     * example, 2 and 2 give " [2]". Output always starts with a space.
     */
    public static void appendMultiplicity(Property property, StringBuffer out)
    {
        int lower = property.getLower();
        int upper = property.getUpper();
        // The empty statement makes the 0..1 case write nothing.
        if (lower == 0 && upper == 1);
        else
        if (lower != upper)
        {
            out.append(" [");
            out.append(lower);
            out.append("..");
            if (upper == -1)
                out.append("*");
            else
                out.append(upper);
            out.append("]");
        } else
        if (lower != 1)
        {
            out.append(" [");
            out.append(lower);
            out.append("]");
        }
    }

    
}
