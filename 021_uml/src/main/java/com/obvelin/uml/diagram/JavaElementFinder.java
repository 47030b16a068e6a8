/*
 * Contract for processing Java elements under a progress monitor: it filters elements and names,
 * finds an element from a name string and collects a type's members within one Java project.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

public interface JavaElementFinder {
    void process(IProgressMonitor monitor);

    boolean accept(IJavaElement elem);

    boolean isValidName(String name);

    IJavaElement findElement(String longName);

    Collection collectMembers(IType type);

    IJavaProject getProject();
}
