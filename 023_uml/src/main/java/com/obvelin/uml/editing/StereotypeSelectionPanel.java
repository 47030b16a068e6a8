/*
 * Two-column editor: a checkbox tree on the left holds the chosen items and their children, and a
 * table on the right lists the selected node's attributes. The constructor first prunes items that
 * have no namesake in the catalog and maps each kept item to its catalog original in copies. The
 * add and copy actions keep that map filled, and the copy menu reads it to offer each node's
 * original children. Check changes, menu actions and table edits all set the modified flag, which
 * callers read through isModified. Static accessors let the action and listener classes reach the
 * panel's private state.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractTreeContentProvider;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class StereotypeSelectionPanel extends Composite {

	/**
	 * Checkbox tree whose elements are ModelTreeNode instances, with rootInput as its input.
	 */
	private CheckboxTreeViewer2 treeViewer;
	/**
	 * Multiplied by the font height to give the tree's height hint on high-DPI displays.
	 */
	private final static int ROW_HEIGHT_LINES = 30;
	private Table table;
	private boolean modified = false;
	private Font font;
	private IProject project;
	/**
	 * Filled by syncItems, AddItemAction and CopyItemAction; fillContextMenu depends on it for the
	 * copy submenu.
	 */
	private Map copies = new HashMap();// item -> original item
	/**
	 * Node whose attributes the table shows; it is compared with each new selection so the table
	 * is rebuilt only when the selection changes.
	 */
	private ModelTreeNode selected;
	private TableEditor tableEditor;
	/**
	 * Marker input for the viewer; the content provider answers the top-level item list for it.
	 */
	private final Object rootInput = new ArrayList();
	private CatalogItem[] catalog;
	/**
	 * Top-level list supplied by the caller and edited in place by syncItems and the actions.
	 */
	private List items;

	public StereotypeSelectionPanel(Composite parent, List items,
			CatalogItem[] catalog) {
		super(parent, SWT.NONE);
		this.items = items;
		this.catalog = catalog;
		// Iterates over a copy, so syncItems can remove entries from the live list without
		// breaking the iteration; items and catalog must be set before this call.
		syncItems(Arrays.asList(getCatalog()), new ArrayList(items));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The tree is created before the right panel so that it fills the first grid column.
		createTree(this);
		createRightPanel(this);
	}

	private void createTree(Composite tree) {
		this.treeViewer = new CheckboxTreeViewer2(tree, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		treeViewer.getTree().setFont(font);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Only high-DPI displays get a fixed height hint; for example, 30 rows with a 10-point
		// font gives 300.
		if (DisplayUtil.isHighDpi(tree)) {
			gridData.heightHint = computeHeight(treeViewer.getTree(),
					ROW_HEIGHT_LINES);
		}
		treeViewer.getTree().setLayoutData(gridData);
		treeViewer.addTreeListener(new ITreeViewerListener() {
			public void treeCollapsed(TreeExpansionEvent treeExpansionevent) {
				// nothing
			}

			public void treeExpanded(TreeExpansionEvent treeExpansionevent) {
				// Re-applies every node's checked flag to the tree items that now exist, including
				// those created by the expansion.
				updateCheckStates(getTreeViewer(StereotypeSelectionPanel.this).getTree().getItems());
			}
		});
		treeViewer.addCheckStateListener(new ICheckStateListener() {
			// Copies the new check state into the node and marks the panel modified.
			public void checkStateChanged(CheckStateChangedEvent event) {

				((ModelTreeNode) event.getElement())
						.setChecked(event.getChecked());
				modified = true;
			}

		});
		treeViewer
				.addPostSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						ModelTreeNode next = (ModelTreeNode) ((StructuredSelection) event
								.getSelection()).getFirstElement();
						// Rebuilds the table only when the first selected node changes; an empty
						// selection gives null, which clears the table.
						if (next != selected) {
							selected = next;
							refreshTable(next);
						}
					}
				});
		createMenu();
		initTree();
	}

	private void createMenu() {
		MenuManager menuManager = new MenuManager("a", "a");//$NON-NLS-1$ //$NON-NLS-2$
		// Remove-all-when-shown combined with the listener rebuilds the menu on every opening, so
		// its entries match the current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		Menu menu = menuManager.createContextMenu(treeViewer.getTree());
		treeViewer.getTree().setMenu(menu);
	}

	private void createRightPanel(Composite tree) {
		Composite table = new Composite(tree, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		table.setLayout(layout);
		table.setBackground(ColorConstants2.BACKGROUND);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		table.setLayoutData(data);
		createTable(table);
	}

	private void createTable(Composite table) {
		this.table = new Table(table, SWT.CHECK | SWT.FULL_SELECTION
				| SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		this.table.setLayoutData(data);
		this.table.setHeaderVisible(true);
		this.table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		this.table.setLayout(layout);
		TableColumn column = new TableColumn(this.table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(50, true));
		column.setText(Messages.getString(19));

		column = new TableColumn(this.table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(50, true));
		column.setText(Messages.getString(20));
		this.table.getColumn(0).pack();
		this.table.getColumn(1).pack();
		this.tableEditor = new TableEditor(this.table);
		this.table.addSelectionListener(new ValueEditListener(this));
		this.table.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Table table = getTable(StereotypeSelectionPanel.this);
				TableColumn[] columns = table.getColumns();
				// Splits the width inside the border evenly; for example, a table 402 wide with
				// border 1 gives each column 200.
				int width = table.getBounds().width - 2
						* table.getBorderWidth();
				for (int i = 0; i < columns.length; i++) {
					columns[i].setWidth(width / 2);
				}

			}
		});
	}

	private static int computeHeight(Control control, int rowLines) {
		FontData[] data = control.getFont().getFontData();
		// Default used when the font reports no data.
		int fontSize = 10;
		if (data.length > 0) {
			fontSize = data[0].getHeight();
		}
		return rowLines * fontSize;
	}

	/**
	 * Returns the node behind the first selected tree item, or null when nothing is selected.
	 */
	private ModelTreeNode getSelectedItem() {
		TreeItem[] items = treeViewer.getTree().getSelection();
		if (items.length == 0)
			return null;
		TreeItem item = items[0];
		return (ModelTreeNode) item.getData();
	}

	private CatalogItem[] getCatalog() {
		return catalog;
	}

	private List getItems() {
		return items;
	}

	/**
	 * Removes items whose names are no longer found among the given
	 * stereotypes and remembers the original of every remaining item.
	 */
	private void syncItems(List stereotypes, List items) {
		// The list walked here is a copy, so the removals below go to the live list (top-level or
		// the parent's children) and not to this one.
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			ModelTreeNode item = (ModelTreeNode) iter.next();
			ModelTreeNode original = ModelTreeNode.findByName(stereotypes, item
					.getName());
			if (original == null) {
				ModelTreeNode parent = item.getParent();
				if (parent == null) {
					getItems().remove(item);
				} else {
					List children = parent.getChildren();
					children.remove(item);
				}
			} else {
				copies.put(item, original);
				// Recurses with the original's children as the allowed names and a copy of the
				// item's children, so nested items are pruned and mapped the same way.
				syncItems(original.getChildren(), new ArrayList(item.getChildren()));
			}
		}
	}

	private void refreshTable(ModelTreeNode node) {
		// Disposes any open value editor first, so that it does not stay over the rebuilt rows.
		Control control = tableEditor.getEditor();
		if (control != null) {
			control.dispose();
		}
		table.removeAll();
		if (node == null)
			return;
		// Sorts a copy, leaving the node's own attribute order untouched.
		List attributes = new ArrayList(node.getAttributes());
		Collections.sort(attributes, AttributeDefinition.COMPARATOR);
		for (Iterator iter = attributes.iterator(); iter.hasNext();) {
			AttributeDefinition element = (AttributeDefinition) iter.next();
			TableItem item = new TableItem(table, 64);
			item.setData(element);
			item.setText(0, element.getName());
			item.setText(1, (String) element.getValue());
			item.setChecked(element.isChecked());
		}

	}

	private void initTree() {
		treeViewer.setContentProvider(createContentProvider());
		treeViewer.setLabelProvider(new LabelProvider());
		// Setting the input and expanding everything creates items at every level, so the check
		// pass below reaches all of them.
		treeViewer.setInput(rootInput);
		treeViewer.expandAll();
		updateCheckStates(treeViewer.getTree().getItems());
	}

	private void updateCheckStates(TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			ModelTreeNode node = (ModelTreeNode) item.getData();
			item.setChecked(node.isChecked());
			updateCheckStates(item.getItems());
		}
	}

	private IContentProvider createContentProvider() {
		return new AbstractTreeContentProvider() {

			public Object[] getChildren(Object parentElement) {
				// rootInput yields the top-level list; any other node yields its own children.
				if (parentElement.equals(rootInput)) {
					return getItems().toArray();
				}
				if (parentElement instanceof ModelTreeNode) {
					return ((ModelTreeNode) parentElement).getChildren()
							.toArray();
				}
				return null;
			}

			public Object getParent(Object node) {
				return null;
			}
		};
	}

	private void fillContextMenu(IMenuManager manager) {
		// With nothing selected, only the add submenu appears; a selected catalog item also gets
		// it, and every selected node gets copy, move and delete entries.
		ModelTreeNode selected = getSelectedItem();
		if (selected == null) {
			addAddMenu(manager);
			return;
		}
		if (selected instanceof CatalogItem)
			addAddMenu(manager);
		addCopyMenu(manager, selected);
		addMoveActions(manager, selected);
		addDeleteAction(manager, selected);
	}

	private void addDeleteAction(IMenuManager manager, ModelTreeNode selected) {
		manager.add(new Separator());
		Action action = new RemoveItemAction(this,
				Messages.getString(48), selected);
		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		action.setDisabledImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE_DISABLED));
		manager.add(action);
	}

	private void addMoveActions(IMenuManager manager, ModelTreeNode selected) {
		manager.add(new Separator());
		ModelTreeNode parent = selected.getParent();
		List list;
		if (parent == null)
			list = getItems();
		else
			list = parent.getChildren();
		// Up is disabled for the first entry and down for the last; for example, index 2 in a list
		// of 3 gives canUp true and canDown false.
		boolean canUp = list.indexOf(selected) != 0;
		boolean canDown = list.indexOf(selected) != list.size() - 1;
		Action action = new MoveUpAction(this, Messages
				.getString(52), selected);
		action.setImageDescriptor(Images.MOVE_UP);
		action.setEnabled(canUp);
		manager.add(action);
		action = new MoveDownAction(this, Messages
				.getString(53), selected);
		action.setImageDescriptor(Images.MOVE_DOWN);
		action.setEnabled(canDown);
		manager.add(action);
	}

	private void addCopyMenu(IMenuManager manager, ModelTreeNode selected) {
		MenuManager copyManager = new MenuManager(Messages.getString(49));
		// Looks up the catalog original recorded for the selected node; the submenu offers one
		// copy of each of that original's children.
		ModelTreeNode original = (ModelTreeNode) copies.get(selected);
		for (Iterator iter = original.getChildren().iterator(); iter.hasNext();) {
			ModelTreeNode node = (ModelTreeNode) iter.next();
			ModelTreeNode copy = (ModelTreeNode) node.clone();
			// Copies start with no children; because each copy is mapped to its source, deeper
			// levels are offered through later copy menus.
			copy.getChildren().clear();
			copyManager
					.add(new CopyItemAction(this, copy.getName(), selected, copy, node));
		}
		// Empty submenus are left out.
		if (!copyManager.isEmpty())
			manager.add(copyManager);
	}

	private void addAddMenu(IMenuManager parent) {
		MenuManager addManager = new MenuManager(Messages.getString(50));
		CatalogItem[] catalog = getCatalog();
		for (int i = 0; i < catalog.length; i++) {
			CatalogItem item = catalog[i];
			// Catalog entries already present at the top level, as judged by ItemComparator, are
			// not offered again.
			boolean isAdded = isAdded(item);
			if (!isAdded) {
				// The childless clone goes into the list, and the catalog entry itself is recorded
				// as its original.
				CatalogItem copy = (CatalogItem) item.clone();
				copy.getChildren().clear();

				addManager.add(new AddItemAction(this, item.getName(), copy, item));
			}
		}
		if (!addManager.isEmpty())
			parent.add(addManager);
	}

	private boolean isAdded(CatalogItem item) {
		List items2 = getItems();
		for (int i = 0, size = items2.size(); i < size; i++) {
			// An entry matches when the comparator returns 0, so presence is whatever that
			// comparator treats as equal.
			if (ItemComparator.COMPARATOR.compare(item, items2.get(i)) == 0)
				return true;
		}
		return false;
	}

	public void dispose() {
		// Guards against a second dispose, since the fields below are nulled the first time.
		if (isDisposed())
			return;
		this.catalog = null;
		this.items = null;
		table.removeAll();
		table.dispose();
		table = null;
		treeViewer.getTree().dispose();
		treeViewer = null;
		copies.clear();
		copies = null;
		// The parent dispose runs last, after the table, the tree and the copy map have been
		// released.
		super.dispose();
	}

	public boolean isModified() {
		return this.modified;
	}

	/**
	 * Static accessors give the action and listener classes access to this panel's private state.
	 */
	public static CheckboxTreeViewer2 getTreeViewer(StereotypeSelectionPanel panel) {
		return panel.treeViewer;
	}

	public static void setModified(StereotypeSelectionPanel panel, boolean modified) {
		panel.modified = modified;
	}

	public static Table getTable(StereotypeSelectionPanel panel) {
		return panel.table;
	}

	public static TableEditor getTableEditor(StereotypeSelectionPanel panel) {
		return panel.tableEditor;
	}

	public static Object getRootInput(StereotypeSelectionPanel panel) {
		return panel.rootInput;
	}

	public static List getItemsOf(StereotypeSelectionPanel panel) {
		return panel.getItems();
	}

	public static Map getCopies(StereotypeSelectionPanel panel) {
		return panel.copies;
	}

}
