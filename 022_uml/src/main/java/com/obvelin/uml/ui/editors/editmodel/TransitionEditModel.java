package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface TransitionEditModel extends WireEditModel {
	/**
	 * @model
	 */
	public String getEvent();

	/**
	 * @model
	 */
	public void setEvent(String event);

	/**
	 * @model
	 */
	public String getGuard();

	/**
	 * @model
	 */
	public void setGuard(String guard);

	/**
	 * @model
	 */
	public String getAction();

	/**
	 * @model
	 */
	public void setAction(String action);

	/**
	 * @model
	 */
	public String getTrigger();

	/**
	 * @model
	 */
	public void setTrigger(String trigger);
}
