/*
 * Builds a tab page that holds a labelled multi-line text box for a schema. create wires the page
 * into a TabFolder and sets its image, then adds its controls. Every edit of the box notifies the
 * ChangeListener through NameModifyListener. The page keeps a saved text that is separate from the
 * live contents of the box.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class SchemaNameTab extends AbstractImageComposite {
	private Text textBox;
	private String text;
	private DatabaseSchema schema;
	ChangeListener listener;
	private static final PageInfo defaultInfo = new PageInfo(3, ""); //$NON-NLS-1$

	/**
	 * Pages are built only through this factory; listener is set first because NameModifyListener
	 * reads it on every edit.
	 */
	public static SchemaNameTab create(DatabaseSchema schema,
			ChangeListener listener, TabFolder parent) {
		SchemaNameTab page = new SchemaNameTab(parent, SWT.NONE);
		page.listener = listener;
		page.schema = schema;

		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		page.setLayout(layout);
		page.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The tab item shows this page as its control and uses the same message key as the field
		// label.
		page.tabItem = new TabItem(parent, SWT.NONE);
		page.tabItem
				.setText(Messages4.getString(489));
		page.tabItem.setControl(page);
		page.setImage(ImageUtil.getImage(page.getTabImageDescriptor()));
		page.createControls();
		return page;
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(1921));
	}

	public void refresh() {
	}

	public PageInfo getInfo() {
		return DEFAULT_STATUS;
	}

	protected Composite createPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));
		return panel;
	}

	private void createControls() {
		Composite control = createPanel(this);

		Label label = new Label(control, SWT.NONE);
		label
				.setText(Messages4
						.getString(489));
		label.setFont(getFont());
		textBox = new Text(control, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL);
		textBox.setFont(getFont());
		textBox.setLayoutData(new GridData(GridData.FILL_BOTH));
		textBox.addModifyListener(new NameModifyListener(this));
	}

	public String getFieldText() {
		return textBox.getText();
	}

	/**
	 * Returns the last text passed to setSavedText, not what the box shows now; getFieldText gives
	 * the live contents.
	 */
	public String getSavedText() {
		return text;
	}

	public void setSavedText(String text) {
		this.text = text;
		// A null value is stored but leaves the box unchanged; a non-null value replaces the box
		// text and so fires the change listener.
		if (text != null) {
			textBox.setText(text);
		}
	}

	private SchemaNameTab(Composite parent, int style) {
		super(parent, style);
	}
}
