/*
 * Visitor callbacks that add or remove the owning job's single change adapter on class diagram,
 * package and dependency edit models, and zero dependency weights when removing it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

class AdapterAttachVisitor extends EditModelVisitor {
	final PackageWeightJob job;
	/**
	 * When true, the adapter is removed from each visited model and dependency weights are set to
	 * 0, 0; when false, the adapter is added.
	 */
	private final boolean attach;

	AdapterAttachVisitor(PackageWeightJob job, boolean attach) {
		this.job = job;
		this.attach = attach;
	}

	public Object visitDependency(DependencyEditModel dem) {
		setAdapter(attach,dem);
		// weights are reset when the adapter is removed
		if (attach)
			dem.setWeight(0, 0);
		return null;
	}

	private void setAdapter(boolean removal, GraphicalEditModel em) {
		if (removal)
			em.eAdapters().remove(job.adapter);
		else
			em.eAdapters().add(job.adapter);
	}

	public Object visitClassDiagram(ClassDiagramEditModel cdem) {
		setAdapter(attach,cdem);
		return null;
	}

	public Object visitPackage(PackageEditModel pem) {
		setAdapter(attach,pem);
		return null;
	}

}
