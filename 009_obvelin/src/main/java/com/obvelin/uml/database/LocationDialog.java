/*
 * Shows two spinners in a two-column grid and reads them into a point only when OK is pressed;
 * getLocation returns that point, which stays (0, 0) on cancel or close.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

/**
 * Asks for the point of the diagram where new tables go: its x and y, from the diagram's origin.
 */
public class LocationDialog extends Dialog {
	private Spinner xSpinner;

	private Spinner ySpinner;

	private Point location = new Point(0, 0);

	public LocationDialog(Shell shell, DiagramEditModel model, GraphicalViewer viewer) {
		super(shell);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		xSpinner = new Spinner(composite, SWT.BORDER);
		// The SWT Spinner's default maximum is 100, so it is raised to allow any non-negative int
		// coordinate; the minimum stays 0.
		xSpinner.setMaximum(Integer.MAX_VALUE);
		ySpinner = new Spinner(composite, SWT.BORDER);
		ySpinner.setMaximum(Integer.MAX_VALUE);
		return composite;
	}

	protected void okPressed() {
		// The selections are read before super.okPressed closes the dialog and disposes the
		// spinners.
		location = new Point(xSpinner.getSelection(), ySpinner.getSelection());
		super.okPressed();
	}

	public Point getLocation() {
		return location;
	}
}
