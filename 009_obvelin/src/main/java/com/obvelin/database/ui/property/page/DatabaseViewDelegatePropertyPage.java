/*
 * Backs the property page for a database view with its own name text and description field.
 * createContents stores the view, decides editability from whether its schema's parent is an
 * IContainer, builds the widgets and fills them. The other methods read those widgets, so
 * createContents must run first. showDetails and canFinish both build a ViewModel from the view's
 * schema and stored name plus the edited name and description. One previews generated SQL in a
 * dialog, and the other validates and then saves the connection's schemas.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseViewPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TextDialogField;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ViewModel;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.ViewPageSelectionAdapter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DatabaseViewDelegatePropertyPage {
	private DatabaseViewPropertyPage propertyPage;

	private DatabaseView view;

	private Text nameText;

	private TextDialogField descriptionField;

	private boolean hasContainer = false;

	public DatabaseViewDelegatePropertyPage(DatabaseViewPropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	public DatabaseView getView() {
		return view;
	}

	/**
	 * Validity comes from the owning page's isEditable, after which the container refreshes its
	 * buttons.
	 */
	public void onModify(Event e) {
		propertyPage.setValid(propertyPage.isEditable());
		propertyPage.getContainer().updateButtons();
	}

	public Control createContents(Composite parent) {
		view = (DatabaseView) propertyPage.getElement();
		DatabaseSchema schema = view.getSchema();
		if (schema != null && schema.getParent() instanceof IContainer) {
			hasContainer = true;
		}

		Composite main = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Two columns, so the name label and its text share a row.
		gridLayout.numColumns = 2;
		main.setLayout(gridLayout);

		PixelConverter helper = new PixelConverter(main);

		new Label(main, SWT.NONE).setText(Messages4.getString(105));
		nameText = new Text(main, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(data);
		// The name and description accept input only when hasContainer is true.
		nameText.setEditable(hasContainer);
		descriptionField = new TextDialogField();
		descriptionField.setLabelText(Messages4.getString(491));
		descriptionField.createControls(main, 2);

		Control descriptionControl = descriptionField.createTextControl(main);
		// The width hint is nine average characters in the font of main. With an average character
		// width of 7 pixels, that is 63 pixels.
		FieldStatusUtil.setWidthHint(descriptionControl, helper.convertWidthInCharsToPixels(9));
		descriptionField.setEditable(hasContainer);
		populateFields();

		return main;
	}

	/**
	 * Always true; the model is validated only in canFinish.
	 */
	public boolean isValid() {
		return true;
	}

	public void addDetailsButton(Composite composite, int widthHint) {
		if (!hasContainer) {
			return;
		}
		if (composite.getLayout() instanceof GridLayout) {
			((GridLayout) composite.getLayout()).numColumns++;
		}

		Button button = new Button(composite, SWT.PUSH);
		button.setText(Messages2.getString(439));
		Dialog.applyDialogFont(button);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int minButtonWidth = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		data.widthHint = Math.max(widthHint, minButtonWidth);
		button.setLayoutData(data);
		button.addSelectionListener(new ViewPageSelectionAdapter(this));
	}

	private void showDetails() {
		DatabaseView idMethodParameter = (DatabaseView) propertyPage.getElement();
		// Uses the current text of the name widget, so the preview reflects edits that are not yet
		// saved; the stored name goes in through setName.
		ViewModel viewModel = new ViewModel(idMethodParameter.getSchema(), nameText.getText());
		viewModel.setName(idMethodParameter.getName());
		viewModel.setEntityName(nameText.getText());
		viewModel.setDescription(descriptionField.getText());

		String results = viewModel.generateSql();

		results = ColumnSqlGenerator.generate(results);
		if (results == null) {
			results = "";
		}
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228), results);
		dialog.open();
	}

	public boolean canFinish() {
		if (hasContainer) {
			DatabaseView idMethodParameter = (DatabaseView) propertyPage.getElement();
			ViewModel viewModel = new ViewModel(idMethodParameter.getSchema(), nameText.getText());
			viewModel.setName(idMethodParameter.getName());
			viewModel.setEntityName(nameText.getText());
			viewModel.setDescription(descriptionField.getText());

			ColumnStatus status = viewModel.validate();
			// Severity 1 is logged and blocks finishing. Otherwise the status goes to warn, and
			// the result of saving the connection's schemas is returned. Without a container,
			// nothing is validated or saved and the result is true.
			if (status.getSeverity() == 1) {
				DatabasePlugin.log(status);
				return false;
			}
			DatabasePlugin.warn(status);
			return SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement()).getSchema().getConnection());
		}
		return true;
	}

	private void populateFields() {
		DatabaseView idMethodParameter = (DatabaseView) propertyPage.getElement();
		nameText.setText(idMethodParameter.getName());
		// A null description is skipped rather than written into the field.
		if (idMethodParameter.getDescription() != null) {
			descriptionField.setText(idMethodParameter.getDescription());
		}
	}

	/**
	 * Static entry point that runs the private showDetails for the given delegate.
	 */
	public static void showDetailsFor(DatabaseViewDelegatePropertyPage page) {
		page.showDetails();
	}

}
