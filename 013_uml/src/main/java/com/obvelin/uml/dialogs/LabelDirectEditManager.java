package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * A direct edit manager for Label.
 */
public class LabelDirectEditManager extends DirectEditManager {

    Font font;

    /** The editor's associated Label. */
    protected Label label;

    /**
     * Initial editor text. When this is null, the editor starts from the label's current text.
     */
    protected String text;
    /**
     * Constructor
     * 
     * @param source
     *            the source editpart
     * @param editorType
     *            the cell editor type to be used
     * @param locator
     *            the CellEditorLocator for the CellEditor
     * @param label
     *            the source figure for this editor
     */
    public LabelDirectEditManager(GraphicalEditPart source,
            Class editorType, CellEditorLocator locator, Label label,
            String text) {
        super(source, editorType, locator);
        this.label = label;
        this.text = text;
    }

    /**
     * Widened to the package for SelectAllTask2.
     */
    protected org.eclipse.jface.viewers.CellEditor getCellEditor() {
        return super.getCellEditor();
    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
     */
    protected void bringDown() {
        // Clear the field before super.bringDown() and dispose the font only afterwards. That way
        // it is released once, and only after the editor control using it has gone.
        Font disposeFont = font;
        font = null;
        super.bringDown();
        if (disposeFont != null)
            disposeFont.dispose();
    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
     */
    protected void initCellEditor() {
        // The cast assumes the control is a Text, as TextCellEditor supplies.
        Text text = (Text) getCellEditor().getControl();

        if (this.text != null) {
            getCellEditor().setValue(this.text);
        } else {
            getCellEditor().setValue(label.getText());
        }

        // Scale the label font to the zoom by translating its height to absolute coordinates. At
        // 200% a 10-point font becomes 20. The width of 50 has no effect on the result.
        font = label.getFont();
        FontData data = font.getFontData()[0];
        Dimension fontSize = new Dimension(50, data.getHeight());
        label.translateToAbsolute(fontSize);
        data.setHeight(fontSize.height);
        // This font belongs to the manager and is disposed in bringDown.
        font = new Font(null, data);
        text.setFont(font);

        // Select the whole text once the editor is shown
        Display.getDefault().asyncExec(new SelectAllTask2(this));
    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#unhookListeners()
     */
    protected void unhookListeners() {
        super.unhookListeners();
        Text text = (Text) getCellEditor().getControl();
    }
}
