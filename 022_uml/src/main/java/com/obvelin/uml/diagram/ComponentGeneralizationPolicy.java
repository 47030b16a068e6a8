/*
 * Wire edit model for component generalization that allows a connection only between two
 * components or two nodes, and still accepts a connection while one end is unknown.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.emf.ecore.EClass;

public class ComponentGeneralizationPolicy extends WireEditModelImpl
		implements ComponentGeneralizationEditModel {
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_GENERALIZATION_EDIT_MODEL;
	}
	
	/**
	 * Only component/node generalization between elements of the same kind is possible
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// Null arguments fall back to the stored source and target models, which may themselves be
		// null.
		if(source == null)
			source = sourceModel;
		if(target == null)
			target = targetModel;
		
		boolean sourceComponent = source instanceof ComponentEditModel;
		boolean sourceNode = source instanceof NodeEditModel;
		// A null end counts as allowed here, so the kind check only applies to ends that are
		// known.
		boolean sourceAllow = source == null || sourceComponent || sourceNode;
		boolean targetComponent = target instanceof ComponentEditModel;
		boolean targetNode = target instanceof NodeEditModel;
		boolean targetAllow = target == null || targetComponent || targetNode;
		boolean canConnect = sourceAllow && targetAllow;
		// With one end still unknown, the check only requires the known end to be a component or a
		// node.
		if(source == null || target == null)
			return canConnect;
		// With both ends known, the kinds must match: component to component passes, but component
		// to node fails because sourceComponent differs from targetComponent.
		if(!canConnect || sourceComponent != targetComponent || sourceNode != targetNode)
			return false;
		return true;
	}
	
}
