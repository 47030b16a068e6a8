package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseSQLPreferencePage;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseForwardWizardPage;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * This page is used for Database SQL options
 */
public class DatabaseForwardSQLPage implements IDatabaseBlockContainer {

    private DialogPage page;

    private Combo combo;

    private Button optionButton;

    private Button alternateButton;

    /**
     * Constructor
     * 
     * @param page
     * 		The dialog page hosting this block
     */
    public DatabaseForwardSQLPage(DialogPage page) {
        this.page = page;
    }

    /**
     * Whether the option check box is selected
     * 
     * @return true if the option check box is selected, false otherwise.
     */
    public boolean isOptionSelected() {
        // Throws NullPointerException if called before createControl, which creates all three
        // controls. The same holds for the other getters, loadSettings and loadDefaults.
        return optionButton.getSelection();
    }

    /**
     * Whether the alternate check box is selected
     * 
     * @return true if the alternate check box is selected, false otherwise.
     */
    public boolean isAlternateSelected() {
        return alternateButton.getSelection();
    }

    /**
     * Get the combo text
     * 
     * @return
     * 		The trimmed combo text
     */
    public String getSelectedText() {
        return combo.getText().trim();
    }

    /**
     * Create a composite for this one page
     * 
     * @param parent
     * 		Update an existing composite
     * 
     * @return
     * 		Returned composite
     */
    protected Composite createContainer(Composite parent) {
        final Composite container = new Composite(parent, SWT.NONE);
        final GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 1;
        gridLayout.marginHeight = 1;
        container.setLayout(gridLayout);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return container;
    }

    /**
     * Create push button
     * 
     * @param parent
     * 		Update an existing  widget
     * @param label
     * 		Push button label
     * 
     * @return
     * 		The created button
     */
    public Button createButton(Composite parent, String label) {
        Button button = new Button(parent, SWT.PUSH);
        button.setFont(parent.getFont());
        button.setText(label);
        // Only the two known host page types get button layout data. Any other page leaves the
        // button with its default layout.
        if (page instanceof DatabaseSQLPreferencePage) {
            ((DatabaseSQLPreferencePage) page).setButtonLayoutData(button);
        } else if (page instanceof DatabaseForwardWizardPage) {
            ((DatabaseForwardWizardPage) page).setButtonLayoutData(button);
        }
        return button;
    }

    /**
     * Load the stored preference values into the controls.
     */
    public void loadSettings() {
        // The combo is read-only, so SWT only accepts a stored SQL type that is one of the items
        // from DatabaseSQL.getSQLTypes(). Any other value leaves the current selection unchanged.
        combo.setText(DatabasePreferences.getSQLType());
        optionButton.setSelection(DatabasePreferences.isSQLOption());
        alternateButton.setSelection(DatabasePreferences.isSQLAlternate());
        // refresh is empty here, so this call changes nothing yet. loadDefaults does not call it.
        refresh();
    }

    /**
     * Refresh the controls.
     */
    public void refresh() {
        // nothing
    }

    /**
     * Get this page
     * 
     * @return
     * 		DialogPage
     */
    public DialogPage getPage() {
        return page;
    }

    /**
     * Load the default preference values into the controls.
     */
    public void loadDefaults() {
        // Reads the preference defaults instead of the stored values, so this resets the controls
        // without saving anything.
        DatabasePreferences preferences = DatabasePreferences.getInstance();
        combo.setText(preferences.getDefaultSQLType());
        optionButton.setSelection(preferences.isDefaultSQLOption());
        alternateButton.setSelection(preferences.isDefaultSQLAlternate());
    }

    /**
     * Create the controls of this block.
     * 
     * @param parent
     * 		Update an existing composite
     * 
     * @return
     * 		The created container
     */
    public Composite createControl(Composite parent) {
        Composite container = createContainer(parent);
        // Declared as Composite, so setting the title below needs a cast back to Group.
        Composite group = new Group(container, SWT.LEFT);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 5;
        gridLayout.marginHeight = 5;
        group.setLayout(gridLayout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        ((Group) group).setText(Messages4.getString(294));
        group.setFont(parent.getFont());

        // First row: the label and the SQL type combo side by side in two columns.
        Composite composite = new Composite(group, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages4.getString(653));
        label.setFont(parent.getFont());

        combo = new Combo(composite, SWT.READ_ONLY);
        combo.setItems(DatabaseSQL.getSQLTypes());
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Each check box sits in its own one-column composite under the group, below the combo
        // row.
        composite = new Composite(group, SWT.NONE);
        gl = new GridLayout();
        gl.numColumns = 1;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        optionButton = new Button(composite, SWT.CHECK | SWT.LEFT);
        optionButton.setText(Messages4.getString(295));
        optionButton.setFont(parent.getFont());

        composite = new Composite(group, SWT.NONE);
        gl = new GridLayout();
        gl.numColumns = 1;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        alternateButton = new Button(composite, SWT.CHECK | SWT.LEFT);
        alternateButton.setText(Messages4.getString(296));
        alternateButton.setFont(parent.getFont());

        return container;
    }

    /**
     * Get the status of this block.
     * 
     * @return
     * 		Always null
     */
    public IStatus getStatus() {
        // Callers get no validation status from this block and must accept null.
        return null;
    }
}
