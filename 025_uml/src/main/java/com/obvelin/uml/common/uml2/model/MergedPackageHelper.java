/*
 * Maps a merged package, by its combined name, back to JDT package fragments: IDResolver splits
 * the name and each part is looked up in the project, with a null entry where no package exists.
 */
package com.obvelin.uml.common.uml2.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class MergedPackageHelper {

	public static List getJavaPackages(IProject project, MergedPackage pkgs) {
		return getJavaPackages(project, pkgs.getName());
	}

	public static List getJavaPackages(IProject project, String qualifiedName) {
		List packages = new ArrayList();
		String[] names = IDResolver.splitMergedPackageID(qualifiedName);
		for (int i = 0; i < names.length; i++) {
			packages.add(UMLModelHelper.findPackage(project, names[i]));
		}
		return packages;
	}
}
