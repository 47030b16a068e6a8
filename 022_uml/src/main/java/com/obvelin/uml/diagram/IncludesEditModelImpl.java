/*
 * A connection edit model named "includes" that accepts a connection only when the inherited rules
 * allow it and each end is a use case edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.emf.ecore.EClass;

public class IncludesEditModelImpl extends EditModelRuleBase implements IncludesEditModel {

	@Override
	public void beforeRefresh() {
		setName("includes");
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// The inherited check runs first and can veto the connection by itself.
		if (!super.canConnect(source, target))
			return false;

		int num = 0;
		int num1 = 0;
		// A null argument falls back to the stored end model, and an end that is still null is
		// accepted; for example, a null target with a null targetModel and a use case source gives
		// true.
		if (source == null)
			source = sourceModel;
		boolean sourceAdmits = source == null ? true : source instanceof UseCaseEditModel;
		if (target == null)
			target = targetModel;
		boolean targetAdmits = target == null ? true : target instanceof UseCaseEditModel;
		if (sourceAdmits && targetAdmits)
			return true;
		else
			return false;
	}

	@Override
	public EClass eStaticClass() {
		// Returns the EMF class literal for this model type.
		return EditmodelPackage.Literals.INCLUDES_EDIT_MODEL;
	}
	
}
