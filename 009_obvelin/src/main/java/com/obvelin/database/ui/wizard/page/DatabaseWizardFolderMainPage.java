package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.FolderPageBrowseListener;
import com.obvelin.uml.database.FolderPageCompletionListener;
import com.obvelin.uml.database.FolderPageResourceValue;
import com.obvelin.uml.database.FolderCreationRunnable;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.ide.dialogs.CreateLinkedResourceGroup;
import org.eclipse.ui.internal.ide.misc.ResourceAndContainerGroup;

/**
 * Wizard page that picks a container and folder name, with an optional linked location, and
 * creates that folder once on request.
 */
public class DatabaseWizardFolderMainPage extends DatabaseWizardPage {

  private ResourceAndContainerGroup resourceGroup;

  private Composite advancedComposite;

  private Button advancedButton;

  private Composite linkContents;

  private CreateLinkedResourceGroup linkGroup;

  private URI linkTargetUri;

  /**
   * A value of -1 means the height is not yet measured. It is taken on the first expansion and
   * reused for every later grow or shrink of the shell.
   */
  private int advancedHeight = -1;

  /**
   * The selection.
   */
  private IStructuredSelection selection;

  /**
   * The created folder
   */
  private IFolder createdFolder;

  /**
   * Field to keep track of whether errors should be acknowledged, or simply set as
   * messages.
   */
  private boolean errorsAsMessages = true;

  /**
   * The maximum path length for this page.
   */
  private static final int MAX_NAME_LENGTH = 250;

  public DatabaseWizardFolderMainPage(Listener listener, String pageName, IStructuredSelection ssel) {
    super(listener, pageName);
    this.selection = ssel;
  }

  @Override
  public IWizardPage getPreviousPage() {
    // Revalidates the neighbouring page so its completion flag matches its current inputs when
    // navigating.
    IWizardPage previousPage = super.getPreviousPage();
    if (previousPage != null && previousPage instanceof DatabaseWizardPage) {
      DatabaseWizardPage page = (DatabaseWizardPage) previousPage;
      page.setPageComplete(page.validatePage());
    }
    return previousPage;
  }

  @Override
  public IWizardPage getNextPage() {
    // Revalidates the following page so its completion flag is current before it is shown.
    IWizardPage nextPage = super.getNextPage();
    if (nextPage != null && nextPage instanceof DatabaseWizardPage) {
      DatabaseWizardPage page = (DatabaseWizardPage) nextPage;
      page.setPageComplete(page.validatePage());
    }
    return nextPage;
  }

  /**
   * The wizard owning this page can call this method to determine if the current page can flip to the next page.
   * 
   * 
   * @return true if the page can flip
   */
  public boolean canFlipToNextPage() {
    // Flipping depends only on a next page existing, not on this page being complete. Calling
    // super skips the neighbour revalidation done by getNextPage.
    if (super.getNextPage() != null) {
      return true;
    }
    return false;
  }

  /**
   * Creates this section's controls, if required.
   * 
   * @param parent
   *          Parent composite.
   */
  protected void createAdvancedSection(Composite parent) {
    Preferences store = ResourcesPlugin.getPlugin().getPluginPreferences();

    // With linking disabled in preferences no expander button is built. The link group below is
    // still created because validation always reads it.
    if (!store.getBoolean(ResourcesPlugin.PREF_DISABLE_LINKING)) {
      // Advanced expander - compress things if collapsed
      advancedComposite = new Composite(parent, SWT.NONE);
      advancedComposite.setFont(parent.getFont());
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      advancedComposite.setLayoutData(data);
      GridLayout layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      advancedComposite.setLayout(layout);

      // Button for showing advanced link group
      advancedButton = new Button(advancedComposite, SWT.PUSH);
      advancedButton.setFont(advancedComposite.getFont());
      advancedButton.setText(IDEWorkbenchMessages.showAdvanced);
      data = setButtonLayoutData(advancedButton);
      data.horizontalAlignment = SWT.BEGINNING;
      advancedButton.setLayoutData(data);
      advancedButton.addSelectionListener(new FolderPageBrowseListener(this));
    }

    // Created unconditionally, since validatePage and updateLinkTarget dereference linkGroup.
    linkGroup = new CreateLinkedResourceGroup(IResource.FOLDER, new FolderPageCompletionListener(this), new FolderPageResourceValue(this));
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse .swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    initializeDialogUnits(parent);
    Composite topLevel = new Composite(parent, SWT.NONE);
    topLevel.setFont(parent.getFont());
    topLevel.setLayout(new GridLayout());
    topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
    PlatformUI.getWorkbench().getHelpSystem().setHelp(topLevel, "org.eclipse.ui.ide.new_folder_wizard_page_context");
    resourceGroup = new ResourceAndContainerGroup(topLevel, this, IDEWorkbenchMessages.WizardNewFolderMainPage_folderName, IDEWorkbenchMessages.WizardNewFolderMainPage_folderLabel,
        false, MAX_NAME_LENGTH);
    // Names of resources that already exist are reported as problems by the group.
    resourceGroup.setAllowExistingResources(false);
    // Must come before initializeFromSelection, whose validatePage call reads linkGroup.
    createAdvancedSection(topLevel);
    initializeFromSelection();
    validatePage();
    // The initial validation only sets completion. Its messages are cleared so the page opens
    // clean.
    setErrorMessage(null);
    setMessage(null);
    setControl(topLevel);
  }

  /**
   * Creates a folder resource for the folder at the given path. If the container resource (parent folder) of the
   * desired folder handle does not exists, it and all of its missing ancestors will be created. This method is long
   * running operation.
   */
  protected void createFolder(IFolder folderHandle, IProgressMonitor monitor) throws CoreException {
    try {
      if (!folderHandle.exists()) {
        // If a link target is set, a linked folder is made and missing local content is allowed.
        // Otherwise a normal folder is created together with its missing ancestors.
        if (linkTargetUri != null) {
          folderHandle.createLink(linkTargetUri, IResource.ALLOW_MISSING_LOCAL, monitor);
        } else {
          // create the missing ancestors
          IPath projectRelativePath = folderHandle.getFullPath();
          IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
          int numSegments = projectRelativePath.segmentCount();
          // Ancestors are created only for paths deeper than project/folder, and only when the
          // direct parent is missing. For /p/a/b/c, i=2 creates /p/a and i=1 creates /p/a/b,
          // outermost first, before c itself. The project segment is never created.
          if (numSegments > 2 && !workspaceRoot.getFolder(projectRelativePath.removeLastSegments(1)).exists()) {
            for (int i = numSegments - 2; i > 0; i--) {
              IFolder ancestor = workspaceRoot.getFolder(projectRelativePath.removeLastSegments(i));
              if (!ancestor.exists()) {
                ancestor.create(false, true, monitor);
              }
            }
          }
          folderHandle.create(false, true, monitor);
        }
      }
    } catch (CoreException ce) {
      // If the folder already existed en the local file system, don't
      // abort
      // but simply refresh the workspace.
      // In all other cases re-throw the exception
      // to abort the iteration over the list of folders to
      // be created.
      if (ce.getStatus().getCode() != IResourceStatus.PATH_OCCUPIED) {
        throw ce;
      }
      folderHandle.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 500));
    }
    // Checked after creation, so a cancel still throws OperationCanceledException even when the
    // folder was made.
    if (monitor.isCanceled()) {
      throw new OperationCanceledException();
    }
  }

  /**
   * Get a workspace folder from an absolute path
   * 
   * @param fp
   * @return the IFolder with the given absolute path
   */
  protected IFolder getFolder(IPath fp) {
    return IDEWorkbenchPlugin.getPluginWorkspace().getRoot().getFolder(fp);
  }

  /**
   * Update link target uri field.
   */
  protected void updateLinkTarget() {

    // the URI to be stored if Link target is used
    linkTargetUri = linkGroup.getLinkTargetURI();

  }

  /**
   * Creates a new folder resource in the selected container and with the selected name. Creates any missing resource
   * containers along the path. Once the folder is created, later calls return it.
   */
  public IFolder getOrCreateFolder() {
    // Cached after success: later calls return the same folder even if the name or container has
    // since changed.
    if (createdFolder != null) {
      return createdFolder;
    }
    final IFolder folderHandle = getFolder(resourceGroup.getContainerFullPath().append(resourceGroup.getResource()));
    updateLinkTarget();
    FolderCreationRunnable operation = new FolderCreationRunnable(this, folderHandle);
    try {
      // Runs forked and cancelable. Cancellation returns null and caches nothing, so a later call
      // tries again.
      getContainer().run(true, true, operation);
    } catch (InterruptedException e) {
      return null;
    } catch (InvocationTargetException e) {
      // CoreExceptions are handled above, but unexpected runtime
      // exceptions and errors may still occur.
      IDEWorkbenchPlugin.log(getClass(), "createNewFolder()", //$NON-NLS-1$
          e.getTargetException());
      MessageDialog.openError(getContainer().getShell(), IDEWorkbenchMessages.WizardNewFolderCreationPage_internalErrorTitle,
          NLS.bind(IDEWorkbenchMessages.WizardNewFolder_internalError, e.getTargetException().getMessage()));
      return null;
    }
    createdFolder = folderHandle;
    return createdFolder;
  }

  /**
   * Returns the project relative path of the new folder or <code>null</code> if the path is
   * invalid, or not previously set.
   * 
   */
  public IPath getFullPath() {
    // Null until the controls exist, or while no container is chosen.
    if (resourceGroup != null) {
      IPath containerPath = resourceGroup.getContainerFullPath();
      if (containerPath == null) {
        return null;
      }
      return containerPath.append(resourceGroup.getResource());
    }
    return null;
  }

  /**
   * Shows or hides the advanced link controls and resizes the shell accordingly.
   */
  public void toggleAdvanced() {

    /*
     * Remember the shell.
     */
    Shell shell = getShell();
    Point size = shell.getSize();
    Composite parent = (Composite) getControl();

    // Collapsing disposes the link controls, lays out, then shrinks the shell by the measured
    // height. Expanding grows the shell first and lays out afterwards.
    if (linkContents != null) {
      linkContents.dispose();
      linkContents = null;

      parent.layout();
      shell.setSize(size.x, size.y - advancedHeight);

      // update the controls
      advancedButton.setText(IDEWorkbenchMessages.showAdvanced);
      // Link messages no longer apply once the link controls are gone.
      setErrorMessage(null);
      setMessage(null);
    } else {

      linkContents = linkGroup.createContents(advancedComposite);
      if (advancedHeight == -1) {
        // the amount we grow/shrink downwards
        advancedHeight = linkContents.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
      }
      shell.setSize(size.x, size.y + advancedHeight);
      parent.layout();
      advancedButton.setText(IDEWorkbenchMessages.hideAdvanced);
    }
    validatePage();
  }

  /**
   * @param event
   * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
   */
  @Override
  public void handleEvent(Event event) {
    // Unlike the base handler, this checks only this page and forwards the event only when it is
    // valid. forwardListener may be null.
    if (validatePage()) {
      setPageComplete(true);
      if (forwardListener != null) {
        forwardListener.handleEvent(event);
      }
    } else {
      setPageComplete(false);
    }
  }

  /**
   * Initializes the controls using the selection passed to the wizard.
   */
  protected void initializeFromSelection() {
    setTitle(getName());
    setDescription(Messages4.getString(144));
    // Only the first selected element is used. A selected file is replaced by its parent, and an
    // empty selection or an inaccessible resource leaves the container unset.
    Iterator<?> iter = selection.iterator();
    if (iter.hasNext()) {
      Object sel = iter.next();

      IResource selectedResource = null;

      if (sel instanceof IResource) {
        selectedResource = (IResource) sel;
      } else if (sel instanceof IAdaptable) {
        IAdaptable adaptable = (IAdaptable) sel;

        Object adapter = adaptable.getAdapter(IResource.class);
        selectedResource = (IResource) adapter;
      }

      if (selectedResource != null) {
        if (selectedResource.getType() == IResource.FILE) {
          selectedResource = selectedResource.getParent();
        }
        if (selectedResource.isAccessible()) {
          resourceGroup.setContainerFullPath(selectedResource.getFullPath());
        }
      }
    }
    setPageComplete(validatePage());
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
   */
  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      resourceGroup.setFocus();
    }
  }

  /**
   * Validate the link location
   * 
   * @return
   */
  protected IStatus validateLinkLocation() {
    // Returns ERROR for a project-only path or an existing folder, and otherwise the link group's
    // status. While errorsAsMessages is set, a link error is shown as a plain message. The ERROR
    // status is still returned, so validatePage fails.
    setErrorMessage(null);
    setMessage(null);
    String errorMessage = null;
    int messageType = IMessageProvider.NONE;
    // a path of only 1 segment is only a project
    if (getFullPath().segmentCount() == 1) {
      setMessage(null);
      setErrorMessage(Messages4.getString(1453));
      return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(1453), null);
    }

    IContainer folder = Messages4.getContainer(getFullPath());
    if (folder.exists()) {
      setMessage(null);
      setErrorMessage(Messages4.getString(1454));
      return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(1454), null);
    }

    IStatus status = linkGroup.validateLinkLocation(folder);
    if (status.getSeverity() == IStatus.ERROR) {
      if (errorsAsMessages) {
        setMessage(status.getMessage());
      } else {
        setMessage(null);
        setErrorMessage(status.getMessage());
      }
    } else if (status.getSeverity() == IStatus.WARNING) {
      messageType = status.getSeverity();
      errorMessage = status.getMessage();
      setMessage(errorMessage, messageType);
    }

    return status;

  }

  /**
   * Returns whether this page's controls currently all contain valid values.
   * 
   */

  public boolean validatePage() {
    setErrorMessage(null);
    setMessage(null);
    IWorkspace workspace = ResourcesPlugin.getWorkspace();

    IStatus status = null;

    // validate folder name
    String folderName = resourceGroup.getResource();
    // A name containing '/' is validated segment by segment, stopping at the first invalid one;
    // "a/b" checks "a", then "b".
    if (folderName.indexOf('/') != -1) {
      StringTokenizer tok = new StringTokenizer(folderName, String.valueOf('/'));
      while (tok.hasMoreTokens()) {
        status = workspace.validateName(tok.nextToken(), IResource.FOLDER);
        if (!status.isOK())
          break;
      }
    }

    // Reached only when no segment check ran, so a plain name is validated whole. An empty name is
    // not checked here.
    if (status == null && folderName.length() > 0) {
      status = workspace.validateName(folderName, IResource.FOLDER);
    }
    if (status != null && !status.isOK()) {
      setErrorMessage(status.getMessage());
      return false;
    }

    IStatus linkStatus = null;
    IPath path = resourceGroup.getContainerFullPath();
    if (path != null) {
      path.append(resourceGroup.getResource());
      URI linkTargetURI = linkGroup.getLinkTargetURI();
      // The link location is checked only when a link target is set, and an ERROR fails the page.
      if (linkTargetURI != null) {
        linkStatus = validateLinkLocation();
        if (linkStatus.getSeverity() == IStatus.ERROR) {
          return false;
        }
      }
      // With a container chosen, a name the group accepts and no link problem, the page is valid
      // at this point. The group checks below run when no container is set, the group reports a
      // problem (an empty or existing name) or the link check gave a warning.
      if (resourceGroup.areAllValuesValid() && (linkStatus == null || linkStatus.isOK())) {
        setMessage(null);
        setErrorMessage(null);
        return true;
      }
    }

    if (!resourceGroup.areAllValuesValid()) {
      // An empty resource name fails silently, without a message.
      if (resourceGroup.getProblemType() == ResourceAndContainerGroup.PROBLEM_RESOURCE_EMPTY)
        return false;
      // this problem is shown as a message, not as an error
      if (resourceGroup.getProblemType() == ResourceAndContainerGroup.PROBLEM_CONTAINER_EMPTY) {
        setMessage(resourceGroup.getProblemMessage());
        setErrorMessage(null);
        return false;
      }
      setErrorMessage(resourceGroup.getProblemMessage());
      return false;
    }

    return true;
  }

  /**
   * Sets whether link errors are shown as messages.
   * 
   * @param errorToMessages
   *          The errorToMessages to set.
   */
  public static void setErrorsAsMessages(DatabaseWizardFolderMainPage target, boolean errorToMessages) {
    // These static accessors expose private state of the given page instance to other classes.
    target.errorsAsMessages = errorToMessages;
  }

  public static ResourceAndContainerGroup getResourceGroup(DatabaseWizardFolderMainPage target) {
    return target.resourceGroup;
  }

  public static URI getLinkTargetUri(DatabaseWizardFolderMainPage target) {
    return target.linkTargetUri;
  }

  public static IWizardContainer getWizardContainer(DatabaseWizardFolderMainPage target) {
    return target.getContainer();
  }
}
