/*
 * Edits the Javadoc tags of one type, field or method as a two-column tree of names and values.
 * parseContent, directly or after setTargetAndContent, parses text with JavadocHelper and builds a
 * TagNode tree with three levels: a root, one node per tag that has a descriptor in definitions,
 * and one node per attribute. Tags without a descriptor are set aside. Double-clicks, in-cell
 * edits and context-menu actions change the tree, refresh it and set modified. Each refresh
 * reports OK, a parse error or the first empty attribute to the TagEditorListener, and
 * getUpdatedContent writes the tree back through the helper.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractTreeContentProvider;
import com.obvelin.uml.dialogs.TagNode;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.common.jdt.JavadocHelper;
import com.obvelin.uml.dialogs.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Owns the viewer, the tag tree and the modified flag; the action classes in this package reach
 * them through the static helpers at the end.
 */
public class JavadocTagsEditor {

	/**
	 * Shows rootNode; only its second column has a cell editor.
	 */
	private TableTreeViewer tagViewer;
	/**
	 * Node kinds stored in TagNode: the root, which is not shown, one node per tag and one node
	 * per tag attribute. The context menu switches on the literal values 1 and 2 for the last two.
	 */
	private static final int LEVEL_DOCUMENT = 0;
	private static final int LEVEL_TAG = 1;
	private static final int LEVEL_ATTRIBUTE = 2;
	/**
	 * The only accepted target types. Any other value, such as the -1 from the short factory,
	 * makes parseContent throw and keeps the context menu empty.
	 */
	public static final int TARGET_TYPE = 10;
	public static final int TARGET_FIELD = 12;
	public static final int TARGET_METHOD = 20;
	/**
	 * Node property holding the text value of a tag or an attribute.
	 */
	private static final String VALUE_KEY = "dd"; //$NON-NLS-1$
	/**
	 * Tag-node property holding the AttributeDescriptor that lists the attributes the tag allows.
	 */
	private static final String DEFINITION_KEY = "d"; //$NON-NLS-1$
	/**
	 * Column property names; cell editing is allowed only in the EDITABLE_KEY column.
	 */
	private static final String EDITABLE_KEY = "drrt"; //$NON-NLS-1$
	private static final String NAME_KEY = "dt"; //$NON-NLS-1$
	private JavadocHelper javadocHelper = new JavadocHelper();

	private ItemComparator definitions;
	private int targetType;
	private boolean readOnly;
	/**
	 * Stays the viewer input for the editor's whole life; parseContent only clears and refills its
	 * children.
	 */
	private TagNode rootNode = new TagNode(LEVEL_DOCUMENT);
	/**
	 * Parsed tags with no descriptor; they are never shown but are handed back to the helper by
	 * getUpdatedContent.
	 */
	private List unmatchedTags = new ArrayList();
	/**
	 * Set by every edit; while it is false, getUpdatedContent returns the original content
	 * unchanged.
	 */
	private boolean modified = false;
	private String content;

	private TagEditorListener listener;
	/**
	 * Last state sent to the listener; it starts at STATE_UNSET so that the first OK is delivered.
	 */
	private int state = 555;
	public static final int STATE_OK = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_MESSAGE = 3;
	public static final int STATE_UNSET = 555;

	private Button addButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;

	/**
	 * Leaves the target type invalid, so setTargetAndContent must be used before content is
	 * loaded.
	 */
	public static JavadocTagsEditor create(ItemComparator definitions, Composite parent, boolean readOnly) {
		return new JavadocTagsEditor(definitions, parent, -1, readOnly);
	}
	
	public static JavadocTagsEditor create(ItemComparator definitions, Composite parent, int targetType, boolean readOnly) {
		return new JavadocTagsEditor(definitions, parent, targetType, readOnly);
	}
	
	/**
	 * Controls are built at once, so parent must already exist; a null definitions argument is
	 * rejected.
	 */
	private JavadocTagsEditor(ItemComparator definitions, Composite parent, int targetType, boolean readOnly) {
		if (definitions == null) {
			throw new IllegalArgumentException();
		}
		this.definitions = definitions;
		this.targetType = targetType;
		this.readOnly = readOnly;
		createControls(parent);
	}

	/**
	 * Sets listener.
	 * 
	 * @param listener
	 *            The listener to set.
	 */
	public void setListener(TagEditorListener listener) {
		this.listener = listener;
	}

	/**
	 * Checks if there is a parse error on calling the <code>parseContent(String)</code> 
	 * method.
	 * 
	 * @return boolean
	 */
	public boolean hasParseError() {
		return javadocHelper.isOnParsingError();
	}

	/**
	 * Returns the name of the first attribute node whose value is empty, or 
	 * <code>null</code> if there is none or the editor is read-only.
	 */
	private String findFirstMissingName() {
		// A read-only editor never reports missing values.
		if (readOnly) {
			return null;
		}
		// Only attribute nodes, two levels below the root, are checked; a tag with no value is not
		// reported.
		for (Iterator iterator = rootNode.getChildren().iterator(); iterator.hasNext();) {
			TagNode node = (TagNode) iterator.next();
			for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
				TagNode n = (TagNode) i.next();
				Object value = n.getProperty(VALUE_KEY);
				if (value == null || value.equals("")) { //$NON-NLS-1$
					return n.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Create a composite that contains the tag editor.
	 * 
	 * @param parent
	 */
	private void createControls(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		container.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		createTree(container);
		createContextMenu();
	}

	/**
	 * Updates the target element to be either type, field, or method, and then loads all the 
	 * javadoc tags from the specified content string into the editor. If parsing error occurs 
	 * on the specified content, <code>false</code> is returned and the editor is cleared 
	 * from loading the content.
	 * 
	 * @param targetType
	 * @param content
	 * @return boolean
	 * @throws IllegalStateException
	 *             if the specified <code>targetType</code> is invalid.
	 */
	public boolean setTargetAndContent(int targetType, String content) {
		// Stored before parsing, so an invalid type stays set even though parseContent throws.
		this.targetType = targetType;
		return parseContent(content);
	}

	/**
	 * Loads all the javadoc tags from the specified content string into the editor.
	 * If parsing error occurs on the specified content, <code>false</code> is returned 
	 * and the editor is cleared from loading the content.
	 * 
	 * @param content
	 * @return boolean
	 */
	public boolean parseContent(String content) {
		// Checked first, so a bad target type throws before any state is cleared.
		if (!isValidTargetType()) {
			throw new IllegalStateException("Unknown target type."); //$NON-NLS-1$
		}
		this.content = content;
		// The previous content is discarded before parsing, so a failed parse leaves an empty tree
		// rather than stale tags.
		modified = false;
		rootNode.getChildren().clear();
		unmatchedTags.clear();
		javadocHelper.setContent(content);
		// On failure refresh is skipped and the listener gets the error; getUpdatedContent will
		// then return content unchanged.
		if (javadocHelper.isOnParsingError()) {
			notifyState(STATE_ERROR, null);
			return false;
		}
		for (Iterator i = javadocHelper.getTags().iterator(); i.hasNext();) {
			JavadocHelper.Tag tag = (JavadocHelper.Tag) i.next();
			String name = tag.getName();
			AttributeDescriptor descriptor = definitions.getDescriptor(name);
			// Tags whose name has no descriptor are kept aside for writing back and are not shown.
			if (descriptor == null) {
				unmatchedTags.add(tag);
				continue;
			}
			TagNode node = new TagNode(LEVEL_TAG);
			rootNode.getChildren().add(node);
			node.setName(tag.getName());
			node.setProperty(DEFINITION_KEY, descriptor);
			Collection attributeNames = tag.getAttributeNames();
			String value = tag.getValue();
			// A tag without attributes keeps its value on the tag node itself. A value containing
			// '=', such as "a=b", is replaced by the text "invalid value".
			if (attributeNames.size() == 0) {
				if (value != null && value.indexOf('=') != -1) {
					node.setProperty(VALUE_KEY, "invalid value"); //$NON-NLS-1$
				} else {
					node.setProperty(VALUE_KEY, value);
				}
			} else {
				// Otherwise each attribute becomes a child node, and the tag node gets no value of
				// its own.
				List children = node.getChildren();
				for (Iterator j = attributeNames.iterator(); j.hasNext();) {
					String attributeName = (String) j.next();
					TagNode node2 = new TagNode(LEVEL_ATTRIBUTE);
					children.add(node2);
					node2.setName(attributeName);
					node2.setProperty(VALUE_KEY, tag.getAttributeValue(attributeName));
				}
			}
		}
		// Shows the new tree and reports OK, or the first missing attribute, to the listener.
		refresh();
		return true;
	}

	private void refresh() {
		// Resetting the input rebuilds every row from rootNode, so each change to the tree becomes
		// visible only through this method.
		tagViewer.setInput(rootNode);
		tagViewer.expandAll();
		resizeColumns();
		// Runs after the tree is set, because the status is computed from the nodes.
		updateStatus();
		onTreeChanged();
	}

	private boolean isValidTargetType() {
		return targetType == TARGET_TYPE || targetType == TARGET_FIELD
			|| targetType == TARGET_METHOD;
	}

	/**
	 * Notifies the listener of the current state of the editor.
	 *
	 */
	private void updateStatus() {
		// While the content has a parse error, STATE_ERROR is reported again here rather than
		// recomputed from the tree.
		if (javadocHelper.isOnParsingError()) {
			notifyState(STATE_ERROR, null);
		} else {
			String message = findFirstMissingName();
			notifyState(message == null ? STATE_OK : STATE_MESSAGE, message);
		}
	}

	/**
	 * Notifies the listener of the given state; a repeated OK state is not reported again.
	 * @param state
	 * @param message
	 */
	private void notifyState(int state, String message) {
		// Only OK is deduplicated; repeated errors and messages are sent every time.
		if (this.state == state && state == STATE_OK) {
			return;
		}
		this.state = state;
		if (listener != null) {
			// With no listener, the state is still recorded.
			switch (state) {
				case STATE_OK :
					listener.onValid();
					break;
				case STATE_ERROR :
					listener.onParseError();
					break;
				case STATE_MESSAGE :
					listener.onMessage(message);
					break;
			}
		}
	}

	/**
	 * Gets the content updated with the edited tags, or the content given to 
	 * <code>parseContent(String)</code> if nothing was modified or it failed to parse.
	 * 
	 * @return String
	 */
	public String getUpdatedContent() {
		if (!modified) {
			return content; //No modification to be made.
		}
		// A failed parse leaves nothing to rebuild, so the original text is returned even when
		// modified is set.
		if (javadocHelper.isOnParsingError()) {
			return content;
		}
		List list = new ArrayList();
		// The unmatched tags from parseContent go to retainAll first. Each tag node is then
		// rebuilt with one createTag call, in tree order.
		javadocHelper.retainAll(unmatchedTags);
		for (Iterator i = rootNode.getChildren().iterator(); i.hasNext();) {
			TagNode tagNode = (TagNode) i.next();
			JavadocHelper.Tag tag = javadocHelper.createTag(tagNode.getName());
			list.add(tag);
			// Only a leaf tag writes its own value, and an empty value is left unset. Tags with
			// attribute nodes write only their attributes.
			if (tagNode.getChildren().size() == 0) {
				String value = (String) tagNode.getProperty(VALUE_KEY);
				if (value != null && !value.equals("")) { //$NON-NLS-1$
					tag.setValue(value);
				}
			}
			tag.removeAllAttributes();
			// Each attribute node becomes one name/value pair, with its value passed as stored.
			for (Iterator j = tagNode.getChildren().iterator(); j.hasNext();) {
				TagNode n = (TagNode) j.next();
				tag.setAttributeValue(n.getName(), (String) n.getProperty(VALUE_KEY));
			}
		}
		return javadocHelper.getContent();
	}

	private void resizeColumns() {
		Table table = tagViewer.getTableTree().getTable();
		TableColumn[] columns = table.getColumns();
		// With no rows, the column widths are left as they are.
		if (table.getItems().length == 0)
			return;

		// Splits the inner width evenly. For example, a 400-pixel table with a 2-pixel border
		// gives 396, so each column gets 198.
		int width = table.getBounds().width - 2 * table.getBorderWidth();
		columns[0].setWidth(width / 2);
		columns[1].setWidth(width / 2);
	}

	private void createTree(Composite parent) {
		// SWT.SINGLE allows only one selected row, which matches getSelectedNode reading only the
		// first element.
		tagViewer = new TableTreeViewer(parent, SWT.SINGLE | SWT.BORDER);
		tagViewer.getTableTree().setLayoutData(
			new GridData(GridData.FILL_BOTH));
		Table table = tagViewer.getTableTree().getTable();
		table.setLayout(new TableLayout());
		new TableColumn(table, SWT.NONE);
		new TableColumn(table, SWT.NONE);
		table.setLinesVisible(true);
		tagViewer.setContentProvider(createContentProvider());
		tagViewer.setLabelProvider(createLabelProvider());
		// Index 0 stays null, so the name column can never be edited in place.
		CellEditor[] editors = new CellEditor[2];
		editors[1] = new TextCellEditor(table);
		CellEditor[] cellEditors = editors;
		// These names are the property strings passed to the cell modifier, in column order.
		tagViewer.setColumnProperties(new String[] { NAME_KEY, EDITABLE_KEY });
		tagViewer.setCellEditors(cellEditors);
		tagViewer.setCellModifier(new ICellModifier() {
			public boolean canModify(Object element, String property) {
				TagNode node = (TagNode) element;
				// Only the value column of a leaf node is editable; a tag with attribute nodes has
				// no value of its own.
				return EDITABLE_KEY.equals(property) && node.getChildren().size() == 0;
			}

			public Object getValue(Object element, String property) {
				// A null value is shown as an empty string, because TextCellEditor works with
				// String values.
				Object value = ((TagNode) element).getProperty(VALUE_KEY);
				if (value == null) {
					return ""; //$NON-NLS-1$
				}
				return value;
			}

			public void modify(Object element, String property, Object value) {
				// The modifier receives the viewer item rather than the node, so the node is taken
				// from the item's data.
				TableTreeItem item = (TableTreeItem) element;
				TagNode data = (TagNode) item.getData();
				if (EDITABLE_KEY.equals(property)) {
					data.setProperty(VALUE_KEY, value);
					// The refresh also updates the listener; for example, it clears a
					// missing-value message once the attribute is filled.
					refresh();
					modified = true;
				}
			}
		});

		// Keeps each column at half the width whenever the table is resized.
		tagViewer.getTableTree().addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				resizeColumns();
			}
		});
		tagViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				editSelectedValue();
			}
		});
	}

	private void editSelectedValue() {
		// Nothing can be edited while the content has a parse error.
		if (javadocHelper.isOnParsingError()) {
			return;
		}
		TagNode node = getSelectedNode();
		if (node == null) {
			return;
		}
		// A node with children has no value to edit, so an error dialog is shown instead.
		if (node.getChildren().size() != 0) {
			MessageDialog.openError(null, Messages.getString(186), Messages.getString(187));
			return;
		}
		String value = (String) node.getProperty(VALUE_KEY);
		// The dialog opens read-only when the editor is read-only. A cancel (null) or an unchanged
		// value leaves both the node and modified untouched.
		String edited = editValue(value);
		if (edited != null && !edited.equals(value)) {
			node.setProperty(VALUE_KEY, edited);
			refresh();
			modified = true;
		}
	}

	private void createContextMenu() {
		MenuManager manager = new MenuManager("a", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		// The menu is emptied before each showing and rebuilt from the current selection by the
		// listener below.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// On a parse error, or without a valid target type, the menu stays empty.
				if (javadocHelper.isOnParsingError() || !isValidTargetType()) {
					return;
				}
				fillContextMenu(manager);
			}
		});
		Table table = tagViewer.getTableTree().getTable();
		table.setMenu(manager.createContextMenu(table));
	}

	private void fillContextMenu(IMenuManager manager) {
		TagNode node = getSelectedNode();
		// With nothing selected, only the add-tag submenu is offered.
		if (node == null) {
			manager.add(createAddTagMenu());
			return;
		}
		
		switch (node.getKind()) {
			// For tag nodes, edit appears only for a leaf tag; it is followed by add attribute,
			// add tag, move and remove.
			case 1 :
				if (node.getChildren().size() == 0) {
					manager.add(createEditTagAction(node));
					manager.add(new Separator());
				}
				manager.add(createAddAttributeMenu(node));
				manager.add(new Separator());
				manager.add(createAddTagMenu());
				manager.add(new Separator());
				addMoveActions(manager, node);
				manager.add(new Separator());
				manager.add(createRemoveTagAction(node));
				break;
			// For attribute nodes: edit, move and remove.
			case 2 :
				manager.add(createEditAttributeAction(node));
				manager.add(new Separator());
				addMoveActions(manager, node);
				manager.add(new Separator());
				manager.add(createRemoveAttributeAction(node));
				break;
		}
	}

	private IContributionItem createAddAttributeMenu(TagNode node) {
		MenuManager manager = new MenuManager(Messages.getString(189));
		// Every tag node built by parseContent or by the add-tag menu carries this descriptor.
		AttributeDescriptor descriptor = (AttributeDescriptor) node.getProperty(DEFINITION_KEY);
		for (Iterator i = descriptor.getAttributes().iterator(); i.hasNext();) {
			AttributeDefinition definition = (AttributeDefinition) i.next();
			// An attribute that already occurs once under this tag is not offered again.
			if (countAttributes(node, definition.getName()) == 1) {
				continue;
			}
			manager.add(new AddAttributeAction(this, definition.getName(), node, definition));
		}
		return manager;
	}

	private IContributionItem createAddTagMenu() {
		MenuManager manager = new MenuManager(Messages.getString(192));
		TagGroup[] groups = definitions.getGroups();
		for (int i = 0; i < groups.length; i++) {
			TagGroup group = groups[i];
			List list = null;
			// list stays null for any other target, but this menu is built only when the target
			// type is valid.
			switch (targetType) {
				case TARGET_TYPE :
					list = group.getTypeTags();
					break;
				case TARGET_FIELD :
					list = group.getFieldTags();
					break;
				case TARGET_METHOD :
					list = group.getMethodTags();
					break;
			}
			// Groups with no tags for this target get no submenu.
			if (list.size() != 0) {
				MenuManager manager1 = new MenuManager(group.getName());
				manager.add(manager1);
				for (Iterator j = list.iterator(); j.hasNext();) {
					final AttributeDescriptor descriptor = (AttributeDescriptor) j.next();
					final String attributeName = descriptor.getName();
					int count = countAttributes(rootNode, attributeName);
					// A unique tag already at the top level is left out. For example, with one
					// such tag in the tree, count is 1 and the tag is skipped.
					if (descriptor.isUnique() && count != 0) {
						continue;
					}
					// The new tag node starts with no value and no attributes and is appended
					// after the existing tags.
					manager1.add(new Action(attributeName) {
						public void run() {
							TagNode node = new TagNode(LEVEL_TAG);
							node.setName(attributeName);
							node.setProperty(DEFINITION_KEY, descriptor);
							rootNode.getChildren().add(node);
							refresh();
							tagViewer.expandToLevel(node, 2);
							tagViewer.reveal(node);
							modified = true;
						}
					});
				}
			}
		}
		return manager;
	}

	/**
	 * Counts direct children with exactly this name; it is used for tags under the root and for
	 * attributes under a tag.
	 */
	private int countAttributes(TagNode node, String name) {
		int count = 0;
		for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
			TagNode attibuteNode = ((TagNode) i.next());
			if (attibuteNode.getName().equals(name)) {
				count++;
			}
		}
		return count;
	}

	private Action createRemoveTagAction(final TagNode node) {
		Action action = new RemoveTagAction(this, Messages.getString(193), node);
		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return action;
	}

	private Action createEditTagAction(final TagNode node) {
		return new EditTagAction(this, Messages.getString(274));
	}

	private Action createEditAttributeAction(final TagNode node) {
		return new EditAttributeAction(this, Messages.getString(275));
	}

	private Action createRemoveAttributeAction(final TagNode node) {
		Action action = new RemoveAttributeAction(this, Messages.getString(194), node);
		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return action;
	}

	private void addMoveActions(IMenuManager manager, TagNode node) {
		// Position is taken from the parent's child list. For example, for the last of three
		// siblings (index 2), down is disabled and up is enabled.
		List list = node.getParent().getChildren();
		boolean canMoveUp = list.indexOf(node) != 0;
		boolean canMoveDown = list.indexOf(node) != list.size() - 1;
		Action action = new MoveUpAction(this, Messages.getString(52), node);
		action.setImageDescriptor(Images.MOVE_UP);
		action.setEnabled(canMoveUp);
		manager.add(action);
		Action action1 = new MoveDownAction(this, Messages.getString(53), node);
		action1.setImageDescriptor(Images.MOVE_DOWN);
		action1.setEnabled(canMoveDown);
		manager.add(action1);
	}

	private ITableLabelProvider createLabelProvider() {
		return new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			public String getColumnText(Object element, int columnIndex) {
				TagNode node = (TagNode) element;
				String text = ""; //$NON-NLS-1$
				// The root row gets no text. Tag and attribute rows show the name in column 0 and
				// the value in column 1.
				switch (node.getKind()) {
					case LEVEL_DOCUMENT :
						return null;
					case LEVEL_TAG :
					case LEVEL_ATTRIBUTE :
						text = columnIndex == 0 ? node.getName() : (String) node.getProperty(VALUE_KEY);
						break;
				}
				// A node without a value shows an empty cell.
				if (text == null) {
					return ""; //$NON-NLS-1$
				}
				return text;
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		};
	}

	private IContentProvider createContentProvider() {
		return new AbstractTreeContentProvider() {
			public Object[] getChildren(Object element) {
				// Children come straight from the node's list, so changes to it appear on the next
				// refresh.
				return ((TagNode) element).getChildren().toArray();
			}

			public Object getParent(Object element) {
				return null;
			}
		};
	}

	/**
	 * Returns selected node. Returns <code>null</code> if nothing is selected.
	 * 
	 * @return TagNode
	 */
	public TagNode getSelectedNode() {
		// The cast relies on the viewer returning a structured selection.
		StructuredSelection selection = (StructuredSelection) tagViewer.getSelection();
		if (selection.isEmpty()) {
			return null;
		}
		return (TagNode) selection.getFirstElement();
	}

	/**
	 * Gets the error message if content specified failed to be parsed.
	 * 
	 * @return String
	 */
	public String getErrorMessage() {
		// A message exists only while the last parse failed.
		return javadocHelper.isOnParsingError() ? Messages.getString(185) : null;
	}

	private String editValue(String value) {
		NameInputDialog dialog = new NameInputDialog(value, readOnly);
		// Any other dialog result returns null, which callers treat as a cancel.
		if (dialog.open() == Window.OK) {
			return dialog.getName();
		}
		return null;
	}

	private void createButtons(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(gd);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttonComposite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;
		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(Messages.getString(494));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		});
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(Messages.getString(495));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		});
		moveUpButton = new Button(buttonComposite, SWT.PUSH);
		moveUpButton.setText(Messages.getString(496));
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		});
		moveDownButton = new Button(buttonComposite, SWT.PUSH);
		moveDownButton.setText(Messages.getString(497));
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		});
	}

	private void onTreeChanged() {
	}

	/**
	 * These static accessors let the action classes in this package reach the editor's private
	 * state.
	 */
	public static void refreshView(JavadocTagsEditor editor) {
		editor.refresh();
	}

	public static void setModified(JavadocTagsEditor editor, boolean modified) {
		editor.modified = modified;
	}

	public static void editSelected(JavadocTagsEditor editor) {
		editor.editSelectedValue();
	}

	public static String editValueOf(JavadocTagsEditor editor, String value) {
		return editor.editValue(value);
	}

	public static TableTreeViewer getTreeViewer(JavadocTagsEditor editor) {
		return editor.tagViewer;
	}
}
