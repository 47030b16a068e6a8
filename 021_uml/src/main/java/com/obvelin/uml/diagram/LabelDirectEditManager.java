/*
 * A direct-edit manager for a draw2d Label: it seeds the cell editor with the given initial text
 * or the label's text, gives the text control a font scaled to the label's on-screen size, selects
 * all text once pending UI events have run, and disposes that font when editing ends.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * {@link DirectEditManager} for {@link Label}s.
 */
public class LabelDirectEditManager extends DirectEditManager {

	public Font editorFont;
	public Label label;
	public String initialText;

	public LabelDirectEditManager(GraphicalEditPart source,
			Class editorType,
			CellEditorLocator locator,
			Label label,
			String initialText) {
		super(source, editorType, locator);
		this.label = label;
		this.initialText = initialText;
	}

	@Override
	public void bringDown() {
		// The field is cleared first and the font disposed only after super.bringDown has taken
		// the cell editor down, so the font is not disposed while its control still uses it.
		Font disposeFont = editorFont;
		editorFont = null;
		super.bringDown();
		if (disposeFont != null) {
			disposeFont.dispose();
		}
	}

	@Override
	public void initCellEditor() {
		Text text = (Text) getCellEditor().getControl();
		if (initialText != null) {
			getCellEditor().setValue(initialText);
		} else {
			getCellEditor().setValue(label.getText());
		}

		// The label's font serves only as a template; the field is replaced by a new font before
		// anything is disposed.
		editorFont = label.getFont();

		FontData data = editorFont.getFontData()[0];
		// The height is carried in a Dimension and translated to absolute, so the editor font
		// follows the zoom: a 10 point font at 200 percent becomes 20.
		Dimension fontSize = new Dimension(0, data.getHeight());
		label.translateToAbsolute(fontSize);
		data.setHeight(fontSize.height);
		// This font belongs to the manager and is disposed in bringDown.
		editorFont = new Font(null, data);

		text.setFont(editorFont);
		// Deferring the selection lets the editor finish opening; the null checks cover an editor
		// already brought down before the runnable runs.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				CellEditor cellEditor = cellEditorOf(LabelDirectEditManager.this);
				if (cellEditor != null && cellEditor.getControl() != null) {
					((Text) cellEditor.getControl()).selectAll();
				}
			}
		});
	}

	@Override
	public void unhookListeners() {
		super.unhookListeners();
	}
	
	/**
	 * Returns the manager's current cell editor, which can be null once editing has ended.
	 */
	public static CellEditor cellEditorOf(LabelDirectEditManager manager) {
		return manager.getCellEditor();
	}
}
