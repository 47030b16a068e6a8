/*
 * Package-level filter for cycle search. It refreshes a package's UML dependencies before the
 * inherited relevance check, and accepts only dependencies on another, unrelated package of the
 * analysed project.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Dependency;

class PackageCycleFilter extends PackageDependencyAnalyser {

	final PackageCycleAnalysis job;

	protected PackageCycleFilter(PackageCycleAnalysis taskJob) {
		super(taskJob, true);
		job = taskJob;
	}

	/**
	 * The capture is updated before super decides, so the check sees current dependencies.
	 */
	public boolean isPackageRelevant(IPackageFragment pkg) {
		// refresh the UML dependencies of this package
		job.capture.updateDependencies(pkg, UMLPlugin.UPDATE_MODE);
		return super.isPackageRelevant(pkg);
	}

	@Override
	protected boolean matchesDependency(IPackageFragment pkg, Dependency dependency) {
		if (!job.helper.isRelevantDependency(job.javaProject.getProject(), dependency)) {
			return false;
		}

		// The first supplier is taken as the target package and resolved back to a Java package by
		// name.
		org.eclipse.uml2.uml.Package supplier = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
		String depPkgName = supplier.getName();
		IPackageFragment depPkg = UMLModelHelper.findPackage(job.javaProject.getProject(), depPkgName);

		// no self-referencing
		if (pkg.equals(depPkg)) {
			return false;
		}

		// only packages of the analysed project
		if (!job.helper.isInProject(job.javaProject, depPkg)) {
			return false;
		}

		// related packages are not reported as cycle
		if (job.helper.areRelated(pkg, depPkg)) {
			return false;
		}
		return true;
	}

}
