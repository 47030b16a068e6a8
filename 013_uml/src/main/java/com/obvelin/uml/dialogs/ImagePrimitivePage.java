package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows one check box for each export format of ExportFormats.formats, in that order; a format
 * that is not enabled gets a disabled box. The page is complete once a box is checked.
 */
public class ImagePrimitivePage extends WizardPage {

	private Button[] buttons;

	public ImagePrimitivePage(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		buttons = new Button[ExportFormats.formats.length];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new Button(composite, SWT.CHECK);
			buttons[i].setText(ExportFormats.formats[i].getFilterName());
			buttons[i].setEnabled(ExportFormats.formats[i].isEnabled());
			buttons[i].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setPageComplete(isPageComplete());
				}
			});
		}
		setControl(composite);
	}

	public boolean isPageComplete() {
		return buttons != null && getExportFormats().length > 0;
	}

	/**
	 * @return the checked formats, in the order of ExportFormats.formats
	 */
	public ExportFormat[] getExportFormats() {
		List formats = new ArrayList();
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getSelection()) {
				formats.add(ExportFormats.formats[i]);
			}
		}
		return (ExportFormat[]) formats.toArray(new ExportFormat[formats.size()]);
	}
}
