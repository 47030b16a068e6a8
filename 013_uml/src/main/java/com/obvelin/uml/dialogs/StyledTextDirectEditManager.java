package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Direct edit manager using a StyledText cell editor.
 */
public class StyledTextDirectEditManager extends DirectEditManager {

	/** The text witdth verify listener. */
	protected VerifyListener verifyListener;

	/** The edited figure. */
	protected GraphicalElementMarker model;

	/** Font */
	Font font;

	/**
	 * Constructor
	 * 
	 * @param source
	 *            the editpart
	 * @param editorType
	 *            the type of cell editor
	 * @param locator
	 *            the CellEditorLocator
	 * @param model
	 *            the edited figure
	 */
	public StyledTextDirectEditManager(ModelEditPart source, Class editorType,
			CellEditorLocator locator, GraphicalElementMarker model) {
		super(source, editorType, locator);
		this.model = model;
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
	 */
	protected void bringDown() {
		// Clear the field before super.bringDown() and dispose the font only after the editor
		// control is gone.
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
		// The control must be a StyledText. The editor type passed in has to produce one.
		StyledText text = (StyledText) getCellEditor().getControl();
		// The listener resizes the editor as text changes. It is removed again in unhookListeners.
		verifyListener = new TextWidthVerifyListener(this);
		text.addVerifyListener(verifyListener);

		String initialLabelText = model.getTitleText();
		// With no initial text, the editor keeps its default value.
		if (initialLabelText != null) {
			getCellEditor().setValue(initialLabelText);
		}
		font = model.getFont();
		FontData data = font.getFontData()[0];
		// Scale the height to the zoom. At 150% a 10-point font becomes 15. The width of 0 plays
		// no part.
		Dimension fontSize = new Dimension(0, data.getHeight());

		model.translateToAbsolute(fontSize);
		data.setHeight(fontSize.height);
		// This font belongs to the manager and is disposed in bringDown.
		font = new Font(null, data);
		text.setFont(font);
		// Select all once the editor is shown
		Display.getDefault().asyncExec(new SelectAllRunnable(this));
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#unhookListeners()
	 */
	protected void unhookListeners() {
		super.unhookListeners();
		StyledText text = (StyledText) getCellEditor().getControl();
		text.removeVerifyListener(verifyListener);
		// Drop the reference so the listener is not removed twice.
		verifyListener = null;
	}
}
