/*
 * Provides the table-name tab of the table dialog: a name field checked against the schema, and
 * one check box. create builds the tab item and widgets, refresh later attaches the listeners, and
 * getInfo reports the name's state to the dialog. setName records the loaded name, so keeping it
 * is not reported as a clash. The box has two readers: isGenerated reads the widget, while
 * isChecked returns only what setChecked last stored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DatabaseUIUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TableNamePanel extends AbstractImageComposite {
	
	
	Text nameField;
	String originalName;
	private Button generateCheck;
	private boolean checked;
	
	DatabaseSchema schema;
	
	private static final PageInfo emptyStatus = new PageInfo(IMessageProvider.ERROR, Messages2.getString(399));
	private static final PageInfo existsStatus = new PageInfo(IMessageProvider.ERROR, Messages2.getString(400));
	private static final PageInfo invalidStatus = new PageInfo(IMessageProvider.ERROR, Messages2.getString(401));
	
	ColumnDescriptor settings;
	ChangeListener listener;
	
	/**
	 * The fields are set before buildUi, and the page becomes the control of a new TabItem in the
	 * folder.
	 */
	public static TableNamePanel create(DatabaseSchema schema, ChangeListener listener, TabFolder parent, ColumnDescriptor settings) {
		TableNamePanel page = new TableNamePanel(parent, SWT.NONE);
		page.settings = settings;
		page.listener = listener;
		page.schema = schema;
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		gLayout.marginHeight = 5;
		gLayout.marginWidth = 5;
		page.setLayout(gLayout);
		GridData gData = new GridData(GridData.FILL_BOTH);
		page.setLayoutData(gData);
		page.tabItem = new TabItem(parent, SWT.NONE);
		page.tabItem.setText(Messages2.getString(398));
		page.tabItem.setControl(page);
		
		page.setImage(ImageUtil.createImage(page.getTabImageDescriptor()));
		page.buildUi();
		return page;
	}
	
	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(81));
	}

	/**
	 * Each call adds another pair of listeners; the dialog calls it once, after loading.
	 */
	public void refresh() {
		nameField.addModifyListener(new NameTextListener2(this));
		generateCheck.addSelectionListener(new RefreshSelectionListener2(this));
	}

	/**
	 * The checks run in order. An empty name is an error, and the loaded name is accepted before
	 * the schema lookup. A name already in the schema, or an invalid one, is then an error.
	 * Example: editing ORDERS and leaving its name gives DEFAULT_STATUS, while typing another
	 * existing table's name gives existsStatus.
	 */
	public PageInfo getInfo() {
		String name = nameField.getText();
		if (name.equals("")) {
			return emptyStatus;
		} else if (name.equals(originalName)) {
			return DEFAULT_STATUS;
		} else if (schema.containsTable(name)) {
			return existsStatus;
		} else if (schema.isInvalidName(name)) {
			return invalidStatus;
		} else {
			return DEFAULT_STATUS;
		}
	}

	protected Composite createPanel(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.marginWidth = 1;
		gLayout.marginHeight = 1;
		page.setLayout(gLayout);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		page.setLayoutData(gData);
		
		return page;
	}
	
	private void buildUi() {
		
		Composite outerPanel = createPanel(this);
		Composite panel = createPanel(outerPanel);
		
		Label label = new Label(panel, SWT.NONE);
		label.setText(Messages4.getString(101));
		label.setFont(getFont());
		
		nameField = new Text(panel, SWT.BORDER | SWT.SINGLE);
		nameField.setFont(getFont());
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		nameField.setLayoutData(gData);
		
		DatabaseUIUtil.createSeparator(outerPanel);
		
		// The check box is parented to the page itself, below the outer panel.
		generateCheck = new Button(this, SWT.CHECK | SWT.LEFT);
		generateCheck.setText(Messages4.getString(1147));
		generateCheck.setFont(getFont());
		nameField.setFocus();
	}

	public String getName() {
		return nameField.getText();
	}
	
	public String getOriginalName() {
		return originalName;
	}

	/**
	 * originalName is stored even when null; in that case the field keeps its text.
	 */
	public void setName(String name) {
		originalName = name;
		if (name != null) {
			nameField.setText(name);
		}
	}

	public boolean isGenerated() {
		return generateCheck.getSelection();
	}

	/**
	 * Clicks on the box do not update this value; isGenerated gives the live state.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean b) {
		checked = b;
		generateCheck.setSelection(b);
	}

	private TableNamePanel(Composite table, int style) {
		super(table, style);
	}

}
