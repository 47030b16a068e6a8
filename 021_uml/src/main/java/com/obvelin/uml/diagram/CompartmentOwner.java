package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

/**
 * A model that owns compartments.
 */
public interface CompartmentOwner extends MemberModel {
	/**
	 * @return the title of the model
	 */
	String getTitle();

	/**
	 * set the model style
	 * 
	 * @param style
	 */
	void setModel(CompartmentFigure style);

	/**
	 * @return the model style
	 */
	CompartmentFigure getModel();

	/**
	 * @param kind
	 * @param newCreation
	 * @return the compartment for the given kind
	 */
	CompartmentEditModel getCompartmentModel(CompartmentKind kind, boolean newCreation);

	/**
	 * @return <code>true</code> to show compartments, <code>false</code> to hide compartments
	 */
	boolean isShowingCompartments();

	/**
	 * @return <code>true</code> to show operations, <code>false</code> to hide operations in compartments.
	 */
	boolean isShowingOperations();

	/**
	 * @return <code>true</code> for editing compartments, <code>false</code> for read-only compartments
	 */
	boolean isAttributeEditable();

	/**
	 * @return <code>true</code> for editing operations, <code>false</code> for read-only operations
	 */
	boolean isOperationEditable();

	/**
	 * @return whether the compartment is currently collapsed
	 */
	boolean isCollapsed();

	/**
	 * @return the parent model
	 */
	CompartmentFigure getParentModel();

	/**
	 * set the attribute scope
	 * 
	 * @param state
	 * @param scope
	 */
	void setAttributeScope(AddedModelsCollector state, ShowScope scope);

	/**
	 * set the operation scope
	 * 
	 * @param state
	 * @param scope
	 */
	void setOperationScope(AddedModelsCollector state, ShowScope scope);

	/**
	 * set the compartment scope
	 * 
	 * @param state
	 * @param scope
	 */
	void setCompartmentScope(AddedModelsCollector state, ShowScope scope);

	/**
	 * set the stereotype scope
	 * 
	 * @param state
	 * @param scope
	 */
	void setStereotypeScope(AddedModelsCollector state, ShowScope scope);

	/**
	 * set the edge scope
	 * 
	 * @param edge
	 * @param state
	 * @param scope
	 */
	void setEdgeScope(MemberFigure edge, AddedModelsCollector state, ShowScope scope);

	/**
	 * set the label scope
	 * 
	 * @param name
	 * @param state
	 * @param scope
	 */
	void setLabelScope(MemberFigure name, AddedModelsCollector state, ShowScope scope);
}
