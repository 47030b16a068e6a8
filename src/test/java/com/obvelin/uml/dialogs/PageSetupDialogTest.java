/*
 * Checks that PageSetupDialog's four margin spinners update a PrintLayout directly, that Save
 * stores them as print margin preferences, and that Restore loads the stored values back into the
 * spinners and the layout. The layout is built on a viewer whose primary layer holds a 400 by 200
 * figure, and the first listed printer is used. Controls are collected depth-first, and the
 * finally block resets the margin preferences.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

@RunWith(InHost.class)
public class PageSetupDialogTest {

	/**
	 * The page set-up's margin fields (top, bottom, left, right) set the print layout's margins;
	 * Save stores them as the print margins, and Restore brings the stored margins back into the
	 * fields and the layout.
	 */
	@Test
	public void saveStoresTheMarginsAndRestoreBringsThemBack() throws Exception {
		Shell shell = new Shell();
		// Indexing [0] requires at least one printer; without one this throws before the try
		// block.
		PrinterWrapper printer = new PrinterWrapper(PrinterWrapper.getPrinterList()[0]);
		PageSetupDialog dialog = null;
		try {
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.createControl(shell);
			IFigure diagram = new Figure();
			diagram.setBounds(new Rectangle(0, 0, 400, 200));
			viewer.getLayerManager().getLayer(LayerConstants.PRIMARY_LAYER).add(diagram);
			PrintLayout layout = new PrintLayout(viewer.getLayerManager(), printer);
			dialog = new PageSetupDialog(shell, layout);
			dialog.setBlockOnOpen(false);
			dialog.open();

			List spinners = new ArrayList();
			// The spinners are collected in creation order, and the first four are taken as top,
			// bottom, left and right.
			collect(dialog.getShell(), NumericSpinner.class, spinners);
			// in the order the dialog makes them: current zoom, 100%, printer set-up, restore, save
			List buttons = new ArrayList();
			collect(dialog.getShell(), Button.class, buttons);
			Button restore = (Button) buttons.get(3);
			Button save = (Button) buttons.get(4);
			int[] margins = { 11, 12, 13, 14 };
			// The layout is checked straight after setValue with no button press, so each spinner
			// change must reach the layout at once.
			for (int i = 0; i < 4; i++) {
				((NumericSpinner) spinners.get(i)).setValue(margins[i]);
			}
			assertEquals(11, layout.getMarginTop());
			assertEquals(12, layout.getMarginBottom());
			assertEquals(13, layout.getMarginLeft());
			assertEquals(14, layout.getMarginRight());

			save.notifyListeners(SWT.Selection, null);
			assertEquals(11, UMLPreferences.getPrintMarginTop());
			assertEquals(12, UMLPreferences.getPrintMarginBottom());
			assertEquals(13, UMLPreferences.getPrintMarginLeft());
			assertEquals(14, UMLPreferences.getPrintMarginRight());

			// Zeroing the spinners first means Restore has to supply the values 11 to 14 from the
			// stored preferences.
			for (int i = 0; i < 4; i++) {
				((NumericSpinner) spinners.get(i)).setValue(0);
			}
			restore.notifyListeners(SWT.Selection, null);
			for (int i = 0; i < 4; i++) {
				assertEquals(margins[i], ((NumericSpinner) spinners.get(i)).getValue());
			}
			assertEquals(11, layout.getMarginTop());
			assertEquals(14, layout.getMarginRight());
		} finally {
			if (dialog != null) {
				dialog.close();
			}
			printer.dispose();
			shell.dispose();
			// Each side's preference key is reset to its default so that the stored margins do not
			// carry over into other runs.
			String[] keys = { "top", "bottom", "left", "right" };
			for (int i = 0; i < keys.length; i++) {
				UMLPlugin.getDefault().getPreferenceStore().setToDefault("UMLPreference.print.margin." + keys[i]);
			}
		}
	}

	/**
	 * Adds every matching control in depth-first pre-order and still descends into a Composite
	 * that matched itself.
	 */
	private static void collect(Composite parent, Class type, List found) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				found.add(children[i]);
			}
			if (children[i] instanceof Composite) {
				collect((Composite) children[i], type, found);
			}
		}
	}
}
