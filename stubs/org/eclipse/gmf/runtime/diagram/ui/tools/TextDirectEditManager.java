/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the text of a text-aware edit part in place: the editor starts with the part's edit text (or the key
 * typed), and checks the text with the part's validator.
 */
public class TextDirectEditManager extends DirectEditManager {

	private Character initialCharacter;

	public TextDirectEditManager(GraphicalEditPart source, Class editorType, CellEditorLocator locator) {
		super(source, editorType, locator);
	}

	public static Class getTextCellEditorClass(GraphicalEditPart source) {
		return TextCellEditor.class;
	}

	protected void initCellEditor() {
		ITextAwareEditPart part = (ITextAwareEditPart) getEditPart();
		String text = initialCharacter != null ? initialCharacter.toString() : part.getEditText();
		getCellEditor().setValue(text == null ? "" : text); //$NON-NLS-1$
		getCellEditor().setValidator(part.getEditTextValidator());
		if (initialCharacter != null && getCellEditor().getControl() instanceof Text) {
			((Text) getCellEditor().getControl()).setSelection(text.length());
		}
	}

	public void show(char initialChar) {
		initialCharacter = new Character(initialChar);
		show();
	}

	public void show(org.eclipse.swt.graphics.Point location) {
		initialCharacter = null;
		show();
	}
}
