/*
 * A wizard page on which the user picks a skin settings file through a file dialog. The chosen
 * path is stored in skinFile, shown in a read-back text field, and marks the page complete. Only
 * the Browse button sets skinFile; typing into the text field does not. The ImportSkin passed in
 * is only stored here.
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
import org.obvelin.tool.modeling.skin.wizards.ImportSkin;
import org.obvelin.uml.core.message.CoreMessages;

public class SkinImportPage extends WizardPage {

	public String skinFile;

	public ImportSkin skin;

	public SkinImportPage(String pageName, ImportSkin skin) {
		super(pageName);
		setTitle(CoreMessages.Select_the_skin);
		setDescription(CoreMessages.Select_the_skin_message);
		this.skin = skin;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		final Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Three columns hold the label, the stretching text field and the Browse button on one
		// row.
		layout.numColumns = 3;
		container.setLayout(layout);

		Label label = new Label(container, SWT.NULL);
		label.setText(CoreMessages.Skin_setting_file);

		final Text text = new Text(container, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);

		final Button button = new Button(container, SWT.NULL);
		button.setText(CoreMessages.Browse);
		button.addSelectionListener(new SelectionAdapter(){
			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				FileDialog dlg = new FileDialog(container.getShell(), SWT.NULL);

				String file = dlg.open();
				// dialog cancelled
				if (file == null) {
					return;
				}
				SkinImportPage.this.setSkinFile(file);
				text.setText(getSkinFile());
				// Marks the page complete; nothing in this class sets it back to false.
				setPageComplete(true);
			}
		});
		
		// Registers the container as the page's control, which the wizard needs once createControl
		// returns.
		setControl(container);
	}

	public String getSkinFile() {
		return skinFile;
	}

	public void setSkinFile(String skinFile) {
		this.skinFile = skinFile;
	}

}
