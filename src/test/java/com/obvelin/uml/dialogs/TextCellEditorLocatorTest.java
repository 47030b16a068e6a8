/*
 * Checks where TextCellEditorLocator places a text cell editor: over the header area that a
 * GraphicalElementMarker figure reports, moved out by one pixel. A stub figure fixes the title
 * text and the header bounds so the expected rectangle can be worked out.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.GraphicalElementMarker;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TextCellEditorLocatorTest {

	/**
	 * Stub figure whose header rectangle fixes where the editor goes. Its title matches the
	 * editor's value.
	 */
	static class TitledFigure extends Figure implements GraphicalElementMarker {
		public String getTitleText() {
			return "Order";
		}

		public Rectangle getHeaderBounds() {
			return new Rectangle(10, 20, 80, 15);
		}
	}

	/** The direct-edit text sits one pixel up-left of the figure's title, at its own size plus one. */
	@Test
	public void editorIsPlacedOverTheTitle() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			TextCellEditor editor = new TextCellEditor(shell);
			editor.setValue("Order");
			new TextCellEditorLocator(new TitledFigure()).relocate(editor);
			Point pref = editor.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
			org.eclipse.swt.graphics.Rectangle b = editor.getControl().getBounds();
			// From the header at 10,20 the editor lands at 9,19. Its size is the text control's
			// preferred size plus one in each direction, not the header's 80 by 15.
			assertEquals(new org.eclipse.swt.graphics.Rectangle(9, 19, pref.x + 1, pref.y + 1), b);
		} finally {
			shell.dispose();
		}
	}
}
