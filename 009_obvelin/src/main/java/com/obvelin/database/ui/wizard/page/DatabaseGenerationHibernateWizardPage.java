/*
 * Wizard page, built on the JDT new-type page, that picks a source folder, a package and a schema
 * file for generation, plus two check boxes for mapping and configuration output. The schema path
 * lives in a read-only LabeledField. Choosing an open or loaded schema copies its path into that
 * field and sets the package from the schema's package name. validatePackageName reports an error
 * only while the field is empty, and updateWizardStatus merges that result with the inherited
 * container and type-name statuses. The static handle* methods forward events for a DataRow to
 * private handlers, which act only when the row is this page's field. createType then creates the
 * package fragment under the chosen root.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.GenerationPageTreeListener;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.ResourceLocator;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class DatabaseGenerationHibernateWizardPage extends NewTypeWizardPage {

	/**
	 * Page name for the superclass, looked up once when the class loads.
	 */
	private static final String PAGE_NAME = Messages4.getString(1230);//$NON-NLS-1$

	/**
	 * Its text is the only input that validatePackageName checks.
	 */
	private LabeledField labeledField;
	private Button mappingButton, configButton;
	/**
	 * Set only by createType; null until a package has been created.
	 */
	private IPackageFragment packageFragment;

	/**
	 * Page-specific status that joins the container and type-name statuses in updateWizardStatus;
	 * each validation replaces it with a new object.
	 */
	protected IStatus status;

	public DatabaseGenerationHibernateWizardPage() {
		// The JDT page is created for a class type.
		super(true, PAGE_NAME);
		setTitle(Messages4.getString(1231));
		setDescription(Messages4.getString(1232));

		// The same listener is handed to the field's constructor and also set as its field
		// listener.
		GenerationPageTreeListener clist = new GenerationPageTreeListener(this,
				null);
		labeledField = new LabeledField(clist);
		labeledField.setFieldListener(clist);

		labeledField.setLabelText(Messages4.getString(701));//$NON-NLS-1$
		labeledField.setButtonLabel(Messages4.getString(702));//$NON-NLS-1$
		// The path can only be set by browsing, so the text stays non-editable while the button is
		// enabled.
		labeledField.setTextEditable(false);
		labeledField.setButtonEnabled(true);

		// Starts as an OK StatusInfo, so the first updateWizardStatus call already has a non-null
		// entry.
		status = new StatusInfo();
	}

	protected Composite createOptionsComposite(Composite parent) {
		Composite optionsComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		optionsComposite.setLayout(layout);
		optionsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return optionsComposite;
	}

	/**
	 * Initialises the container and type parts from the selection. If the selection resolves to a
	 * connection whose schema is open or loaded, the schema path and package are copied into the
	 * page. status is not revalidated here, so it keeps its previous value while the merged status
	 * is refreshed.
	 */
	public void initFromSelection(IStructuredSelection selElement) {
		IJavaElement initElement = getInitialJavaElement(selElement);
		initContainerPage(initElement);
		initTypePage(initElement);

		if (selElement != null && !selElement.isEmpty()) {
			DatabaseConnection connection = ResourceLocator
					.getConnectionFromSelection(selElement);
			if (connection != null) {
				DatabaseSchema schema = connection.getSchema();
				if (schema != null) {

					boolean flag = schema.isOpen();
					// A schema that is not open is still accepted if it is loaded.
					if (!flag)
						flag = schema.isLoaded();

					if (flag) {
						labeledField.setText(schema.getPath().toString());
						// A null or empty package name maps to the root's fragment with an empty
						// name. Without a package fragment root, the package is left unchanged.
						if (schema.getPackageName() != null
								&& schema.getPackageName().length() > 0) {
							if (getPackageFragmentRoot() != null)
								setPackageFragment(getPackageFragmentRoot()
										.getPackageFragment(schema.getPackageName()),
										true);
						} else {
							if (getPackageFragmentRoot() != null)
								setPackageFragment(getPackageFragmentRoot()
										.getPackageFragment(""), true);
						}
					}

				}
			}
		}
		updateWizardStatus();
	}

	/**
	 * Whatever field changed, the schema check is rerun and all statuses are merged again.
	 */
	protected void handleFieldChanged(String fieldName) {
		status = validatePackageName();
		updateWizardStatus();
	}

	/**
	 * updateStatus shows the most severe of the three statuses; fContainerStatus and
	 * fTypeNameStatus are inherited from the JDT page.
	 */
	private void updateWizardStatus() {
		updateStatus(new IStatus[] { fContainerStatus, fTypeNameStatus, status });
	}

	public IPackageFragment getCreatedPackageFragment() {
		return packageFragment;
	}

	/**
	 * Each of these overrides reports OK, which turns off the JDT page's package, type name,
	 * superclass, interface and modifier checks for this page.
	 */
	protected IStatus packageChanged() {
		return new StatusInfo();
	}

	protected IStatus enclosingTypeChanged() {
		return new StatusInfo();
	}

	protected IStatus typeNameChanged() {
		return new StatusInfo();
	}

	protected IStatus superClassChanged() {
		return new StatusInfo();
	}

	protected IStatus superInterfacesChanged() {
		return new StatusInfo();
	}

	protected IStatus modifiersChanged() {
		return new StatusInfo();
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = createOptionsComposite(parent);
		// The container, package and schema rows share this column count, so they align in one
		// grid.
		int nColumns = 4;
		Composite nameGroup = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		nameGroup.setLayout(layout);
		nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createContainerControls(nameGroup, nColumns);
		createPackageControls(nameGroup, nColumns);
		createOptionControls(nameGroup, nColumns);

		DatabaseUIUtil.createSeparator(composite);
		Group group = new Group(composite, SWT.LEFT);
		GridLayout glayout = new GridLayout();
		glayout.marginWidth = 5;
		glayout.marginHeight = 5;

		group.setLayout(glayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages4.getString(1288));
		group.setFont(parent.getFont());
		mappingButton = new Button(group, SWT.CHECK | SWT.LEFT);
		mappingButton.setText(Messages4.getString(1286));
		mappingButton.setFont(parent.getFont());
		// Both outputs start selected; isMappingSelected and isConfigSelected read these boxes.
		mappingButton.setSelection(true);

		configButton = new Button(group, SWT.CHECK | SWT.LEFT);
		configButton.setText(Messages4.getString(1287));
		configButton.setFont(parent.getFont());
		configButton.setSelection(true);

		setControl(composite);

		// Applied last so the dialog font reaches every control created above.
		Dialog.applyDialogFont(composite);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus is set only when the page becomes visible, after the superclass has shown it.
		if (visible) {
			setFocus();
		}
	}

	/**
	 * Handles the browse action for this page's field only. After the user picks a file that maps
	 * to an open or loaded schema, it copies path and package as initFromSelection does.
	 * Revalidation runs even if the dialog is cancelled or no schema is found, so status always
	 * reflects the field's current text.
	 */
	private void onSchemaChanged(DataRow dataRow) {
		if (dataRow == labeledField) {
			IFile file = selectSchemaFile();
			if (file != null) {
				DatabaseSchema schema = SchemaFiles.findSchema(file);
				if (schema != null) {

					boolean flag = schema.isOpen();
					if (!flag)
						flag = schema.isLoaded();

					if (flag) {
						labeledField.setText(schema.getPath().toString());
						if (schema.getPackageName() != null
								&& schema.getPackageName().length() > 0) {
							if (getPackageFragmentRoot() != null)
								setPackageFragment(getPackageFragmentRoot()
										.getPackageFragment(schema.getPackageName()),
										true);
						} else {
							if (getPackageFragmentRoot() != null)
								setPackageFragment(getPackageFragmentRoot()
										.getPackageFragment(""), true);
						}
					}
				}
			}
			status = validatePackageName();
			updateWizardStatus();
		}
	}

	private void onFieldIndexChanged(DataRow dataRow, int column) {

	}

	/**
	 * Recomputes fPackageStatus from the OK-returning packageChanged, then revalidates the schema
	 * field.
	 */
	private void onPackageChanged(DataRow dataRow) {
		if (dataRow == labeledField) {
			fPackageStatus = packageChanged();
			status = validatePackageName();
			updateWizardStatus();
		}
	}

	/**
	 * Lists the schema files of the Java project that owns the current source folder and skips its
	 * output location. Without a root, project stays null and the dialog shows an empty list. If
	 * the output lookup fails, the error is logged and the output folder is not skipped.
	 */
	private IFile selectSchemaFile() {

		IProject project = null;
		IPath out = null;
		IPackageFragmentRoot root = getPackageFragmentRoot();
		if (root != null) {
			IJavaProject jproject = root.getJavaProject();
			if (jproject != null) {
				project = jproject.getProject();
				try {
					out = jproject.getOutputLocation();
				} catch (JavaModelException e) {
					DatabasePlugin.log(e);
				}
			}
		}

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				this.getShell(), WorkbenchLabelProvider
						.getDecoratingWorkbenchLabelProvider());
		// Filtering in the dialog is case-sensitive.
		dialog.setIgnoreCase(false);
		dialog.setTitle(Messages4.getString(703));//$NON-NLS-1$
		dialog.setMessage(Messages4.getString(704));//$NON-NLS-1$
		dialog.setEmptyListMessage(Messages4.getString(705));//$NON-NLS-1$
		dialog.setElements(findSchemaFiles(project, out).toArray());

		if (dialog.open() == Window.OK) {
			// findSchemaFiles adds only IFile objects, so the cast holds; only the first selected
			// element is returned.
			return (IFile) dialog.getFirstResult();
		}

		return null;
	}

	/**
	 * Collects the schema files below the given container, skipping the output
	 * folder.
	 */
	public ArrayList findSchemaFiles(IContainer folder, IPath output) {
		// Recursive search matching names ending in "." plus SCHEMA_EXTENSION, optionally followed
		// by "." plus FILE_EXTENSION. Any failure is logged and returns the files collected so far.
		ArrayList files = new ArrayList();
		try {
			if (folder != null) {
				IResource[] members = folder.members();
				if (members != null) {
					for (int i = 0; i < members.length; i++) {
						if (members[i] instanceof IFile) {
							IFile file = (IFile) members[i];

							if (file
									.getName()
									.endsWith(
											"." + DatabaseSchema.FILE_EXTENSION + "." //$NON-NLS-1$ //$NON-NLS-2$
													+ Database.SECONDARY_EXTENSION)
									|| file.getName().endsWith(
											"." + DatabaseSchema.FILE_EXTENSION) //$NON-NLS-1$
							) {
								files.add(file);
							}
						} else if (members[i] instanceof IFolder) {

							// The output location is a workspace-relative full path, as is
							// getFullPath, so comparing the two strings excludes the build output
							// folder and everything below it.
							if (output != null
									&& members[i].getFullPath().toString()
											.equals(output.toString()))
								continue;

							// Recurses into subfolders and appends their matches after the files
							// collected so far.
							files.addAll(findSchemaFiles((IFolder) members[i],
									output));
						}
					}
				}
			}
		} catch (Throwable e) {
			DatabasePlugin.log(e);
			return files;
		}
		return files;
	}

	public String getSchemaText() {
		return labeledField.getText();
	}

	public boolean isMappingSelected() {
		return mappingButton.getSelection();
	}

	public boolean isConfigSelected() {
		return configButton.getSelection();
	}

	protected void createOptionControls(Composite composite, int nColumns) {

		// The field lays out its own cells across nColumns. Its text control is then widened to
		// the page's maximum field width and set to grab extra horizontal space.
		labeledField.createControls(composite, nColumns);
		FieldStatusUtil.setWidthHint(labeledField.createTextControl(null),
				getMaxFieldWidth());
		FieldStatusUtil.setHorizontalGrabbing(labeledField.createTextControl(null));
	}

	public void createType(IProgressMonitor monitor) throws CoreException,
			InterruptedException {
		// A null monitor is replaced so the progress calls below need no null checks.
		if (monitor == null)
			monitor = new NullProgressMonitor();

		monitor.beginTask(Messages4.getString(706), 10);//$NON-NLS-1$

		try {
			// A source folder must be chosen. The fragment is kept for getCreatedPackageFragment.
			packageFragment = getPackageFragmentRoot()
					.createPackageFragment(getPackageText(), true, monitor);

		} finally {
			// done runs even if package creation throws.
			monitor.done();
		}
	}

	/**
	 * Checks only the schema field: empty text yields an error status, and any other text yields
	 * OK.
	 */
	protected IStatus validatePackageName() {
		StatusInfo status = new StatusInfo();
		if (getSchemaText().length() == 0) {
			status.setError(Messages4.getString(707));//$NON-NLS-1$
			return status;
		}
		return status;
	}

	/**
	 * Static entry point that gives code holding a page instance access to the private handler.
	 */
	public static void handleSchemaChanged(
			DatabaseGenerationHibernateWizardPage wizardPage, DataRow dataRow) {

		wizardPage.onSchemaChanged(dataRow);
	}

	public static void handleFieldIndexChanged(
			DatabaseGenerationHibernateWizardPage wizardPage,
			DataRow dataRow, int column) {

		wizardPage.onFieldIndexChanged(dataRow, column);
	}

	public static void handlePackageChanged(
			DatabaseGenerationHibernateWizardPage wizardPage, DataRow dataRow) {

		wizardPage.onPackageChanged(dataRow);
	}

}
