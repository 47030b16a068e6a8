/*
 * Backs the property page of one database column. createControl must run first: it reads the
 * column from the outer page, decides whether editing is allowed, and builds four tabs (column,
 * description, mapping, torque). It then loads each tab from the column. After that, handleEvent
 * keeps the tabs in step and revalidates the outer page on each edit. save rebuilds a column,
 * index-column or primary-key model from the tab values, validates it, and saves every schema of
 * the column's connection. The Details button runs the same model-building through the static
 * openDetails and shows the generated SQL text in a dialog.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseColumnPropertyPage;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseColumnPage;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingColumnPage;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ColumnModel;
import com.obvelin.uml.database.IndexColumnMover;
import com.obvelin.uml.database.PrimaryIndexColumnMover;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.ColumnDelegatePropertyPageSelectionAdapter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseColumnDelegatePropertyPage {
	/**
	 * Outer page. It supplies the selected element, the shell, message setters and the container
	 * whose buttons are refreshed.
	 */
	private DatabaseColumnPropertyPage page;

	private DatabaseAbstractColumn column;

	private DatabaseColumnPage columnPage;

	private DatabaseDescriptionPage descriptionPage;

	private DatabaseMappingColumnPage mappingPage;

	private DatabaseTorqueColumnPage torquePage;

	/**
	 * Stays false until createControl sets it. When false, the Details button, validation and
	 * saving are all skipped.
	 */
	private boolean editable = false;

	public DatabaseColumnDelegatePropertyPage(DatabaseColumnPropertyPage page) {
		this.page = page;
	}

	/**
	 * The null checks let events that arrive before createControl has built the tabs still
	 * revalidate the page.
	 */
	public void handleEvent(Event event) {
		if (columnPage != null && mappingPage != null && torquePage != null) {
			// For index columns, the column currently held by the column tab is pushed into the
			// other three tabs, which then reload. For a plain column, only its name is mirrored
			// to the mapping tab.
			if (column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseIndexColumn) {
				descriptionPage.setDescription(columnPage.getColumn().getDescription());
				mappingPage.setColumn(columnPage.getColumn());
				mappingPage.loadValues();
				torquePage.setColumn(columnPage.getColumn());
				torquePage.loadFields();
			} else {
				mappingPage.setColumnName(columnPage.getName());
			}
		}
		// Runs on every event, so the OK/Apply state follows each keystroke.
		page.setValid(page.validatePage());
		page.getContainer().updateButtons();
	}

	public DatabaseAbstractColumn getColumn() {
		return column;
	}

	public Control createControl(Composite parent) {
		// The element must be a DatabaseAbstractColumn, or this cast throws.
		column = (DatabaseAbstractColumn) page.getElement();
		DatabaseSchema schema = column.getSchema();
		// Editing starts allowed only when the schema lives in a workspace container. The two
		// checks below can then only turn it off again.
		if (schema != null && schema.getParent() instanceof IContainer) {
			editable = true;
		}
		if (column instanceof DatabasePrimaryIndexColumn) {
			// A primary-index column is assumed to sit under a DatabasePrimaryIndex whose parent
			// is a DatabaseTable.
			DatabasePrimaryIndex dpi = (DatabasePrimaryIndex) ((DatabasePrimaryIndexColumn) column).getParent();
			DatabaseTable table = (DatabaseTable) dpi.getParent();
			if (table.isReferencedTable()) {
				editable = false;
			}
		} else if (column.getParent() instanceof DatabaseView) {
			editable = false;
		}
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		folder.setFont(parent.getFont());
		columnPage = new DatabaseColumnPage(page, editable);
		columnPage.setColumn(column);
		// Only editable index and primary-index columns get their owning table. Plain columns and
		// read-only pages never call setTable.
		if (editable) {
			if (column instanceof DatabaseIndexColumn) {
				DatabaseIndex dpi = (DatabaseIndex) ((DatabaseIndexColumn) column).getParent();
				DatabaseTable table = (DatabaseTable) dpi.getParent();
				columnPage.setTable(table);
			} else if (column instanceof DatabasePrimaryIndexColumn) {
				DatabasePrimaryIndex dpi = (DatabasePrimaryIndex) ((DatabasePrimaryIndexColumn) column).getParent();
				DatabaseTable table = (DatabaseTable) dpi.getParent();
				columnPage.setTable(table);
			}
		}
		columnPage.createTabItem(folder);
		descriptionPage = new DatabaseDescriptionPage(page, editable);
		descriptionPage.createTabItem(folder);
		mappingPage = new DatabaseMappingColumnPage(page, editable);
		mappingPage.setColumn(column);
		mappingPage.createTabItem(folder);
		torquePage = new DatabaseTorqueColumnPage(page, editable);
		torquePage.setColumn(column);
		torquePage.createTabItem(folder);
		// Values are loaded only after all four tabs exist.
		columnPage.fillFields();
		descriptionPage.loadDescription();
		mappingPage.loadValues();
		torquePage.loadFields();

		// Validate the page on the fly
		page.setValid(isValid());
		// These calls wipe any error or warning text that isValid just set. Only the valid flag
		// from the first check stays visible.
		page.setErrorMessage(null);
		page.setMessage(null);

		return folder;
	}

	/**
	 * Clears old messages first. A read-only page is always valid, and only a plain DatabaseColumn
	 * is checked against the column tab. ERROR fails with its message; WARNING shows a warning but
	 * still passes; a null status or any other severity passes silently.
	 */
	public boolean isValid() {
		page.setErrorMessage(null);
		page.setMessage(null);
		if (!editable)
			return true;
		if (column instanceof DatabaseColumn && columnPage != null) {
			// Validate the page on the fly
			IStatus status = columnPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					page.setMessage(null);
					page.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					page.setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}
		}
		return true;
	}

	/**
	 * Does nothing on a read-only page.
	 */
	public void createButton(Composite parent, int buttonWidth) {
		if (editable) {
			// Adding a grid column gives the new button its own cell beside the existing buttons.
			if (parent.getLayout() instanceof GridLayout) {
				((GridLayout) parent.getLayout()).numColumns++;
			}
			Button detailsButton = new Button(parent, SWT.PUSH);
			detailsButton.setText(Messages2.getString(439));
			Dialog.applyDialogFont(detailsButton);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			// Width is the larger of the caller's width and the button's preferred width. For
			// example, 75 and a text needing 90 gives 90.
			data.widthHint = Math.max(buttonWidth, detailsButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
			detailsButton.setLayoutData(data);
			detailsButton.addSelectionListener(new ColumnDelegatePropertyPageSelectionAdapter(this));
		}
	}

	/**
	 * Builds the same models as save, but never validates or saves them. It only turns them into
	 * SQL text for display. Unlike save, the plain-column branch does not set the domain name.
	 */
	private void showDetails() {
		String data = null;
		if (column instanceof DatabasePrimaryIndexColumn) {
			DatabasePrimaryIndex dpi = (DatabasePrimaryIndex) ((DatabasePrimaryIndexColumn) column).getParent();
			DatabaseTable table = (DatabaseTable) dpi.getParent();
			PrimaryIndexColumnMover pk = new PrimaryIndexColumnMover(table, columnPage.getName());
			pk.setName(column.getName());
			pk.setColumnName(columnPage.getName());
			// The int ordinal is narrowed to short, so values above 32767 wrap; for example, 32768
			// becomes -32768.
			pk.setOrdinal(new Short(new Integer(columnPage.getOrdinal()).shortValue()));
			data = ColumnSqlGenerator.generate(pk.getModel());
		} else if (column instanceof DatabaseIndexColumn) {
			DatabaseIndex dpi = (DatabaseIndex) ((DatabaseIndexColumn) column).getParent();
			IndexColumnMover pk = new IndexColumnMover(dpi, columnPage.getName());
			pk.setName(column.getName());
			pk.setColumnName(columnPage.getName());
			pk.setIndexType(columnPage.getIndexType());
			pk.setOrdinal(new Short(new Integer(columnPage.getOrdinal()).shortValue()));
			data = ColumnSqlGenerator.generate(pk.getModel());
		} else {
			if (column.getParent() instanceof DatabaseTable) {
				ColumnModel cm = new ColumnModel((DatabaseTable) column.getParent(), columnPage.getName());
				cm.setName(column.getName());
				cm.setColumnName(columnPage.getName());
				// getNullability must not return null, or equals throws.
				if (columnPage.getNullability().equals(DatabaseColumn.NOT_NULL)) {
					cm.setNotNull(true);
				} else {
					cm.setNotNull(false);
				}
				cm.setTypeName(columnPage.getTypeName());
				if (columnPage.getSize() != null) {
					cm.setSize(columnPage.getSize());
				}
				if (columnPage.getScale() != null) {
					cm.setScale(columnPage.getScale());
				}
				// Auto-increment is true only when the tab's text equals message 540. Any other
				// text, including an empty one, gives false.
				if (columnPage.getAutoIncrement().equals(Messages4.getString(540))) {
					cm.setAutoIncrement(true);
				} else {
					cm.setAutoIncrement(false);
				}
				if (torquePage.getProtectedValue().equals(Messages4.getString(540))) {
					cm.setProtected(true);
				} else {
					cm.setProtected(false);
				}
				cm.setDefaultValue(columnPage.getDefaultValue());
				cm.setDescription(descriptionPage.getDescription());
				cm.setJavaType(torquePage.getJavaType());
				cm.setInheritance(torquePage.getInheritance());
				cm.setInputValidator(torquePage.getInputValidator());
				cm.setJavaName(mappingPage.getJavaName());
				cm.setNamingMethod(mappingPage.getNamingMethod());
				data = ColumnSqlGenerator.generate(cm.getModel());
			}
		}

		// data is still null when a plain column's parent is not a table. The dialog then opens
		// with empty text.
		DetailDialog dd = new DetailDialog(page.getShell(), Messages4.getString(1228), data != null ? data : "");
		dd.open();
	}

	/**
	 * Returns true without writing anything when read-only. Otherwise it returns false when model
	 * validation fails, and the result of saving all schemas when it passes.
	 */
	public boolean save() {
		if (editable) {
			if (column instanceof DatabasePrimaryIndexColumn) {
				DatabasePrimaryIndex dpi = (DatabasePrimaryIndex) ((DatabasePrimaryIndexColumn) column).getParent();
				DatabaseTable table = (DatabaseTable) dpi.getParent();
				PrimaryIndexColumnMover pk = new PrimaryIndexColumnMover(table, columnPage.getName());
				pk.setName(column.getName());
				pk.setColumnName(columnPage.getName());
				pk.setOrdinal(new Short(new Integer(columnPage.getOrdinal()).shortValue()));
				ColumnStatus status = pk.validate();
				// Severity 1 is treated as failure: it is logged and nothing is saved. Every other
				// severity goes to warn, and saving continues.
				if (status.getSeverity() == 1) {
					DatabasePlugin.log(status);
					return false;
				}
				DatabasePlugin.warn(status);
			} else if (column instanceof DatabaseIndexColumn) {
				DatabaseIndex dpi = (DatabaseIndex) ((DatabaseIndexColumn) column).getParent();
				IndexColumnMover ic = new IndexColumnMover(dpi, columnPage.getName());
				ic.setName(column.getName());
				ic.setColumnName(columnPage.getName());
				ic.setIndexType(columnPage.getIndexType());
				ic.setOrdinal(new Short(new Integer(columnPage.getOrdinal()).shortValue()));
				ColumnStatus status = ic.validate();
				if (status.getSeverity() == 1) {
					DatabasePlugin.log(status);
					return false;
				}
				DatabasePlugin.warn(status);
			} else {
				if (column.getParent() instanceof DatabaseTable) {
					ColumnModel cm = new ColumnModel((DatabaseTable) column.getParent(), columnPage.getName());
					cm.setName(column.getName());
					cm.setColumnName(columnPage.getName());
					if (columnPage.getNullability().equals(DatabaseColumn.NOT_NULL)) {
						cm.setNotNull(true);
					} else {
						cm.setNotNull(false);
					}
					cm.setTypeName(columnPage.getTypeName());
					if (columnPage.getSize() != null) {
						cm.setSize(columnPage.getSize());
					}
					if (columnPage.getScale() != null) {
						cm.setScale(columnPage.getScale());
					}
					if (columnPage.getAutoIncrement().equals(Messages4.getString(540))) {
						cm.setAutoIncrement(true);
					} else {
						cm.setAutoIncrement(false);
					}
					if (torquePage.getProtectedValue().equals(Messages4.getString(540))) {
						cm.setProtected(true);
					} else {
						cm.setProtected(false);
					}
					cm.setDomainName(columnPage.getDomainName());
					cm.setDefaultValue(columnPage.getDefaultValue());
					cm.setDescription(descriptionPage.getDescription());
					cm.setJavaType(torquePage.getJavaType());
					cm.setInheritance(torquePage.getInheritance());
					cm.setInputValidator(torquePage.getInputValidator());
					cm.setJavaName(mappingPage.getJavaName());
					cm.setNamingMethod(mappingPage.getNamingMethod());
					ColumnStatus status = cm.validate();
					if (status.getSeverity() == 1) {
						DatabasePlugin.log(status);
						return false;
					}
					DatabasePlugin.warn(status);
				}
			}
			// Runs after whichever branch passed validation. For a plain column whose parent is
			// not a table, it is reached with no validation at all.
			return SchemaFiles.saveAllSchemas(column.getSchema().getConnection());
		}
		return true;
	}

	/**
	 * Static entry point, so the Details button's selection adapter can reach the private
	 * showDetails.
	 */
	public static void openDetails(DatabaseColumnDelegatePropertyPage page) {
		page.showDetails();
	}
}
