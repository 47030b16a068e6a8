/*
 * Builds and runs a page section for naming and configuring a database connection: name, host,
 * password and URL fields, browse and clear buttons, a save-password check box, and a labeled
 * field whose button picks a schema. createControl must run first, because it creates the widgets
 * that loadSettings fills and that the getters, validate and the save methods read. loadSettings
 * copies a DatabaseConnection into the widgets, taking it from the wizard page or the property
 * page depending on the host dialog page's type. Connection checks and schema listing go through
 * SqlConnectionVerifier, each time passing the current field values plus the classpath URLs.
 * Listener classes in another package reach private state through the static bridge methods at the
 * end.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseConnectionPropertyPage;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.NamedPageTextModifyListener;
import com.obvelin.uml.database.NamedPageModifyListener;
import com.obvelin.uml.database.NamedPageResetSelectionAdapter;
import com.obvelin.uml.database.NamedPageRefreshSelectionAdapter;
import com.obvelin.uml.database.NamedPageDefinitionSelectionAdapter;
import com.obvelin.uml.database.NamedPageToggleSelectionListener;
import com.obvelin.uml.database.NamedPageNodeHandler;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class DatabaseNamedPage extends DatabasePage {

	/**
	 * Dialog-font metrics captured by initFontMetrics; while null, convertCharsToPixels returns 0.
	 */
	private FontMetrics fontMetrics;
	
	private Text nameText;
	private Text hostText;
	private Text passwordText;
	private Text urlText;
	private Button browseButton;
	private Button clearButton;
	private Button savePasswordButton;
	private LabeledField listField;
	/**
	 * Set by loadSettings, either from the connection selector's value for the combo's current
	 * name or from the connection's previous name; outside code reads and writes it through
	 * getStoredName and setStoredName.
	 */
	private String storedName;
	
	public DatabaseNamedPage(DialogPage page) {
		super(page);
	}

	@Override
	public void loadSettings() {
		super.loadSettings();
		if(getDialogPage() instanceof  DatabaseConnectionWizardPage) {		
			DatabaseConnection connection = ((DatabaseConnectionWizardPage) getDialogPage()).getConnection();
			// No connection on a wizard page means a new one: the URL and stored name come from
			// the selector's entry for the name shown in its combo.
			if(connection == null) {
				String defName = getConnectionSelector().getCombo().getText();
				urlText.setText(getConnectionSelector().getUrl(defName));
				storedName = getConnectionSelector().getValueForName(defName);
				savePasswordButton.setSelection(false);
				listField.setEnabled(false);
				listField.setButtonEnabled(false);
			} else {
				nameText.setText(connection.getName() != null ? connection.getName() :"");
				hostText.setText(connection.getHost() != null ? connection.getHost() : "");
				passwordText.setText(connection.getPassword() != null ? connection.getPassword() : "");
				urlText.setText(connection.getUrl() != null ? connection.getUrl() : "");
				storedName = connection.getPreviousName();
				if (connection.getDatabaseName() == null) {
					savePasswordButton.setSelection(false);
					listField.setEnabled(false);
					listField.setButtonEnabled(false);
				} else {
					savePasswordButton.setSelection(true);
					listField.setEnabled(true);
					listField.setButtonEnabled(true);
					listField.setText(connection.getDatabaseName());
				}
			}
		} else if(getDialogPage() instanceof  DatabaseConnectionPropertyPage) {		
			// Unlike the wizard branch, there is no null check here, so the property page must
			// supply a connection.
			DatabaseConnection connection = ((DatabaseConnectionPropertyPage) getDialogPage()).getConnection();
			nameText.setText(connection.getName() != null ? connection.getName() :"");
			hostText.setText(connection.getHost() != null ? connection.getHost() : "");
			passwordText.setText(connection.getPassword() != null ? connection.getPassword() : "");
			urlText.setText(connection.getUrl() != null ? connection.getUrl() : "");
			storedName = connection.getPreviousName();
			if (connection.getDatabaseName() == null) {
				savePasswordButton.setSelection(false);
				listField.setEnabled(false);
				listField.setButtonEnabled(false);
			} else {
				savePasswordButton.setSelection(true);
				listField.setEnabled(true);
				listField.setButtonEnabled(true);
				listField.setText(connection.getDatabaseName());
			}
		}
	}

	@Override
	public void handleEvent(Event event) {
		super.handleEvent(event);
		validate();
	}
	
	@Override
	protected Composite createControl(Composite parent) {
		// Must come before any call to getDefaultWidth, which the list field's width hint uses
		// near the end of this method; without it the hint would be 0 pixels.
		initFontMetrics(parent);
		Composite composite = super.createControl(parent);
		
		// nameComposite
		DatabaseUIUtil.createSeparator(composite);
		Composite nameComposite = new Composite(composite, SWT.NONE);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		nameComposite.setLayout(layout);
		//name label
		Label nameLabel = new Label(nameComposite, SWT.NONE);
		nameLabel.setText(Messages4.getString(70));
		nameLabel.setFont(parent.getFont());
		//name text
		nameText = new Text(nameComposite, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		nameText.setEditable(true);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.addModifyListener(new NamedPageTextModifyListener(this));

		// credentials
		DatabaseUIUtil.createSeparator(composite);
		
		Composite connectionComposite = new Composite(composite, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		connectionComposite.setLayout(layout1);
		connectionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//host label
		Label hostLabel = new Label(connectionComposite, SWT.NONE);
		hostLabel.setText(Messages4.getString(71));
		hostLabel.setFont(parent.getFont());
		//Host text
		hostText = new Text(connectionComposite, SWT.SINGLE | SWT.BORDER);
		hostText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostText.setFont(parent.getFont());

		//password label
		Label passwordLabel = new Label(connectionComposite, SWT.NONE);
		passwordLabel.setText(Messages4.getString(72));
		passwordLabel.setFont(parent.getFont());
		//password text
		passwordText = new Text(connectionComposite, SWT.SINGLE | SWT.BORDER);
		passwordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		passwordText.setFont(parent.getFont());		
		passwordText.setEchoChar('*');

		// urlComposite
		DatabaseUIUtil.createSeparator(composite);

		//URL label
		Label urlLabel = new Label(composite, SWT.NONE);
		urlLabel.setText(Messages4.getString(74));
		urlLabel.setFont(parent.getFont());
		//URL text
		urlText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		urlText.setFont(parent.getFont());
		urlText.setEditable(true);
		urlText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		urlText.addModifyListener(new NamedPageModifyListener(this));

		Composite buttonComposite = new Composite(composite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginWidth = 0;
		buttonComposite.setLayout(layout2);
		
		browseButton = new Button(buttonComposite, SWT.PUSH);
		browseButton.setText(Messages4.getString(30));
		browseButton.setLayoutData(new GridData(3));
		browseButton.addSelectionListener(new NamedPageResetSelectionAdapter(this));
		
		clearButton = new Button(buttonComposite, SWT.PUSH);
		clearButton.setText(Messages4.getString(73));
		clearButton.setLayoutData(new GridData(3));
		clearButton.addSelectionListener(new NamedPageRefreshSelectionAdapter(this));
		
		// The listener is added to the selector combo built by the superclass, so changing the
		// chosen definition reaches this page.
		getConnectionSelector().getCombo().addSelectionListener(new NamedPageDefinitionSelectionAdapter(this));

		// Connection Persistency Composite
		DatabaseUIUtil.createSeparator(composite);

		Composite persistencyComposite = new Composite(composite, SWT.NONE);
		persistencyComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 1;
		layout3.marginWidth = 0;
		persistencyComposite.setLayout(layout3);
		
		savePasswordButton = new Button(persistencyComposite, SWT.CHECK | SWT.LEFT);
		savePasswordButton.setText(Messages4.getString(1157));
		savePasswordButton.setFont(parent.getFont());
		savePasswordButton.addSelectionListener(new NamedPageToggleSelectionListener(this));
		
		// One handler object serves as both the list field's owner and its field listener.
		NamedPageNodeHandler handler = new NamedPageNodeHandler(this, null);
		listField = new LabeledField(handler);
		listField.setFieldListener(handler);
		listField.setLabelText(Messages4.getString(1158));
		listField.setButtonLabel(Messages4.getString(1339));
		// Starts enabled; loadSettings later enables or disables it depending on whether the
		// connection has a database name.
		listField.setEnabled(true);
		listField.setButtonEnabled(true);

		Composite listGroup = new Composite(persistencyComposite, SWT.NULL);
		final GridLayout gridLayoutGroup = new GridLayout();
		gridLayoutGroup.numColumns = 4;
		listGroup.setLayout(gridLayoutGroup);
		final GridData gridDataListGroup = new GridData(GridData.FILL_HORIZONTAL);
		listGroup.setLayoutData(gridDataListGroup);
		
		// The 4 passed here matches the listGroup's four grid columns.
		listField.createControls(listGroup, 4);
		
		// The width hint is 40 average characters of the dialog font.
		FieldStatusUtil.setWidthHint(listField.createTextControl((Composite) null), getDefaultWidth());
		FieldStatusUtil.setHorizontalGrabbing(listField.createTextControl((Composite) null));

		return composite;
	}

	public boolean save(boolean showConfirmDialog) {
		// A failed classpath check returns false before any connection attempt.
		if(!checkClasspath(false)) {
			return false;
		}
		return SqlConnectionVerifier.testConnection(getFieldValue(), urlText.getText(), 
				hostText.getText(), passwordText.getText(), 
				getClasspathUrls(), showConfirmDialog);
	}

	public boolean saveChanges(boolean showConfirmDialog) {
		// First tests the connection without a confirm dialog; only if that passes is the
		// verification run, and only that step may show a dialog.
		if(!save(false)) return false;
		return SqlConnectionVerifier.verifyConnection(getFieldValue(), urlText.getText(), 
				hostText.getText(), passwordText.getText(), 
				getClasspathUrls(), showConfirmDialog);
	}

	/**
	 * Returns the schema names reachable with the current field values.
	 */
	public List getSchemaNames() {
		// The raw List comes straight from the verifier; chooseDatabase turns it into an array for
		// the selection dialog.
		return SqlConnectionVerifier.listSchemas(getFieldValue(), urlText.getText(), 
				hostText.getText(), passwordText.getText(), 
				getClasspathUrls());
	}

	@Override
	public IStatus validate() {
		// A non-null status from the superclass wins; null means no problem so far, and this
		// method also returns null when every check passes.
		IStatus status = super.validate();
		if (status != null) return status;
		if (nameText.getText() == null 
				|| nameText.getText().trim().length() == 0) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, 
					IStatus.ERROR, Messages4.getString(213), null);
		}
		// A blank URL is an error on a property page only when the connection has a driver, and on
		// a wizard page only when isChecked() is true; a blank or whitespace-only name fails on
		// either page.
		if(getDialogPage() instanceof DatabaseConnectionPropertyPage) {
			if (((DatabaseConnectionPropertyPage) getDialogPage()).getConnection().getDriver() != null
					&& (urlText.getText() == null
							|| urlText.getText().trim().length() == 0)) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, 
						IStatus.ERROR, Messages4.getString(214), null);
			}
		} else if(getDialogPage() instanceof DatabaseConnectionWizardPage) {
			if (isChecked() 
					&& (urlText.getText() == null
							|| urlText.getText().trim().length() == 0)) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, 
						IStatus.ERROR, Messages4.getString(214), null);
			}
		}
		return null;
	}

	@Override
	public void restoreDefaults() {
		// Reloading afterwards puts the connection's values back into the widgets after the
		// superclass resets its own state.
		super.restoreDefaults();
		loadSettings();
	}
	
	public String getConnectionName() {
		// The longer combined suffix is tested first, so a trimmed name like "orders.X.Y", where X
		// is FILE_EXTENSION and Y is SECONDARY_EXTENSION, gives "orders"; "orders.X" also gives
		// "orders"; any other name is returned trimmed. Blank text yields null.
		if (nameText.getText() == null || nameText.getText().trim().length() == 0)
			return null;
		if (nameText.getText().trim().endsWith(
				"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION))
			return nameText.getText().trim().substring(0,
					nameText.getText().trim().lastIndexOf(
							"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION));
		if (nameText.getText().trim().endsWith("." + DatabaseConnection.FILE_EXTENSION))
			return nameText.getText().trim().substring(0,
					nameText.getText().trim().lastIndexOf(
							"." + DatabaseConnection.FILE_EXTENSION));
		return nameText.getText().trim();
	}
	
	public String getQualifiedName() {
		// A name already ending in either suffix is returned trimmed as is; otherwise "orders"
		// becomes "orders." plus the value of DatabaseConnection.getFileExtension().
		if (nameText.getText() == null || nameText.getText().trim().length() == 0)
			return null;
		if (nameText.getText().trim().endsWith(
				"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) || 
				nameText.getText().trim().endsWith(
				"." + DatabaseConnection.FILE_EXTENSION))
			return nameText.getText().trim();
		return nameText.getText().trim() + "." + DatabaseConnection.getFileExtension();
	}

	public void setConnectionName(String connectionName) {
		// A null argument is ignored and the current text stays; the other setters below do the
		// same.
		if(connectionName == null) return;
		nameText.setText(connectionName);
	}

	public String getHost() {
		return hostText.getText().trim();
	}
	
	public void setHost(String host) {
		if(host == null) return;
		hostText.setText(host);
	}
	
	public String getPassword() {
		// Like the other getters, trims the text, so leading and trailing spaces are not part of
		// the returned password.
		return passwordText.getText().trim();
	}
	
	public void setPassword(String password) {
		if(password == null) return;
		passwordText.setText(password);
	}
	
	public String getUrl() {
		return urlText.getText().trim();
	}
	
	public void setUrl(String url) {
		if(url == null) return;
		urlText.setText(url);
	}
	
	public boolean isSavePassword() {
		return savePasswordButton.getSelection();
	}
	
	public String getListText() {
		return listField.getText().trim();
	}

	protected int getDefaultWidth() {
		return convertCharsToPixels(40);
	}

	protected int convertCharsToPixels(int chars) {
		// Returns 0 if initFontMetrics has not run yet.
		if (fontMetrics == null) {
			return 0;
		}

		return Dialog.convertWidthInCharsToPixels(fontMetrics, chars);
	}

	protected void initFontMetrics(Control control) {
		// The GC is used only to read the dialog font's metrics and is disposed at once, since SWT
		// graphics contexts hold native resources until disposed.
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getDialogFont());
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
	}

	private String chooseDatabase() {
		// Nothing is listed unless the test and verification pass; a failure returns null, and
		// handleListAction then leaves the field text unchanged.
		if (!saveChanges(true)) return null;
		ListDialog dialog = new ListDialog(DatabasePlugin.getActiveWorkbenchShell());
		dialog.setAddCancelButton(true);
		dialog.setInput(getSchemaNames().toArray());
		dialog.setContentProvider(new ArrayContentProvider());
		dialog.setLabelProvider(new LabelProvider());
		dialog.setTitle(Messages4.getString(703));
		dialog.setMessage(Messages4.getString(704));
		// Cancel or an empty result gives null; if several items come back, only the first is
		// used, cast to String.
		if (dialog.open() == IDialogConstants.OK_ID) {
			Object[] files = dialog.getResult();
			if (files != null && files.length > 0)
				return (String) files[0];
		}
		return null;

	}

	private void handleListAction(DataRow field) {
		// Only acts for the page's own list field; a call for any other field does nothing.
		if (field == listField) {
			String value = chooseDatabase();
			if (value != null) {
				listField.setText(value);
			}
		}
	}

	private void handleListEvent(DataRow field, int type) {
	}

	private void handleListChange(DataRow field) {
	}

	/**
	 * These static bridges let the listener classes in com.obvelin.uml.database reach the page's
	 * private handlers and fields.
	 */
	public static void delegateListAction(DatabaseNamedPage page, DataRow field) {
		page.handleListAction(field);
	}
	public static void delegateListEvent(DatabaseNamedPage page, DataRow field, int type) {
		page.handleListEvent(field, type);
	}
	public static void delegateListChange(DatabaseNamedPage page, DataRow field) {
		page.handleListChange(field);
	}

	/**
	 * These accessors hand out the live widgets and field, so changes made through them show up on
	 * the page at once.
	 */
	public static Text getUrlField(DatabaseNamedPage page) {
		return page.urlText;
	}

	public static String getStoredName(DatabaseNamedPage page) {
		return page.storedName;
	}
	public static void setStoredName(DatabaseNamedPage page, String storedName) {
		page.storedName = storedName;
	}

	public static Button getSavePasswordButton(DatabaseNamedPage page) {
		return page.savePasswordButton;
	}

	public static LabeledField getListField(DatabaseNamedPage page) {
		return page.listField;
	}

}
