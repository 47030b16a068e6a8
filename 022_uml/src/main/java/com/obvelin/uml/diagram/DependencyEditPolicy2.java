/*
 * Model filter for dependency wiring: map creates fresh dependency wire models, while canRemove
 * and canAddTo narrow the base filter's answers. Each check here passes only after the base filter
 * has agreed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class DependencyEditPolicy2 extends ModelFilter {
	@Override
	public GraphicalEditModel map(GraphicalEditModel wire) {
		// The incoming wire is ignored; each call makes a new model with the preferred router,
		// anchors fixed at the edge, marked dirty.
		DependencyEditModel result = EditmodelFactory.defaultFactory.createDependencyEditModel();
		result.setRouterType(UMLPreferences.getDependencyRouterType());
		result.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		result.setDirty(true);
		return result;
	}

	@Override
	public boolean canRemove(GraphicalEditModel model) {
		if (!super.canRemove(model)) {
			return false;
		}
		if (model instanceof SchemaEditModel) {
			// Schema models may be removed only while hidden; other models follow the base filter
			// alone.
			return ((SchemaEditModel) model).isHidden();
		}
		return true;
	}

	@Override
	public boolean canAddTo(GraphicalEditModel parent, GraphicalEditModel child) {
		if (!super.canAddTo(parent, child)) {
			return false;
		}
		// Only like kinds nest, a classifier inside a classifier or a package inside a package;
		// any other pair is refused.
		if ((parent instanceof ClassifierEditModel) && (child instanceof ClassifierEditModel)) {
			return true;
		}
		if ((parent instanceof PackageEditModel) && (child instanceof PackageEditModel)) {
			return true;
		}
		return false;
	}

}
