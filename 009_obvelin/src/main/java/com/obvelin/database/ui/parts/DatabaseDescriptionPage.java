/*
 * Builds a single labelled text field holding a model element's description, either as the control
 * of a TabFolder tab or as plain contents. The page keeps the DialogPage it was created for and
 * checks that page's runtime class twice: in createContents, to decide whether the field is
 * editable, and in loadDescription, to pick the schema, table, view, domain or column whose
 * description is shown. createContents must run before getDescription, loadDescription or refresh,
 * because they use descriptionField without a null check; setDescription alone tolerates an
 * earlier call.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseColumnPropertyPage;
import com.obvelin.database.external.DatabaseDomainPropertyPage;
import com.obvelin.database.external.DatabaseForeignColumnPropertyPage;
import com.obvelin.database.external.DatabaseSchemaPropertyPage;
import com.obvelin.database.external.DatabaseTablePropertyPage;
import com.obvelin.database.external.DatabaseViewPropertyPage;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.database.ui.TextDialogField;
import com.obvelin.database.ui.wizard.page.DatabaseColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseIndexColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabasePrimaryIndexColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages2;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DatabaseDescriptionPage {

	private DialogPage dialogPage;

	private TextDialogField descriptionField;

	private TabItem tabItem;

	/**
	 * Passed to setEditable in createContents, so it decides whether the user can type into the
	 * field; createContents may overwrite it for certain page types.
	 */
	private boolean multiLine = false;

	public DatabaseDescriptionPage(DialogPage page) {
		dialogPage = page;
	}

	/**
	 * isMultiLine is only the starting value; createContents may force it true or false depending
	 * on the page type.
	 */
	public DatabaseDescriptionPage(DialogPage page, boolean isMultiLine) {
		dialogPage = page;
		multiLine = isMultiLine;
	}

	/**
	 * Returns the text with surrounding whitespace trimmed; throws NullPointerException if
	 * createContents has not yet created the field.
	 */
	public String getDescription() {
		return descriptionField.getText().trim();
	}

	public void setDescription(String description) {
		// Calls made before createContents built the field are ignored.
		if (descriptionField == null)
			return;

		// A null description clears the field instead of leaving the previous text in place.
		if (description != null) {
			descriptionField.setText(description);
		} else {
			descriptionField.setText("");
		}
	}

	/**
	 * Gives a one-pixel margin and fills the parent horizontally; the GridLayout keeps its default
	 * single column.
	 */
	protected Composite createLayoutComposite(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		contents.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		contents.setLayoutData(gridData);
		return contents;
	}

	public TabItem createTabItem(TabFolder tabFolder) {
		// tabItem is assigned before createContents runs, so that createContents sees it and sets
		// the tab's title and image.
		tabItem = new TabItem(tabFolder, SWT.NONE);
		// Stores this page as the tab's data, so code holding only the TabItem can get back to
		// this page.
		tabItem.setData(this);
		tabItem.setControl(this.createContents(tabFolder));
		return tabItem;
	}

	public void loadDescription() {
		// The first matching page type wins. Each branch shows the element's description, or empty
		// text when the element or its description is null. Page types not listed here, such as
		// the column and index column wizard pages, leave the field unchanged.
		if (dialogPage instanceof DatabaseSchemaWizardPage) {
			DatabaseSchema schema = ((DatabaseSchemaWizardPage) dialogPage)
					.getSchema();
			if (schema != null && schema.getDescription() != null)
				this.descriptionField.setText(schema.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseSchemaPropertyPage) {
			DatabaseSchema schema = ((DatabaseSchemaPropertyPage) dialogPage)
					.getDatabaseSchema();
			if (schema != null && schema.getDescription() != null)
				this.descriptionField.setText(schema.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseTablePropertyPage) {
			DatabaseTable table = ((DatabaseTablePropertyPage) dialogPage)
					.getDatabaseTable();
			if (table != null && table.getDescription() != null)
				this.descriptionField.setText(table.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseViewPropertyPage) {
			DatabaseView view = ((DatabaseViewPropertyPage) dialogPage)
					.getDatabaseView();
			if (view != null && view.getDescription() != null)
				this.descriptionField.setText(view.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseDomainPropertyPage) {
			DatabaseDomain domain = ((DatabaseDomainPropertyPage) dialogPage)
					.getDomain();
			if (domain != null && domain.getDescription() != null)
				this.descriptionField.setText(domain.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseColumnPropertyPage) {
			DatabaseAbstractColumn column = ((DatabaseColumnPropertyPage) dialogPage)
					.getColumn();
			if (column != null && column.getDescription() != null)
				this.descriptionField.setText(column.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabaseForeignColumnPropertyPage) {
			DatabaseAbstractColumn column = ((DatabaseForeignColumnPropertyPage) dialogPage)
					.getColumn();
			if (column != null && column.getDescription() != null)
				this.descriptionField.setText(column.getDescription());
			else
				this.descriptionField.setText("");
		} else if (dialogPage instanceof DatabasePrimaryIndexColumnWizardPage) {
			DatabaseAbstractColumn column = ((DatabasePrimaryIndexColumnWizardPage) dialogPage)
					.getColumn();
			if (column != null && column.getDescription() != null)
				this.descriptionField.setText(column.getDescription());
			else
				this.descriptionField.setText("");
		}
	}

	/**
	 * Re-reads the description from the model, replacing any unsaved text in the field.
	 */
	public void refresh() {
		loadDescription();
	}

	/**
	 * Creates the contents.
	 */
	public Composite createContents(Composite parent) {
		// Settles multiLine before the field exists. A referenced table forces it false; any other
		// table keeps the constructor value, and getDatabaseTable must return non-null here. The
		// three column wizard pages force it true. On a column property page, primary index,
		// foreign and index columns force it false, while any other column keeps the constructor
		// value.
		if (dialogPage instanceof DatabaseTablePropertyPage) {
			DatabaseTable table = ((DatabaseTablePropertyPage) dialogPage)
					.getDatabaseTable();
			if (table.isReferencedTable())
				multiLine = false;
		} else if (dialogPage instanceof DatabasePrimaryIndexColumnWizardPage) {
			multiLine = true;
		} else if (dialogPage instanceof DatabaseIndexColumnWizardPage) {
			multiLine = true;
		} else if (dialogPage instanceof DatabaseColumnWizardPage) {
			multiLine = true;
		} else if (dialogPage instanceof DatabaseColumnPropertyPage) {
			DatabaseAbstractColumn column = ((DatabaseColumnPropertyPage) dialogPage)
					.getColumn();
			if (column instanceof DatabasePrimaryIndexColumn)
				multiLine = false;
			else if (column instanceof DatabaseForeignColumn)
				multiLine = false;
			else if (column instanceof DatabaseIndexColumn)
				multiLine = false;
		}

		Composite container = createLayoutComposite(parent);

		// The converter is bound to the container, so the width hint of nine characters is
		// converted to pixels using the container's font.
		PixelConverter layoutHelper = new PixelConverter(container);
		descriptionField = new TextDialogField();
		descriptionField.setLabelText(Messages2.getString(489));
		descriptionField.createControls(container, 2);
		FieldStatusUtil.setWidthHint(descriptionField.createTextControl(container),
				layoutHelper.convertWidthInCharsToPixels(9));
		// multiLine, as settled above, controls only editability here.
		descriptionField.setEditable(multiLine);

		// tabItem is set only when the page was built through createTabItem; direct calls to
		// createContents get no title or image.
		if (tabItem != null) {
			tabItem.setText(Messages2.getString(489));
			tabItem.setImage(ImageUtil.getImage(
					DatabasePlugin.getPlugin().getImageDescriptor(
							Messages2.getString(1921))));
		}
		return container;
	}

	/**
	 * Always returns null, so the description never produces a status.
	 */
	public IStatus validate() {
		return null;
	}

}
