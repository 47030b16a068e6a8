/*
 * Provides the diagram-name entry for either a diagram wizard page or a diagram property page: a
 * label above a single-line text box, accessors that strip or add the diagram file extension, and
 * a check that the name is not blank. createNameControl is the only method that creates the text
 * box, so it must run before any other method that reads or writes nameText. initialize then
 * copies the existing diagram's name into the box when the owner is a property page. Every edit is
 * reported to a DiagramPageTextListener that receives this object.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseDiagramPropertyPage;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseDiagramWizardPage;
import com.obvelin.uml.database.DiagramPageTextListener;
import com.obvelin.uml.database.Messages2;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DatabaseDiagramPage implements IDatabaseBlockContainer {
	private DialogPage dialogPage;
	private Text nameText;

	public DatabaseDiagramPage(DialogPage page) {
		dialogPage = page;
	}

	/**
	 * Returns the entered diagram name without the diagram file extension.
	 * 
	 * @return the diagram name, or null if none was entered
	 */
	public String getDiagramName() {
		// A null or blank entry gives null. Otherwise the text is trimmed, and a trailing dot plus
		// extension is cut at its last occurrence. For example, "  sales" followed by the dot and
		// extension yields "sales", and plain "sales" is returned unchanged. An entry consisting
		// only of the dot and extension yields an empty string, not null.
		if (nameText.getText() == null
				|| nameText.getText().trim().length() == 0)
			return null;
		if (nameText.getText().trim().endsWith(
				"." + DatabaseDiagram.FILE_EXTENSION)) { //$NON-NLS-1$
			return nameText.getText()
					.trim()
					.substring(
							0,
							nameText
									.getText()
									.trim()
									.lastIndexOf(
											"." + DatabaseDiagram.FILE_EXTENSION)); //$NON-NLS-1$
		} else
			return nameText.getText().trim();
	}

	/**
	 * Does the reverse of getDiagramName: it appends a dot and the extension when they are
	 * missing. So "sales" and "sales" with the extension both give the same full name; a blank
	 * entry gives null.
	 */
	public String getFullName() {
		if (nameText.getText() == null
				|| nameText.getText().trim().length() == 0)
			return null;

		if (nameText.getText().trim().endsWith("." + DatabaseDiagram.FILE_EXTENSION)) //$NON-NLS-1$
			return nameText.getText().trim();
		else
			return nameText.getText().trim() + "." //$NON-NLS-1$
					+ DatabaseDiagram.FILE_EXTENSION;
	}

	/**
	 * A null name is ignored and the current text is kept.
	 */
	public void setDiagramName(String name) {
		if (name != null)
			nameText.setText(name);
	}

	protected Composite createLayoutComposite(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		contents.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		contents.setLayoutData(gridData);
		return contents;
	}

	/**
	 * Layout data comes from the owning page's setButtonLayoutData when the owner is one of the
	 * two diagram page types; for any other owner, the button gets none.
	 */
	public Button createButton(Composite composite, String label) {
		Button button = new Button(composite, SWT.PUSH);
		button.setFont(composite.getFont());
		button.setText(label);
		if (dialogPage instanceof DatabaseDiagramWizardPage) {
			((DatabaseDiagramWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseDiagramPropertyPage) {
			((DatabaseDiagramPropertyPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}

	/**
	 * Loads the name first, then calls refresh, which has an empty body.
	 */
	public void initialize() {
		loadName();
		refresh();
	}

	public void refresh() {
	}

	/**
	 * Only a property page has an existing diagram, whose getDiagram must be non-null; on a wizard
	 * page, the text box keeps whatever was typed.
	 */
	public void loadName() {
		if (this.dialogPage instanceof DatabaseDiagramPropertyPage) {
			nameText
					.setText(((DatabaseDiagramPropertyPage) this.dialogPage)
							.getDiagram().getName());
		}
	}

	public Composite createNameControl(Composite parent) {
		// The returned outer composite wraps an inner single-column composite. The inner one holds
		// the label and then the text box, so the label sits above the box.
		Composite composite = createLayoutComposite(parent);
		// diagram name group
		Composite projectGroup = createLayoutComposite(composite);

		Label projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText(Messages2.getString(400));
		projectLabel.setFont(parent.getFont());

		nameText = new Text(projectGroup, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		nameText.setEditable(true);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.addModifyListener(new DiagramPageTextListener(this));

		return composite;
	}
	
	public IStatus validate() {
		// Returns an error status when the box exists and is blank. It returns null when the name
		// is present or before createNameControl has run.
		if (this.nameText != null) {
			if(this.nameText.getText() == null
					|| this.nameText.getText().trim().length() == 0)
				return new Status(IStatus.ERROR,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
						Messages2.getString(284), null);
		}
		return null;
	}

	/**
	 * Static accessor that lets other classes reach the private owning page.
	 */
	public static DialogPage getDialogPage(DatabaseDiagramPage page) {
		return page.dialogPage;
	}
}
