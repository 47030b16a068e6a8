/*
 * Contract for an interactive message-end move. In the shown implementations, savePositions must
 * run before finish, and getReturnModel restores items and wires.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

public interface SequenceMoveState {

	/**
	 * TOP_OFFSET gives the x of REFERENCE_POINT in AbstractMoveState.
	 */
	int LEFT_OFFSET = 20;
	int TOP_OFFSET = 12;
	int MIN_HEIGHT = TOP_OFFSET;

	GraphicalEditModel getSourceModel();

	GraphicalEditModel getTargetModel();

	WireEndEditModel getSourceWire();

	WireEndEditModel getTargetWire();

	void restore(SequenceConnectionState state);

	void savePositions();

	void finish(boolean move);

	GraphicalEditModel getReturnModel();

	void reset();
	
}
