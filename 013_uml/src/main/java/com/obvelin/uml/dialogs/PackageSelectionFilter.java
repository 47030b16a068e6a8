/*
 * Package-level filter that resolves the options' included names to package fragments. It accepts
 * a relevant dependency on another, non-ignored package when nothing is included, or when the two
 * packages are not related and either of them is included.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Dependency;

class PackageSelectionFilter extends PackageDependencyAnalyser {

	private final List includedPackages = new ArrayList();

	final PackageCycleJob job;

	protected PackageSelectionFilter(PackageCycleJob owner) {
		super(owner, false);
		job = owner;

		// conversion
		Iterator iterator = job.options.getIncludedNames().iterator();
		while (iterator.hasNext()) {
			String fqname = (String) iterator.next();
			includedPackages.add(UMLModelHelper.findPackage(job.javaProject.getProject(), fqname));
		}
	}

	protected boolean matchesDependency(IPackageFragment pkg, Dependency dependency) {
		if (!job.helper.isRelevantDependency(job.javaProject.getProject(), dependency)) {
			return false;
		}

		org.eclipse.uml2.uml.Package supplier = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
		String depPkgName = supplier.getName();
		IPackageFragment depPkg = UMLModelHelper.findPackage(job.javaProject.getProject(), depPkgName);

		// Suppliers that PackageFilter ignores are dropped before the self check.
		if (PackageFilter.isIgnored(depPkg)) {
			return false;
		}
		if (pkg.equals(depPkg)) {
			return false;
		}

		// nothing selected: accept all
		if (includedPackages.isEmpty()) {
			return true;
		}

		// filter
		boolean relatedPackage = !job.helper.areRelated(pkg, depPkg);
		if ((relatedPackage && includedPackages.contains(pkg)) || (relatedPackage && includedPackages.contains(depPkg))) {
			return true; // select outgoing or incoming dependencies
		}
		return false;
	}

	@Override
	protected void publish() {
		super.publish();
		// After publishing, the list is empty, so later matches accept every dependency that
		// passes the earlier checks.
		includedPackages.clear();
	}
}
