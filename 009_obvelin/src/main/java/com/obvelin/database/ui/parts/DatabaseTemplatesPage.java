/*
 * Builds the preference block that chooses between the default templates and templates taken from
 * a workspace project. createControl builds a group with two radio buttons and a LabeledField with
 * a browse button. loadPreferences fills the block from stored values and restoreDefaults from
 * default values; both enable the project field only while the custom option is selected. Listener
 * objects created in createControl reach the private handlers through the static
 * handleProjectChanged, handleLayoutChanged and notifyListener forwarders, and reach widgets
 * through the static getters. createControl must run before any method that touches the widgets.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseTemplatesPreferencePage;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.TemplatesPageListener;
import com.obvelin.uml.database.TemplatesPageSelectionListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class DatabaseTemplatesPage implements IDatabaseBlockContainer {
    private DialogPage dialogPage;

    /**
     * Captured once in createControl; before that, width conversion returns 0.
     */
    private FontMetrics fontMetrics;

    private Button defaultButton;

    private Button customButton;

    private LabeledField projectEditor;

    public DatabaseTemplatesPage(DialogPage dialogPage) {
	this.dialogPage = dialogPage;
    }

    public boolean isDefaultSelected() {
	return defaultButton.getSelection();
    }

    public String getProjectName() {
	return projectEditor.getText().trim();
    }

    protected Composite createContainer(Composite parent) {
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 1;
	layout.marginHeight = 1;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	return composite;
    }

    public Button createButton(Composite parent, String label) {
	Button button = new Button(parent, SWT.PUSH);
	button.setFont(parent.getFont());
	button.setText(label);
	((DatabaseTemplatesPreferencePage) dialogPage).setButtonLayoutData(button);
	return button;
    }

    public void restoreDefaults() {
	// The two radios are set from the same default value with opposite results, so exactly one of
	// them is selected.
	defaultButton.setSelection(DatabasePreferences.getDefaultUseDefaultTemplates());
	customButton.setSelection(!DatabasePreferences.getDefaultUseDefaultTemplates());
	projectEditor.setText(DatabasePreferences.getDefaultTemplatesProject());
	// The project text and its browse button are enabled only when the custom radio is selected.
	if (defaultButton.getSelection()) {
	    projectEditor.setEnabled(false);
	    projectEditor.setButtonEnabled(false);
	} else {
	    projectEditor.setEnabled(true);
	    projectEditor.setButtonEnabled(true);
	}
	refresh();
    }

    public void refresh() {
    }

    public void loadPreferences() {
	// Reads the stored values from the preferences singleton. restoreDefaults reads the static
	// defaults instead but applies the same enabling rule.
	DatabasePreferences preferences = DatabasePreferences.getInstance();
	defaultButton.setSelection(preferences.isUseDefaultTemplates());
	customButton.setSelection(!preferences.isUseDefaultTemplates());
	projectEditor.setText(preferences.getTemplatesProject());
	if (defaultButton.getSelection()) {
	    projectEditor.setEnabled(false);
	    projectEditor.setButtonEnabled(false);
	} else {
	    projectEditor.setEnabled(true);
	    projectEditor.setButtonEnabled(true);
	}
    }

    public Composite createControl(Composite parent) {
	/** Main Composite holds all elements */
	Composite composite = createContainer(parent);
	// The GC measures the parent's font and is disposed at once, because a GC holds a native
	// resource.
	GC gc = new GC(composite);
	gc.setFont(parent.getFont());
	fontMetrics = gc.getFontMetrics();
	gc.dispose();

	// The group is typed as a Composite, so it is cast back to Group to set its title.
	Composite group = new Group(composite, SWT.LEFT);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 5;
	layout.marginHeight = 5;
	group.setLayout(layout);
	group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	((Group) group).setText(Messages4.getString(468));
	group.setFont(parent.getFont());

	// creating templates options

	defaultButton = new Button(group, SWT.RADIO | SWT.LEFT);
	defaultButton.setText(Messages4.getString(469));
	defaultButton.setFont(parent.getFont());

	customButton = new Button(group, SWT.RADIO | SWT.LEFT);
	customButton.setText(Messages4.getString(1934));
	customButton.setFont(parent.getFont());
	// Only the custom radio carries a selection listener; the default radio has none.
	customButton.addSelectionListener(new TemplatesPageSelectionListener(this));

	// One listener instance serves as both the constructor argument and the field listener of the
	// project editor.
	TemplatesPageListener listener = new TemplatesPageListener(this, null);
	projectEditor = new LabeledField(listener);
	projectEditor.setFieldListener(listener);
	projectEditor.setLabelText("");
	projectEditor.setButtonLabel(Messages4.getString(1938));
	// The project field starts disabled until loadPreferences or restoreDefaults applies the
	// enabling rule.
	projectEditor.setEnabled(false);
	projectEditor.setButtonEnabled(false);

	Composite projectComp = new Composite(group, SWT.NONE);
	GridLayout laytout = new GridLayout();
	// Four columns, matching the column count passed to createControls below.
	laytout.numColumns = 4;
	projectComp.setLayout(laytout);
	projectComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	projectEditor.createControls(projectComp, 4);
	// The width hint is 40 characters converted with the font metrics. For example, an average
	// character width of 6 pixels gives 240 pixels; without metrics the hint is 0.
	FieldStatusUtil.setWidthHint(projectEditor.createTextControl((Composite) null), getDefaultWidth());
	FieldStatusUtil.setHorizontalGrabbing(projectEditor.createTextControl((Composite) null));

	return composite;
    }

    public IStatus validate() {
	// A project name is required only when the custom radio is selected. A blank or all-whitespace
	// name then yields an ERROR status, while the default selection always passes.
	if (customButton.getSelection() && (projectEditor.getText() == null || projectEditor.getText().trim().length() == 0)) {
	    return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(1937), null);
	}
	// Null means valid.
	return null;
    }

    protected int getDefaultWidth() {
	return convertWidthInChars(40);
    }

    protected int convertWidthInChars(int numChars) {
	if (fontMetrics == null) {
	    // without font metrics the width is left to the layout
	    return 0;
	}
	return Dialog.convertWidthInCharsToPixels(fontMetrics, numChars);
    }

    private void handleProjectChanged(DataRow row) {
	// The identity test limits this handler to the project editor row; any other row is ignored.
	if (row == projectEditor) {
	    String value = chooseProject();
	    // chooseProject returns null when the dialog is cancelled, so the field keeps its previous
	    // text.
	    if (value != null) {
		projectEditor.setText(value);
	    }
	}
    }

    private String chooseProject() {
	// Lists every project in the workspace root with workbench labels, and filtering is
	// case-sensitive.
	ElementListSelectionDialog dialog = new ElementListSelectionDialog(dialogPage.getShell(), WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
	dialog.setIgnoreCase(false);
	dialog.setTitle(Messages4.getString(1935));
	dialog.setMessage(Messages4.getString(1936));
	dialog.setEmptyListMessage(Messages4.getString(1939));
	dialog.setElements(ResourcesPlugin.getWorkspace().getRoot().getProjects());
	if (dialog.open() == Window.OK) {
	    // The cast is sound because the elements offered are the workspace's IProject objects;
	    // only the first selection is used.
	    return ((IProject) dialog.getFirstResult()).getName();
	}

	return null;
    }

    private void handleLayoutChanged(DataRow row, int type) {

    }

    private void notifyListener(DataRow row) {
	// Only changes to the project row are forwarded. The host page is notified only if it
	// implements Listener, and it receives a fresh, empty Event.
	if (row == projectEditor) {
	    if (dialogPage != null && dialogPage instanceof Listener) {
		((Listener) dialogPage).handleEvent(new Event());
	    }
	}
    }

    /**
     * These static forwarders let the listener classes invoke the private instance handlers.
     */
    public static void handleProjectChanged(DatabaseTemplatesPage page, DataRow row) {
	page.handleProjectChanged(row);
    }

    public static void handleLayoutChanged(DatabaseTemplatesPage page, DataRow row, int layoutNo) {
	page.handleLayoutChanged(row, layoutNo);
    }

    public static void notifyListener(DatabaseTemplatesPage page, DataRow row) {
	page.notifyListener(row);
    }

    public static Button getCustomButton(DatabaseTemplatesPage page) {
	return page.customButton;
    }

    public static LabeledField getProjectEditor(DatabaseTemplatesPage page) {
	return page.projectEditor;
    }

    public static DialogPage getDialogPage(DatabaseTemplatesPage page) {
	return page.dialogPage;
    }
}
