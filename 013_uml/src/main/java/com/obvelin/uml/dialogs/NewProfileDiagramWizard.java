/*
 * Runs the wizard page that creates a profile diagram together with the UML profile it shows.
 * Besides the inherited fields, it adds a profile file field with a browse button and a status
 * label. Every edit of that field runs ProfileFileNameListener, which updates the label and
 * recomputes page completion through validatePage. setFileName keeps the profile path in step with
 * the diagram name. On finish, createNewFile loads the profile if its file exists or creates a new
 * one, builds a profile diagram edit model bound to it, and writes the diagram file.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.uml2.uml.Profile;

public class NewProfileDiagramWizard extends AbstractContainerWizardPage {

  private static final String SUFFIX= ".profile.uml"; //$NON-NLS-1$
  /**
   * The browse adapter and the name listener read and write its text; it is null until
   * createExtraControls runs.
   */
  StringButtonDialogField fileNameField;
  Label messageLabel;
  private final IDialogFieldListener fieldListener= new ProfileFileNameListener(this);

  public NewProfileDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
    super("UMLProfileDiagram", workbench, selection); //$NON-NLS-1$
  }

  @Override
  public boolean validatePage() {
    boolean result= super.validatePage();
    // The inherited checks run first, and their failure is returned without touching the profile
    // field or the messages.
    if(!result) return result;

    String profileName= fileNameField.getText();
    // Only the ending is tested, so /p/Shop.profile.uml and /p/Shopprofile.uml both pass, while
    // /p/Shop.uml fails.
    if(!profileName.endsWith("profile.uml")) { //$NON-NLS-1$
      setErrorMessage(Messages.getString(1295, "profile.uml")); //$NON-NLS-1$
      // Clears the listener's file status text so it is not shown next to the error.
      messageLabel.setText(""); //$NON-NLS-1$
      return false;
    }

    setMessage(null);
    setErrorMessage(null);

    return true;
  }

  @Override
  public void createExtraControls(Composite container) {
    super.createExtraControls(container);

    // The profile controls are added after the inherited extra controls in the same container.
    createFileControls(container);
  }

  @Override
  public String getPageTitle() {
    return Messages.getString(1163);
  }

  @Override
  public String getFileExtension() {
    return ".prd"; //$NON-NLS-1$
  }

  @Override
  public ImageDescriptor getPageImageDescriptor() {
    return null;
  }

  @Override
  public EditContext getDiagramType() {
    return EditorRegistry.findEditor("uml2-1.0", "l"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public String getPageDescription() {
    return Messages.getString(1162);
  }

  private void createFileControls(Composite parent) {
    Group group= new Group(parent, SWT.NONE);
    GridLayout gridLayout= new GridLayout();
    gridLayout.numColumns= 3;
    gridLayout.marginHeight= 5;
    gridLayout.marginWidth= 5;
    GridData gridData= new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace= true;
    gridData.grabExcessVerticalSpace= true;
    gridData.horizontalSpan= 2;
    group.setLayout(gridLayout);
    group.setLayoutData(gridData);

    fileNameField= new StringButtonDialogField(new ProfileFileBrowseAdapter(this));
    fileNameField.setDialogFieldListener(fieldListener);
    fileNameField.setButtonLabel(Messages.getString(1231));
    fileNameField.setLabelText(Messages.getString(1232));
    fileNameField.doFillIntoGrid(group, 3);
    fileNameField.setDialogFieldListener(fieldListener);
    GridData fileNameFieldGD= new GridData(GridData.FILL_HORIZONTAL);
    fileNameField.getTextControl(group).setLayoutData(fileNameFieldGD);
    GridData fileNameButtonGD= new GridData(GridData.HORIZONTAL_ALIGN_END);
    fileNameField.getChangeControl(group).setLayoutData(fileNameButtonGD);

    messageLabel= new Label(group, 0);
    messageLabel.setText(""); //$NON-NLS-1$
    GridData gridData2= new GridData(GridData.FILL_HORIZONTAL);
    gridData2.horizontalSpan= 3;
    messageLabel.setLayoutData(gridData2);
  }

  @Override
  public void setVisible(boolean visible) {
    // Only toggles the control, without running any setVisible behaviour of the inherited page
    // classes.
    getControl().setVisible(visible);
  }

  @Override
  public IFile createNewFile() {
    // The target is resolved from container path plus file name through WorkspaceFileLocator, not
    // through findFile.
    IFile newDiagramFile= WorkspaceFileLocator.locate(getContainerFullPath().append(getFileName()).toString());

    EditContext diagramFactory= getDiagramType();
    EditModelFactory2 factory= diagramFactory.getEditModelFactory();
    ProfileDiagramOptions diagramOptions= DiagramOptionsHelper.createProfileDiagramOptions();
    diagramOptions.setSaveOption(DiagramSaveOption.CREATED_SAVE);
    diagramOptions.setInteractive(false);

    // The edit model is created before the profile is resolved, and the profile goes into both the
    // context and the model.
    ProfileDiagramEditModel editModel= factory.createProfileDiagram(getProject(), diagramOptions);
    Profile profile= getProfile();

    ProfileDiagramContext context= new ProfileDiagramContext(editModel, profile, getProject(), diagramFactory);
    editModel.setProfile(profile);

    IFile file= factory.createDiagramFile(editModel, context, newDiagramFile, diagramOptions, null);
    // mark the model resource as modified
    EObject semanticModel= editModel.getSemanticModel();
    // If there is no semantic model, the modified flag is skipped.
    if (semanticModel != null) {
      semanticModel.eResource().setModified(true);
    }
    return file;
  }

  @Override
  public void setFileName(String fileName) {
    // Writes into fileNameField, so it must not run before createFileControls has built that
    // field.
    super.setFileName(fileName);
    // With container /proj/diagrams and name my.prd, the path is /proj/diagrams/my.prd. Cutting at
    // the first .prd leaves /proj/diagrams/my, so the field gets /proj/diagrams/my.profile.uml. A
    // name without .prd keeps its full path before the suffix is added.
    String profileName= getContainerFullPath().append(getFileName()).toString();
    int dotPos= profileName.indexOf(this.getFileExtension());
    if(dotPos != -1) {
      profileName= profileName.substring(0, dotPos);
    }
    fileNameField.setText(profileName + "." + "profile.uml"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  private Profile getProfile() {
    IFile file= WorkspaceFileLocator.locate(fileNameField.getText());
    IPath profilePath= file.getFullPath();
    // A file that already exists at the field's path is loaded rather than replaced.
    if(file.exists()) {
      return ProfileUtil.loadProfile(profilePath);
    }

    String name= profilePath.lastSegment();
    // The profile name is the file name without its suffix. Shop.profile.uml ends at index 4,
    // giving Shop. Shopprofile.uml lacks .profile.uml, so lastIndexOf of profile.uml also yields 4
    // and Shop. If neither occurs, end stays -1 and substring throws
    // StringIndexOutOfBoundsException; validatePage's suffix check rejects such names.
    int end= name.indexOf(SUFFIX);
    if(end == -1) {
      end= name.lastIndexOf("profile.uml"); //$NON-NLS-1$
    }
    return ProfileUtil.createProfile(profilePath, name.substring(0, end));
  }

  /**
   * Used by every browse dialog: the filter shows projects, folders not starting with a dot, and
   * profile.uml files, and the validator accepts only files.
   */
  static final ViewerFilter profileFilter= new ProfileFileViewerFilter();
  static final ISelectionStatusValidator selectionValidator= new ProfileSelectionValidator();
  /**
   * These statuses are returned by ProfileSelectionValidator, and both carry an empty message.
   */
  static final IStatus errorStatus= new Status(IStatus.ERROR, "com.obvelin.uml", IStatus.ERROR, "", null); //$NON-NLS-1$ //$NON-NLS-2$
  static final IStatus okStatus= new Status(IStatus.OK, "com.obvelin.uml", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
}
