package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

/**
 * Describes the role of an object which implements compartment editing such as that applied to 
 * a class or an <code>InterfaceEditModel</code>.
 * 
 *
 */
public interface CompartmentFacet extends Feature 
{	
	//--Compartment Label and Presence--//
	
	/**
	 * Gets the displayable label for this UML model element.
	 *  
	 * @return String
	 */
	String getLabel();
	
	//--Compartment Edit Accessor--//
	
	/**
	 * Sets the compartment layout of this element.
	 * 
	 * @param compartment
	 */
	void setCompartmentEdit ( ClassifierLayout compartment );
	
	/**
	 * Gets the compartment layout of this element. 
	 * 
	 * @return ClassifierLayout
	 */
	ClassifierLayout getCompartmentEdit();	

	/**
	 * Gets a compartment referenced by the supplied key.
	 *  
	 * @param key			a symbolic reference for the type of compartment
	 * @param canCreate 	if <code>true</code>, the element is created if it does not already exist.
	 */
	CompartmentEditModel getCompartment(CompartmentKind key, boolean canCreate );
	
	/**
	 * Query flags only. This interface declares no matching setters, so implementations decide how
	 * each one changes.
	 */
	boolean isCompartmentsShown();

	boolean isStereotypeShown();

	boolean isAttributesShown();

	boolean isOperationsShown();

	boolean isTagsShown();
	
	//--Filter Edit Accessor--//
	ClassifierLayout getFilterEdit ();
	
	/**
	 * The four scope setters share one shape. Each takes the display options to update and the
	 * scope to apply to one member category: attributes, operations, nested or inherited.
	 */
	void setAttributeScope ( AddedModelsCollector displayOptions, ShowScope showScope );
	
	void setOperationScope ( AddedModelsCollector displayOptions, ShowScope showScope );

	void setNestedScope ( AddedModelsCollector displayOptions, ShowScope showScope );
	
	void setInheritedScope ( AddedModelsCollector displayOptions, ShowScope showScope );
	
	/**
	 * Adds a display option to this element.
	 * 
	 * @param tree 
	 * @param option 
	 * @param operation
	 */
	void addFilter ( CheckedTreeState tree, AddedModelsCollector option, ShowScope operation );
	
	/**
	 * Removes a display option from this element.
	 * 
	 * @param tree 
	 * @param option 
	 * @param operation
	 */
	void removeFilter( CheckedTreeState tree, AddedModelsCollector option, ShowScope operation );
}
