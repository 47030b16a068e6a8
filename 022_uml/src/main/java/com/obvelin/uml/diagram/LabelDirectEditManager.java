/*
 * GEF direct edit manager that edits a draw2d Label's text in a Text cell editor. initCellEditor
 * seeds the editor with the given text, or with the label's current text when none was given. It
 * also gives the editor a copy of the label font scaled to the zoom and selects all text in a
 * later UI event. bringDown disposes that font copy.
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

public class LabelDirectEditManager extends DirectEditManager {
	public Label label;
	public String text;
	public Font font;

	/**
	 * Creates a new DirectEditManager
	 * 
	 * @param source
	 *            the GraphicalEditPart this manager will be managing
	 * @param editorType
	 *            the type of CellEditor which should be returned by
	 *            getCellEditor()
	 * @param locator
	 *            the CellEditorLocator used to locate the CellEditor.
	 */
    public LabelDirectEditManager(GraphicalEditPart source,
            Class editorType, CellEditorLocator locator, Label label, String text) {
        super(source, editorType, locator);
        this.label = label;
        this.text = text;
    }

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
	 */
	@Override
	public void bringDown() {
		// The font is disposed only after super.bringDown has taken the cell editor down, so the
		// Text no longer uses it when it is freed.
		Font disposeFont = font;
		font = null;
		super.bringDown();
		if (disposeFont != null)
			disposeFont.dispose();
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
	 */
	public void initCellEditor() {
		final Text text = (Text) getCellEditor().getControl();
		if (this.text != null) {
			getCellEditor().setValue(this.text);
		} else {
			getCellEditor().setValue(label.getText());
		}
		// The field briefly holds the label's own font; a new Font replaces it below, and only
		// that new one is disposed in bringDown.
		font = label.getFont();
		FontData data = font.getFontData()[0];
		// Translating a height to absolute coordinates scales it by the zoom: at 200% a 10-point
		// height becomes 20.
		Dimension fontSize = new Dimension(50, data.getHeight());
		label.translateToAbsolute(fontSize);
		data.setHeight(fontSize.height);
		font = new Font(null, data);
		text.setFont(font);

		// Selection runs asynchronously; the null checks skip it if the editor or its control is
		// not there by then.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				CellEditor cellEditor = editorOf(LabelDirectEditManager.this);
				if (cellEditor != null && cellEditor.getControl() != null) {
					((Text) cellEditor.getControl()).selectAll();
				}
			}
		});
	}

	@Override
	public void unhookListeners() {
		super.unhookListeners();
		Text text = (Text) getCellEditor().getControl();
	}

    public static CellEditor editorOf(LabelDirectEditManager editManager) {
        return editManager.getCellEditor();
    }
}
