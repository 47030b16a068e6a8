/*
 * Contract pairing two graphical models with source and target wire ends, plus enable, reset, run
 * and apply-to-sequence-message operations and three integer layout constants shared by
 * implementers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

public interface EditPartResult {
	int SPACING = 20;
	int ROW_HEIGHT = 12;
	int LINE_HEIGHT = 12;
	GraphicalEditModel getFirstModel();
	
	GraphicalEditModel getSecondModel();
	
	WireEndEditModel getSourceEnd();
	
	WireEndEditModel getTargetEnd();
	
	void apply(SequenceMessageCommand result);
	
	void reset();
	
	void setEnabled(boolean enabled);
	
	GraphicalEditModel getModel();
	
	void run();
}
