/*
 * Works out which workspace selection a new-file wizard should start from, given a diagram model
 * and an optional package. With no package, it uses the folder that holds the diagram file.
 * Otherwise it looks for a package of the same name in a source root above that file, and falls
 * back to the package it was given.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Utils for package selection
 */
public class PackageSelectionUtil {
	public static IStructuredSelection findPackageSelection(
			GraphicalEditModel model, IPackageFragment pf) {
		// f is the workspace file behind the model's EMF resource and may be null; every branch
		// checks it before use.
		IResource f = ResourceUtil.getFile(model.eResource());
		Object selection = null;
		if (pf == null) {
			selection = f != null ? new StructuredSelection(f.getParent())
					: StructuredSelection.EMPTY;
		} else if (f != null && ".".equals(pf.getElementName())) {
			selection = new StructuredSelection(f.getParent());
		} else {
			if (f != null) {
				// Walks up from the diagram's folder and stops at the first container that
				// JavaCore does not map to a Java element. Example: for /p/src/a/b/x.ucd and
				// package a.b, the walk passes the folders a/b and a and reaches the root src,
				// then looks up a.b there.
				for (IContainer cr = f.getParent(); cr != null; cr = cr
						.getParent()) {
					IJavaElement parent = JavaCore.create(cr);
					if (parent == null)
						break;
					if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
						IPackageFragmentRoot root = (IPackageFragmentRoot) parent;
						IPackageFragment cpf = root
								.getPackageFragment(pf.getElementName());
						// Only an existing package in a root above the diagram replaces the given
						// one; if none matches, pf keeps its original value.
						if (cpf.exists()) {
							pf = cpf;
							break;
						}
					}
				}
			}
			selection = new StructuredSelection(pf);
		}
		return (IStructuredSelection) selection;
	}
}
