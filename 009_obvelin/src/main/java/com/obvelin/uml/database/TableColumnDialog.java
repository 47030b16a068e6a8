/*
 * Shows a tabbed JFace dialog for creating or editing a database table column, and turns the
 * entered values into GEF commands. Callers first load column values into plain fields through the
 * setters or readSettings. createDialogArea then builds four tabs, and restoreFields copies those
 * fields into the widgets when an existing column is being edited. Each widget listener is
 * constructed with this dialog instance, so it can reach the package-visible widgets and helpers
 * such as validateInput, encodeValue and decodeValue. On OK, okPressed reads every widget back
 * into the same fields and, when a TableEditModel was supplied, builds a CompoundCommand that
 * callers fetch with getCommand.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.torque.engine.database.model.NameFactory;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * The lifecycle has a fixed order: setters or readSettings run before the dialog opens, widgets
 * are built and filled when it opens, and the plain fields are refreshed from the widgets in
 * okPressed, so writeSettings only sees edited values after OK.
 */
public class TableColumnDialog extends AbstractDialog {

	/**
	 * True in create mode; it picks the titles, skips restoreFields, hides the details button and
	 * relaxes nothing in the duplicate-name check.
	 */
	boolean creating;
	DatabaseTable table;
	/**
	 * Names already used in the table, compared by exact string equality in validateInput.
	 */
	private List existingNames;
	private String windowTitle, dialogTitle, message;
	/**
	 * Stays null unless okPressed runs with an editModel, so callers of getCommand must handle
	 * null.
	 */
	private Command command;

	StringDialogField nameField;
	Text tableText;
	Text javaNameText;
	SelectionButtonDialogField originalFlagField;
	SelectionButtonDialogField optionOneField;
	SelectionButtonDialogField optionTwoField;
	SelectionButtonDialogField optionThreeField;
	ComboDialogField typeField;
	StringDialogField precisionField;
	private StringDialogField scaleField;
	Text defaultValueText;
	Text commentText;

	TabItem mainTab;
	private TabItem commentTab;
	private TabItem schemaTab;
	private TabItem typeTab;
	Combo sqlTypeCombo;
	Combo inheritanceCombo;

	Text inheritanceText;
	Combo schemaCombo;
	private Combo domainCombo;

	/**
	 * Value of the first checkbox when the dialog opened; okPressed compares it with the current
	 * selection to decide whether a key command is needed.
	 */
	private boolean originalFlag;
	private boolean optionOne;
	private boolean optionTwo;
	private boolean optionThree;

	/**
	 * Plain copies of the widget values; originalName keeps the name passed to setName so commands
	 * can still address the column after it is renamed.
	 */
	String name, originalName, javaName, comment, typeName, precision,
			scale, defaultValue, sqlType, inheritanceType, inheritanceName,
			schemaName, domainName;
	/**
	 * Inheritance entries, each turned into one extra command in okPressed; null means none are
	 * added.
	 */
	private java.util.List inheritances;

	private Button encodeButton;

	Combo encodeCombo;

	private Button decodeButton;

	Combo decodeCombo;

	/**
	 * Order here is the order the encode and decode combos list their choices.
	 */
	public final static String[] encodings = new String[] {
			DatabaseNames.ENCODING_BASE64, DatabaseNames.ENCODING_HEX };

	public static final String mainTabTitle = Messages4
			.getString(109);
	public static final String keyTabTitle = Messages4
			.getString(508);

	/**
	 * Single listener instance shared by the checkboxes and the precision, scale and type fields.
	 */
	final IDialogFieldListener fieldListener = new FieldChangeListener(this);

	String defaultText = "";
	/**
	 * Only set by the TableEditModel constructor; when null, okPressed builds no command.
	 */
	private TableEditModel editModel;

	/**
	 * Delegates to the table constructor by casting the model's source object, so that object must
	 * be a DatabaseTable; editModel is assigned afterwards and is the only route to a non-null
	 * command.
	 */
	public TableColumnDialog(TableEditModel model, List existingNames,
			boolean creating) {
		this((DatabaseTable) model.getSourceObject(), existingNames, creating);
		editModel = model;
	}

	/**
	 * The dialog is parented on the active shell; both modes start with an empty message, which
	 * validateInput restores whenever there is no error.
	 */
	public TableColumnDialog(DatabaseTable table, List existingNames,
			boolean creating) {
		super(UMLPlugin.getActiveShell());
		this.table = table;
		this.existingNames = existingNames;
		this.creating = creating;
		if (creating) {
			windowTitle = Messages2.getString(301);
			dialogTitle = Messages2.getString(302);
			message = "";
		} else {
			windowTitle = Messages2.getString(303);
			dialogTitle = Messages2.getString(304);
			message = "";
		}
	}

	public Command getCommand() {
		return command;
	}

	/**
	 * Builds a one-column container with 1-pixel margins that stretches horizontally; used for the
	 * read-only table name row.
	 */
	protected Composite createComposite(Composite parent) {
		Composite comp = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 1;
		gl.marginHeight = 1;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return comp;
	}

	/**
	 * Builds the main, comment, schema and type tabs in that order, then calls restoreFields last
	 * because it writes into widgets created on every tab, including the encode and decode combos
	 * made by createGeneralPage.
	 */
	protected Control createDialogArea(Composite parent) {
		// Constant true flag; every editable and listener-guarded branch below is taken.
		final boolean enabled = true;
		setTitle(dialogTitle);
		setMessage(message);
		getShell().setText(windowTitle);

		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabFolder.setFont(parent.getFont());

		Composite comp = new Composite(tabFolder, SWT.NULL);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Fills the main tab with the name, option checkboxes, size, type, default value and
		// domain widgets.
		createGeneralPage(comp);

		mainTab = new TabItem(tabFolder, SWT.NONE);
		// Each tab item carries this dialog as its data so code holding only the tab can reach the
		// dialog.
		mainTab.setData(this);
		mainTab.setControl(comp);

		commentTab = new TabItem(tabFolder, SWT.NONE);
		commentTab.setText(Messages4.getString(489));
		commentTab.setData(this);
		commentTab.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1921))));

		Composite commentGroup = new Composite(tabFolder, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		commentGroup.setLayout(layout);
		commentGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		commentTab.setControl(commentGroup);

		Label label = new Label(commentGroup, SWT.NONE);
		label.setText(Messages4.getString(489));
		label.setFont(parent.getFont());

		commentText = new Text(commentGroup, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		commentText.setFont(parent.getFont());
		commentText.setLayoutData(new GridData(GridData.FILL_BOTH));
		commentText.setEditable(enabled);
		if (enabled)
			commentText.addModifyListener(new RefreshOnTextListener(this));

		schemaTab = new TabItem(tabFolder, SWT.NONE);
		schemaTab.setText(Messages4.getString(1898));
		schemaTab.setData(this);
		schemaTab.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1901))));

		Composite schemaGroup = new Composite(tabFolder, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		schemaGroup.setLayout(layout);
		schemaGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		schemaTab.setControl(schemaGroup);

		comp = createComposite(schemaGroup);

		label = new Label(comp, SWT.NONE);
		label.setText(Messages4.getString(1902));
		label.setFont(parent.getFont());

		// Read-only; restoreFields fills it with the column name when editing.
		tableText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		tableText.setFont(parent.getFont());
		tableText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		tableText.setEditable(false);

		DatabaseUIUtil.createSeparator(schemaGroup);

		comp = new Group(schemaGroup, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		comp.setLayout(layout);
		comp
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((Group) comp).setText(Messages4.getString(1903));
		comp.setFont(parent.getFont());

		// Holds an explicit Java name; getJavaName only reports it when it differs from the name
		// generated from the column name and naming method.
		javaNameText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		javaNameText.setFont(parent.getFont());
		javaNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javaNameText.setEditable(enabled);
		if (enabled)
			javaNameText.addModifyListener(new JavaNameListener(this));

		Composite schemaComp = new Composite(comp, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 2;
		schemaComp.setLayout(gl);
		schemaComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label schemaLabel = new Label(schemaComp, SWT.NONE);
		schemaLabel.setText(Messages4.getString(1141));
		schemaLabel.setFont(parent.getFont());

		schemaCombo = new Combo(schemaComp, SWT.READ_ONLY);
		schemaCombo.setFont(parent.getFont());
		schemaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		schemaCombo.setEnabled(enabled);
		schemaCombo.setItems(DatabaseSchema.getJavaNamingMethods());
		// In edit mode the table must have a schema, since its Java naming method is read
		// directly; create mode falls back to the schema's default method.
		if (!creating)
			schemaCombo.setText(table.getSchema().getMappingJavaNamingMethod());
		else
			schemaCombo.setText(DatabaseSchema.DEFAULT_JAVA_NAMING_METHOD);
		schemaCombo.addSelectionListener(new ApplyNameListener(this));

		typeTab = new TabItem(tabFolder, SWT.NONE);
		typeTab.setText(Messages4.getString(1043));
		typeTab.setData(this);
		typeTab.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1089))));

		Composite typeGroup = new Composite(tabFolder, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		typeGroup.setLayout(layout);
		typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeTab.setControl(typeGroup);

		comp = new Composite(typeGroup, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 2;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(comp, SWT.NONE);
		label.setText(Messages4.getString(1204));

		sqlTypeCombo = new Combo(comp, SWT.READ_ONLY);
		sqlTypeCombo.setFont(parent.getFont());
		sqlTypeCombo.setItems(DatabaseSchema.getJavaTypes());
		// Same rule as the naming combo: the table's schema supplies the current Java type only
		// when editing.
		if (!creating)
			sqlTypeCombo.setText(table.getSchema().getDefaultJavaType());
		else
			sqlTypeCombo.setText(DatabaseSchema.DEFAULT_JAVA_TYPE);
		sqlTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sqlTypeCombo.setEnabled(enabled);
		if (enabled)
			sqlTypeCombo.addSelectionListener(new RedrawListener(this));

		DatabaseUIUtil.createSeparator(typeGroup);

		comp = new Composite(typeGroup, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		optionThreeField = new SelectionButtonDialogField(SWT.CHECK);
		optionThreeField.setLabelText(Messages4.getString(2030));
		optionThreeField.doFillIntoGrid(comp, 1);
		optionThreeField.setDialogFieldListener(fieldListener);
		optionThreeField.getSelectionButton(comp).setEnabled(enabled);

		DatabaseUIUtil.createSeparator(typeGroup);

		comp = new Composite(typeGroup, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 2;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(comp, SWT.NONE);
		label.setText(Messages4.getString(1205));

		inheritanceCombo = new Combo(comp, SWT.READ_ONLY);
		inheritanceCombo.setFont(parent.getFont());
		inheritanceCombo.setItems(DatabaseAbstractColumn.getTorqueInheritances());
		// Starts at the "false" inheritance choice; restoreFields may replace it with the stored
		// inheritanceType.
		inheritanceCombo.setText(DatabaseAbstractColumn.TORQUE_INHERITANCE_FALSE);
		inheritanceCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		inheritanceCombo.setEnabled(enabled);
		if (enabled)
			inheritanceCombo.addSelectionListener(new RedrawOnSelectListener(this));

		DatabaseUIUtil.createSeparator(typeGroup);

		comp = new Composite(typeGroup, SWT.NULL);
		gl = new GridLayout();
		gl.numColumns = 2;
		comp.setLayout(gl);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(comp, SWT.NONE);
		label.setText(Messages4.getString(1206));
		label.setFont(parent.getFont());

		inheritanceText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		inheritanceText.setFont(parent.getFont());
		inheritanceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		inheritanceText.setEditable(enabled);
		if (enabled)
			inheritanceText.addModifyListener(new RedrawOnModifyListener(this));

		// Must stay after all widgets are built; moving it earlier would write into null widgets.
		restoreFields();

		return tabFolder;
	}

	/**
	 * OK starts disabled, so the user cannot confirm until validateInput accepts the name and
	 * type; the details button exists only in edit mode, hence the null check.
	 */
	protected Control createButtonBar(Composite parent) {
		final Control buttonBar = super.createButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		final Button detailButton = getButton(IDialogConstants.DETAILS_ID);
		if (detailButton != null)
			detailButton.setEnabled(false);
		return buttonBar;
	}

	/**
	 * The details button is added before the standard buttons, so it appears ahead of OK and
	 * Cancel in the bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		if (!creating) {
			Button nextButton = createButton(parent, IDialogConstants.DETAILS_ID,
					Messages2.getString(439), false);
			nextButton.addSelectionListener(new OpenDetailListener(this));
		}
		super.createButtonsForButtonBar(parent);
	}

	/**
	 * Reads every widget into the plain fields first, so the command setters and a later
	 * writeSettings call see the edited values.
	 */
	protected void okPressed() {
		precision = precisionField.getText();
		scale = scaleField.getText();
		defaultValue = defaultValueText.getText();
		comment = commentText.getText();
		name = nameField.getText();
		domainName = domainCombo.getText();
		// Null when the Java name text matches the generated name, so only a real override is
		// passed on.
		javaName = getJavaName();
		optionOne = this.optionOneField.isSelected();
		typeName = typeField.getText();
		optionTwo = optionTwoField.isSelected();
		optionThree = optionThreeField.isSelected();
		sqlType = sqlTypeCombo.getText();
		inheritanceType = inheritanceCombo.getText();
		inheritanceName = inheritanceText.getText();
		schemaName = schemaCombo.getText();

		if (editModel != null) {
			CompoundCommand compoundCommand = new CompoundCommand();
			TableOperationCommand command = null;
			// Create mode and edit mode build different command types but both are configured
			// through the same TableOperationCommand setters.
			if (creating)
				command = new CreateTableCommand();
			else
				command = new ColumnAttributesCommand();
			command.setComment(domainName);
			command.setTableName(precision);
			command.setOwner(scale);
			command.setDescription(defaultValue);
			command.setDefaultValue(comment);
			command.setName(name);
			command.setType(originalName);
			command.setLength(javaName);
			command.setUnique(optionOne);
			command.setNullable(optionTwo);
			command.setAutoIncrement(optionThree);
			command.setSchemaName(typeName);
			command.setCollation(sqlType);
			command.setEngine(inheritanceType);
			command.setCharset(inheritanceName);
			command.setOldName(schemaName);
			command.setTableModel(editModel);
			compoundCommand.add(command);

			// A key command is added only when the first checkbox changed since the dialog opened:
			// checked now gives a ViewCommand with sequence 1000, unchecked now gives a
			// PrimaryKeyColumnCreateCommand; an unchanged box adds nothing.
			if (originalFlag != this.originalFlagField.isSelected()) {
				ColumnCommand pkCommand = null;
				if (this.originalFlagField.isSelected()) {
					pkCommand = new ViewCommand();
					pkCommand.setSequence(1000);
				} else {
					pkCommand = new PrimaryKeyColumnCreateCommand();
				}
				pkCommand.setColumnName(name);
				pkCommand.setTableModel(editModel);

				// The compound label is copied from the main command only in this branch; without
				// a key change the compound keeps its default label.
				compoundCommand.setLabel(command.getLabel());
				compoundCommand.add(pkCommand);
			}
			// One command per inheritance entry, each addressed by originalName, the column name
			// from before any rename made in this dialog.
			if (inheritances != null) {
				ColumnDetailCommand fkCommand = null;
				for (Iterator iter = inheritances.iterator(); iter.hasNext();) {
					DatabaseTorqueColumnInheritance inheritance = (DatabaseTorqueColumnInheritance) iter
							.next();
					fkCommand = new ForeignKeyColumnCommand();

					fkCommand.setTableModel(editModel);
					fkCommand.setColumnName(originalName);

					fkCommand.setDescription(inheritance.getName());
					fkCommand.setName(inheritance.getName());

					fkCommand.setDefaultValue(inheritance.getTorqueClass());
					fkCommand.setTypeName(inheritance.getTorqueClass());

					fkCommand.setJavaName(inheritance.getTorqueExtends());
					fkCommand.setDomainName(inheritance.getTorqueExtends());

					compoundCommand.add(fkCommand);
				}
			}
			this.command = compoundCommand;
		}
		// Updated after the comparison above so a repeated OK on the same instance does not emit
		// the key command twice.
		originalFlag = this.originalFlagField.isSelected();

		// Closes the dialog with OK only after the command is stored, so getCommand is ready once
		// the dialog returns.
		super.okPressed();
	}

	/**
	 * Enables OK only when the name is non-empty, unused by other columns, and a type is chosen,
	 * and shows the first problem found as an error message.
	 */
	final void validateInput() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		String message = null;
		boolean enabled = true;

		String str = nameField.getText();
		if (!str.equals("")) {//$NON-NLS-1$
			// A clash is ignored only when editing and the typed name equals the column's current
			// name; for example editing "ID" with existingNames ["ID","NAME"], typing "ID" hits
			// the break and stays valid, while in create mode the same text disables OK.
			Iterator it = existingNames.iterator();
			while (it.hasNext()) {
				String other = (String) it.next();
				if (str.equals(other)) {
					// The break leaves the whole loop, so names after the column's own entry are
					// not checked in that case.
					if (!creating && str.equals(name))
						break;
					enabled = false;
					message = Messages2.getString(306);
				}
			}
		} else {
			enabled = false;
			message = Messages2
					.getString(305);
		}

		if (enabled) {
			if (typeField.getText().equals("")) {
				enabled = false;
				message = Messages2
						.getString(307);
			}
			// When a type name was loaded through setTypeName, the error text is cleared here
			// although enabled keeps its value.
			if (typeName != null)
				message = null;
		}

		// With no error, the dialog's base message from the constructor is shown again.
		if (message == null)
			setMessage(this.message);
		setErrorMessage(message);

		if (okButton != null)
			okButton.setEnabled(enabled);

		// After any validation pass the details button becomes clickable, so it stays disabled
		// only until the first check.
		final Button detailButton = getButton(IDialogConstants.DETAILS_ID);
		if (detailButton != null)
			detailButton.setEnabled(true);
	}

	/**
	 * Always sets the main tab title and image; the remaining steps run only when editing and copy
	 * every non-null field into its widget, so a null field leaves the widget's default in place.
	 */
	private void restoreFields() {
		if (mainTab != null) {
			mainTab.setText(mainTabTitle);
			mainTab.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
					.getImageDescriptor(Messages4.getString(82))));
		}
		if (creating)
			return;
		if (name != null) {
			nameField.setText(name);
			// The read-only table text on the schema tab mirrors the column name.
			tableText.setText(name);
		}
		if (javaName != null)
			javaNameText.setText(javaName);

		// Checkbox states are copied without null checks because they are primitive booleans.
		originalFlagField.setSelection(originalFlag);
		optionOneField.setSelection(optionOne);
		optionTwoField.setSelection(optionTwo);
		optionThreeField.setSelection(optionThree);

		if (domainName != null)
			domainCombo.setText(domainName);
		if (typeName != null)
			typeField.setText(typeName);
		if (precision != null)
			precisionField.setText(precision);
		if (scale != null)
			scaleField.setText(scale);
		if (defaultValue != null)
			defaultValueText.setText(defaultValue);
		if (comment != null)
			commentText.setText(comment);
		if (sqlType != null)
			sqlTypeCombo.setText(sqlType);
		if (inheritanceType != null)
			inheritanceCombo.setText(inheritanceType);
		if (inheritanceName != null)
			inheritanceText.setText(inheritanceName);
		if (schemaName != null)
			schemaCombo.setText(schemaName);

		// When the first checkbox was set on load, the main tab switches to the key title and its
		// own image.
		if (mainTab != null && originalFlag) {
			mainTab.setText(keyTabTitle);
			mainTab.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
					.getImageDescriptor(Messages4.getString(515))));
		}

		// Because of the early return above, the hex default is applied to both combos only in
		// edit mode; in create mode they start with no selection.
		encodeCombo.setText(DatabaseNames.ENCODING_HEX);
		decodeCombo.setText(DatabaseNames.ENCODING_HEX);
	}

	/**
	 * Builds the main tab: the name row, three option checkboxes, a group with size, type, default
	 * value with encode and decode controls, and a domain chooser.
	 */
	private void createGeneralPage(Composite parent) {
		PixelConverter converter = new PixelConverter(parent);
		// Width hint of about 50 average characters, shared by the name, precision and scale text
		// controls.
		final int defaultWidth = converter.convertWidthInCharsToPixels(50);
		final boolean enabled = true;

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		nameField = new StringDialogField();
		nameField.setLabelText(Messages2.getString(308));
		nameField.doFillIntoGrid(composite, 2);
		nameField.getTextControl(composite).setEditable(enabled);
		// The name field has its own listener, unlike the other fields that share fieldListener.
		nameField.setDialogFieldListener(new BuildSettingsListener(this));
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite),
				defaultWidth);
		// Gives the name field keyboard focus when the dialog opens.
		nameField.setFocus();

		composite = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		originalFlagField = new SelectionButtonDialogField(SWT.CHECK);
		originalFlagField.setLabelText(Messages2.getString(309));
		originalFlagField.doFillIntoGrid(composite, 1);
		originalFlagField.setDialogFieldListener(fieldListener);
		originalFlagField.getSelectionButton(composite).setEnabled(enabled);

		optionOneField = new SelectionButtonDialogField(SWT.CHECK);
		optionOneField.setLabelText(Messages2.getString(310));
		optionOneField.doFillIntoGrid(composite, 1);
		optionOneField.setDialogFieldListener(fieldListener);
		optionOneField.getSelectionButton(composite).setEnabled(enabled);

		optionTwoField = new SelectionButtonDialogField(SWT.CHECK);
		optionTwoField.setLabelText(Messages2.getString(501));
		optionTwoField.doFillIntoGrid(composite, 1);
		optionTwoField.setDialogFieldListener(fieldListener);
		optionTwoField.getSelectionButton(composite).setEnabled(enabled);

		Composite dimensionGroup = new Group(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		dimensionGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		dimensionGroup.setLayoutData(gd);
		((Group) dimensionGroup).setText(Messages4.getString(2022));
		dimensionGroup.setFont(parent.getFont());

		composite = new Composite(dimensionGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 4;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		precisionField = new StringDialogField();
		precisionField.setLabelText(Messages2.getString(312));
		precisionField.doFillIntoGrid(composite, 2);
		precisionField.setDialogFieldListener(fieldListener);
		precisionField.getTextControl(composite).setEditable(enabled);
		// Precision and scale each get their own verify listener, so typed input can be checked
		// before it reaches the text.
		precisionField.getTextControl(composite).addVerifyListener(
				new PortVerifyListener(this));
		LayoutUtil.setHorizontalGrabbing(precisionField
				.getTextControl(composite));
		LayoutUtil.setWidthHint(precisionField.getTextControl(composite),
				defaultWidth);

		scaleField = new StringDialogField();
		scaleField.setLabelText(Messages2.getString(552));
		scaleField.doFillIntoGrid(composite, 2);
		scaleField.setDialogFieldListener(fieldListener);
		scaleField.getTextControl(composite).setEditable(enabled);
		scaleField.getTextControl(composite).addVerifyListener(
				new PageVerifyListener(this));
		LayoutUtil.setHorizontalGrabbing(scaleField.getTextControl(composite));
		LayoutUtil.setWidthHint(scaleField.getTextControl(composite),
				defaultWidth);

		composite = new Composite(dimensionGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		// Read-only, so the type can only be one of the listed type names or empty; validateInput
		// treats empty as an error.
		typeField = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY
				| SWT.BORDER);
		typeField.setLabelText(Messages2.getString(311));
		typeField.setItems(DatabaseNames.TYPE_NAMES);
		typeField.doFillIntoGrid(composite, 2);
		typeField.setDialogFieldListener(fieldListener);
		typeField.getComboControl(composite).setEnabled(enabled);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(composite));

		Composite defaultValueGroup = new Group(dimensionGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		defaultValueGroup.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		defaultValueGroup.setLayoutData(gd);
		((Group) defaultValueGroup).setText(Messages4.getString(120));
		defaultValueGroup.setFont(parent.getFont());

		defaultValueText = new Text(defaultValueGroup, SWT.SINGLE | SWT.BORDER);
		defaultValueText.setEditable(enabled);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		defaultValueText.setLayoutData(gd);
		if (enabled)
			defaultValueText.addModifyListener(new RefreshOnModifyListener(this));

		composite = new Composite(defaultValueGroup, SWT.NONE);
		composite
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 0;
		composite.setLayout(layout);

		// The encode button and combo work as a pair: the combo picks Base64 or hex, and
		// encodeValue rewrites the default value text in that format.
		encodeButton = new Button(composite, SWT.PUSH);
		encodeButton.setText(Messages4.getString(1617));
		encodeButton.setLayoutData(new GridData(3));
		encodeButton.addSelectionListener(new LoadSelectedListener(this));

		encodeCombo = new Combo(composite, SWT.PUSH);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		encodeCombo.setLayoutData(gd);

		for (int i = 0; i < encodings.length; i++)
			encodeCombo.add(encodings[i]);

		// The decode pair reverses the same formats through decodeValue.
		decodeButton = new Button(composite, SWT.PUSH);
		decodeButton.setText(Messages4.getString(1618));
		decodeButton.setLayoutData(new GridData(3));
		decodeButton.addSelectionListener(new ApplySelectedListener(this));

		decodeCombo = new Combo(composite, SWT.PUSH);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		decodeCombo.setLayoutData(gd);

		for (int i = 0; i < encodings.length; i++)
			decodeCombo.add(encodings[i]);

		Composite domainGroup = new Group(dimensionGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		domainGroup.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		domainGroup.setLayoutData(gd);
		((Group) domainGroup).setText(Messages4.getString(2023));
		domainGroup.setFont(parent.getFont());

		Label domainLabel = new Label(domainGroup, SWT.NONE);
		domainLabel.setText(Messages4.getString(2024));

		domainCombo = new Combo(domainGroup, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		domainCombo.setLayoutData(gd);

		// The list starts with an empty entry so no domain can be chosen; without a table the
		// combo stays empty and no listener is attached.
		if (table != null) {
			List list = table.getSchema().getDomains();
			domainCombo.add("");
			for (int i = 0; i < list.size(); i++) {
				domainCombo.add(((DatabaseDomain) list.get(i)).getName());
			}
			domainCombo.addSelectionListener(new RefreshSelectionListener(this));
		}
	}

	/**
	 * Copies a domain's size, scale, type and default value into the matching widgets, skipping a
	 * blank selection, a missing table, an unknown domain name and every null attribute.
	 */
	public void applyDomain() {
		if (domainCombo.getText().trim().equals(""))
			return;
		DatabaseDomain domain;
		if (table != null) {
			domain = DatabaseDomain.findByName(table.getSchema().getDomains(), domainCombo
					.getText().trim());
			// For example a domain with size "10" and a null scale sets precision to "10" and
			// leaves the scale text as it was.
			if (domain != null) {
				if (domain.getSize() != null)
					precisionField.setText(domain.getSize());
				if (domain.getScale() != null)
					scaleField.setText(domain.getScale());
				if (domain.getType() != null)
					typeField.setText(domain.getType());
				if (domain.getDefaultValue() != null)
					defaultValueText.setText(domain.getDefaultValue());
			}
		}
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Also records originalName, which okPressed later uses to address the column after a rename.
	 */
	public void setName(String name) {
		this.name = name;
		this.originalName = name;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public void setOriginalFlag(boolean original) {
		this.originalFlag = original;
	}

	public void setOptionTwo(boolean optionTwo) {
		this.optionTwo = optionTwo;
	}

	public void setOptionThree(boolean optionThree) {
		this.optionThree = optionThree;
	}

	public void setOptionOne(boolean optionOne) {
		this.optionOne = optionOne;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}

	public void setInheritanceType(String inheritanceType) {
		this.inheritanceType = inheritanceType;
	}

	public void setInheritanceName(String inheritanceName) {
		this.inheritanceName = inheritanceName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public void setInheritances(List inheritances) {
		this.inheritances = inheritances;
	}

	/**
	 * Loads every field from the descriptor using the same property keys that writeSettings uses,
	 * so a write followed by a read round-trips.
	 */
	public void readSettings(ColumnDescriptor columnData) {

		setPrecision((String) columnData.getProperty("y"));
		setScale((String) columnData.getProperty("sk"));
		setDefaultValue((String) columnData.getProperty("u"));
		setComment((String) columnData.getProperty("t"));
		setDomainName((String) columnData.getProperty("dnk"));
		setName(columnData.getName());
		// The four Boolean properties are unboxed directly, so each must be present and non-null,
		// or this throws a NullPointerException.
		setOriginalFlag(((Boolean) columnData.getProperty("z")).booleanValue());
		setOptionOne(((Boolean) columnData.getProperty("e")).booleanValue());
		setOptionTwo(((Boolean) columnData.getProperty("ef")).booleanValue());
		setTypeName((String) columnData.getProperty("r"));
		setSqlType((String) columnData.getProperty("tjtk"));
		setInheritanceType((String) columnData.getProperty("tik"));
		setInheritanceName((String) columnData.getProperty("tivk"));
		setJavaName((String) columnData.getProperty("mjn"));
		setSchemaName((String) columnData.getProperty("tjnmk"));
		// The list is stored by reference, not copied.
		setInheritances((List) columnData.getProperty("tcik"));
		setOptionThree(((Boolean) columnData.getProperty("tpk")).booleanValue());
	}

	/**
	 * Writes the plain fields, not the widgets, so it reflects the dialog only after okPressed has
	 * run.
	 */
	public void writeSettings(ColumnDescriptor columnData) {
		columnData.setProperty("y", precision);
		columnData.setProperty("sk", scale);
		columnData.setProperty("u", defaultValue);
		columnData.setProperty("t", comment);
		columnData.setProperty("dnk", domainName);

		// setName on the descriptor receives the current name; originalName is not stored
		// separately.
		columnData.setName(name);
		columnData.setProperty("z", originalFlag ? Boolean.TRUE
				: Boolean.FALSE);
		columnData.setProperty("ef", optionTwo ? Boolean.TRUE
				: Boolean.FALSE);
		columnData.setProperty("e", optionOne ? Boolean.TRUE
				: Boolean.FALSE);
		columnData.setProperty("r", typeName);
		columnData.setProperty("tjtk", sqlType);
		columnData.setProperty("tik", inheritanceType);
		columnData.setProperty("tivk", inheritanceName);
		columnData.setProperty("mjn", javaName);
		columnData.setProperty("tjnmk", schemaName);
		columnData.setProperty("tcik", inheritances);
		columnData.setProperty("tpk", optionThree ? Boolean.TRUE
				: Boolean.FALSE);

	}

	/**
	 * Generates the Java name from the column name and naming method, and returns the text field
	 * only when it differs from that; for example if both are "FirstName", the result is null.
	 */
	public String getJavaName() {
		String name = generateName(nameField.getText(), schemaCombo.getText());
		if (name != null) {
			if (name.equals(javaNameText.getText()))
				return null;
			else
				return javaNameText.getText();
		}
		// Reached only when generation failed, so the result is null then too.
		return name;
	}

	/**
	 * Passes the simple name and naming method, in that order, to the Torque Java name generator;
	 * any Throwable is logged and null is returned instead of propagating.
	 */
	final String generateName(String simple, String schema) {
		String name = null;
		List list = new ArrayList(2);
		list.add(simple);
		list.add(schema);
		try {
			name = NameFactory.generateName(NameFactory.JAVA_GENERATOR, list);
		} catch (Throwable t) {
			DatabasePlugin.log(t.getMessage(), t);
		}
		return name;
	}

	/**
	 * Does nothing when the defaultValue field is null or the text is blank; otherwise replaces
	 * the text with its encoded form, using the platform default charset.
	 */
	final void encodeValue(String encode) {
		if (defaultValue == null)
			return;
		if (defaultValueText.getText().trim().length() == 0)
			return;

		// Base64 example: "AB" becomes "QUI=".
		if (DatabaseNames.ENCODING_BASE64.equals(encode)) {
			defaultValueText.setText(new String(Base64
					.encodeBase64(defaultValueText.getText().getBytes())));
		} else if (DatabaseNames.ENCODING_HEX.equals(encode)) {
			// Hex output gets a "0x" prefix; for example "AB" becomes "0x4142".
			defaultValueText.setText("0x"
					+ new String(Hex.encodeHex(defaultValueText.getText()
							.getBytes())));
		}
	}

	/**
	 * Reverses encodeValue with the same null and blank guards; invalid input leaves the text
	 * unchanged and shows a message instead of throwing.
	 */
	final void decodeValue(String decode) {
		if (defaultValue == null)
			return;
		if (defaultValueText.getText().trim().length() == 0)
			return;

		if (DatabaseNames.ENCODING_BASE64.equals(decode)) {
			// Text is checked for Base64 alphabet characters before decoding, and non-matching
			// input only shows an error message.
			if (Base64.isArrayByteBase64(defaultValueText.getText().getBytes()))
				defaultValueText.setText(new String(Base64
						.decodeBase64(defaultValueText.getText().getBytes())));
			else
				ResourceLocator.showMessage(Messages4.getString(1619),
						Messages4.getString(1620));
		} else if (DatabaseNames.ENCODING_HEX.equals(decode)) {
			try {
				byte[] decodeText = null;

				// A leading "0x", as added by encodeValue, is removed before decoding; for example
				// "0x4142" and "4142" both decode to "AB".
				if (defaultValueText.getText().startsWith("0x"))
					decodeText = Hex.decodeHex(defaultValueText.getText()
							.substring(2).toCharArray());
				else
					decodeText = Hex.decodeHex(defaultValueText.getText()
							.toCharArray());

				defaultValueText.setText(new String(decodeText));
			} catch (DecoderException e) {
				ResourceLocator.showMessage(Messages4.getString(1619),
						Messages4.getString(1621));
			}
		}
	}
}
