/*
 * Opens an in-place StyledText editor over a figure's label. initCellEditor hooks a verify
 * listener that resizes the control to fit the text each edit will produce. It then seeds the
 * editor with the label, installs a zoom-scaled copy of the figure's font, and selects all text
 * after the current event. bringDown disposes that font, and unhookListeners removes the verify
 * listener. The cell editor's control must be a StyledText, since each step casts it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A DirectEditManager for editing the label text of a figure. The cell editor
 * grows with the typed text and uses the figure's font scaled to the zoom.
 */
public class TextDirectEditManager extends DirectEditManager {

    /**
     * The figure supplies the starting label, the font and the zoom translation.
     */
    public LabeledFigure figure;
    /**
     * Created in initCellEditor and owned here until bringDown disposes it; null before and after
     * an edit.
     */
    public Font font;
    public VerifyListener verifyListener;

    /**
     * Creates a manager that edits the label of the given figure.
     */
    public TextDirectEditManager(AbstractModelEditPart source, Class editorType, CellEditorLocator locator,
            LabeledFigure figure) {
        super(source, editorType, locator);
        this.figure = figure;
    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
     */
    public void bringDown() {
        // The field is cleared before super.bringDown, and the font is disposed only after it,
        // once the editor that used the font is gone.
        Font disposeFont = font;
        font = null;
        super.bringDown();
        if (disposeFont != null) disposeFont.dispose();

    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
     */
    public void initCellEditor() {
        StyledText text = (StyledText) getCellEditor().getControl();

        verifyListener = new VerifyListener() {

            public void verifyText(VerifyEvent event) {
                Control cellEditor = getCellEditor().getControl();
                StyledText st = (StyledText) cellEditor;
                String oldText = st.getText();
                // Rebuilds the text as it will read after the edit by replacing start..end with
                // event.text: "Order" with 1..3 replaced by "x" becomes "Oxer".
                String leftText = oldText.substring(0, event.start);
                String rightText = oldText.substring(event.end, oldText.length());
                GC gc = new GC(st);
                Point size = gc.textExtent(leftText + event.text + rightText);
                gc.dispose();
                // A zero-width extent, as for empty text, is used as measured; otherwise
                // computeSize turns the text width into a control size.
                if (size.x != 0) size = st.computeSize(size.x, SWT.DEFAULT);

                getCellEditor().getControl().setSize(size.x, size.y);
            }
        };
        text.addVerifyListener(verifyListener);

        String initialLabelText = figure.getLabel();
        // A null label leaves the editor's value unchanged.
        if (null != initialLabelText) getCellEditor().setValue(initialLabelText);

        font = figure.getFont();
        FontData data = font.getFontData()[0];
        Dimension fontSize = new Dimension(0, data.getHeight());
        // Only the height is translated, so the point size scales with the zoom: at a 1.5 scale, a
        // 10-point font becomes 15.
        figure.translateToAbsolute(fontSize);
        data.setHeight(fontSize.height);
        // A new Font is made rather than changing the figure's font; it is released in bringDown.
        font = new Font(null, data);
        text.setFont(font);

        // selectAll is deferred to run after the current event; the check covers an editor that
        // was brought down in the meantime.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (cellEditorOf(TextDirectEditManager.this) != null && cellEditorOf(TextDirectEditManager.this).getControl() != null)
                    ((StyledText) cellEditorOf(TextDirectEditManager.this).getControl()).selectAll();
            }
        });
    }

    /**
     * Gives the anonymous Runnable access to the cell editor through the manager it belongs to.
     */
    public static CellEditor cellEditorOf(TextDirectEditManager target) {
        return target.getCellEditor();
    }

    /**
     * @see org.eclipse.gef.tools.DirectEditManager#unhookListeners()
     */
    public void unhookListeners() {
        super.unhookListeners();
        // The verify listener added in initCellEditor is removed here, and the field is then
        // cleared.
        Control control = getCellEditor().getControl();
        ((StyledText) control).removeVerifyListener(verifyListener);
        verifyListener = null;
    }

}
