/*
 * Walks the diagram's edit model tree and gathers the IDs of the package models on it into the
 * given set, which the job later matches against package names. Merged package IDs are split into
 * their parts, and each member package is mapped to its merged package so dependency tallies can
 * be credited to the merged one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.IDResolver;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.uml.Package;

class PackageIdCollector extends EditModelDispatcher {
	final PackageWeightJob job;
	private final Set fqs;
	private final Map mergedPackages;

	PackageIdCollector(PackageWeightJob job, Set fqs, Map mergedPackages) {
		this.job = job;
		this.fqs = fqs;
		this.mergedPackages = mergedPackages;
	}

	/**
	 * Classifiers end the walk at that node; their children are not dispatched.
	 */
	public Object visitClassifier(ClassifierEditModel cem) {
		return cem;
	}

	public Object visitPackage(PackageEditModel pem) {
		String id = pem.getElementId();
		if (IDResolver.isMergedPackage(id)) {
			String[] names = IDResolver.splitMergedPackageID(id);
			fqs.addAll(Arrays.asList(names));
			MergedPackage mp = (MergedPackage) pem.getModelElement();
			for (Package p : (List<Package>) (List) mp.getPackages())
				mergedPackages.put(p, mp);
		} else {
			fqs.add(id);
		}
		// The package's own children are not dispatched either.
		return pem;
	}

	public Object visitGraphical(GraphicalEditModel gem) {
		GraphicalEditModel child;
		for (Iterator iter = gem.getChildren().iterator(); iter.hasNext();) {
			child = (GraphicalEditModel) iter.next();
			dispatch(child);
		}
		return null;
	}

}
