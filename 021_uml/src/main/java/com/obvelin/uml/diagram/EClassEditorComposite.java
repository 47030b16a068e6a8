/*
 * Builds an SWT group for editing the EAnnotations of one named element. In a two-column grid, a
 * tree of annotations sits beside its buttons, and below it a key/value table of the selected
 * annotation's details sits beside its own buttons. Selecting an annotation rebuilds the details
 * table. Each change goes through the element wrapper or the selected annotation's details map and
 * is followed by refreshInput or refreshDetailsTable, which finish by recomputing the button
 * states. A read-only flag, forced on when no element is given, disables the editing controls and
 * blocks both inline editors.
 */
package com.obvelin.uml.diagram;

import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class EClassEditorComposite {

	/**
	 * Forced to true by setElement when the element is null, whatever value was passed in.
	 */
	public boolean readOnly;

	public EAnnotationContainer elementWrapper;
	public Group group;

	public TreeViewer treeViewer;

	public Table detailsTable;

	public Button addAnnotationButton;

	public Button removeAnnotationButton;

	public Button addDetailButton;

	public Button removeDetailButton;

	public Button editDetailButton;

	public int selectedIndex = -1;
	/**
	 * Hosts the inline editor for an annotation source over the selected tree item;
	 * editAnnotationSource disposes any previous editor before making a new one.
	 */
	public TreeEditor treeEditor;

	/**
	 * setElement runs before createControls, while treeViewer is still null, so its refreshInput
	 * returns early; createControls then fills the tree itself.
	 */
	public EClassEditorComposite(Composite parent, int style, ENamedElement eElement,
			boolean readOnly) {
		group = new Group(parent, style);

		setElement(eElement, readOnly);
		createControls();
	}

	public void createControls() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);

		group.setText(Messages.getString(1047));

		this.treeViewer = new TreeViewer(group, SWT.BORDER);
		treeViewer.setLabelProvider(new ElementLabelProvider2());
		treeViewer.setContentProvider(new TreeContentProvider());
		treeViewer.getControl().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		treeEditor = new TreeEditor(treeViewer.getTree());

		// A single selection rebuilds the details table, and a default selection starts editing
		// the annotation source in place.
		treeViewer.getTree()
				.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						refreshDetailsTable();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
						editAnnotationSource();
					}
				});

		Composite buttonContainer = new Composite(group, SWT.NULL);
		buttonContainer.setLayoutData(new GridData());

		GridLayout buttonContainerLayout = new GridLayout();
		buttonContainerLayout.numColumns = 1;
		buttonContainer.setLayout(buttonContainerLayout);

		this.addAnnotationButton = new Button(buttonContainer, SWT.NULL);
		addAnnotationButton.setText(Messages.getString(1048));
		addAnnotationButton.setLayoutData(new GridData(GridData.FILL_BOTH));

		addAnnotationButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				addAnnotation();
			}

			public void addAnnotation() {
				// The new annotation starts with an empty source and is selected and opened for
				// editing at once. If it is still empty when the editor loses focus, the focus
				// handler in editAnnotationSource removes it.
				EAnnotation e = elementWrapper.addAnnotation("");
				treeViewer.refresh();
				treeViewer.setSelection(new StructuredSelection(
						new Object[] { e }));
				editAnnotationSource();

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				addAnnotation();
			}
		});

		this.removeAnnotationButton = new Button(buttonContainer, SWT.NULL);
		removeAnnotationButton.setText(Messages.getString(1049));
		removeAnnotationButton.setLayoutData(new GridData(GridData.FILL_BOTH));

		removeAnnotationButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				removeAnnotation();
			}

			public void removeAnnotation() {
				// updateButtonStates enables this button only while the tree has a selection.
				EAnnotation selectedAnnotation = getSelectedAnnotation();
				elementWrapper.removeAnnotation(selectedAnnotation);
				refreshInput();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				removeAnnotation();
			}
		});

		this.detailsTable = new Table(group, SWT.FULL_SELECTION | SWT.SINGLE
				| SWT.BORDER);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		detailsTable.setLayoutData(gridData);
		detailsTable.setHeaderVisible(true);
		detailsTable.setLinesVisible(true);
		detailsTable.pack(true);
		// Each resize of the table splits its inner width evenly between the key and value
		// columns.
		detailsTable.addControlListener(new ColumnResizeListener(this));

		TableEditor tableEditor = new TableEditor(this.detailsTable);
		// A single selection updates the button states, and a default selection opens the inline
		// value editor.
		this.detailsTable
				.addSelectionListener(new DetailCellEditorListener(this,
						tableEditor));

		TableLayout tableLayout = new TableLayout();

		TableColumn column = new TableColumn(detailsTable, SWT.NONE);
		column.setText(Messages.getString(1055));

		TableColumn valueColumn = new TableColumn(detailsTable, SWT.NONE);
		valueColumn.setText(Messages.getString(1056));

		detailsTable.setLayout(tableLayout);

		Composite detailButtons = new Composite(group, SWT.NULL);
		detailButtons.setLayoutData(new GridData());

		GridLayout detailsPaneLayout = new GridLayout();
		detailsPaneLayout.numColumns = 1;
		detailButtons.setLayout(detailsPaneLayout);

		this.addDetailButton = new Button(detailButtons, SWT.NULL);
		addDetailButton.setText(Messages.getString(1050));
		addDetailButton.setLayoutData(new GridData(GridData.FILL_BOTH));

		addDetailButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The dialog receives the keys currently in the table. On OK, putDetail stores the
				// pair and selects its row.
				PropertyDialog dialog = new PropertyDialog(
						getDetailKeysOf(EClassEditorComposite.this), Messages.getString(1053),
						Messages.getString(1053));
				if (dialog.open() == Window.OK) {
					putDetail(dialog.getName(), dialog.getValue());
				}

			}
		});

		this.removeDetailButton = new Button(detailButtons, SWT.NULL);
		removeDetailButton.setText(Messages.getString(1051));
		removeDetailButton.setLayoutData(new GridData(GridData.FILL_BOTH));

		removeDetailButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				removeDetail();
			}

			public void removeDetail() {
				// The entry is removed by the key text of the selected row, and the table is then
				// rebuilt from the map.
				int selectedIndex = detailsTable.getSelectionIndex();
				if (selectedIndex == -1) {
					return;
				}
				TableItem item = detailsTable.getItem(selectedIndex);
				getSelectedAnnotation().getDetails().removeKey(item.getText(0));
				refreshDetailsTable();

			}

			public void widgetDefaultSelected(SelectionEvent e) {
				removeDetail();
			}
		});

		this.editDetailButton = new Button(detailButtons, SWT.NULL);
		editDetailButton.setText(Messages.getString(1052));
		editDetailButton.setLayoutData(new GridData(GridData.FILL_BOTH));

		editDetailButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editSelectedDetail();
			}
		});

		column.pack();
		valueColumn.pack();

		// Fills the tree, then selects the first annotation, if there is one, so that its details
		// show at once.
		refreshInput();

		TreeItem[] items = treeViewer.getTree().getItems();
		if (items.length > 0) {
			treeViewer.getTree().setSelection(new TreeItem[] { items[0] });
			refreshDetailsTable();
		}
	}

	/**
	 * Writes into the selected annotation's details, so an annotation must be selected. A value
	 * already stored under the same key is replaced. The method then rebuilds the table and
	 * selects the row for the key: putting ("a", "2") over a=1 leaves a single row a=2, selected.
	 */
	public void putDetail(String key, String value) {
		getSelectedAnnotation().getDetails().put(key, value);
		refreshDetailsTable();
		int index = indexOfDetail(key);
		if (index != -1) {
			detailsTable.setSelection(index);
		}
	}

	public void editAnnotationSource() {
		final EAnnotation annotation = getSelectedAnnotation();

		if (annotation == null || isReadOnly()) {
			return;
		}

		Control oldEditor = treeEditor.getEditor();
		if (oldEditor != null)
			oldEditor.dispose();

		// Each keystroke writes the source into the currently selected annotation and resets the
		// tree input.
		final Text text = new Text(treeViewer.getTree(), SWT.BORDER);
		TextFieldUtils.setTextIfChanged(text, annotation.getSource());

		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				getSelectedAnnotation().setSource(text.getText());
				refreshInput();
			}

		});

		// An annotation left with an empty source is removed when editing ends.
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// The editor is only hidden here; it is disposed when the next edit starts.
				text.setVisible(false);
				if (annotation.getSource().equals("")) {
					elementWrapper.removeAnnotation(annotation);
					refreshInput();
				}
			}
		});

		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		treeEditor.minimumWidth = 50;
		// The selection cannot be empty here, because getSelectedAnnotation returned an
		// annotation.
		treeEditor.setEditor(text, treeViewer.getTree().getSelection()[0]);
		text.setFocus();
	}

	/**
	 * Does nothing before createControls has made the tree. Otherwise it sets the tree input to
	 * the wrapper's annotations, or to null when there is no element, and then always rebuilds the
	 * details table.
	 */
	public void refreshInput() {
		if (treeViewer == null)
			return;
		if (elementWrapper != null) {
			treeViewer.setInput(elementWrapper.getAnnotations());
		} else {
			treeViewer.setInput(null);
		}
		refreshDetailsTable();
	}

	/**
	 * Searches the key column row by row and returns the first row whose key equals the name
	 * exactly, or -1 if none does.
	 */
	public int indexOfDetail(String detailName) {
		TableItem[] items = detailsTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getText(0).equals(detailName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Removing an annotation and adding a detail need a tree selection. Removing and editing a
	 * detail need a selected table row. Read-only mode disables every control.
	 */
	public void updateButtonStates() {

		boolean isItemSelectionInTreeViewer = !treeViewer.getSelection()
				.isEmpty();

		treeViewer.getControl().setEnabled(!readOnly);

		this.addAnnotationButton.setEnabled(!readOnly);
		this.removeAnnotationButton.setEnabled(!readOnly
				&& isItemSelectionInTreeViewer);

		this.detailsTable.setEnabled(!readOnly);
		this.addDetailButton
				.setEnabled(!readOnly && isItemSelectionInTreeViewer);

		boolean isItemSelectionInTable = detailsTable.getSelection().length > 0;
		this.removeDetailButton
				.setEnabled(!readOnly && isItemSelectionInTable);
		this.editDetailButton.setEnabled(!readOnly && isItemSelectionInTable);
	}

	/**
	 * Returns the first selected element as an EAnnotation, or null when the selection is empty or
	 * not structured.
	 */
	public EAnnotation getSelectedAnnotation() {
		ISelection selection = treeViewer.getSelection();
		EAnnotation selectedAnnotation = null;
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			selectedAnnotation = (EAnnotation) ((IStructuredSelection) selection)
					.getFirstElement();
		}

		return selectedAnnotation;
	}

	public void refreshDetailsTable() {
		ISelection selection = treeViewer.getSelection();
		// The table is cleared first, so it stays empty when no annotation is selected; the rows
		// follow the key order of the details map.
		detailsTable.removeAll();
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			EAnnotation selectedAnnotation = getSelectedAnnotation();
			EMap<String, String> details = selectedAnnotation.getDetails();
			Set<String> keys = details.keySet();
			for (String key : keys) {
				String value = details.get(key);
				TableItem item = new TableItem(detailsTable, SWT.WRAP);
				item.setText(0, key);
				item.setText(1, value);
			}
			detailsTable.update();
		}

		updateButtonStates();
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * A null element clears the wrapper and forces read-only; any other element gets a new wrapper
	 * and the given flag.
	 */
	public void setElement(ENamedElement eElement, boolean readOnly) {
		if (eElement != null) {
			elementWrapper = new EAnnotationContainer(eElement);
			this.readOnly = readOnly;
		} else {
			elementWrapper = null;
			this.readOnly = true;
		}
		refreshInput();
	}

	/**
	 * Opens the dialog with the key and value of the selected row. On OK the result is written
	 * into the annotation's details, under the new key when the key was changed.
	 */
	public void editSelectedDetail() {
		int selectedIndex = detailsTable.getSelectionIndex();
		if (selectedIndex == -1) {
			return;
		}
		TableItem item = detailsTable.getItem(selectedIndex);
		PropertyDialog dialog = new PropertyDialog(getDetailKeys(), item
				.getText(0), item.getText(1), Messages.getString(1054), Messages.getString(1054));
		int option = dialog.open();
		if (option == Window.OK) {
			// A renamed key first has its old entry removed, so the detail moves rather than being
			// copied: renaming "a" to "b" with value "1" leaves only b=1.
			if (!dialog.getName().equals(item.getText(0))) {
				getSelectedAnnotation().getDetails().removeKey(item.getText(0));
			}
			putDetail(dialog.getName(), dialog.getValue());
		}
	}

	/**
	 * Keys are read from the table rows, so they match the selected annotation's details only
	 * after refreshDetailsTable has run.
	 */
	private String[] getDetailKeys() {
		TableItem[] items = detailsTable.getItems();
		String[] keys = new String[items.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = items[i].getText(0);
		}
		return keys;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public EAnnotationContainer getElementWrapper() {
		return elementWrapper;
	}

	/**
	 * Gives static access to the private getDetailKeys; the add-detail dialog uses it.
	 */
	public static String[] getDetailKeysOf(EClassEditorComposite composite) {
		return composite.getDetailKeys();
	}
}
