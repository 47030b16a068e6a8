package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Workspace file lookups.
 */
public class FileUtil {

	/**
	 * Returns the files below the container whose extension is one of the given ones. Derived
	 * resources (such as the copies in an output folder) are left out unless includeDerived is
	 * set.
	 */
	public static Collection findFiles(IContainer container, final Collection extensions, final boolean includeDerived) {
		final Collection files = new ArrayList();
		try {
			container.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (resource.isDerived() && !includeDerived) {
						return false;
					}
					if (resource.getType() == IResource.FILE && extensions.contains(resource.getFileExtension())) {
						files.add(resource);
					}
					return true;
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return files;
	}
}
