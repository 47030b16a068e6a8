/*
 * Generalization wire model for component diagrams whose canConnect allows links only between two
 * components or two nodes, using the wire's own ends when an argument is null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.emf.ecore.EClass;

public class ComponentGeneralizationChecker extends WireEditModelImpl2 implements
		ComponentGeneralizationEditModel {
	
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		GraphicalEditModel source1 = source != null ? source : this.source;
		GraphicalEditModel target1 = target != null ? target : this.target;
		boolean source1IsComponent = source1 instanceof ComponentEditModel;
		boolean source1IsNode = source1 instanceof NodeEditModel;
		// True when this end is absent, a component or a node.
		boolean realSourceNotNull = source1 == null || source1IsComponent
				|| source1IsNode;
		boolean target1IsComponent = target1 instanceof ComponentEditModel;
		boolean target1IsNode = target1 instanceof NodeEditModel;
		boolean realTargetNotNull = target1 == null || target1IsComponent
				|| target1IsNode;
		boolean result = realSourceNotNull && realTargetNotNull;
		// With an end still unknown, a half-made link from a component or node passes.
		if (source1 == null || target1 == null) {
			return result;
		}
		// With both ends set, component to component and node to node pass, while component to
		// node fails because the kind flags differ.
		return result
				&& source1IsComponent == target1IsComponent
				&& source1IsNode == target1IsNode;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_GENERALIZATION_EDIT_MODEL;
	}
}
