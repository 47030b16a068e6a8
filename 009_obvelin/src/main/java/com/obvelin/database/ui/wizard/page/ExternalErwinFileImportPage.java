/*
 * Lets a wizard user choose an external Erwin file and, when validation sees a changed path,
 * builds a DatabaseErwinModel for it and loads it with an ErwinModelLoader. The page itself
 * listens for edits to the path field, and the static browse method gives outside code access to
 * the private file dialog. lastPath remembers the last path that loaded, so unchanged text is not
 * reloaded. importIntoModel is a later, separate step that imports the loaded model into the
 * container given by setContainer with a caller-supplied connection, so validatePage must have
 * built the model first.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseErwinModel;
import com.obvelin.uml.database.ErwinFileBrowseAdapter;
import com.obvelin.uml.database.ErwinModelLoader;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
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

public class ExternalErwinFileImportPage extends DatabaseWizardPage
{
    private Text filePathText;

    private Button browseButton;

    /**
     * Path of the last load that succeeded; cleared before each new load and by browseFile, so a
     * match means erwinModel already holds that file.
     */
    private String lastPath;

    /**
     * Model for the most recently attempted path; null until validatePage gets past its text
     * checks.
     */
    private DatabaseErwinModel erwinModel;

    /**
     * Loader bound to the current model; importIntoModel replaces it with a fresh one before
     * importing.
     */
    private ErwinModelLoader erwinImporter;

    /**
     * Target for importIntoModel; stays null unless setContainer is called, and is passed on as it
     * is.
     */
    private IContainer container;

    private static final int TEXT_WIDTH_HINT = 250;

    public ExternalErwinFileImportPage(Listener pageListener, String name)
    {
        super(pageListener, name);
        setTitle(getName());
        setDescription(Messages4.getString(1879));
        // Runs before createControl, so the text field is null and validatePage returns false at
        // once; the page starts incomplete without a message.
        setPageComplete(validatePage());
    }

    public void setContainer(IContainer container)
    {
        this.container = container;
    }

    public DatabaseErwinModel getErwinModel()
    {
        return erwinModel;
    }

    /*
     * @see org.eclipse.jface.wizard.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {

        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        createPathRow(composite);

        setPageComplete(validatePage());
        // Show description on opening
        setErrorMessage(null);
        setMessage(null);
        setControl(composite);
    }

    /*
     * @see org.eclipse.jface.wizard.WizardPage#getPreviousPage()
     */
    @Override
    public IWizardPage getPreviousPage()
    {
        IWizardPage previous = super.getPreviousPage();
        // Recomputes the earlier page's completion from its own validatePage before the wizard
        // returns to it.
        if (previous != null && previous instanceof DatabaseWizardPage)
        {
            ((DatabaseWizardPage) previous).setPageComplete(((DatabaseWizardPage) previous).validatePage());
        }
        return previous;
    }

    /*
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    @Override
    public IWizardPage getNextPage()
    {
        IWizardPage next = super.getNextPage();
        if (next != null && next instanceof DatabaseWizardPage)
        {
            ((DatabaseWizardPage) next).setPageComplete(((DatabaseWizardPage) next).validatePage());
        }
        return next;
    }

    /*
     * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage()
    {
        // Only the existence of a next page matters; this page's completion state is not
        // consulted.
        if (super.getNextPage() != null)
        {
            return true;
        }
        return false;
    }

    private final void createPathRow(Composite composite)
    {

        Composite pathComp = new Composite(composite, SWT.NULL);
        GridLayout layout = new GridLayout();
        // One column each for the label, the path field and the browse button.
        layout.numColumns = 3;
        pathComp.setLayout(layout);
        pathComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        pathComp.setFont(composite.getFont());

        Label pathLabel = new Label(pathComp, SWT.NONE);
        pathLabel.setText(Messages4.getString(1880));
        pathLabel.setFont(composite.getFont());

        createPathWidgets(pathComp);
    }

    private void createPathWidgets(Composite pathComp)
    {
        Font font = pathComp.getFont();
        filePathText = new Text(pathComp, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = TEXT_WIDTH_HINT;
        filePathText.setLayoutData(data);
        filePathText.setFont(font);

        browseButton = new Button(pathComp, SWT.PUSH);
        browseButton.setText(Messages4.getString(1881));
        browseButton.setFont(font);
        setButtonLayoutData(browseButton);
        browseButton.addSelectionListener(new ErwinFileBrowseAdapter(this));

        // The page itself is registered for Modify events, so edits to the path reach its own
        // listener method.
        filePathText.addListener(SWT.Modify, this);
    }

    private String getFilePath()
    {
        // Null before the field exists; trimming makes blank text count as empty.
        return filePathText != null ? filePathText.getText().trim() : null;
    }

    private void browseFile()
    {
        String filePath = null;
        if (filePath == null)
        {
            filePath = "";
        }
        FileDialog dialog = new FileDialog(getShell(), SWT.SINGLE);
        dialog.setFilterExtensions(new String[] { Messages4.getString(1403) + "." + Messages4.getString(1878) });
        dialog.setFilterPath(filePath);
        // A cancelled dialog returns null and changes nothing.
        if (dialog.open() == null)
        {
            return;
        }
        IPath path = new Path(dialog.getFilterPath()).append(dialog.getFileName()).makeAbsolute();
        // Clearing the cache forces the chosen file to load again on the next validation, even if
        // it matches the last one.
        lastPath = null;
        filePathText.setText(path.toOSString());
    }

    /**
     * Validate this page.
     * 
     * @return Boolean.
     */
    @Override
    public boolean validatePage()
    {
        String path = getFilePath();
        if (path == null)
        {
            return false;
        }
        if (path.equals(""))
        {
            setErrorMessage(Messages4.getString(1882));
            return false;
        }
        Path emptyPath = new Path("");
        // The empty Path only serves to call isValidPath on the typed text.
        if (!emptyPath.isValidPath(path))
        {
            setErrorMessage(Messages4.getString(1883));
            return false;
        }
        // Only a changed path rebuilds and reloads; text equal to the last successful load skips
        // straight to clearing the messages and returning true.
        if (!path.equals(lastPath))
        {
            // Maps the external path to a workspace file; both the model and its connection are
            // rooted at that file's parent.
            IFile workspaceFile = ResourceLocator.workspaceFile(new Path(path));
            erwinModel = new DatabaseErwinModel(workspaceFile.getParent());
            // Cleared before loading: if A loaded, then B fails, typing A again must not hit the
            // cache while erwinModel still describes B.
            lastPath = null;
            // The workspace path is set before initialize, and the external and source paths after
            // it; the source path starts equal to the external path.
            erwinModel.setWorkspacePath(workspaceFile.getFullPath());
            erwinModel.initialize();
            erwinModel.setExternalPath(new Path(path));
            erwinModel.setSourcePath(erwinModel.getExternalPath());
            erwinModel.setConnection(new DatabaseConnection(workspaceFile.getParent()));
            erwinImporter = new ErwinModelLoader(erwinModel);
            // erwinModel and erwinImporter have already been replaced, so a failed load leaves
            // them describing the failed path. lastPath was cleared, so the next call retries.
            if (!erwinImporter.load())
            {
                return false;
            }
            // Recorded only once load has succeeded.
            lastPath = path;
        }
        setErrorMessage(null);
        setMessage(null);
        return true;
    }

    public boolean importIntoModel(IProgressMonitor monitor, DatabaseConnection connection)
    {
        // Needs a model from validatePage, since erwinModel is null before any validation reaches
        // the load; with zero elements nothing is imported and the method returns true without
        // touching container or connection.
        if (erwinModel.getElementCount() > 0)
        {
            erwinImporter = new ErwinModelLoader(erwinModel);
            // A failed import is reported as false; the fresh loader stays in erwinImporter.
            if (!erwinImporter.importModel(monitor, container, connection))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            // Focuses the path field whenever the page is shown; relies on createControl having
            // built it.
            filePathText.setFocus();
        }
    }

    /**
     * Lets code outside the class open the file dialog through the private browseFile.
     */
    public static void browse(ExternalErwinFileImportPage instance)
    {
        instance.browseFile();
    }
}
