/*
 * Shows stereotypes and their properties in a three-column tree, with Add, Edit, Remove, Move up
 * and Move down buttons beside it. The caller passes the applied list through setStereotypes, and
 * the panel adds to, removes from and reorders that list in place. The profile's stereotypes come
 * through setProfileStereotypes and supply the names offered when adding. Every change ends in
 * refreshTree, which resets the viewer input, expands all nodes, sizes the columns and recomputes
 * which buttons are enabled. Small listener classes forward button clicks, double-clicks,
 * selection changes and resizes back into the package-visible methods. Adding or removing a
 * stereotype also notifies the optional StereotypeChangeListener.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class StereotypeEditorPanel extends Composite {
	private static final String ADD_LABEL = Messages.getString(1149);
	private static final String ADD_ERROR_TITLE = Messages.getString(1150);
	private static final String EDIT_LABEL = Messages.getString(1151);
	private static final String REMOVE_LABEL = Messages.getString(1152);
	private static final String MOVE_UP_LABEL = "Move up";
	private static final String MOVE_DOWN_LABEL = "Move down";

	private static final String ADD_ERROR_MESSAGE = Messages.getString(1155);
	private static final String SELECTION_ERROR_MESSAGE = Messages.getString(1156);

	private static final String PROPERTY_NAME_KEY = "stereotype_property_name";
	private static final String PROPERTY_VALUE_KEY = "property_value";

	private TreeViewer treeViewer;

	/**
	 * Package-visible so ButtonSelectionListener can tell which button fired by comparing widgets
	 * by identity.
	 */
	Button addButton;
	Button editButton;
	Button moveUpButton;
	Button moveDownButton;
	Button removeButton;

	private List availableStereotypes;
	/**
	 * Profile stereotypes still available to add; addStereotype takes a node out of this list when
	 * the user picks its name.
	 */
	private List profileStereotypes;
	/**
	 * Applied stereotypes shown as the tree's top level; moveUp and moveDown reorder this list,
	 * and the tree shows it in the same order.
	 */
	private List stereotypes;

	/**
	 * Mirrors setEnabled; when false every button is disabled and double-click does nothing.
	 */
	private boolean enabled = true;

	private StereotypeChangeListener changeListener;

	public StereotypeEditorPanel(Composite parent, int style) {
		super(parent, style);

		this.availableStereotypes = new ArrayList();
		this.profileStereotypes = new ArrayList();
		this.stereotypes = new ArrayList();

		// Builds the tree before the buttons, because createButtonArea ends with
		// updateButtonStates, which reads the viewer's selection.
		this.createContents();
	}


	/**
	 * Keeps the caller's list by reference, so later adds, removes and moves change that list
	 * directly.
	 */
	public void setStereotypes(List list) {
		this.stereotypes = list;
		refreshTree();
	}

	public void setChangeListener(StereotypeChangeListener l) {
		this.changeListener = l;
	}

	public List getStereotypes() {
		return this.stereotypes;
	}

	/**
	 * create a copy
	 */
	public void setProfileStereotypes(List list) {
		// The list is kept, not copied: addStereotype removes the chosen node from it, so the
		// caller's list shrinks too.
		this.profileStereotypes = list;

		availableStereotypes = new ArrayList();

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			StereotypeNode s = (StereotypeNode) iter.next();

			StereotypeNode element2 = new StereotypeNode(s.getName());

			// set properties
			StereotypePropertyItem[] properties = s.getProperties();

			for (int i = 0; i < properties.length; i++) {
				StereotypePropertyItem property = properties[i];

				StereotypePropertyItem p = new StereotypePropertyItem(property
						.getName());
				p.setValue(property.getValue());
			}

			availableStereotypes.add(element2);
		}
	}

	private void createContents() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		this.setLayout(gridLayout);

		PixelConverter pixelConverter = new PixelConverter(this);

		// tree
		Control treeControl = createTree(this);

		// The tree takes all spare width and height, starting from a size hint of about 30
		// characters wide and 6 lines tall.
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalSpan = 1;
		data.widthHint = pixelConverter.convertWidthInCharsToPixels(30);
		data.heightHint = pixelConverter.convertHeightInCharsToPixels(6);
		treeControl.setLayoutData(data);

		// button area
		Composite buttonArea = createButtonArea(this);

		// The button column keeps its natural width but stretches vertically alongside the tree.
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = false;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalSpan = 1;
		buttonArea.setLayoutData(data);
	}

	private Composite createButtonArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout lay = new GridLayout();
		lay.marginHeight = 0;
		lay.marginWidth = 0;
		area.setLayout(lay);

		final SelectionListener listener = new ButtonSelectionListener(this);

		this.addButton = createButton(area, ADD_LABEL, listener);
		this.editButton = createButton(area, EDIT_LABEL, listener);
		this.editButton.setEnabled(false);

		this.removeButton = createButton(area, REMOVE_LABEL, listener);
		this.removeButton.setEnabled(false);

		this.moveUpButton = createButton(area, MOVE_UP_LABEL, listener);
		this.moveUpButton.setEnabled(false);
		this.moveDownButton = createButton(area, MOVE_DOWN_LABEL, listener);
		this.moveDownButton.setEnabled(false);

		// The selection is empty at this point, so only Add ends up enabled, or no button at all
		// when the panel is disabled.
		updateButtonStates();

		return area;
	}

	protected Button createButton(Composite parent, String label,
			SelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.addSelectionListener(listener);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.BEGINNING;
		data.widthHint = SWTUtil.getButtonWidthHint(button);
		button.setLayoutData(data);

		return button;
	}

	private Control createTree(Composite parent) {
		// Single selection, so the first selected element that getSelectedElement returns is the
		// only one.
		this.treeViewer = new TreeViewer(parent, SWT.BORDER
				| SWT.SINGLE | SWT.FULL_SELECTION);

		Tree tree = this.treeViewer.getTree();

		// Three columns: a 20-pixel spacer, the name with any stereotype icon, and the property
		// value or the auto-detected marker; resizeColumns sets their widths.
		TreeColumn treeColumn1 = new TreeColumn(tree, SWT.NONE);
		TreeColumn treeColumn2 = new TreeColumn(tree, SWT.NONE);
		TreeColumn treeColumn3 = new TreeColumn(tree, SWT.NONE);

		this.treeViewer.setContentProvider(createContentProvider());
		this.treeViewer.setLabelProvider(createLabelProvider());

		// setEnabled later casts the viewer's modifier back to this type to switch editing on or
		// off, so it must stay a PropertyCellModifier.
		PropertyCellModifier cellModifier = new PropertyCellModifier(this);
		this.treeViewer.setCellModifier(cellModifier);

		this.treeViewer.getTree().addControlListener(
				new PanelResizeListener(this));

		this.treeViewer.addDoubleClickListener(new TreeDoubleClickListener(this));
		this.treeViewer.addSelectionChangedListener(new StereotypeSelectionListener(this));

		return this.treeViewer.getTree();
	}

	final void onDoubleClick() {
		if (!enabled) {
			return;
		}

		// A double-click on empty space returns quietly instead of reaching the no-selection error
		// dialog in editSelected.
		if (getSelectedElement() == null) {
			return;
		}

		editSelected();
	}

	protected StereotypeTreeItem getSelectedElement() {
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();

		if (selection.isEmpty()) {
			return null;
		}

		return (StereotypeTreeItem) selection.getFirstElement();
	}

	final void updateButtonStates() {
		if (enabled) {
			StereotypeTreeItem node = getSelectedElement();

			if (node != null) {
				this.addButton.setEnabled(true);
				int kind = node.getKind();

				switch (kind) {
				case NodeKinds.STEREOTYPE_KIND: {
					// Position among the top-level stereotypes drives the move buttons: with three
					// stereotypes, index 0 disables Move up and index 2 disables Move down, and a
					// single stereotype disables both.
					int index = stereotypes.indexOf(node);

					moveUpButton.setEnabled(true);
					moveDownButton.setEnabled(true);
					if (index == 0) {
						moveUpButton.setEnabled(false);
					}
					if (index == stereotypes.size() - 1) {
						moveDownButton.setEnabled(false);
					}
					// Stereotypes cannot be edited through the dialog; only ones that are not
					// valid (the label shows valid ones as auto detected) can be removed.
					this.editButton.setEnabled(false);
					this.removeButton.setEnabled(!((StereotypeNode) node).isValid());
				}
					break;

				case NodeKinds.PROPERTY_KIND: {
					this.moveDownButton.setEnabled(false);
					this.moveUpButton.setEnabled(false);
					StereotypePropertyItem item = (StereotypePropertyItem) node;
					// Read-only properties disable Edit and Remove; for an editable property,
					// Remove keeps whatever state it had before.
					this.editButton.setEnabled(!item.isReadOnly());

					if (item.isReadOnly()) {
						this.removeButton.setEnabled(false);
					}
				}
					break;

				// Any other kind leaves every button as it was.
				default:

					break;
				}
			} else {
				this.addButton.setEnabled(true);
				this.editButton.setEnabled(false);
				this.removeButton.setEnabled(false);
				this.moveDownButton.setEnabled(false);
				this.moveUpButton.setEnabled(false);
			}
		} else {
			this.addButton.setEnabled(false);
			this.editButton.setEnabled(false);
			this.removeButton.setEnabled(false);
			this.moveDownButton.setEnabled(false);
			this.moveUpButton.setEnabled(false);
		}
	}

	/**
	 * Column 0 is fixed at 20 pixels and the rest of the inner width is split evenly between the
	 * other two columns.
	 */
	final void resizeColumns() {
		Tree tree = this.treeViewer.getTree();
		TreeColumn[] columns = tree.getColumns();
		int column1 = 20;
		// Example: a tree 300 pixels wide with a 2-pixel border leaves 300 - 4 - 20 = 276, so
		// columns 1 and 2 get 138 each; an odd remainder loses a pixel to integer division.
		int w = tree.getBounds().width - 2 * tree.getBorderWidth() - column1;
		columns[0].setWidth(column1);
		columns[1].setWidth(w / 2);
		columns[2].setWidth(w / 2);
	}

	/**
	 * Resetting the input rebuilds the whole tree from stereotypes, and expandAll keeps every
	 * property row visible after each change.
	 */
	final void refreshTree() {
		this.treeViewer.setInput(this.stereotypes);
		this.treeViewer.expandAll();
		resizeColumns();
		updateButtonStates();
	}

	private ITableLabelProvider createLabelProvider() {
		return new TreeLabelProvider(this);
	}

	private IContentProvider createContentProvider() {
		return new StereotypeTreeContentProvider(this);
	}

	final void addStereotype() {
		// The dialog gets the applied names and the profile names not yet applied, each list
		// sorted.
		String[] stereotypes = getNames(this.stereotypes);
		String[] newStereoTypes = getAvailableNames();

		ComboNameDialog d = new ComboNameDialog(getShell(), null, stereotypes, newStereoTypes);
		if (d.open() == Window.OK) {
			String name = d.getName();

			// A null or empty name adds nothing and fires no change notification.
			if (name == null || name.equals("")) {
				return;
			}

			// A name matching a profile stereotype moves that existing node out of
			// profileStereotypes; any other name becomes a new node.
			StereotypeNode node = removeByName(this.profileStereotypes, name);

			if (node != null) {
				this.stereotypes.add(node);
			} else {
				node = new StereotypeNode(name);
				this.stereotypes.add(node);
			}

			refreshTree();

			if (changeListener != null) {
				changeListener.stereotypesChanged();
			}
		}
	}

	/**
	 * Removes every node with that name and returns the last one found, or null when none match;
	 * the list must support Iterator.remove.
	 */
	private StereotypeNode removeByName(List list, String name) {
		StereotypeNode node = null;

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			StereotypeNode element = (StereotypeNode) iter.next();

			if (element.getName().equals(name)) {
				node = element;
				iter.remove();
			}
		}

		return node;
	}

	private String[] getPropertyNames(StereotypeNode stereotype) {
		List list = new ArrayList();

		StereotypePropertyItem[] properties = stereotype.getProperties();

		for (int i = 0; i < properties.length; i++) {
			StereotypePropertyItem property = properties[i];
			list.add(property.getName());
		}

		String[] names = new String[list.size()];
		list.toArray(names);

		return names;
	}

	/**
	 * Profile names minus applied names, sorted. Example: a profile with [A, B, C] and A applied
	 * yields [B, C]. List.remove drops only the first equal entry, so a name listed twice in the
	 * profile still appears once.
	 */
	private String[] getAvailableNames() {
		List list = new ArrayList();

		for (Iterator iter = profileStereotypes.iterator(); iter.hasNext();) {
			StereotypeNode item = (StereotypeNode) iter.next();
			list.add(item.getName());
		}

		for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
			StereotypeNode item = (StereotypeNode) iter.next();
			list.remove(item.getName());
		}

		String[] names = new String[list.size()];
		list.toArray(names);
		Arrays.sort(names);

		return names;
	}

	/**
	 * Every element must be a StereotypeNode, or the cast fails; the result is sorted by name.
	 */
	private String[] getNames(List nodes) {
		List list = new ArrayList();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			StereotypeNode node = (StereotypeNode) iter.next();

			list.add(node.getName());
		}

		String[] names = new String[list.size()];
		list.toArray(names);
		Arrays.sort(names);

		return names;
	}

	private boolean containsStereotype(StereotypeNode node) {
		for (Iterator iter = availableStereotypes.iterator(); iter.hasNext();) {
			StereotypeNode item = (StereotypeNode) iter.next();

			if (node.getName().equals(item.getName())) {
				return true;
			}
		}

		return false;
	}

	private void addProperty() {
		StereotypeNode node = (StereotypeNode) getSelectedElement();

		if (node == null) {
			MessageDialog.openError(getShell(), ADD_ERROR_TITLE, ADD_ERROR_MESSAGE);

			return;
		}

		String[] names = getPropertyNames(node);
		NameValueDialog d = new NameValueDialog(getShell(), null, null, names, null);

		if (d.open() == Window.OK) {
			String name = d.getName();

			StereotypePropertyItem property = new StereotypePropertyItem(name);
			property.setValue(d.getValueText());

			node.getChildren().add(property);
			refreshTree();
		}
	}

	final void removeSelected() {
		StereotypeTreeItem selected = getSelectedElement();

		// With nothing selected, an error dialog is shown and nothing changes.
		if (selected == null) {
			MessageDialog.openError(getShell(), EDIT_LABEL, SELECTION_ERROR_MESSAGE);

			return;
		}

		// Only top-level stereotypes are removed; a selected property just triggers a refresh.
		if (selected.getKind() == NodeKinds.STEREOTYPE_KIND) {
			stereotypes.remove(selected);

			if (changeListener != null) {
				changeListener.stereotypesChanged();
			}
		}

		refreshTree();
	}

	/**
	 * Only editable property items open a dialog; allowed values go in as an array, or null when
	 * unrestricted. setValue throws IllegalStateException for a read-only item or a value outside
	 * the allowed list.
	 */
	final void editSelected() {
		StereotypeTreeItem selected = getSelectedElement();

		if (selected == null) {
			MessageDialog.openError(getShell(), EDIT_LABEL, SELECTION_ERROR_MESSAGE);

			return;
		}

		String name = selected.getName();

		String[] allNames = new String[0];

		if (selected.getKind() == NodeKinds.PROPERTY_KIND
				&& !((StereotypePropertyItem) selected).isReadOnly()) {
			StereotypePropertyItem item = (StereotypePropertyItem) selected;

			// The dialog receives the names of all the owner's properties along with the current
			// name and value.
			StereotypeNode owner = (StereotypeNode) item.getParent();
			String value = item.getValue();
			allNames = getPropertyNames(owner);

			List l = item.getAllowedValues();
			String[] allowedValues = null;

			if (l != null) {
				allowedValues = new String[l.size()];
				allowedValues = (String[]) l.toArray(allowedValues);
			}

			NameValueDialog d = new NameValueDialog(getShell(), name, value, allNames, allowedValues);

			if (d.open() == Window.OK) {
				String newName = d.getName();
				String newValue = d.getValueText();

				// The name is applied first; if setValue then throws, the new name stays on the
				// item and the refresh below is skipped.
				item.setName(newName);
				item.setValue(newValue);
			}
		}

		// Runs even when nothing was edited, for example with a stereotype selected, so the tree
		// and buttons are rebuilt either way.
		this.refreshTree();
	}

	/**
	 * Swaps the selection with the entry before it: with [A, B, C] and C selected the list becomes
	 * [A, C, B]; index 0, or -1 when the selection is not in the list, returns early.
	 */
	final void moveUp() {
		StereotypeTreeItem selected = getSelectedElement();

		int index = stereotypes.indexOf(selected);

		if (index < 1) {
			return;
		}

		Object obj = stereotypes.set(index - 1, selected);
		stereotypes.set(index, obj);

		refreshTree();
	}

	final void moveDown() {
		StereotypeTreeItem selected = getSelectedElement();

		int index = stereotypes.indexOf(selected);

		// Stops the last entry: with [A, B, C], B at index 1 swaps to give [A, C, B], while C at
		// index 2 returns early.
		if (index > stereotypes.size() - 2) {
			return;
		}

		Object obj = stereotypes.set(index + 1, selected);
		stereotypes.set(index, obj);

		refreshTree();
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		// Skips updating buttons and the cell modifier until createContents has built them.
		if (this.editButton != null) {
			updateButtonStates();
			((PropertyCellModifier) this.treeViewer.getCellModifier()).setEditable(this.enabled);
		}
	}
}
