/*
 * A connection policy for dependency links. It creates directed dependency edit models with the
 * preferred router and edge-fixed anchors, and narrows the inherited rules for editability and
 * connection.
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

public class DependencyConnectionPolicy extends EditModelFilterPolicy {

	public GraphicalEditModel convertModel(GraphicalEditModel sourceEditModel) {
		// The source model is ignored; each call returns a fresh dependency.
		DependencyEditModel model = EditmodelFactory.defaultFactory.createDependencyEditModel();
		model.setRouter(UMLPreferences.getConnectionRouter());
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		model.setDirected(true);
		return model;
	}

	public boolean isEditable(GraphicalEditModel target) {
		if (!super.isEditable(target)) {
			return false;
		}
		// Schema targets are editable only while modifiable; any other target that passes the
		// inherited check is editable.
		if (target instanceof SchemaEditModel) {
			return ((SchemaEditModel) target).isModifiable();
		}
		return true;
	}

	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (!super.canConnect(source, target)) {
			return false;
		}
		// Only like kinds connect, classifier to classifier or package to package; mixed pairs are
		// refused.
		if (source instanceof ClassifierEditModel && target instanceof ClassifierEditModel) {
			return true;
		}
		if (source instanceof PackageEditModel && target instanceof PackageEditModel) {
			return true;
		}
		return false;
	}
}
