/*
 * Wizard page that takes the path of a mapping file typed into a text field or picked with a file
 * dialog, and loads it into a DatabaseSchema whose children other code reads through
 * getSchemaChildren. validatePage does the loading. It rebuilds the schema only when the trimmed
 * path differs from lastPath, so repeated validation of the same path does not reload the file. A
 * failed load leaves lastPath null, so the next call tries the file again. The Browse and
 * text-modify listeners are separate classes that receive this page.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.TorqueMappingFileImportListener;
import com.obvelin.uml.database.TorqueMappingBrowseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ExternalTorqueMappingFileImportPage extends DatabaseWizardPage {

	private static final int TEXT_WIDTH = 250;

	private DatabaseSchema schema;
	
	private Text pathText;

	/**
	 * Path of the last schema that loaded and validated; null forces the next validatePage to
	 * reload the file.
	 */
	private String lastPath;

	private Button browseButton;

	private Listener textListener = new TorqueMappingFileImportListener(this);

	/**
	 * Creates a target mapping page with the given name.
	 */
	public ExternalTorqueMappingFileImportPage(Listener listener,String pageName) {
		super(listener,pageName);
		setTitle(getName());
		setDescription(Messages2.getString(1455));
		// Runs before createControl, so pathText is still null here and validatePage returns false
		// without setting any message.
		setPageComplete(validatePage());
	}

	public List getSchemaChildren() {
		// Gives an empty new list rather than null when no schema has been loaded yet.
		return this.schema != null ? this.schema.getChildren() : new ArrayList();
	}


	/* (non-Javadoc)
	 * Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		// create the containing composite - grab everything
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		createPathRow(composite);
		setPageComplete(validatePage());
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
	}

	/* (non-Javadoc)
	 * Method declared on IWizardPage.
	 */
	@Override
	public IWizardPage getPreviousPage() {
		IWizardPage previousPage = super.getPreviousPage();
		if (previousPage != null && previousPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) previousPage).setPageComplete(((DatabaseWizardPage) previousPage).validatePage());
		}
		return previousPage;
	}
	@Override
	public IWizardPage getNextPage() {
		// Recomputes the neighbouring page's completion before the wizard moves to it, because
		// that page may depend on the schema loaded here.
		IWizardPage nextPage = super.getNextPage();
		if (nextPage != null && nextPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) nextPage).setPageComplete(((DatabaseWizardPage) nextPage).validatePage());
		}
		return nextPage;
	}
	public boolean canFlipToNextPage() {
		// Enables Next whenever a next page exists, regardless of whether this page is complete.
		IWizardPage nextPage = super.getNextPage();
		if (nextPage != null) {
			return true;
		}
		return false;
	}

	/**
	 * 创建路径编辑行。
	 * <p>
	 * parent Composite
	 * 
	 * @see #createPathField(Composite)
	 */
	private final void createPathRow(Composite parent) {
		Composite pathRow = new Composite(parent, SWT.NONE);
		GridLayout pathRowLayout = new GridLayout();
		pathRowLayout.numColumns = 3;
		pathRow.setLayout(pathRowLayout);
		pathRow.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pathRow.setFont(parent.getFont());
		Label pathLabel = new Label(pathRow, SWT.NONE);
		pathLabel.setText(Messages2.getString(1456));
		pathLabel.setFont(parent.getFont());
		
		createPathField(pathRow);
	}

	/**
	 * 创建路径文本字段和“浏览”按钮。
	 * 
	 * @param parent Composite
	 */
	private void createPathField(Composite parent) {
		Font font = parent.getFont();

		this.pathText = new Text(parent, SWT.BORDER);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = TEXT_WIDTH;
		pathText.setLayoutData(gd);
		pathText.setFont(font);

		this.browseButton = new Button(parent, SWT.PUSH);
		browseButton.setText(Messages2.getString(1457));
		browseButton.setFont(font);
		setButtonLayoutData(browseButton);
		browseButton.addSelectionListener(new TorqueMappingBrowseAdapter(this));

		// The listener is added only after the field and button exist, so it cannot fire on a
		// half-built row.
		pathText.addListener(SWT.Modify, textListener);
	}

	private String getTrimmedPath() {
		return (this.pathText != null) ? this.pathText.getText().trim() : null;
	}

	private void openFileDialog() {
		// The dialog always opens with an empty filter path rather than the current text.
		String path = null;
		if (path == null) {
			path = ""; //$NON-NLS-1$
		}
		FileDialog dialog = new FileDialog(getShell(), SWT.SINGLE);
		dialog.setFilterExtensions(new String[] {
			Messages2.getString(1403) + "." + Messages2.getString(1056) //$NON-NLS-1$
		});
		dialog.setFilterPath(path);
	
		String result = dialog.open();
		if (result == null) {
			return;
		}
		// The result is rebuilt from the dialog's filter path plus file name, e.g. filter path
		// "/data" and name "x" give "/data/x", made absolute.
		IPath filterPath = new Path(dialog.getFilterPath());
		IPath selectedPath = filterPath.append(dialog.getFileName()).makeAbsolute();
		// Clearing lastPath makes validatePage reload the file even when the same path is picked
		// again.
		this.lastPath = null;
		pathText.setText(selectedPath.toOSString());
	}

	@Override
	public boolean validatePage() {
		String path = getTrimmedPath();
		// Null only before createControl has built the text field.
		if (path == null) {
			return false;
		}
		boolean valid = false;
		if (path.equals("")) { //$NON-NLS-1$
			setErrorMessage(Messages2.getString(1458));
		} else {
			// An empty Path is used only to check the syntax of the typed string with isValidPath.
			IPath p = new Path(""); //$NON-NLS-1$

			if (p.isValidPath(path)) {
				// Reload the schema only when the path has changed
				if (!path.equals(this.lastPath)) {
					// The workspace file is resolved from the path, and its parent container
					// becomes the schema's owner.
					IFile file = ResourceLocator.workspaceFile(new Path(path));

					// The schema is replaced before it is validated, so getSchemaChildren sees the
					// new schema even if it fails, and lastPath no longer names the loaded file.
					this.schema = new DatabaseSchema(file.getParent());
					this.lastPath = null;
					this.schema.setResource(file);
					this.schema.clear();
					this.schema.setFilePath(new Path(path));

					this.schema.load(this.schema.getFilePath());

					// On failure lastPath stays cleared, so the next call loads the file
					// again, and the current error message is kept.
					if (!this.schema.validate(true)) {
						return false;
					}
					
					// Only a schema that validated is updated and recorded in lastPath, so later
					// calls with this path skip the reload.
					this.schema.update();
					this.lastPath = path;
				}
				// Reached both after a fresh load and when the path is unchanged, so a valid
				// cached schema clears any stale message.
				setErrorMessage(null);
				setMessage(null);
				valid = true;
			} else {
				// Text that isValidPath rejects never reaches the loader, and the previous schema
				// and lastPath are left as they were.
				setErrorMessage(Messages2.getString(1459));
				valid = false;
			}
		}
		return valid;
	}

	/* (non-Javadoc)
	 * Method declared on IDialogPage.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Focuses the path field each time the page is shown, so the user can type a path at
			// once.
			pathText.setFocus();
		}
	}

	/**
	 * Opens the file dialog. If the user selects a file, then set
	 * it as the path.
	 */
	public static void openFileDialogStatic(ExternalTorqueMappingFileImportPage ex) {
		// Exposes the private dialog method to code outside this class, which holds only a page
		// reference.
		ex.openFileDialog();
	}
}
