/*
 * Runs in-place text editing for a diagram element. It fills the editor from the element's title,
 * scales its font to the current zoom, and grows the control as the user types through
 * TextSizeVerifier. The text is selected after a posted SelectAllTask runs. The scaled font
 * belongs to this manager: it is created in initCellEditor and disposed in bringDown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/** Direct edit manager.
 * @see TextSizeVerifier
 * @see SelectAllTask */
public class DirectEditManager2
extends DirectEditManager
{

	/**
	 * Holds a font this manager created itself, never the part's own font, so it may be disposed
	 * here.
	 */
	Font scaledFont;

	protected VerifyListener textVerifier;

	protected GraphicalElementMarker editPart;

	public DirectEditManager2(	ModelEditPart paramModelEditPart,
								Class<?> paramClass,
								CellEditorLocator paramCellEditorLocator,
								GraphicalElementMarker pa)
	{
		super(paramModelEditPart, paramClass, paramCellEditorLocator);
		editPart = pa;
	}

	/** Makes the cell editor reachable for the helper classes of this manager. */
	@Override
	public CellEditor getCellEditor()
	{
		return super.getCellEditor();
	}

	/** @see org.eclipse.gef.tools.DirectEditManager#bringDown() */
	@Override
	protected void bringDown()
	{
		// The field is cleared and super.bringDown runs before the dispose, so the cell editor's
		// control is taken down before the font it uses.
		Font disposeFont = scaledFont;
		scaledFont = null;
		super.bringDown();
		if (disposeFont != null)
		{
			disposeFont.dispose();
		}
	}

	/** @see org.eclipse.gef.tools.DirectEditManager#initCellEditor() */
	protected void initCellEditor()
	{
		Text text = (Text) getCellEditor().getControl();
		textVerifier = new TextSizeVerifier(this);
		text.addVerifyListener(textVerifier);
		String initial = editPart.getTitleText();
		if (initial != null)
		{
			getCellEditor().setValue(initial);
		}

		scaledFont = editPart.getFont();

		// Only the height is scaled: a 10 point font at 200% zoom becomes 20 point. The first
		// FontData entry is used.
		FontData data = scaledFont.getFontData()[0];
		Dimension fontSize = new Dimension(0, data.getHeight());
		editPart.translateToAbsolute(fontSize);
		data.setHeight(fontSize.height);

		// A null device makes the font on the current display.
		scaledFont = new Font(null, data);

		text.setFont(scaledFont);
		// Posted so the select-all happens after the editor has been shown and given its value.
		Display.getDefault().asyncExec(new SelectAllTask(this));
	}

	/** @see org.eclipse.gef.tools.DirectEditManager#unhookListeners() */
	@Override
	protected void unhookListeners()
	{
		super.unhookListeners();
		Text text = (Text) getCellEditor().getControl();
		// Removes the verifier added in initCellEditor.
		text.removeVerifyListener(textVerifier);
		textVerifier = null;
	}

}
