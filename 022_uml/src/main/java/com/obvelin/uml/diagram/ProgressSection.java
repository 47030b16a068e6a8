package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Default implementation of a progress reporting section for a dialog. 
 */
public class ProgressSection {
	/*
	 * Indicator this is being reported on
	 */
	public ProgressIndicator indicator;

	/*
	 * Label for displaying info about the progress.
	 */
	public Label label;
	/**
	 * The dialog owning this section.
	 */
	public final ProgressDialog dialog;
	/**
	 * @param receiver
	 */
	ProgressSection(ProgressDialog receiver) {
		this.dialog = receiver;
	}
	/**
	 * Create the progress indicator and its label in the composite.
	 * @param parentComposite
	 */
	public Control createContents(Composite parentComposite) {
		// Each call creates a new indicator and label and replaces the previous references.
		indicator = new ProgressIndicator(parentComposite);
		GridData gd = new GridData();
		// Heights are given in dialog units so they scale with the dialog font.
		gd.heightHint = ProgressDialog.convertVerticalDlus(dialog, ProgressDialog.getLabelHeight());
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		// Spans two columns of the parent grid.
		gd.horizontalSpan = 2;
		indicator.setLayoutData(gd);

		label = new Label(parentComposite, SWT.LEFT | SWT.WRAP);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.heightHint = ProgressDialog.convertVerticalDlus(dialog, ProgressDialog.getIndicatorHeight());
		gd2.horizontalSpan = 2;
		label.setLayoutData(gd2);
		// Uses the parent's font, which the dialog-unit heights are based on.
		label.setFont(parentComposite.getFont());

		return parentComposite;
	}

}
