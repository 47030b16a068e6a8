/*
 * Declares a name service whose methods take a project, a Java element, or a name together with a
 * NameFilter or an option map, and return a String or a match flag; the interface fixes no state
 * and no call order.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Interface for a service for generating and managing object names.
 */
public interface NameProvider {

	String resolveProjectName(IProject context, Object filter);

	String getElementName(IJavaElement element);

	boolean isMatchingName(String localname, NameFilter filter);

	String qualifyName(String classname, NameFilter filter);

	String formatName(String name, HashMap options);

	String toSafeName(String localName);

	String unescapeName(String localName);

}
