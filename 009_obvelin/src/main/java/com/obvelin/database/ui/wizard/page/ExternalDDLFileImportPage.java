/*
 * Lets a wizard user pick an external DDL file by typing or browsing, and loads it into a DdlModel
 * when the page is validated. createControl builds one row with a label, a text field and a browse
 * button, and browseFile writes the chosen file into that field. validatePage checks the trimmed
 * text, then runs a DdlFileImportOperation in the wizard container; lastPath caches the last path
 * that loaded, so the same text is not reloaded. isFileValid, getItems and getDdlModel hand the
 * loaded model to other code, and getPreviousPage and getNextPage revalidate neighbouring database
 * pages before the wizard shows them.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.DdlFileImportListener;
import com.obvelin.uml.database.DdlFileBrowseAdapter;
import com.obvelin.uml.database.DdlFileImportOperation;
import com.obvelin.uml.database.DdlModel;
import com.obvelin.uml.database.Messages4;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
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

public class ExternalDDLFileImportPage extends DatabaseWizardPage
{

    private Text filePathText;

    private Button browseButton;

    /**
     * Path of the last successful load; null until one succeeds, and cleared when a new load
     * starts or a file is picked, so a match means ddlModel already holds that file.
     */
    private String lastPath;

    /**
     * Model for the most recently attempted path; null until a validation gets past the text
     * checks.
     */
    private DdlModel ddlModel;

    private Listener textListener = new DdlFileImportListener(this);

    private static final int TEXT_WIDTH_HINT = 250;

    public ExternalDDLFileImportPage(Listener pageListener, String name)
    {
        super(pageListener, name);
        setTitle(getName());
        setDescription(Messages4.getString(1481));
        // Runs before createControl, so filePathText is still null and validatePage returns false
        // at its first check without setting a message; the page starts incomplete.
        setPageComplete(validatePage());
    }

    public boolean isFileValid()
    {
        // With no model yet this reports false rather than failing.
        return ddlModel != null ? ddlModel.isValid() : false;
    }

    public List getItems()
    {
        // A fresh empty list stands in when nothing has been loaded, so callers never receive
        // null.
        return ddlModel != null ? ddlModel.getItems() : new ArrayList();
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

        // Validation runs first because with a blank field it sets an error message, which the
        // next two calls then wipe.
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
        // returns to it, so that state matches its current input.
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
        // Only the existence of a next page matters here; this page's completion state is not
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
        // The three columns hold the label, the text field and the browse button side by side.
        layout.numColumns = 3;
        pathComp.setLayout(layout);
        pathComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        pathComp.setFont(composite.getFont());

        Label pathLabel = new Label(pathComp, SWT.NONE);
        pathLabel.setText(Messages4.getString(1482));
        pathLabel.setFont(composite.getFont());

        createPathWidgets(pathComp);
    }

    private void createPathWidgets(Composite pathComp)
    {
        Font font = pathComp.getFont();
        filePathText = new Text(pathComp, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Preferred width in pixels; FILL_HORIZONTAL still lets the field grow with the row.
        data.widthHint = TEXT_WIDTH_HINT;
        filePathText.setLayoutData(data);
        filePathText.setFont(font);

        browseButton = new Button(pathComp, SWT.PUSH);
        browseButton.setText(Messages4.getString(1483));
        browseButton.setFont(font);
        setButtonLayoutData(browseButton);
        browseButton.addSelectionListener(new DdlFileBrowseAdapter(this));

        filePathText.addListener(SWT.Modify, textListener);
    }

    private String getFilePath()
    {
        // Null before createControl builds the field; otherwise outer blanks are dropped, so "   "
        // counts as empty.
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
        // One filter entry holding two patterns joined by ";", so the dialog lists files matching
        // either.
        dialog.setFilterExtensions(new String[] { Messages4.getString(1403) + "." + Messages4.getString(777) + ";" + Messages4.getString(1403) + "." + Messages4.getString(1486) });
        dialog.setFilterPath(filePath);
        // open returns null when the dialog is cancelled, leaving the field and the cache
        // untouched.
        if (dialog.open() == null)
        {
            return;
        }
        // Joins the chosen directory and file name into an absolute path, shown with the
        // platform's separators.
        IPath path = new Path(dialog.getFilterPath()).append(dialog.getFileName()).makeAbsolute();
        // Clearing the cache makes the next validation load the chosen file even when it equals
        // the last one loaded.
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
            setErrorMessage(Messages4.getString(1484));
            return false;
        }
        Path emptyPath = new Path("");
        // The empty Path only serves to call isValidPath, which checks the typed text as a path.
        if (!emptyPath.isValidPath(path))
        {
            setErrorMessage(Messages4.getString(1485));
            return false;
        }
        // Same text as the last successful load: the model is kept and nothing is reloaded.
        if (path.equals(lastPath))
        {
            return true;
        }
        // The operation receives this one-element array to report success; it starts false, so
        // unless the operation sets it the load counts as failed.
        final boolean[] result = new boolean[1];
        // Replaced before loading, so after a failed load ddlModel and isFileValid describe the
        // failed path, and lastPath no longer names the loaded file.
        ddlModel = new DdlModel(path);
        lastPath = null;
        IRunnableWithProgress operation = new DdlFileImportOperation(this, result);
        try
        {
            // fork=false runs the operation in the UI thread and cancelable=false disallows
            // cancelling, so this blocks until the load ends.
            getContainer().run(false, false, operation);
        }
        catch (Throwable e)
        {
            // A failure is logged and lastPath stays cleared, so the next validation retries.
            // No error message is set here.
            DatabasePlugin.log(Messages4.getString(1487), e);
            return false;
        }
        // The load finished but reported failure; no message is set.
        if (!result[0])
        {
            return false;
        }
        lastPath = path;
        setErrorMessage(null);
        setMessage(null);
        return true;
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            // Moves the cursor to the path field each time the page is shown, which relies on
            // createControl having built it.
            filePathText.setFocus();
        }
    }

    /**
     * Lets code outside the class open the file dialog through the private browseFile.
     */
    public static void browse(ExternalDDLFileImportPage utilityPage)
    {
        utilityPage.browseFile();
    }

    /**
     * Static access to the page's current model, which is null until a validation gets past the
     * text checks.
     */
    public static DdlModel getDdlModel(ExternalDDLFileImportPage utilityPage)
    {
        return utilityPage.ddlModel;
    }
}
