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

	StatementType getStatementType();

	void setStatementType(StatementType type);

	ReturnArrowEditModel getReturnArrow();

	void setReturnArrow(ReturnArrowEditModel arrow);

	FrameCompartmentEditModel getFrame();

	void setFrame(FrameCompartmentEditModel frame);

}
