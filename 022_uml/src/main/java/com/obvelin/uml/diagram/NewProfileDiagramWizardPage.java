/*
 * Wizard page that creates a profile diagram file together with the UML profile it shows. Besides
 * the base page's container and file name, it adds a field with a browse button for a profile file
 * whose name must end in profile.uml; that field follows the diagram file name and is checked on
 * every change. On creation, computeProfile loads the profile if that file exists or makes a new
 * one, and the edit model factory writes the diagram with an edit part built for it. The static
 * filter, validator and statuses are shared by all pages and reached through static accessors.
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
import org.eclipse.jface.window.Window;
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
 * A wizard page to create a new profile diagram.
 */
public class NewProfileDiagramWizardPage extends AbstractContainerWizardPage {

	/**
	 * Holds the workspace path of the profile file; it is built in createFileSelectionGroup, so
	 * methods that read it need the controls created first.
	 */
	private StringButtonDialogField profileFileField;

	/**
	 * Tells whether the profile file in the field already exists; validatePage empties it when the
	 * name is rejected.
	 */
	private Label statusLabel;

	/**
	 * Runs on every change of the profile field: the label shows one message for an existing file
	 * and another otherwise, and page completeness is recomputed from validatePage.
	 */
	private final IDialogFieldListener fieldChangeListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			IFile file = WorkspaceFiles.workspaceFile(getProfileField(
					NewProfileDiagramWizardPage.this).getText());
			if (file.exists())
				getStatusLabel(NewProfileDiagramWizardPage.this).setText(
						Messages.getMessage(1293));
			else
				getStatusLabel(NewProfileDiagramWizardPage.this).setText(
						Messages.getMessage(1294));
			setPageComplete(validatePage());
		}
	};

	// shows profile files, visible folders and projects
	private static final ViewerFilter profileFileFilter = new ViewerFilter() {
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof IFile) {
				IFile file = (IFile) element;
				return file.getName().endsWith("profile.uml"); //$NON-NLS-1$
			} else if (element instanceof IFolder) {
				IFolder folder = (IFolder) element;
				if (folder.getName().charAt(0) == '.')
					return false;
				return true;
			} else if (element instanceof IProject)
				return true;
			return false;
		}
	};

	private static final ISelectionStatusValidator selectionValidator = new ISelectionStatusValidator() {
		// Any non-file in the selection is an error, and so is an empty selection.
		public IStatus validate(Object[] selection) {
			if (selection.length == 0)
				return getErrorStatus();
			for (int i = 0; i < selection.length; i++) {
				if (!(selection[i] instanceof IFile))
					return getErrorStatus();
			}
			return getOkStatus();
		}
	};

	/**
	 * Shared statuses with an empty message; the selection validator returns one of them, and the
	 * error one marks a selection the dialog should refuse.
	 */
	private static final IStatus errorStatus = new Status(IStatus.ERROR,
			"com.obvelin.uml", IStatus.ERROR, "", null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final IStatus okStatus = new Status(IStatus.OK,
			"com.obvelin.uml", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Constructor for NewProfileDiagramWizardPage.
	 * 
	 * @param workbench
	 * @param selection
	 */
	public NewProfileDiagramWizardPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLProfileDiagram", workbench, selection);
	}

	/**
	 * @see WizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		// The base checks run first and their failure is returned unchanged, so profile errors
		// only appear once the container and file name pass.
		boolean valid = super.validatePage();
		if (!valid)
			return valid;
		String profileName = profileFileField.getText();
		// Only the suffix is checked: shapes.profile.uml and shapesprofile.uml both pass, and
		// whether the file exists changes only the status text.
		if (!profileName.endsWith("profile.uml")) {
			setErrorMessage(Messages.getFormattedMessage(1295,
					"profile.uml"));
			statusLabel.setText(""); //$NON-NLS-1$
			return false;
		}
		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/**
	 * @see AbstractContainerWizardPage#createExtraControls(Composite)
	 */
	@Override
	public void createExtraControls(Composite parent) {
		super.createExtraControls(parent);
		createFileSelectionGroup(parent);
	}

	/**
	 * @see NewDiagramFilePage#getPageDescription()
	 */
	@Override
	public String getPageDescription() {
		return Messages.getMessage(1163);
	}

	/**
	 * @see NewDiagramFilePage#getFileExtension()
	 */
	@Override
	public String getFileExtension() {
		return ".prd"; //$NON-NLS-1$
	}

	/**
	 * @see NewDiagramFilePage#getPageImageDescriptor()
	 */
	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return null;
	}

	/**
	 * @see AbstractContainerWizardPage#getDiagramType()
	 */
	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "l");
	}

	/**
	 * @see AbstractContainerWizardPage#getPageTitle()
	 */
	@Override
	public String getPageTitle() {
		return Messages.getMessage(1162);
	}

	/**
	 * The group spans two columns of the parent and lays out three of its own: the field's label,
	 * text and button on one row, then the status label across all three.
	 */
	private void createFileSelectionGroup(Composite parent) {
		Group topLevel = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalSpan = 2;
		topLevel.setLayout(layout);
		topLevel.setLayoutData(data);
		profileFileField = new StringButtonDialogField(
				new IStringButtonAdapter() {
					// Opens a single-selection tree of the workspace, filtered to projects,
					// visible folders and profile files, and sorted by name.
					public void changeControlPressed(DialogField field) {
						WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
						WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
						ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
								UMLPlugin.getShell(), labelProvider,
								contentProvider);
						dialog.setTitle(Messages.getMessage(1229));
						dialog.setMessage(Messages.getMessage(1230));
						dialog.setAllowMultiple(false);
						IWorkspace ws = UMLPlugin.getWorkspace();
						try {
							String currentContainerPath = getProfileField(
									NewProfileDiagramWizardPage.this).getText();
							// A non-empty field becomes the initial selection; a path that Path or
							// getFile rejects with IllegalArgumentException is ignored, and the
							// tree opens with no selection.
							if (!currentContainerPath.equals("")) { //$NON-NLS-1$
								dialog.setInitialSelection(ws.getRoot().getFile(
										new Path(currentContainerPath)));
							}
						} catch (IllegalArgumentException iae) {
							// nothing to do
						}
						dialog.setSorter(new ResourceSorter(ResourceSorter.NAME));
						dialog.addFilter(getProfileFilter());
						dialog.setValidator(getSelectionValidator());
						dialog.setInput(ws);
						// The validator allows OK only with a file selected, so the first result
						// is an IFile; its full workspace path goes into the field with the
						// platform's separators.
						if (dialog.open() == Window.OK) {
							String path = ((IFile) dialog.getFirstResult())
									.getFullPath().toOSString();
							getProfileField(NewProfileDiagramWizardPage.this)
									.setText(path);
						}
					}
				});
		profileFileField.setDialogFieldListener(this.fieldChangeListener);
		profileFileField.setButtonLabel(Messages.getMessage(1231));
		profileFileField.setLabelText(Messages.getMessage(1232));
		profileFileField.doFillIntoGrid(topLevel, 3);
		profileFileField.setDialogFieldListener(fieldChangeListener);
		GridData controlData = new GridData(GridData.FILL_HORIZONTAL);
		profileFileField.getTextControl(topLevel).setLayoutData(controlData);

		controlData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		profileFileField.getChangeControl(topLevel).setLayoutData(controlData);
		statusLabel = new Label(topLevel, SWT.NONE);
		statusLabel.setText(""); //$NON-NLS-1$
		controlData = new GridData(GridData.FILL_HORIZONTAL);
		controlData.horizontalSpan = 3;
		statusLabel.setLayoutData(controlData);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visibility) {
		getControl().setVisible(visibility);
	}

	/**
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#createNewFile()
	 */
	@Override
	public IFile createNewFile() {
		// The diagram file goes into the chosen container under the typed name; the profile's own
		// file comes from the profile field, through computeProfile.
		IPath pathString = getContainerFullPath().append(getFileName());
		IFile file = WorkspaceFiles.workspaceFile(pathString.toString());
		EditContext context = getDiagramType();
		EditModelFactory2 editModelFactory = context.getEditModelFactory();
		ProfileDiagramOptions options = DiagramOptionsFactory
				.newProfileOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		ProfileDiagramEditModel diagramEditModel = editModelFactory
				.createProfileDiagram(getProject(), options);
		Profile profile = computeProfile();
		// The edit part is built directly from the edit model, the profile, the project and the
		// edit context, and the profile is also set on the edit model as its EObject.
		ProfileDiagramEditPart2 editPart = new ProfileDiagramEditPart2(
				diagramEditModel, profile, getProject(), context);
		diagramEditModel.setEObject(profile);
		IFile diagram = editModelFactory.createDiagramFile(diagramEditModel,
				editPart, file, options, null);

		// After the diagram file is written, the resource that holds the edit model's EObject is
		// marked modified, so a profile just created or loaded counts as changed.
		EObject eObject = diagramEditModel.getEObject();
		if (eObject != null) {
			eObject.eResource().setModified(true);
		}
		return diagram;
	}

	/**
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#setFileName(String)
	 */
	@Override
	public void setFileName(String newFileName) {
		super.setFileName(newFileName);

		// Keeps the profile field in step with the file name: the .prd extension is cut and
		// .profile.uml is appended to the full path, so container /p/d and file shapes.prd give
		// /p/d/shapes.profile.uml. It writes to profileFileField, which must already exist.
		IPath path = getContainerFullPath().append(getFileName());
		String name = path.toString();
		if (name.endsWith(getFileExtension())) {
			name = name.substring(0, name.length() - getFileExtension().length());
		}
		name = name + '.' + "profile.uml";
		profileFileField.setText(name);
	}

	// loads the selected profile file if it exists, otherwise creates a new
	// profile named after the file
	private Profile computeProfile() {
		IFile file = WorkspaceFiles.workspaceFile(profileFileField.getText());
		IPath path = file.getFullPath();
		if (file.exists()) {
			return ProfileUtil.loadProfile(path);
		}
		String name = path.lastSegment();
		// The profile name is the file name before ".profile.uml", or before "profile.uml" without
		// the dot; for example, "shapes.profile.uml" and "shapesprofile.uml" give "shapes".
		int end = name.indexOf(".profile.uml");
		if (end == -1) {
			end = name.lastIndexOf("profile.uml");
		}
		// The page completes only when the field ends in profile.uml, so one of the two searches
		// finds a position there; with neither, end stays -1 and substring throws.
		return ProfileUtil.createProfile(path, name.substring(0, end));
	}

	/**
	 * These static accessors give the anonymous listener, the browse dialog setup and the
	 * validator access to page members and shared constants.
	 */
	public static StringButtonDialogField getProfileField(
			NewProfileDiagramWizardPage newProfileDiagramWizardPage) {
		return newProfileDiagramWizardPage.profileFileField;
	}

	public static Label getStatusLabel(
			NewProfileDiagramWizardPage newProfileDiagramWizardPage) {
		return newProfileDiagramWizardPage.statusLabel;
	}

	public static IStatus getErrorStatus() {
		return errorStatus;
	}

	public static IStatus getOkStatus() {
		return okStatus;
	}

	public static ViewerFilter getProfileFilter() {
		return profileFileFilter;
	}

	public static ISelectionStatusValidator getSelectionValidator() {
		return selectionValidator;
	}
}
