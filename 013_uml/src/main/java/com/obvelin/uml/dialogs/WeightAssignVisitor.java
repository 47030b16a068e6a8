/*
 * Writes computed weights onto dependency models whose source and target are both package models,
 * looked up by the key (source package, target package); other dependencies are left unchanged.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Map;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Package;

class WeightAssignVisitor extends EditModelVisitor {
	final PackageWeightJob job;
	private final Map weights;

	WeightAssignVisitor(PackageWeightJob job, Map weights) {
		this.job = job;
		this.weights = weights;
	}

	public Object visitDependency(DependencyEditModel dem) {
		GraphicalEditModel parent = dem.getSource();
		GraphicalEditModel child = dem.getTarget();
		if (parent instanceof PackageEditModel
				&& child instanceof PackageEditModel) {
			PackageEditModel pem = (PackageEditModel) parent;
			Package pk = (Package) pem.getModelElement();
			Package parentNS = pk;
			Package childNS = (Package) ((PackageEditModel) child).getModelElement();
			PackagePairKey key = new PackagePairKey(parentNS, childNS);
			StereotypeWeights weight = (StereotypeWeights) weights
					.get(key);
			// A pair with no tally gets 0, 0, which also overwrites any weight set by an earlier
			// run.
			if (weight == null) {
				dem.setWeight(0, 0);
				return null;
			}
			// The first value sums this dependency's own stereotype counts and the second is the
			// pair's total: with s=2 and t=1, a dependency stereotyped [s] gets 2 and 3.
			dem.setWeight(weight.weightOf(((Dependency) dem
					.getModelElement()).getAppliedStereotypes()),weight.totalWeight());
		}
		return null;
	}
}
