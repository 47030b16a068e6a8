/*
 * Wizard page that creates a profile diagram and, besides the diagram file, has the user choose a
 * UML profile file whose path must end in "profile.uml". createExtraControls adds a path field
 * with a browse button and a status label; each edit of the field updates the label according to
 * whether the file exists and recomputes page completion through validatePage. createNewFile then
 * loads that profile, or creates one when the file is absent, and writes it with a new edit model
 * and edit part through the edit context's factory. setFileName keeps the profile path in step
 * with the diagram file name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.uml2.uml.Profile;

/**
 * Wizard page for creating profile diagram.
 */
public class NewProfileDiagramWizardPage extends DiagramWizardPage {

	/**
	 * Holds the profile file path. It is created in createFileSelectionGroup, so the listener,
	 * validatePage, setFileName and getProfile need the extra controls to be built first.
	 */
	private StringButtonDialogField fileField;
	/**
	 * Tells whether the chosen profile file already exists, and is cleared when the path fails the
	 * suffix check.
	 */
	private Label statusLabel;

	/**
	 * Fires on each edit of the path field and shows one of two messages depending on whether a
	 * file exists at that path, which decides whether getProfile later loads the profile or
	 * creates it, then recomputes whether the page is complete.
	 */
	private final IDialogFieldListener fieldChangeListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			IFile file = ResourceUtil2.getFileByPath(fileField.getText());
			if (file.exists()) {
				statusLabel.setText(Messages.getMessage(1293));
			} else {
				statusLabel.setText(Messages.getMessage(1294));
			}
			setPageComplete(validatePage());
		}
	};

	/**
	 * Limits the browse tree to projects, to folders whose names do not start with a dot, and to
	 * files ending in "profile.uml"; every other resource is hidden.
	 */
	private static final ViewerFilter profileFileFilter = new ViewerFilter() {
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof IFile) {
				return ((IFile) element).getName().endsWith("profile.uml");
			}
			if (element instanceof IFolder) {
				if (((IFolder) element).getName().charAt(0) == '.') {
					return false;
				}
				return true;
			}
			return element instanceof IProject;
		}
	};

	/**
	 * Accepts a selection only when every selected element is a file, so a folder or project can't
	 * be confirmed; an empty selection passes because the loop never runs.
	 */
	private static final ISelectionStatusValidator selectionValidator = new ISelectionStatusValidator() {
		public IStatus validate(Object[] selection) {
			for (int i = 0; i < selection.length; i++) {
				if (!(selection[i] instanceof IFile)) {
					return errorStatus;
				}
			}
			return okStatus;
		}
	};

	/**
	 * These statuses are declared after selectionValidator but are read only when validate runs,
	 * by which time static initialization has set them.
	 */
	private static final IStatus errorStatus = new Status(IStatus.ERROR, "com.obvelin.uml", IStatus.ERROR, "", null);
	private static final IStatus okStatus = new Status(IStatus.OK, "com.obvelin.uml", IStatus.OK, "", null);

	/**
	 * @param newWorkbench
	 * @param currentSelection
	 */
	public NewProfileDiagramWizardPage(IWorkbench newWorkbench, IStructuredSelection currentSelection) {
		super("UMLProfileDiagram", newWorkbench, currentSelection);
	}

	/**
	 * The base checks run first and their failure is returned as is; after that only the profile
	 * suffix is checked, and on success both the message and the error message are cleared.
	 */
	public boolean validatePage() {
		boolean pageValid = super.validatePage();
		if (!pageValid)
			return pageValid;
		// For example "model.uml" fails here, while "shapes.profile.uml" and "shapesprofile.uml"
		// both pass.
		if (!fileField.getText().endsWith("profile.uml")) {
			setErrorMessage(Messages.getMessage(1295, "profile.uml"));
			statusLabel.setText("");
			return false;
		}
		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Create extra controls for profile wizard page.
	 * 
	 * @param composite -
	 *            composite
	 */
	public void createExtraControls(Composite composite) {
		// Base controls are laid out first and the profile group goes below them.
		super.createExtraControls(composite);
		createFileSelectionGroup(composite);
	}

	/**
	 * Get page description.
	 * 
	 * @return page description
	 */
	public String getPageDescription() {
		return Messages.getMessage(1163);
	}


	/**
	 * Get wizard page title.
	 * 
	 * @return wizard page title
	 */
	public String getPageTitle() {
		return Messages.getMessage(1162);
	}

	/**
	 * Create file selection group.
	 * 
	 * @param parent
	 *            -
	 *            parent
	 */
	private void createFileSelectionGroup(Composite parent) {
		// The group uses three columns, with label, text and browse button on one row and the
		// status label spanning all three below them.
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// The group spans two columns of the parent's grid and grows in both directions.
		gd.horizontalSpan = 2;
		group.setLayout(layout);
		group.setLayoutData(gd);

		// The browse handler opens a single-choice workspace tree, filtered to profile files, that
		// starts at the current path when there is one, and on OK writes the chosen file's full
		// path back into the field.
		fileField = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
				WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(UMLPlugin.getActiveShell(), labelProvider,
						contentProvider);
				dialog.setTitle(Messages.getMessage(1229));
				dialog.setMessage(Messages.getMessage(1230));
				dialog.setAllowMultiple(false);
				IWorkspace workspace = UMLPlugin.getWorkspace();
				try {
					String text = fileField.getText();
					// An empty field leaves the dialog with no initial selection, and a text that
					// Path or getFile rejects with IllegalArgumentException is skipped in the same
					// way.
					if (!text.equals("")) {
						dialog.setInitialSelection(workspace.getRoot().getFile(new Path(text)));
					}
				} catch (IllegalArgumentException err) {
					// ignore
				}
				dialog.setSorter(new ResourceSorter(ResourceSorter.NAME));
				dialog.addFilter(profileFileFilter);
				dialog.setValidator(selectionValidator);
				dialog.setInput(workspace);
				if (dialog.open() == ElementTreeSelectionDialog.OK) {
					// The cast holds because selectionValidator lets the dialog confirm only
					// files, and toOSString writes the path with the platform's separator.
					String filePath = ((IFile) dialog.getFirstResult()).getFullPath().toOSString();
					fileField.setText(filePath);
				}
			}
		});
		fileField.setDialogFieldListener(fieldChangeListener);
		fileField.setButtonLabel(Messages.getMessage(1231));
		fileField.setLabelText(Messages.getMessage(1232));
		// doFillIntoGrid puts label, text and button into the group's three columns, and the
		// layout data set after it make the text stretch and push the button to the end of the
		// row.
		fileField.doFillIntoGrid(group, 3);
		fileField.setDialogFieldListener(fieldChangeListener);
		GridData labelGridData = new GridData(GridData.FILL_HORIZONTAL);
		fileField.getTextControl(group).setLayoutData(labelGridData);
		GridData txtGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		fileField.getChangeControl(group).setLayoutData(txtGridData);

		statusLabel = new Label(group, SWT.NONE);
		statusLabel.setText("");
		GridData statusGd = new GridData(GridData.FILL_HORIZONTAL);
		statusGd.horizontalSpan = 3;
		statusLabel.setLayoutData(statusGd);
	}


	/**
	 * Only changes the control's visibility and does not call the base page's setVisible.
	 */
	public void setVisible(boolean visible) {
		getControl().setVisible(visible);
	}

	/**
	 * Create the diagram file in the selected container with the selected file
	 * name.
	 * 
	 * @return the created file
	 */
	public IFile createNewFile() {
		// The new file is found from the container's full path plus the file name, not from the
		// name alone.
		IPath path = getContainerFullPath().append(getFileName());
		IFile newFile = ResourceUtil2.getFileByPath(path.toString());
		EditContext editContext = getDiagramType();
		EditModelFactory2 factory = editContext.getEditModelFactory();
		ProfileDiagramOptions options = DiagramOptionsHelper.createProfileOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setEnabled(false);
		ProfileDiagramEditModel editModel = factory.createEditModel(getProject(), options);
		// getProfile reads the path field, so the profile used here is the one chosen or typed on
		// this page.
		Profile profile = getProfile();
		ProfileDiagramEditPart editPart = new ProfileDiagramEditPart(editModel, profile, getProject(), editContext);
		editModel.setProfile(profile);
		IFile file = factory.createFile(editModel, editPart, newFile, options, null);
		// When the model has a semantic element, its resource is marked as modified after the file
		// is written, so that resource reports unsaved changes.
		EObject semanticModel = editModel.getSemanticElement();
		if (semanticModel != null) {
			semanticModel.eResource().setModified(true);
		}
		return file;
	}

	/**
	 * Mirrors the diagram name into the profile field by taking the container path plus the file
	 * name, cutting it at the diagram extension and appending ".profile.uml". For example,
	 * container "/proj" and name "shapes.prd" give "/proj/shapes.profile.uml".
	 */
	public void setFileName(String value) {
		super.setFileName(value);
		String defaultName = getContainerFullPath().append(getFileName()).toString();
		// When the extension text is not found, the whole path is kept, so the name "shapes" also
		// gives "/proj/shapes.profile.uml".
		int index = defaultName.indexOf(getFileExtension());
		if (index != -1) {
			defaultName = defaultName.substring(0, index);
		}
		fileField.setText(defaultName + '.' + "profile.uml");
	}

	/**
	 * Loads the profile if the file exists. Otherwise it creates a new profile named after the
	 * last path segment up to ".profile.uml", or up to "profile.uml" without the dot; for example,
	 * "shapes.profile.uml" and "shapesprofile.uml" give "shapes".
	 */
	private Profile getProfile() {
		IFile file = ResourceUtil2.getFileByPath(fileField.getText());
		IPath path = file.getFullPath();
		Profile result;
		if (file.exists()) {
			result = EnumerationLiteralFactory.loadProfile(path);
		} else {
			String name = path.lastSegment();
			int index = name.indexOf(".profile.uml");
			if (index == -1) {
				index = name.lastIndexOf("profile.uml");
			}
			name = name.substring(0, index);
			result = EnumerationLiteralFactory.createProfile(path, name);
		}
		return result;
	}

	/**
	 * setFileName removes this extension when it derives the profile path.
	 */
	public String getFileExtension() {
		return ".prd";
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public EditContext getDiagramType() {
		return ElementRegistry.lookup("uml2-1.0", "l");
	}
}
