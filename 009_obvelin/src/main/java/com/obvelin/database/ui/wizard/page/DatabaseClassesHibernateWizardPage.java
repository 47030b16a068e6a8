/*
 * Reuses the JDT new-type wizard page to pick a source folder, an optional configuration file, a
 * set of generation options and a class file, rather than to create a type. Every type-related
 * check of the superclass is replaced by an OK status, so the page's status comes only from the
 * container status, configStatus and classStatus, combined in updateAllStatus. The configuration
 * field, left out entirely when hideConfigFile is set, is filled from the selection or from a
 * dialog listing matching workspace files; the name field is filled through an OS file dialog that
 * remembers the last directory. Listener classes built in createControl reach the private handlers
 * and widgets through the static accessors. The expected order is constructor, initFromSelection,
 * then createControl; the button getters need createControl to have run.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.uml.database.ClassesPageModeListener;
import com.obvelin.uml.database.ClassesPageNestedToggleListener;
import com.obvelin.uml.database.ClassesPageOptionListener;
import com.obvelin.uml.database.ClassesPageRefreshListener;
import com.obvelin.uml.database.ClassesPageResetListener;
import com.obvelin.uml.database.ClassesPageSubToggleListener;
import com.obvelin.uml.database.ClassesPageToggleListener;
import com.obvelin.uml.database.ClassesPageTreeListener;
import com.obvelin.uml.database.ClassesPageUpdateListener;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class DatabaseClassesHibernateWizardPage extends NewTypeWizardPage {
	/**
	 * Resolved once when the class loads and shared by every instance.
	 */
	private static final String PAGE_NAME = Messages4.getMessage(1289);
	/**
	 * The plugin's shared dialog settings; browseFile keeps the last chosen directory here across
	 * wizard runs.
	 */
	private final IDialogSettings settings = DatabasePlugin.getPlugin().getDialogSettings();

	/**
	 * Stays null when hideConfigFile is true; every use either checks the flag or compares by
	 * identity, which tolerates null.
	 */
	private LabeledField configField;
	private Button toggleButton, subToggleButton, updateButton, nestedToggleButton, modeButton, optionButton;
	private LabeledField nameField;
	private Button refreshButton;
	private Button resetButton;
	/**
	 * Both statuses start as OK and are replaced by validateConfig and validateOptions whenever a
	 * field changes.
	 */
	protected IStatus configStatus;
	public IStatus classStatus;
	private boolean hideConfigFile;

	/**
	 * Constructs a(n) DatabaseClassesHibernateWizardPage instance.
	 */
	public DatabaseClassesHibernateWizardPage(boolean hideConfigFile) {
		super(true, PAGE_NAME);
		
		setTitle(Messages4.getMessage(1290));
		setDescription(Messages4.getMessage(1291));

		// One listener instance serves both fields, so the handlers below tell them apart by
		// identity (field == configField).
		ClassesPageTreeListener listener = new ClassesPageTreeListener(this, null);
		if (!hideConfigFile) {
			configField = new LabeledField(listener);
			configField.setFieldListener(listener);
			configField.setLabelText(Messages4.getMessage(1292));
			configField.setButtonLabel(Messages4.getMessage(1293));
			// The path cannot be typed in; it is set only from the selection or through the browse
			// button.
			configField.setTextEditable(false);
			configField.setButtonEnabled(true);
		}
		
		nameField = new LabeledField(listener);
		nameField.setFieldListener(listener);
		nameField.setLabelText(Messages4.getMessage(1315));
		nameField.setButtonLabel(Messages4.getMessage(1316));
		nameField.setTextEditable(false);
		// The name text is read-only and its browse button starts disabled.
		nameField.setButtonEnabled(false);
		
		configStatus = new StatusInfo();
		classStatus = new StatusInfo();
		this.hideConfigFile = hideConfigFile;
	}

	/**
	 * A one-column grid with one-pixel margins that fills horizontally; reused for the page root,
	 * the options group and the nested option area.
	 */
	protected Composite createLayoutComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/**
	 * Initializes the fields from the current workbench selection.
	 */	
	public void initFromSelection(IStructuredSelection selection) {
		// Inherited helpers derive the initial source folder and type context from the selection
		// before the config field is considered.
		IJavaElement elem = getInitialJavaElement(selection);
		initContainerPage(elem);
		initTypePage(elem);
		if ((selection != null) && !selection.isEmpty() && !hideConfigFile) {
			// select the file
			Object firstSelection = selection.getFirstElement();

			if (firstSelection instanceof IFile) {
				IFile file = (IFile) selection.getFirstElement();
				
				// A file counts as a configuration file when its name ends in ".E.S" or ".E",
				// where E is FILE_EXTENSION and S is SECONDARY_EXTENSION; the field receives the
				// workspace path, not the OS location.
				if (file.getLocation().toOSString().endsWith("." + DatabaseHibernateConfiguration.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-1$ //$NON-NLS-2$
					|| file.getLocation().toOSString().endsWith("." + DatabaseHibernateConfiguration.FILE_EXTENSION)) { //$NON-NLS-1$
					configField.setText(file.getFullPath().toString());
				}
			}
		}
		// configStatus is not recomputed here, so the constructor's OK status stands until a field
		// changes, even when no file was found.
		updateAllStatus();
	}
	
	/**
	 * Called by the superclass when one of its fields changes; both page-specific statuses are
	 * recomputed so the combined status never lags behind.
	 */
	protected void handleFieldChanged(String fieldName) {
		configStatus = validateConfig();		
		classStatus = validateOptions();
		updateAllStatus();
	}
	
	private void updateAllStatus(){
		// The superclass shows the most severe of these three statuses.
		updateStatus(new IStatus[] { fContainerStatus, configStatus, classStatus });
	}
	
	/**
	 * These overrides return OK so the type name, package, enclosing type, superclass, interfaces
	 * and modifiers checks of the superclass never block the page.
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
	
	/**
	 * Creates the contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = createLayoutComposite(parent);
		// Four columns are shared by the container controls and both labeled fields so their rows
		// line up.
		int nColumns = 4;

		Composite container = new Composite(composite, SWT.NONE);		
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		container.setLayout(layout);		
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		// The source folder row is created first; the configuration row follows it only when it is
		// shown.
		createContainerControls(container, nColumns);
		if (!hideConfigFile) {
			layoutConfigField(container, nColumns);
		}
		DatabaseUIUtil.createSeparator(composite);

		Group group = new Group(composite, SWT.LEFT);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginWidth = 5;
		groupLayout.marginHeight = 5;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages4.getMessage(1288));
		group.setFont(parent.getFont());
		Composite client = createLayoutComposite(group);
		
		// toggleButton, resetButton and modeButton are radios in the same parent, so SWT lets only
		// one of them be selected; toggleButton starts selected.
		toggleButton = new Button(client, SWT.LEFT | SWT.RADIO);
		toggleButton.setText(Messages4.getMessage(1320));
		toggleButton.setFont(parent.getFont());
		toggleButton.setSelection(true);
		toggleButton.addSelectionListener(new ClassesPageToggleListener(this));
		
		Composite leftTop = new Composite(client, SWT.NONE);
		GridLayout leftTopLayout = new GridLayout();
		leftTopLayout.marginWidth = 5;
		leftTopLayout.marginHeight = 1;
		leftTop.setLayout(leftTopLayout);
		leftTop.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// subToggleButton and nestedToggleButton share leftTop and so form their own radio group,
		// separate from the top-level one.
		subToggleButton = new Button(leftTop, SWT.LEFT | SWT.RADIO);
		subToggleButton.setText(Messages4.getMessage(1312));
		subToggleButton.setFont(parent.getFont());
		subToggleButton.setSelection(true);
		subToggleButton.addSelectionListener(new ClassesPageSubToggleListener(this));
	
		Composite leftTopRight = new Composite(leftTop, SWT.NONE);
		GridLayout leftTopRightLayout = new GridLayout();
		leftTopRightLayout.marginWidth = 5;
		leftTopRightLayout.marginHeight = 1;
		leftTopRight.setLayout(leftTopRightLayout);
		leftTopRight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		// The update and refresh checks sit under the sub-toggle choice and both start unchecked.
		updateButton = new Button(leftTopRight, SWT.LEFT | SWT.CHECK);
		updateButton.setText(Messages4.getMessage(1321));
		updateButton.setFont(parent.getFont());
		updateButton.setSelection(false);
		updateButton.addSelectionListener(new ClassesPageUpdateListener(this));
	
		refreshButton = new Button(leftTopRight, SWT.LEFT | SWT.CHECK);
		refreshButton.setText(Messages4.getMessage(1317));
		refreshButton.setFont(parent.getFont());
		refreshButton.setSelection(false);
		refreshButton.addSelectionListener(new ClassesPageRefreshListener(this));
			
		nestedToggleButton = new Button(leftTop, SWT.LEFT | SWT.RADIO);
		nestedToggleButton.setText(Messages4.getMessage(1313));
		nestedToggleButton.setFont(parent.getFont());
		nestedToggleButton.setSelection(false);
		nestedToggleButton.addSelectionListener(new ClassesPageNestedToggleListener(this));
	
		resetButton = new Button(client, SWT.LEFT | SWT.RADIO);
		resetButton.setText(Messages4.getMessage(1319));
		resetButton.setFont(parent.getFont());
		resetButton.setSelection(false);
		resetButton.addSelectionListener(new ClassesPageResetListener(this));
		
		modeButton = new Button(client, SWT.LEFT | SWT.RADIO);
		modeButton.setText(Messages4.getMessage(1314));
		modeButton.setFont(parent.getFont());
		modeButton.setSelection(false);
		modeButton.addSelectionListener(new ClassesPageModeListener(this));
		
		Composite leftBottom = new Composite(client, SWT.NONE);
		GridLayout leftBottomLayout = new GridLayout();
		leftBottomLayout.marginWidth = 5;
		leftBottomLayout.marginHeight = 1;
		leftBottom.setLayout(leftBottomLayout);
		leftBottom.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Starts checked but disabled; while it stays checked, validateOptions cannot report the
		// missing class name.
		optionButton = new Button(leftBottom, SWT.LEFT | SWT.CHECK);
		optionButton.setText(Messages4.getMessage(1324));
		optionButton.setFont(parent.getFont());
		optionButton.setSelection(true);
		optionButton.setEnabled(false);
		optionButton.addSelectionListener(new ClassesPageOptionListener(this));
		
		Composite leftBottomRight = createLayoutComposite(leftBottom);
			
		// The class name row gets its own four-column grid so LabeledField can lay out its label,
		// text and button.
		Composite mode = new Composite(leftBottomRight, SWT.NONE);
		GridLayout modeLayout = new GridLayout();
		modeLayout.numColumns = nColumns;
		mode.setLayout(modeLayout);
		mode.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		layoutClassField(mode, nColumns);
		
		setControl(composite);
		Dialog.applyDialogFont(composite);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			setFocus();
		}
	}

	/**
	 * Handles the browse button of either field. Cancelling a dialog leaves the text unchanged,
	 * but the field is still revalidated and the page status refreshed.
	 */
	private void handleFieldChange(DataRow field) {
		if (field == configField) {
			IFile file = chooseFileFromList();
			if (file != null) {
				configField.setText(file.getFullPath().toString());
			}
			configStatus = validateConfig();			
			updateAllStatus();
		} else if (field == nameField) {
			String path = browseFile();
			if (path != null) {
				nameField.setText(path);
			}
			classStatus = validateOptions();
			updateAllStatus();
		}
	}

	private void handleFieldIndexChange(DataRow row, int value) {
	}

	/**
	 * Handles typed edits; a configuration change also resets the inherited package status to OK
	 * through packageChanged.
	 */
	private void handleFieldEdited(DataRow field) {
		if (field == configField) {
			fPackageStatus = packageChanged();
			configStatus = validateConfig();			
			updateAllStatus();
		} else if (field == nameField) {
			classStatus = validateOptions();
			updateAllStatus();
		}
	}
	
	/**
	 * Searches the project of the chosen source folder, skipping its Java output folder. Without a
	 * source folder the project stays null, the list is empty and the dialog shows its empty-list
	 * message; if the output location cannot be read, no folder is skipped.
	 */
	private IFile chooseFileFromList() {		
		IProject project = null;
		IPath location = null;
		
		IPackageFragmentRoot root = getPackageFragmentRoot();
		if (root != null) {
			IJavaProject res = root.getJavaProject();
			if (res != null) {
				project = res.getProject();
				try {
					location = res.getOutputLocation();
				} catch (JavaModelException e) {
					DatabasePlugin.log(e);
				}

			}
		}
        ElementListSelectionDialog dlg = new ElementListSelectionDialog(
			    getShell(), WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		
        dlg.setIgnoreCase(false);
        dlg.setTitle(Messages4.getMessage(1294));
        dlg.setMessage(Messages4.getMessage(1295));
		dlg.setEmptyListMessage(Messages4.getMessage(1296));
		
        dlg.setElements(findFiles(project, location).toArray());
        if (dlg.open() == Window.OK) {
            // Returns the first chosen file, or null on cancel.
            return (IFile) dlg.getFirstResult();
        }
        return null;
	}
	
	/**
	 * Walks the container recursively and collects files whose OS location ends in ".A.B" or ".A",
	 * where A and B are the two message strings used below. A folder whose full path equals
	 * classPath is not entered: with output /P/bin, /P/bin is skipped and /P/src is searched.
	 * Files with no local location are ignored. A null container yields an empty list, and a
	 * container whose members cannot be read is logged and contributes nothing.
	 */
	public ArrayList findFiles(IContainer container, IPath classPath) {		
		ArrayList result = new ArrayList();
		
		if (container != null) {
			try {
				IResource[] root = container.members();
				if (root != null) {	
					for (int k = 0; k < root.length; k++) {
						if (root[k] instanceof IFile) {
							IFile file = (IFile) root[k];
							if (file.getLocation() == null) {
								continue;
							}
							if (file.getLocation().toOSString().endsWith("." + Messages4.getMessage(1302) + "." + Messages4.getMessage(1272))  //$NON-NLS-1$ //$NON-NLS-2$
								|| file.getLocation().toOSString().endsWith("." + Messages4.getMessage(1302))) { //$NON-NLS-1$
								result.add(file);
							}
						} else if (root[k] instanceof IFolder && (classPath == null || !root[k].getFullPath().toString().equals(classPath.toString()))) {
							result.addAll(findFiles((IFolder) root[k], classPath));
						} 
					}
				}
			} catch (CoreException e) {
				DatabasePlugin.log(e);
			}
		}
		return result;
	}
	
	/**
	 * The dialog opens in the last stored directory, or the workspace root when none is stored. On
	 * cancel, null is returned and the settings are left untouched; on OK, the directory the
	 * dialog ended in is stored for next time.
	 */
	private String browseFile() {
		String lastPath = settings.get(DatabaseNames.LAST_DIRECTORY);
		if (lastPath == null) {
			lastPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		}
		String file = null;		
		
		FileDialog dialog = new FileDialog(getShell());
		dialog.setFilterExtensions(new String[] { Messages4.getMessage(1403) + "." + Messages4.getMessage(1272) });
		dialog.setFilterPath(lastPath);
		String selected = dialog.open();
		if (selected == null) {
			return file;
		}
	
		file = selected;
		settings.put(DatabaseNames.LAST_DIRECTORY, new Path(dialog.getFilterPath()).toOSString());
		return file;			
	}
	
	/**
	 * Returns null when the field is hidden, which makes validateConfig skip its check.
	 */
	public String getConfigFile() {
		if (!hideConfigFile) {
			return configField.getText();
		}
		return null;
	}
	
	public String getClassName() {
		return nameField.getText();
	}
	
	/**
	 * The text gets the page's maximum field width as a width hint and grabs extra horizontal
	 * space.
	 */
	protected void layoutConfigField(Composite composite, int nColumns) {
		configField.createControls(composite, nColumns);	
		FieldStatusUtil.setWidthHint(configField.createTextControl(null) , getMaxFieldWidth());
		FieldStatusUtil.setHorizontalGrabbing(configField.createTextControl(null));
	}
	
	protected void layoutClassField(Composite composite, int nColumns) {
		nameField.createControls(composite, nColumns);	
		FieldStatusUtil.setWidthHint(nameField.createTextControl(null) , getMaxFieldWidth());
		FieldStatusUtil.setHorizontalGrabbing(nameField.createTextControl(null));
	}
	
	/**
	 * Reports an error only when the configuration field is shown and empty; a hidden field always
	 * passes.
	 */
	protected IStatus validateConfig() {
		StatusInfo status = new StatusInfo();
		String config = getConfigFile();
		if (config != null) {
			if (config.length() == 0) {
				status.setError(Messages4.getMessage(1297));
			}
		}
		return status;
	}

	/**
	 * The null checks let this run before createControl has built the buttons. Error case: mode
	 * selected, option unchecked and class name "" gives an error; a class name such as "X" clears
	 * it.
	 */
	public IStatus validateOptions() {
		StatusInfo status = new StatusInfo();
		if (modeButton != null && optionButton != null) {
			if (modeButton.getSelection() && !optionButton.getSelection() && getClassName().length() == 0) {
				status.setError(Messages4.getMessage(1318));
			}
		}
		return status;
	}
	
	/**
	 * The button getters assume createControl has run; before that the buttons are null.
	 */
	public boolean isSubToggleSelected() {
		return subToggleButton.getSelection();
	}
	
	public boolean isNestedToggleSelected() {
		return nestedToggleButton.getSelection();
	}
	
	public boolean isModeSelected() {
		return modeButton.getSelection();
	}

	public boolean isRefreshSelected() {
		return refreshButton.getSelection();
	}

	public boolean isUpdateSelected() {
		return updateButton.getSelection();
	}

	public boolean isResetSelected() {
		return resetButton.getSelection();
	}

	public boolean isToggleSelected() {
		return toggleButton.getSelection();
	}

	public boolean isOptionSelected() {
		return optionButton.getSelection();
	}

	/**
	 * Static accessors for helper classes.
	 */
	public static void dispatchFieldChange(DatabaseClassesHibernateWizardPage page, DataRow row) {
		page.handleFieldChange(row);
	}

	public static void dispatchFieldIndexChange(DatabaseClassesHibernateWizardPage page, DataRow row, int value) {
		page.handleFieldIndexChange(row, value);
	}

	public static void dispatchFieldEdited(DatabaseClassesHibernateWizardPage page, DataRow row) {
		page.handleFieldEdited(row);
	}

	public static Button getToggleButton(DatabaseClassesHibernateWizardPage page) {
		return page.toggleButton;
	}

	public static Button getSubToggleButton(DatabaseClassesHibernateWizardPage page) {
		return page.subToggleButton;
	}

	public static Button getRefreshButton(DatabaseClassesHibernateWizardPage page) {
		return page.refreshButton;
	}

	public static Button getUpdateButton(DatabaseClassesHibernateWizardPage page) {
		return page.updateButton;
	}

	public static Button getNestedToggleButton(DatabaseClassesHibernateWizardPage page) {
		return page.nestedToggleButton;
	}

	/**
	 * Recombines the current statuses without revalidating any field.
	 */
	public static void refreshStatus(DatabaseClassesHibernateWizardPage page) {
		page.updateAllStatus();
	}

	public static LabeledField getNameField(DatabaseClassesHibernateWizardPage page) {
		return page.nameField;
	}

	public static Button getOptionButton(DatabaseClassesHibernateWizardPage page) {
		return page.optionButton;
	}

	public static Button getModeButton(DatabaseClassesHibernateWizardPage page) {
		return page.modeButton;
	}
}
