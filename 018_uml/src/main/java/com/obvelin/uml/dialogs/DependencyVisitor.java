/*
 * Routes each edit model kind to the matching builder method. A classifier or package lists its
 * outgoing dependencies; a dependency wire lists either its own single row, when both ends are
 * classifiers, or every edge between two packages; a wire label is handled as its wire. Every
 * visit returns null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

class DependencyVisitor extends EditModelVisitor {
	final DependencyTableBuilder owner;

	DependencyVisitor(DependencyTableBuilder builder) {
		this.owner = builder;
	}

	public Object visitClassifier(ClassifierEditModel m) {
		owner.addClassifierDependencies(m);
		return null;
	}

	public Object visitDependency(DependencyEditModel f) {
		SchemaEditModel source = (SchemaEditModel) f.getSource();
		SchemaEditModel target = (SchemaEditModel) f.getTarget();
		IJavaElement sourceElement = (IJavaElement) source.getJavaElement();
		IJavaElement targetElement = (IJavaElement) target.getJavaElement();
		// Mixed ends, such as a classifier wired to a package, add no rows.
		if ((source instanceof ClassifierEditModel) && (target instanceof ClassifierEditModel)) {
			owner.addDependencyRow(f, sourceElement, targetElement);
		} else if ((source instanceof PackageEditModel) && (target instanceof PackageEditModel)) {
			owner.addPackagePairDependencies((IPackageFragment) sourceElement, (IPackageFragment) targetElement);
		}
		return null;
	}

	public Object visitPackage(PackageEditModel m) {
		owner.addPackageDependencies(m);
		return null;
	}

	/**
	 * Visiting the wire gives a selected label the same rows as a selected wire.
	 */
	public Object visitWireLabel(WireLabelEditModel m) {
		return visit(m.getWire());
	}
}
