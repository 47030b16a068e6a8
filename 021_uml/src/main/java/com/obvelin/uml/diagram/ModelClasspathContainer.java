/*
 * JDT classpath container that holds at most one library: uml.annotations.jar under the location
 * of the OBVELIN_MODEL_HOME variable. If that library cannot be made, the container is empty. The
 * entries are computed once, in the constructor, while path, kind and description are fixed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class ModelClasspathContainer implements IClasspathContainer {

    /**
     * Public and mutable; the constructor leaves it as a non-null array with zero or one entry.
     */
    public IClasspathEntry[] entries;

    public ModelClasspathContainer() {
        // The annotations jar is added only when the OBVELIN_MODEL_HOME classpath variable is
        // defined.
        IPath modelHomeLocation = JavaCore.getClasspathVariable("OBVELIN_MODEL_HOME"); //$NON-NLS-1$
        if (modelHomeLocation != null) {
            IClasspathEntry entry = JavaCore.newLibraryEntry(modelHomeLocation.append("uml.annotations.jar"),
                    null, null);
            if (entry != null) {
                entries = new IClasspathEntry[] { entry };
            }
        }
        if (entries == null) {
            entries = new IClasspathEntry[0];
        }
    }

    public IClasspathEntry[] getClasspathEntries() {
        return entries;
    }

    public String getDescription() {
        return "UML";
    }

    public int getKind() {
        return K_APPLICATION;
    }

    public IPath getPath() {
        return new Path("com.obvelin.uml.CONTAINER");
    }

    /**
     * The path argument is ignored; every call builds a new container from the current variable
     * value.
     */
    public static ModelClasspathContainer newContainer(String path) {
        return new ModelClasspathContainer();
    }
}
