/*
 * Static helpers that bridge EMF resources and the Eclipse workspace. Reference checks compare
 * targets by EMF URI. referencesUri scans one object's references, and containsReference and
 * collectReferencing repeat that scan across every object in a resource. getWorkspaceResource maps
 * a resource's URI path to a workspace member, which getProject uses to find the project of a
 * diagram edit part.
 */
package com.obvelin.uml.explorer;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class ResourceUtil2 {
	
	public static IProject getProject(IGraphicalEditPart graphicalEditPart) {
		// Requires the notation view's resource to resolve to a workspace member, since the result
		// is dereferenced directly.
		return getWorkspaceResource(graphicalEditPart.getNotationView().eResource()).getProject();
	}

	public static String getQualifiedName(ENamedElement element) {

		EObject container = element.eContainer();
		if (container instanceof ENamedElement) {
			// The name is built recursively up the chain of named containers. For example, a class
			// C in package b in package a gives "a.b.C". Once a container's qualified name is
			// empty or null, only the element's own name is returned.
			String base = getQualifiedName((ENamedElement) container);
			if (base != null && !base.equals("")) { //$NON-NLS-1$
				return base + "." + element.getName();  //$NON-NLS-1$
			}
		}
		return element.getName();
	}

	/**
	 * Says if one EObject references another directly.
	 */
	public static boolean references(EObject source, EObject target) {
		// Matching by URI means the target is found even when the reference holds a different
		// object with the same URI, such as a proxy.
		return referencesUri(source, EcoreUtil.getURI(target));
	}

	/**
	 * Indicates that a particular resource contains a reference to a particular
	 * URI.
	 */
	public static boolean containsReference(Resource r, URI targetUri) {
		// getAllContents walks the whole containment tree, and the search stops at the first
		// referencing object.
		for (Iterator allContents = r.getAllContents(); allContents.hasNext();) {
			EObject next = (EObject) allContents.next();
			if (referencesUri(next, targetUri)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Says if an EObject directly references the given URI.
	 */
	public static boolean referencesUri(EObject source, URI targetUri) {
		loop: for (Iterator allReferences = source.eClass().getEAllReferences()
				.iterator(); allReferences.hasNext();) {
			EReference nextReference = (EReference) allReferences.next();
			// Every reference of the class is read, including containment references.
			Object nextTarget = source.eGet(nextReference);
			if (nextReference.isMany()) {
				for (Iterator targets = ((EList) nextTarget).iterator(); targets
						.hasNext();) {
					EObject nextTargetElement = (EObject) targets.next();
					// Each element of a many-valued reference is compared. An empty list
					// contributes no match.
					if (targetUri.equals(EcoreUtil.getURI(nextTargetElement))) {
						return true;
					}
				}
			} else {
				// A single-valued reference that is unset yields null, which fails this test and
				// is skipped.
				if (nextTarget instanceof EObject) {
					if (targetUri.equals(EcoreUtil
							.getURI(((EObject) nextTarget)))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void collectReferencing(Resource r, URI targetUri,
			Collection referencers) {
		for (Iterator allContents = r.getAllContents(); allContents.hasNext();) {
			EObject next = (EObject) allContents.next();
			// Only EModelElement instances are added. The caller's collection decides whether
			// duplicates or ordering matter.
			if (next instanceof EModelElement && referencesUri(next, targetUri)) {
				referencers.add((EModelElement) next);
			}
		}
	}

	/**
	 * Returns file handle of a resource (from within the workspace.)
	 */
	public static IResource getWorkspaceResource(final Resource r) {
		URI uri = r.getURI();
		IPath path = new Path(uri.path());
		IResource result = null;
		String filePart = null;
		String uriPath = uri.path();
		// For a path such as "/resource/proj/dir/f.uml", the prefix is stripped to give
		// "/proj/dir/f.uml", which is looked up directly.
		if (uriPath.startsWith("/resource")) { //$NON-NLS-1$
			filePart = uriPath.substring("/resource".length()); //$NON-NLS-1$
		} else if (uriPath.startsWith("/plugin")) { //$NON-NLS-1$
			filePart = uriPath.substring("/plugin".length()); //$NON-NLS-1$
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (filePart != null) {
			result = root.findMember(filePart);
		}
		if (result == null) {
			// Fallback: the second path segment is looked up as a top-level member. For
			// "/resource/proj/missing.uml" that is "proj", so the project itself is returned.
			String platformString = path.segment(1);
			if (platformString == null) {
				return null;
			}
			result = root.findMember(platformString);
			if (result == null) {
				return null;
			}
		}
		return result;
	}


}
