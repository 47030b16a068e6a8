/*
 * Edits the annotations of a named element inside an SWT group. A tree lists the annotations held
 * by the model field, and a two-column table shows the key/value details of whichever annotation
 * is selected in the tree. Tree selection drives refreshTable, which rebuilds the table and then
 * calls updateButtonStates. refreshInput resets the tree input and then calls refreshTable, so
 * most edits end in one of these two. The constructor calls setElement before createControls;
 * refreshInput returns early while treeViewer is still null, so the tree is first filled at the
 * end of createControls.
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
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class AnnotationDetailsPanel {
	public int selectedIndex = -1;
	/*
	 * [start] fields
	 */
	public boolean readOnly;

	/**
	 * Source of the tree input; null after setElement receives a null element, in which case the
	 * tree gets null input and the panel is read-only.
	 */
	public AnnotationCopy model;

	public Group group;

	public TreeViewer treeViewer;

	public TreeEditor treeEditor;

	public Table detailsTable;

	public Button addButton;

	public Button removeButton;

	public Button addDetailButton;

	public Button removeDetailButton;

	public Button editDetailButton;

	/*
	 * [end]
	 */

	public AnnotationDetailsPanel(Composite parent, int style,
			ENamedElement element, boolean readOnly) {
		// The group must exist before createControls, because every control is created as its
		// child.
		group = new Group(parent, style);
		setElement(element, readOnly);
		createControls();
	}

	/**
	 * Builds a two-column grid: one row holds the tree and its button column, the next holds the
	 * details table and its button column. It ends by loading the input and selecting the first
	 * root annotation, so the table shows that annotation's details at once.
	 */
	public void createControls() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		String groupText = Messages.getMessage(1047);
		group.setText(groupText);

		treeViewer = new TreeViewer(group, SWT.BORDER);
		treeViewer.setLabelProvider(new ElementLabelProvider2());
		treeViewer.setContentProvider(new ModelTreeContentProvider());
		treeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

		// Use a TreeEditor to use an in-place text field to change the source of
		// the annotation
		treeEditor = new TreeEditor(treeViewer.getTree());

		// A single click rebuilds the details table for the newly selected annotation; a
		// double-click (default selection) opens the in-place source editor instead.
		treeViewer.getTree().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				AnnotationDetailsPanel.this.refreshTable();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				AnnotationDetailsPanel.this.editSource();
			}
		});

		Composite treeButtons = new Composite(group, SWT.NONE);
		GridData layoutData = new GridData();
		treeButtons.setLayoutData(layoutData);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		treeButtons.setLayout(layout2);
		addButton = new Button(treeButtons, SWT.NONE);
		String addButtonText = Messages.getMessage(1048);
		addButton.setText(addButtonText);
		addButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				this.addAnnotation();
			}

			// Adds an annotation with an empty source and selects it, because editSource works on
			// the current tree selection. If the user leaves the source empty, the focus-lost
			// handler in editSource removes the annotation again.
			public void addAnnotation() {
				EAnnotation annotation = model.addAnnotation("");
				treeViewer.refresh();
				treeViewer.setSelection(new StructuredSelection(new Object[] { annotation }));
				// edit the element
				AnnotationDetailsPanel.this.editSource();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				this.addAnnotation();
			}
		});
		removeButton = new Button(treeButtons, SWT.NONE);
		String removeButtonText = Messages.getMessage(1049);
		removeButton.setText(removeButtonText);
		removeButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				removeAnnotation();
			}

			// Uses the current tree selection; updateButtonStates enables this button only while
			// the tree has a selection.
			public void removeAnnotation() {
				EAnnotation eAnnotation = getSelectedAnnotation();
				model.removeAnnotation(eAnnotation);
				AnnotationDetailsPanel.this.refreshInput();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				removeAnnotation();
			}
		});

		// create the table
		detailsTable = new Table(group, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.BORDER);
		GridData d = new GridData(GridData.FILL_BOTH);
		detailsTable.setLayoutData(d);
		detailsTable.setHeaderVisible(true);
		detailsTable.setLinesVisible(true);
		detailsTable.pack(true);
		// asyncExec defers the sizing until the table reports its new size, then splits the inner
		// width equally. Example: a 402 px table with a 1 px border gives buffer 2 and width 400,
		// so each of the two columns gets 200.
		detailsTable.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent event) {
				// use asyncExec to ensure the column grow up in the right way
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						int buffer = 2 * detailsTable.getBorderWidth();
						int width = detailsTable.getSize().x - buffer;
						TableColumn[] takeColumn = detailsTable.getColumns();
						int columnWidth = width / takeColumn.length;

						// Always same size.
						for (int i = 0; i < takeColumn.length; i++) {
							takeColumn[i].setWidth(columnWidth);
						}
					}
				});
			}
		});

		final TableEditor editor = new TableEditor(detailsTable);
		detailsTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				AnnotationDetailsPanel.this.updateButtonStates();
			}

			// A double-click on a row opens a Text editor over the value column (index 1). Any
			// previous editor is disposed first, so only one is open at a time. Each keystroke
			// stores the text under that row's key through putDetail, which rebuilds the table.
			public void widgetDefaultSelected(SelectionEvent e) {
				int loc = detailsTable.getSelectionIndex();
				if (loc == -1) {
					return;
				}
				if (isReadOnly()) {
					return;
				}
				final TableItem toEdit = detailsTable.getItem(loc);
				Control control = editor.getEditor();
				if (control != null) {
					control.dispose();
				}
				final Text text = new Text(detailsTable, SWT.NONE);
				final String name = toEdit.getText(0);
				TextFieldUtil.setTextValue(text, toEdit.getText(1));
				text.addModifyListener(new ModifyListener() {
					public void modifyText(final ModifyEvent mEvent) {
						AnnotationDetailsPanel.this.putDetail(name, text
								.getText());
					}
				});
				text.addFocusListener(new HideOnFocusLostListener(this, text));

				editor.horizontalAlignment = SWT.LEFT;
				editor.grabHorizontal = true;
				editor.minimumWidth = 50;

				editor.setEditor(text, toEdit, 1);
				text.setFocus();
			}
		});
		TableLayout tableLayout = new TableLayout();
		TableColumn nameColumn = new TableColumn(detailsTable, SWT.NONE);
		String nameColumnText = Messages.getMessage(1055);
		nameColumn.setText(nameColumnText);
		TableColumn valueColumn = new TableColumn(detailsTable, SWT.NONE);
		String valueColumnText = Messages.getMessage(1056);
		valueColumn.setText(valueColumnText);
		detailsTable.setLayout(tableLayout);

		Composite tableButtons = new Composite(group, SWT.NONE);
		GridData layoutData2 = new GridData();
		tableButtons.setLayoutData(layoutData2);
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 1;
		tableButtons.setLayout(layout3);
		addDetailButton = new Button(tableButtons, SWT.NONE);
		String addDetailButtonText = Messages.getMessage(1050);
		addDetailButton.setText(addDetailButtonText);
		addDetailButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		addDetailButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Passes the keys now shown in the table. On OK, it stores the entered pair on the
				// selected annotation; an existing key gets its value replaced, since details is a
				// map.
				PropertyEditDialog dialog = new PropertyEditDialog(
						detailKeysOf(AnnotationDetailsPanel.this), Messages.getMessage(1053),
						Messages.getMessage(1053));
				if (dialog.open() == Window.OK) {
					AnnotationDetailsPanel.this.putDetail(dialog.getName(),
							dialog.getValue());
				}
			}
		});
		removeDetailButton = new Button(tableButtons, SWT.NONE);
		String removeDetailButtonText = Messages.getMessage(1051);
		removeDetailButton.setText(removeDetailButtonText);
		removeDetailButton
				.setLayoutData(new GridData(GridData.FILL_BOTH));
		removeDetailButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				removeDetail();
			}

			// Removes the detail whose key is in column 0 of the selected row from the selected
			// annotation; does nothing when no row is selected.
			public void removeDetail() {
				int loc = detailsTable.getSelectionIndex();
				if (loc == -1) {
					return;
				}
				TableItem item = detailsTable.getItem(loc);
				EAnnotation eAnnotation = getSelectedAnnotation();
				eAnnotation.getDetails().removeKey(item.getText(0));
				AnnotationDetailsPanel.this.refreshTable();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				removeDetail();
			}
		});
		editDetailButton = new Button(tableButtons, SWT.NONE);
		String editDetailButtonText = Messages.getMessage(1052);
		editDetailButton.setText(editDetailButtonText);
		editDetailButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		editDetailButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editDetail();
			}
		});
		nameColumn.pack();
		valueColumn.pack();
		// treeViewer exists now, so this call actually loads the annotations. Selecting a Tree
		// item from code sends no SWT selection event, so refreshTable must be called explicitly
		// to fill the table.
		refreshInput();
		TreeItem[] rootItems = treeViewer.getTree().getItems();
		if (rootItems.length > 0) {
			treeViewer.getTree().setSelection(new TreeItem[] { rootItems[0] });
			refreshTable();
		}
	}

	/**
	 * Needs a tree selection, since it writes into the selected annotation's details. It then
	 * rebuilds the table and reselects the row with that key, so the edited entry stays
	 * highlighted.
	 */
	public void putDetail(String name, String value) {
		EAnnotation eAnnotation = getSelectedAnnotation();
		eAnnotation.getDetails().put(name, value);
		refreshTable();
		int loc = indexOfDetail(name);
		if (loc != -1) {
			detailsTable.setSelection(loc);
		}
	}

	/**
	 * Opens a bordered Text over the selected tree item; it returns without doing anything if
	 * nothing is selected or the panel is read-only. Every change sets the source and reloads the
	 * tree. On focus loss the field is hidden, and an annotation left with an empty source is
	 * removed.
	 */
	public void editSource() {
		final EAnnotation annotation = getSelectedAnnotation();
		if (annotation == null || isReadOnly()) {
			return;
		}
		Control oldEditor = treeEditor.getEditor();
		if (oldEditor != null) {
			oldEditor.dispose();
		}

		// The control that will be the editor must be a child of the Tree
		final Text text = new Text(treeViewer.getTree(), SWT.BORDER);
		TextFieldUtil.setTextValue(text, annotation.getSource());
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				getSelectedAnnotation().setSource(text.getText());
				refreshInput();
			}
		});
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				text.setVisible(false);
				if (annotation.getSource().equals("")) {
					model.removeAnnotation(annotation);
					refreshInput();
				}
			}
		});
		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		treeEditor.minimumWidth = 50;
		// The tree selection is not empty here, because annotation was non-null above.
		treeEditor.setEditor(text, treeViewer.getTree().getSelection()[0]);
		text.setFocus();
	}

	/**
	 * With a null model the tree gets null input and shows nothing; the details table is rebuilt
	 * afterwards either way.
	 */
	public void refreshInput() {
		if (treeViewer == null)
			return;
		Object treeModel = null;
		if (model != null) {
			treeModel = model.getAnnotations();
		}
		treeViewer.setInput(treeModel);
		refreshTable();
	}

	/**
	 * Linear scan over column 0 that returns the first row whose key equals name, or -1 when none
	 * does.
	 */
	public int indexOfDetail(String name) {
		TableItem[] items = detailsTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getText(0).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Example: not read-only, an annotation selected and no table row selected enables add/remove
	 * annotation and add detail, but disables remove and edit detail.
	 */
	public void updateButtonStates() {
		boolean hasTreeSelection = !treeViewer.getSelection().isEmpty();
		treeViewer.getControl().setEnabled(!readOnly);
		addButton.setEnabled(!readOnly);
		removeButton.setEnabled(!readOnly && hasTreeSelection);
		detailsTable.setEnabled(!readOnly);
		addDetailButton.setEnabled(!readOnly && hasTreeSelection);
		boolean hasTableSelection = detailsTable.getSelection().length > 0;
		removeDetailButton.setEnabled(!readOnly && hasTableSelection);
		editDetailButton.setEnabled(!readOnly && hasTableSelection);
	}

	/**
	 * Casts the first selected element; returns null when the selection is empty or not
	 * structured.
	 */
	public EAnnotation getSelectedAnnotation() {
		ISelection sel = treeViewer.getSelection();
		if (sel instanceof IStructuredSelection && !sel.isEmpty()) {
			return (EAnnotation) ((IStructuredSelection) sel)
					.getFirstElement();
		}
		return null;
	}

	/**
	 * Clears the table, then adds one row per key in the map's key order. The rebuild drops any
	 * table selection, so the detail remove and edit buttons end up disabled.
	 */
	public void refreshTable() {
		ISelection sel = treeViewer.getSelection();
		detailsTable.removeAll();
		if (sel instanceof IStructuredSelection && !sel.isEmpty()) {
			EAnnotation eAnnotation = getSelectedAnnotation();
			EMap<String, String> details = eAnnotation.getDetails();
			Set<String> keySet = details.keySet();
			for (String name : keySet) {
				String value = details.get(name);
				TableItem item = new TableItem(detailsTable, SWT.WRAP);
				item.setText(0, name);
				item.setText(1, value);
			}
			detailsTable.update();
		}
		updateButtonStates();
	}

	/**
	 * @return the group
	 */
	public Group getGroup() {
		return group;
	}

	/**
	 * @param element
	 *            the element to set
	 * @param readOnly
	 */
	public void setElement(ENamedElement element, boolean readOnly) {
		// A null element clears the model and forces read-only, whatever readOnly was passed.
		if (element != null) {
			model = new AnnotationCopy(element);
			this.readOnly = readOnly;
		} else {
			model = null;
			this.readOnly = true;
		}
		refreshInput();
	}

	/**
	 * Renames and revalues in one step. Example: key "a" changed to "b" with value "1" runs
	 * removeKey("a") and then putDetail("b","1"), which selects the "b" row. An unchanged name
	 * only replaces the value.
	 */
	public void editDetail() {
		int loc = detailsTable.getSelectionIndex();
		if (loc == -1) {
			return;
		}
		TableItem item = detailsTable.getItem(loc);
		PropertyEditDialog dialog = new PropertyEditDialog(
				getDetailKeys(), item.getText(0), item
						.getText(1), Messages.getMessage(1054), Messages.getMessage(1054));
		if (dialog.open() == Window.OK) {
			String oldName = item.getText(0);
			if (!oldName.equals(dialog.getName())) {
				getSelectedAnnotation().getDetails().removeKey(oldName);
			}
			putDetail(dialog.getName(), dialog.getValue());
		}
	}

	/**
	 * Keys in table row order, read from column 0.
	 */
	private String[] getDetailKeys() {
		TableItem[] array = detailsTable.getItems();
		String[] toReturn = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			toReturn[i] = array[i].getText(0);
		}
		return toReturn;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * @return the model
	 */
	public AnnotationCopy getModel() {
		return model;
	}

	/**
	 * Static route to the private getDetailKeys, used by the add-detail listener.
	 */
	public static String[] detailKeysOf(AnnotationDetailsPanel myself2) {
		return myself2.getDetailKeys();
	}
}
