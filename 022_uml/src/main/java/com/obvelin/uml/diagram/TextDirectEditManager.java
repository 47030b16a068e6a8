/*
 * initCellEditor sets up an edit: it installs verifyListener, seeds the editor with the figure's
 * title, builds a zoom-scaled font and defers a select-all. unhookListeners later removes the
 * listener, and bringDown disposes the font. Both fields are shared between these steps, and
 * editorFont must end up holding only the font this class created.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Direct-edit manager for a figure's title. It resizes the Text (TextCellEditor) or StyledText
 * (StyledTextCellEditor) editor to fit its text while typing and scales the editor font to the
 * figure's absolute size.
 */
public class TextDirectEditManager extends DirectEditManager {

    /** the editor's font. */
    public Font editorFont;

    /** resizes the text control while typing. */
    public VerifyListener verifyListener;
    /**
     * Holds the figure argument of the constructor; the constructor's source edit part goes only
     * to the superclass.
     */
    public GraphicalElementMarker source;

    public TextDirectEditManager(AbstractModelEditPart source, Class type,
            CellEditorLocator editorLocator, GraphicalElementMarker figure) {
        super(source, type, editorLocator);
        this.source = figure;
    }

    /**
     * Disposes the editor's font.
     */
    @Override
    public void bringDown() {
        // The field is cleared first, and the font is disposed only after super.bringDown has
        // taken the editor down, so the control no longer uses it.
        Font disposeFont = editorFont;
        editorFont = null;
        super.bringDown();
        if (disposeFont != null) {
            disposeFont.dispose();
        }
    }

    public void initCellEditor() {
        Control text = getCellEditor().getControl();
        verifyListener = new VerifyListener() {

            public void verifyText(final VerifyEvent event) {
                Control text = cellEditorOf(
                        TextDirectEditManager.this).getControl();
                String oldText = text instanceof Text ? ((Text) text).getText()
                        : ((StyledText) text).getText();
                // Rebuilds the text as it will read after the edit. For old text "abcd", start 1,
                // end 3 and typed "X" this gives "aXd", which is measured instead of the current
                // text.
                String leftText = oldText.substring(0, event.start);
                String rightText = oldText.substring(event.end, oldText
                        .length());
                GC gc = new GC(text);
                Point newSize = gc.textExtent(leftText + event.text + rightText);
                gc.dispose();
                // A zero width means empty text, and then the raw extent is used; otherwise
                // computeSize adds the control's trim for that width.
                if (newSize.x != 0) {
                    newSize = text.computeSize(newSize.x, SWT.DEFAULT);
                }
                cellEditorOf(TextDirectEditManager.this).getControl().setSize(
                        newSize.x, newSize.y);
            }
        };
        if (text instanceof Text) {
            ((Text) text).addVerifyListener(verifyListener);
        } else {
            ((StyledText) text).addVerifyListener(verifyListener);
        }

        String s = source.getTitleText();
        if (s != null)
            getCellEditor().setValue(s);
        // The figure's font is only read here. editorFont is replaced by a new Font below, so
        // bringDown never disposes the figure's font.
        editorFont = source.getFont();
        FontData data = editorFont.getFontData()[0];
        // The point height is scaled through the figure: if translateToAbsolute doubles sizes, a
        // height of 10 becomes 20.
        Dimension dialogFontSize = new Dimension(0, data.getHeight());
        source.translateToAbsolute(dialogFontSize);
        data.setHeight(dialogFontSize.height);
        editorFont = new Font(null, data);
        text.setFont(editorFont);

        // Select-all runs later on the UI thread. Editing may have ended by then, hence the null
        // checks.
        Display.getDefault().asyncExec(new Runnable() {

            public void run() {
                CellEditor cellEditor = cellEditorOf(TextDirectEditManager.this);
                if (cellEditor != null
                        && cellEditorOf(TextDirectEditManager.this)
                                .getControl() != null) {
                    Control text = cellEditor.getControl();
                    if (text instanceof Text) {
                        ((Text) text).selectAll();
                    } else {
                        ((StyledText) text).selectAll();
                    }
                }
            }
        });
    }

    @Override
    public void unhookListeners() {
        super.unhookListeners();
        Control styledtext = getCellEditor().getControl();
        if (styledtext instanceof Text) {
            ((Text) styledtext).removeVerifyListener(verifyListener);
        } else {
            ((StyledText) styledtext).removeVerifyListener(verifyListener);
        }
        verifyListener = null;
    }

    /**
     * Static access to getCellEditor for the anonymous listener and runnable above.
     */
    public static CellEditor cellEditorOf(TextDirectEditManager manager) {
        return manager.getCellEditor();
    }
}
