package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Prompts for the name and the type of a sequence diagram instance. The type is chosen as in
 * ModelSelectionDialog; the name field is added below it.
 */
public class InstanceDialog extends ModelSelectionDialog {

	private String name = "";

	private Text nameText;

	private boolean creating;

	public InstanceDialog(Shell shell, IProject project, EObject context, boolean creating) {
		super(shell, project, context, creating);
		this.creating = creating;
	}

	public String getName() {
		return name;
	}

	/**
	 * Must run before the dialog area is built. Null becomes "" because Text.setText rejects null.
	 */
	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite namePane = new Composite(composite, SWT.NONE);
		namePane.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		namePane.setLayout(layout);

		Label label = new Label(namePane, SWT.NONE);
		label.setText(Messages.getMessage(33));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(namePane, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
		nameText.setText(name);

		if (!creating) {
			getShell().setText(Messages.getMessage(896));
		}
		return composite;
	}

	/**
	 * Reads the name on OK, while the text field still exists.
	 */
	public void onSelectionConfirmed() {
		name = nameText.getText();
	}
}
