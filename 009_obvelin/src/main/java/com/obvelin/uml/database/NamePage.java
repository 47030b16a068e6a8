/*
 * Builds a tab page holding a read-only name field, an editable entity name and a read-only type
 * combo filled with DatabaseSchema's types. The entity name is generated from the name and type
 * through Torque's NameFactory. The page keeps it in step with them until the user types something
 * different: setName and the type combo regenerate it, and getEnteredName reports a name only when
 * it differs from the generated one. Edits and type selections go to the shared ChangeListener.
 * create must run before any setter, because the setters write into widgets that createControls
 * makes.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.NameFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class NamePage extends AbstractImageComposite {

	private DatabaseSchema schema;
	private Text nameText;
	/**
	 * Package-visible so NameComboListener can write the regenerated name into it.
	 */
	Text entityNameText;
	private String initialName;

	private Combo typeCombo;
	private String initialType;

	/**
	 * Listener of name page.
	 */
	ChangeListener listener;

	private final static PageInfo defaultStatus = new PageInfo(
			3, "");

	/**
	 * Create name page.
	 */
	public static NamePage create(DatabaseSchema schema,
			ChangeListener listener, TabFolder parent) {
		NamePage impl = new NamePage(parent, SWT.NULL);

		impl.listener = listener;
		impl.schema = schema;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		impl.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		impl.setLayoutData(data);

		impl.tabItem = new TabItem(parent, SWT.NULL);
		impl.tabItem.setText(DatabaseMessages.getString(1898));
		impl.tabItem.setControl(impl);
		impl.setImage(ImageUtil.createImage(impl.getTabImageDescriptor()));

		impl.createControls();
		return impl;
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		ImageDescriptor imgDesc = DatabasePlugin.getPlugin()
				.getImageDescriptor(DatabaseMessages.getString(1901));
		return imgDesc;
	}

	public void refresh() {
	}

	public PageInfo getInfo() {
		return DEFAULT_STATUS;
	}

	/**
	 * Create panel.
	 */
	protected Composite createPanel(Composite parent) {
		// The GridLayout keeps its default single column, so children stack vertically, and the
		// panel fills the width.
		Composite group = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 1;
		gridLayout.marginHeight = 1;
		group.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		return group;
	}

	/**
	 * Create label.
	 */
	protected void createSpanningLabel(Composite parent) {
		Label bandLabel = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		bandLabel.setLayoutData(data);
	}

	/**
	 * Create control.
	 */
	private void createControls() {
		Composite panel = createPanel(this);
		Composite namePanel = createPanel(panel);
		// Create name text.
		Label nameLabel = new Label(namePanel, SWT.NULL);
		nameLabel.setText(DatabaseMessages.getString(1900));
		nameLabel.setFont(getFont());
		nameText = new Text(namePanel, SWT.BORDER | SWT.SINGLE);
		nameText.setFont(getFont());
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Not editable, so its value comes only from setName.
		nameText.setEditable(false);
		createSpanningLabel(panel);
		Composite entityNameGroup = new Group(panel, SWT.LEFT);
		GridLayout gridLayout;
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 5;
		gridLayout.marginHeight = 5;
		entityNameGroup.setLayout(gridLayout);

		GridData data;
		data = new GridData(GridData.FILL_HORIZONTAL);
		entityNameGroup.setLayoutData(data);
		((Group) entityNameGroup)
				.setText(DatabaseMessages.getString(1899));
		entityNameGroup.setFont(getFont());

		entityNameText = new Text(entityNameGroup, SWT.BORDER | SWT.SINGLE);
		entityNameText.setFont(getFont());
		entityNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Events from the entity name text reach the shared listener through NameTextListener.
		entityNameText.addSelectionListener(new NameTextListener(this));

		Composite selectionPanel = new Composite(entityNameGroup, SWT.NULL);
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 2;
		selectionPanel.setLayout(gridLayout2);
		selectionPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Create Type Label.
		Label typeLabel = new Label(selectionPanel, SWT.NULL);
		typeLabel.setText(DatabaseMessages.getString(1141));
		typeLabel.setFont(getFont());
		// Create Type Combo.
		typeCombo = new Combo(selectionPanel, SWT.READ_ONLY);
		typeCombo.setFont(getFont());
		typeCombo.setItems(DatabaseSchema.getTypes());
		// Starting at DEFAULT_TYPE gives generateName a type before the user makes any selection.
		typeCombo.setText(DatabaseSchema.DEFAULT_TYPE);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeCombo.addSelectionListener(new NameComboListener(this));
	}

	/**
	 * Set Name.
	 */
	public void setName(String name) {
		// A null name changes nothing.
		if (name != null) {
			// Read before nameText changes: it is null when the entity text still matches the name
			// generated from the old value, and only then is the entity name regenerated. Example:
			// if the entity text equals the name generated for "a", setName("b") replaces it with
			// the name generated for "b"; text the user typed is kept.
			String enteredName = getEnteredName();
			nameText.setText(name);
			if (enteredName == null) {
				String entityName = generateName();
				if (entityName != null) {
					entityNameText.setText(entityName);
				}
			}
		}
	}

	/**
	 * Set initial name.
	 */
	public void setInitialName(String name) {
		this.initialName = name;
		// A null name is stored but leaves the entity text as it is.
		if (name != null) {
			entityNameText.setText(name);
		}
	}

	/**
	 * Get entered name.
	 */
	public String getEnteredName() {
		// Returns null both when the text equals the generated name and when generation fails;
		// otherwise returns the text the user typed.
		String name = generateName();
		if (name != null) {
			if (name.equals(entityNameText.getText())) {
				return null;
			}
			return entityNameText.getText();
		} else {
			return name;
		}
	}

	/**
	 * Get initial name.
	 */
	public String getInitialName() {
		return initialName;
	}

	/**
	 * Set initial Type.
	 */
	public void setInitialType(String type) {
		this.initialType = type;
		// A null type is stored but leaves the combo showing its current type.
		if (type != null) {
			this.typeCombo.setText(type);
		}
	}

	public String getTypeText() {
		return typeCombo.getText();
	}

	/**
	 * Get initial type.
	 */
	public String getInitialType() {
		return initialType;
	}

	/**
	 * Generate name.
	 */
	final String generateName() {
		String entityName = null;
		// The name goes before the type in the list handed to the generator.
		List list = new ArrayList(2);
		list.add(nameText.getText());
		list.add(typeCombo.getText());
		try {
			entityName = NameFactory.generateName(NameFactory.JAVA_GENERATOR,
					list);
		} catch (Throwable e) {
			// Any Throwable, errors included, is logged and leaves a null result, which callers
			// treat as nothing to set.
			DatabasePlugin.log(e.getMessage(), e);
		}
		return entityName;
	}

	private NamePage(Composite parent, int style) {
		super(parent, style);
	}
}
