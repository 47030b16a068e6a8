package com.obvelin.uml.ui.editors.editmodel;

/**
 * Message between sequence items, flagged as asynchronous, create, destroy or lost, with an
 * optional return arrow and frame.
 */
public interface SequenceMessageEditModel extends AbstractMessageEditModel {

	int labelOffset = 15;

	String returnLabel = "Return";

	String throwLabel = "Throw exception";

	boolean isAsynchronous();

	void setAsynchronous(boolean asynch);

	boolean isCreate();

	void setCreate(boolean create);

	boolean isDestroy();

	void setDestroy(boolean destroy);

	boolean isLost();

	void setLost(boolean lost);

	/**
	 * Whether the message activates its target lifeline.
	 */
	boolean isActivating();

	void setActivating(boolean activating);

	/**
	 * Attaches the message again to its source, after it was detached and given a new one.
	 */
	void attach();

	/**
	 * Whether the activation the message opens on its target is shown: the activating flag.
	 */
	void setActivationVisible(boolean visible);

	/**
	 * Refreshes the message after its activation flag changed.
	 */
	void refreshActivation();

	StatementType getStatementType();

	void setStatementType(StatementType type);

	ReturnArrowEditModel getReturnArrow();

	void setReturnArrow(ReturnArrowEditModel arrow);

	FrameCompartmentEditModel getFrame();

	void setFrame(FrameCompartmentEditModel frame);

}
