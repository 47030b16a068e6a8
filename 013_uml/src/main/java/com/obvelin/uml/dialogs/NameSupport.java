package com.obvelin.uml.dialogs;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Name computation and checks. Validity and sanitizing are tested against a NameFilter.
 */
public interface NameSupport {


    public String computeName(IProject project, Object element);

    public String computeElementName(IJavaElement element);

    public boolean isValidName(String name, NameFilter filter);

    public String sanitizeName(String name, NameFilter filter);

    public String expandTemplate(String name, HashMap dictionary);
    
    /**
     * escapeName and unescapeName form a pair of opposite conversions.
     */
    public String escapeName(String name);
    
    public String unescapeName(String txt);

    /**
     * Kind of the element a qualified name stands for, or null when the kind is unknown.
     */
    public String getKindName(String qualifiedName);

    /**
     * Name of the element a qualified name stands for, without its namespaces.
     */
    public String getShortName(String qualifiedName);

}
