/*
 * Lets a wizard user choose an external Hibernate configuration file and loads it into a
 * DatabaseHibernateConfiguration when validation sees a new path. Edits to the path field go to
 * textListener, and browseFile fills that field from a file dialog. validatePage checks the
 * trimmed text, builds a configuration rooted at the parent of the matching workspace file and
 * loads it with a HibernateConfigLoader, keeping the path in lastPath once it loads.
 * getConfiguration and getConnection hand the result to other code, and neighbouring database
 * pages are revalidated before the wizard moves to them.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.uml.database.HibernateConfigLoader;
import com.obvelin.uml.database.HibernateConfigurationBrowseAdapter;
import com.obvelin.uml.database.HibernateConfigurationImportListener;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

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

public class ExternalHibernateConfigurationFileImportPage extends DatabaseWizardPage
{

    private Text filePathText;

    private Button browseButton;

    /**
     * Path of the last successful load; a match means configuration already holds that file and no
     * reload is needed.
     */
    private String lastPath;

    /**
     * Configuration for the most recently attempted path; null until validatePage gets past its
     * text checks.
     */
    private DatabaseHibernateConfiguration configuration;

    private Listener textListener = new HibernateConfigurationImportListener(this);

    private static final int TEXT_WIDTH_HINT = 250;

    public ExternalHibernateConfigurationFileImportPage(Listener pageListener, String name)
    {
        super(pageListener, name);
        setTitle(getName());
        setDescription(Messages4.getString(1398));
        // Runs before createControl, so the text field is null and validatePage returns false at
        // once; the page starts incomplete with no message.
        setPageComplete(validatePage());
    }

    public DatabaseHibernateConfiguration getConfiguration()
    {
        return configuration;
    }

    public DatabaseConnection getConnection()
    {
        // Null until a configuration has been built, instead of failing on the missing object.
        return configuration != null ? configuration.getConnection() : null;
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
        // Only the existence of a next page decides this; this page's own completion is not
        // checked.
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
        // Label, path field and browse button share one row of three columns.
        layout.numColumns = 3;
        pathComp.setLayout(layout);
        pathComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        pathComp.setFont(composite.getFont());

        Label pathLabel = new Label(pathComp, SWT.NONE);
        pathLabel.setText(Messages4.getString(1399));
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
        browseButton.setText(Messages4.getString(1400));
        browseButton.setFont(font);
        setButtonLayoutData(browseButton);
        browseButton.addSelectionListener(new HibernateConfigurationBrowseAdapter(this));

        // Every edit to the path text, including setText from browseFile, is delivered to
        // textListener.
        filePathText.addListener(SWT.Modify, textListener);
    }

    private String getFilePath()
    {
        // Null before the field exists; trimming makes "  " count as empty.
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
        // Two patterns in one filter entry, joined by ";", so files matching either are listed.
        dialog.setFilterExtensions(new String[] { Messages4.getString(1403) + "." + Messages4.getString(1302) + "." + Messages4.getString(1272) + ";"
                + Messages4.getString(1403) + "." + Messages4.getString(1302) });
        dialog.setFilterPath(filePath);
        // A cancelled dialog returns null; field and cache stay as they were.
        if (dialog.open() == null)
        {
            return;
        }
        IPath path = new Path(dialog.getFilterPath()).append(dialog.getFileName()).makeAbsolute();
        // Clearing the cache makes the next validation reload the chosen file even if it equals
        // the last one.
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
            setErrorMessage(Messages4.getString(1401));
            return false;
        }
        Path emptyPath = new Path("");
        // The empty Path only serves to call isValidPath on the typed text.
        if (!emptyPath.isValidPath(path))
        {
            setErrorMessage(Messages4.getString(1402));
            return false;
        }
        // Unchanged text, equal to the last successful load, skips the reload and just clears the
        // messages.
        if (!path.equals(lastPath))
        {
            IFile workspaceFile = ResourceLocator.workspaceFile(new Path(path));
            // The configuration is rooted at the parent of the workspace file mapped from the
            // external path. The external file is its location.
            configuration = new DatabaseHibernateConfiguration(workspaceFile.getParent());
            // The name comes from the mapped workspace file, the loaded flag is set before the
            // loader runs, and the previous location starts equal to the new one.
            configuration.setName(workspaceFile.getName());
            configuration.setLoaded(true);
            configuration.setLocation(new Path(path));
            configuration.setPreviousLocation(configuration.getLocation());
            HibernateConfigLoader hibernateConfigImporter = new HibernateConfigLoader(configuration);
            // configuration has already been replaced, so after a failure getConfiguration and
            // getConnection reflect the failed file. lastPath is cleared, so the next call
            // retries.
            if (!hibernateConfigImporter.load())
            {
                // Needed because lastPath still holds the earlier file here: if A loaded and B
                // then fails, typing A again would otherwise hit the cache while configuration
                // describes B.
                lastPath = null;
                return false;
            }
            // Recorded only after a successful load, so the next validation of this text skips
            // reloading.
            lastPath = path;
        }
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
            // Focuses the path field whenever the page is shown; relies on createControl having
            // built it.
            filePathText.setFocus();
        }
    }

    /**
     * Lets code outside the class open the file dialog through the private browseFile.
     */
    public static void browse(ExternalHibernateConfigurationFileImportPage instance)
    {
        instance.browseFile();
    }
}
