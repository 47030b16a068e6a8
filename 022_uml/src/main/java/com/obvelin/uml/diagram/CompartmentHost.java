package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

/**
 * <code>CompartmentHost</code> is implemented by model elements that
 * can contain compartments and support scoping.
 */
public interface CompartmentHost extends EditPartMarker {
	/**
	 * Get the path of this host.
	 */
	public String getPath();
	/**
	 * Sets the compartment
	 * 
	 * @param cf
	 */
	public void setCompartment(ServiceHolder cf);
	/**
	 * Get the compartment
	 */
	public ServiceHolder getCompartment();
	public ServiceHolder addAdapter();
	/**
	 * Factory method. Creates new <code>CompartmentEditModel</code> of the demanded
	 * <code>kind</code>.
	 * @param kind attributes or operations.
	 * @param scope
	 */
	public CompartmentEditModel createCompartmentModel(CompartmentKind kind, boolean scope);
	/**
	 * Tells if the host's classifier is abstract (the edit model's isAbstractClassifier).
	 * @return <code>true</code> if yes.
	 */
	public boolean isShowingAttributes();
	/**
	 * Tells if the host's classifier is an interface (the edit model's isInterface).
	 * @return <code>true</code> if yes.
	 */
	public boolean isShowingOperations();
	/**
	 * Tells if the host's classifier is nested in another one (the edit model's isNested).
	 * @return <code>true</code> if yes.
	 */
	public boolean isShowingSignals();
	/**
	 * Tells if the host's classifier is final (the edit model's isFinal2).
	 */
	public boolean isFinal();
	/**
	 * Tells if this is visible.
	 */
	public boolean isVisible();
	/**
	 * Refreshes the scope with the demanded value.
	 * @param collector
	 * @param scope
	 */
	public void refreshScope(AddedModelsCollector collector, ShowScope scope);
	/**
	 * Sets scope for every MemberContainer associated with this host. 
	 * @param collector
	 * @param scope
	 */
	public void setScope(AddedModelsCollector collector, ShowScope scope);
	/**
	 * Calls <code>applyScope</code> for every MemberContainer host.
	 * @param collector
	 * @param scope
	 */
	public void applyScope(AddedModelsCollector collector, ShowScope scope);
	/**
	 * Resets scope for every MemberContainer associated with this host. 
	 * @param collector
	 * @param scope
	 */
	public void resetScope(AddedModelsCollector collector, ShowScope scope);
	/**
	 * Sets scope for the demanded <code>MemberFigure</code> scope.
	 * @param fig
	 * @param collector
	 * @param scope
	 */
	public void setMemberScope(MemberFigure fig, AddedModelsCollector collector,
			ShowScope scope);
	/**
	 * Applies the passed scope to the demanded <code>MemberFigure</code>.
	 * @param fig
	 * @param collector
	 * @param scope
	 */
	public void applyMemberScope(MemberFigure fig, AddedModelsCollector collector,
			ShowScope scope);
}
