/*
 * Wizard page that asks for the skin setting file through a browse dialog and exposes the chosen
 * path through getFilePath. The page is marked complete only after a file has been picked.
 */
package com.obvelin.uml.editor;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.obvelin.tool.modeling.skin.wizards.ExportSkin;
import org.obvelin.uml.core.message.CoreMessages;

public class ExportSkinPage extends WizardPage {

	public String filePath;

	public ExportSkin exportSkin;

	public ExportSkinPage(String pageName) {
		super(pageName);
		setTitle(CoreMessages.Export_the_skin);
		setDescription(CoreMessages.Export_the_skin_message);
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns fit the label, the stretching text field and the browse button on a single
		// row.
		layout.numColumns = 3;
		container.setLayout(layout);
		Label label = new Label(container, SWT.NONE);
		label.setText(CoreMessages.Skin_setting_file);

		final Text text = new Text(container, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);

		Button button = new Button(container, SWT.NONE);
		button.setText(CoreMessages.Browse);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(container.getShell(), SWT.NONE);
				// filePath is set only from the dialog, and text typed into the field is not
				// copied to it. Cancelling the dialog keeps the previous path.
				String selected = dialog.open();
				// the dialog was cancelled
				if (selected == null) {
					return;
				}
				setFilePath(selected);
				text.setText(getFilePath());
				// This is the only call to setPageComplete, and nothing here sets it back to
				// false, so clearing the text field afterwards leaves the page complete.
				setPageComplete(true);
			}
		});
		// Without setControl the wizard has no control to show for this page.
		setControl(container);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
