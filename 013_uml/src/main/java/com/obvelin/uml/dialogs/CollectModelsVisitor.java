/*
 * Visitor used by EditPartActionContributor.collectModels. Each dispatch adds a classifier model
 * to the shared list every time, and adds a package model only when includeAll is set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.List;

class CollectModelsVisitor extends EditModelDispatcher {

	final EditPartActionContributor owner;
	private final List models;
	private final boolean includeAll;

	CollectModelsVisitor(EditPartActionContributor owner, List list, boolean includeAll) {
		super();
		this.owner = owner;
		this.models = list;
		this.includeAll = includeAll;
	}

	@Override
	public Object visitClassifier(ClassifierEditModel cem) {
		models.add(cem);
		return cem;
	}

	@Override
	public Object visitPackage(PackageEditModel pem) {
        // ArrangeAction2 sets this through collectModels when its kind is 4.
        if (includeAll) {
            models.add(pem);
        }
		return pem;
	}

}
