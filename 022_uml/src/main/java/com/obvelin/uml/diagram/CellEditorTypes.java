package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.StyledTextCellEditor;

/**
 * Prototype cell editors. A direct edit manager is handed the prototype's class and builds its
 * own editor of that class on the viewer's control.
 */
public class CellEditorTypes {

	/** Styled text editor; its control is the StyledText TextDirectEditManager works on. */
	public static final StyledTextCellEditor TEXT = new StyledTextCellEditor();
}
