package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseDataSQLWizardPage;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.DataSQLPageEventListener;
import com.obvelin.uml.database.DataSQLPageTextListener;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.Messages4;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Holds the data file an SQL file is made from (a field with a browse button) and the name of that
 * SQL file. The name text exists only after createControl.
 */
public class DatabaseDataSQLPage implements IDatabaseBlockContainer {

	private DialogPage dialogPage;

	private LabeledField dataField;

	private Text nameText;

	public DatabaseDataSQLPage(DialogPage dialogPage) {
		this.dialogPage = dialogPage;
		DataSQLPageEventListener listener = new DataSQLPageEventListener(this, null);
		dataField = new LabeledField(listener);
		dataField.setFieldListener(listener);
		dataField.setLabelText(Messages4.getString(680));
		dataField.setButtonLabel(Messages4.getString(702));
		dataField.setButtonEnabled(true);
	}

	/**
	 * Whether the data file's path may be typed, besides being chosen with the button.
	 */
	public void setEditable(boolean editable) {
		dataField.setTextEditable(editable);
	}

	public Composite createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		dataField.createControls(container, 3);

		Label label = new Label(container, SWT.NONE);
		label.setText(Messages2.getString(283));
		label.setFont(parent.getFont());
		nameText = new Text(container, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		nameText.setLayoutData(gd);
		nameText.addModifyListener(new DataSQLPageTextListener(this));
		return container;
	}

	/**
	 * Shows the first data file of the selection, if it holds one.
	 */
	public void setSelection(IStructuredSelection selection) {
		if (selection == null) {
			return;
		}
		Object[] elements = selection.toArray();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof IFile && isDataFile((IFile) elements[i])) {
				dataField.setText(((IFile) elements[i]).getFullPath().toString());
				return;
			}
		}
	}

	/**
	 * The data file named in the field, or null when no file of that path exists.
	 */
	public IFile getSelectedFile() {
		String text = dataField.getText();
		if (text == null || text.trim().length() == 0 || !Path.ROOT.isValidPath(text.trim())) {
			return null;
		}
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(text.trim()));
		return resource instanceof IFile ? (IFile) resource : null;
	}

	/**
	 * Returns null for a blank name; else the trimmed name with the SQL file extension.
	 */
	public String getFileName() {
		String name = getBaseName();
		return name == null ? null : name + "." + DatabaseSQL.FILE_EXTENSION; //$NON-NLS-1$
	}

	/**
	 * Returns null for a blank name; else the trimmed name without the SQL file extension.
	 */
	public String getBaseName() {
		String name = nameText.getText().trim();
		if (name.length() == 0) {
			return null;
		}
		return Database.baseName(name, DatabaseSQL.FILE_EXTENSION);
	}

	public void setText(String value) {
		if (value != null) {
			nameText.setText(value);
		}
	}

	/**
	 * A blank SQL file name is an error; a data file must be chosen.
	 */
	public IStatus validate() {
		if (nameText != null && getBaseName() == null) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(284), null);
		}
		if (getSelectedFile() == null) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(688), null);
		}
		return null;
	}

	public void refresh() {
	}

	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		if (dialogPage instanceof DatabaseDataSQLWizardPage) {
			((DatabaseDataSQLWizardPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}

	private static boolean isDataFile(IFile file) {
		return Database.hasExtension(file.getName(), DatabaseData.FILE_EXTENSION);
	}

	/**
	 * Collects the data files below a container.
	 */
	private static void collectDataFiles(IContainer container, List files) throws CoreException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFile && isDataFile((IFile) members[i])) {
				files.add(members[i]);
			} else if (members[i] instanceof IContainer && members[i].isAccessible()) {
				collectDataFiles((IContainer) members[i], files);
			}
		}
	}

	/**
	 * The browse button: the data files of the workspace to choose from.
	 */
	private void chooseDataFile() {
		List files = new ArrayList();
		try {
			collectDataFiles(ResourcesPlugin.getWorkspace().getRoot(), files);
		} catch (CoreException e) {
			DatabasePlugin.log(e);
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(dialogPage.getShell(),
				WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		dialog.setTitle(Messages4.getString(680));
		dialog.setElements(files.toArray());
		if (dialog.open() == Window.OK) {
			dataField.setText(((IFile) dialog.getFirstResult()).getFullPath().toString());
		}
	}

	/**
	 * The data file changed: the page validates, and its wizard proposes the SQL file's name after
	 * the file.
	 */
	private void dataFileChanged() {
		if (dialogPage instanceof Listener) {
			((Listener) dialogPage).handleEvent(new Event());
		}
	}

	// The handlers the field's listener reaches.
	public static void addRow(DatabaseDataSQLPage page, DataRow row) {
		if (row == page.dataField) {
			page.chooseDataFile();
		}
	}

	public static void insertColumn(DatabaseDataSQLPage page, DataRow row, int index) {
	}

	public static void updateRow(DatabaseDataSQLPage page, DataRow row) {
		if (row == page.dataField) {
			page.dataFileChanged();
		}
	}

	public static DialogPage pageOf(DatabaseDataSQLPage page) {
		return page.dialogPage;
	}
}
