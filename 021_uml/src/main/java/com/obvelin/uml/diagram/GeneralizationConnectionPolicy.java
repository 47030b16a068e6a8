package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * create generalization connections.
 */
public class GeneralizationConnectionPolicy extends EditModelFilterPolicy {

	public GeneralizationConnectionPolicy(){
		super();
	}

	/**
	 * Ignores the argument and always returns a new active generalization model with the inheritance
	 * routing and edge-fixed anchors.
	 */
	public GraphicalEditModel convertModel(GraphicalEditModel graphicalModel) {
		GeneralizationEditModel editModel = EditmodelFactory.defaultFactory.createGeneralizationEditModel();
		editModel.activate();
		editModel.setRouterType(UMLPreferences.getInheritanceRouterType());
		editModel.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		return editModel;
	}
	
	/**
	 * return true iff the super class allows it and, for a schema model,
	 * {@link SchemaEditModel#isModifiable()}.
	 */
	public boolean isEditable(GraphicalEditModel graphicalModel) {
		if(!super.isEditable(graphicalModel)){
			return false;
		}
		// A schema model must also be modifiable; any other model needs only the super class
		// check.
		if(graphicalModel instanceof SchemaEditModel){
			return ((SchemaEditModel) graphicalModel).isExpandable();
		}
		return true;
	}

	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		if (super.canConnect(source, target)) {
			// A generalization from a model to itself is refused.
			return !source.equals(target);
		}
		return false;
	}
	

}
