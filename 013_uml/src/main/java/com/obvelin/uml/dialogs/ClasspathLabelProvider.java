/*
 * Labels the classpath tree. Classpath entries get a JDT icon chosen by entry kind, and text from
 * their path's last segment or, for resolvable containers, the container description. Plugin-name
 * strings get a string icon and library paths a jar icon; the listener methods do nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

final class ClasspathLabelProvider implements ILabelProvider {
	final PluginClasspathResolver owner;

	ClasspathLabelProvider(PluginClasspathResolver pluginClasspathResolver) {
		owner = pluginClasspathResolver;
	}

	public Image getImage(Object element) {
		String key = null;

		if (element instanceof IClasspathEntry) {
			// Project entries return the workbench project image directly; other kinds only pick a
			// JDT shared-image key, and an unlisted kind leaves the key null.
			switch (((IClasspathEntry) element).getEntryKind()) {
			case IClasspathEntry.CPE_CONTAINER:
				key = "org.eclipse.jdt.ui.library_obj.gif"; //$NON-NLS-1$
				break;
			case IClasspathEntry.CPE_LIBRARY:
				key = "org.eclipse.jdt.ui.jar_obj.gif"; //$NON-NLS-1$
				break;
			case IClasspathEntry.CPE_PROJECT:
				return PlatformUI.getWorkbench().getSharedImages().getImage(org.eclipse.ui.ISharedImages.IMG_OBJ_PROJECT);
			case IClasspathEntry.CPE_VARIABLE:
				key = "org.eclipse.jdt.ui.jar_l_obj.gif"; //$NON-NLS-1$
				break;
			case IClasspathEntry.CPE_SOURCE:
				key = "org.eclipse.jdt.ui.impc_obj.gif"; //$NON-NLS-1$
				break;
			}
		}

		// plugin names
		if (element instanceof String) {
			return Images.getImage(Images.STRING_ICON);
		}

		// pde libraries
		if (element instanceof IPath) {
			key = "org.eclipse.jdt.ui.jar_obj.gif"; //$NON-NLS-1$
		}

		// Elements that set no key get no image.
		return (key == null) ? null : JavaUI.getSharedImages().getImage(key);
	}

	public String getText(Object element) {
		if (element instanceof IClasspathEntry) {
			IClasspathEntry entry = (IClasspathEntry) element;
			if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
				try {
					// Containers resolve against the resolver's project; a null container or a
					// JavaModelException falls through to the path segment below.
					IClasspathContainer container = JavaCore.getClasspathContainer(entry.getPath(), owner.project);
					if (container != null) return container.getDescription();
				} catch (JavaModelException e) {
				}
			}
			return ((IClasspathEntry) element).getPath().lastSegment();
		}

		else if (element instanceof IPath) {
			return ((IPath) element).lastSegment();
		}

		// Plugin names and any other element show their toString text.
		return element.toString();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false means no property change makes the viewer refresh a label.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
