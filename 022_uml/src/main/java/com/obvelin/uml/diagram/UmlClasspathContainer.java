/*
 * Supplies its entries to JDT as an application-kind container under a fixed path. The entry list
 * is built once in the constructor and returned as it is from then on.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * Classpath container with at most one library: uml.annotations.jar under the OBVELIN_MODEL_HOME
 * classpath variable.
 */
public class UmlClasspathContainer implements IClasspathContainer {

	public IClasspathEntry[] entries;
	
	public UmlClasspathContainer() {
		IPath home = JavaCore.getClasspathVariable("OBVELIN_MODEL_HOME");
		// If the classpath variable is unset or no entry is produced, entries falls back to an
		// empty array, so a new container returns an empty array rather than null.
		if (home != null) {
			IClasspathEntry entry = JavaCore.newLibraryEntry(home.append("uml.annotations.jar"), null, null);
			if (entry != null) {
				this.entries = new IClasspathEntry[] { entry };
			}
		}
		if (entries == null)
			entries = new IClasspathEntry[0];
	}
	
	public IClasspathEntry[] getClasspathEntries() {
		return entries;
	}

	public String getDescription() {
		return "UML"; //$NON-NLS-1$
	}

	public int getKind() {
		return K_APPLICATION;
	}

	public IPath getPath() {
		return new Path("com.obvelin.uml.CONTAINER");
	}
	
	/**
	 * The identifier is ignored; each call builds a new container that reads the classpath
	 * variable again.
	 */
	public static UmlClasspathContainer create(String identifier) {
		return new UmlClasspathContainer();
	}

}
