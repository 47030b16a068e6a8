/*
 * Shows the tags of a Javadoc-style comment as a two-column tree of names and values, and lets the
 * user add, edit, reorder and remove tags and their attributes before the comment text is rebuilt.
 * loadContent parses the text with JavadocHelper. Each tag that the ProfileStore defines becomes a
 * kind-1 node under rootNode, with kind-2 attribute children, and every other tag is set aside in
 * unknownTags. The package's action and listener classes change that node tree directly, then call
 * refreshViewer and set dirty. buildContent writes the tree back into the helper, and setState
 * reports validity to a TagEditorListener.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavadocHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

public class TagTreeEditor
{
  /**
   * Package-visible so that the action classes can expand and reveal the nodes they add.
   */
  TableTreeViewer tagViewer;

  /**
   * Node kinds: the invisible root, a tag and a tag's attribute; TagLabelProvider switches on the
   * same literal values.
   */
  private static final int ROOT_NODE_KIND = 0;
  private static final int TAG_NODE_KIND = 1;
  private static final int ATTRIBUTE_NODE_KIND = 2;

  /**
   * Only these three values pass isValidTargetKind, and createTagMenu uses them to choose which
   * tag list it reads from each ProfileDefinition.
   */
  public static final int TARGET_KIND_FIRST = 10;

  public static final int TARGET_KIND_SECOND = 12;

  public static final int TARGET_KIND_THIRD = 20;

  /**
   * Property holding a node's text value; TagCellModifier, TagLabelProvider and AddAttributeAction
   * use the same literal.
   */
  private static final String VALUE_KEY = "dd";

  /**
   * Property holding a tag node's ProfileMember, which createAttributeMenu reads to list the
   * attributes that can be added.
   */
  private static final String DEFINITION_KEY = "d";

  /**
   * Property holding the original plain value that loadContent replaced with INVALID_VALUE_TEXT,
   * so that buildContent can write it back unchanged.
   */
  private static final String RAW_VALUE_KEY = "raw";

  private static final String INVALID_VALUE_TEXT = "invalid value";

  /**
   * Column property of the value column; TagCellModifier allows editing only under this name.
   */
  private static final String EDITABLE_COLUMN = "drrt";

  private static final String NAME_COLUMN = "dt";

  /**
   * Parses and rebuilds the comment text; its parse-error flag blocks editing, the context menu
   * and buildContent.
   */
  JavadocHelper javadocHelper = new JavadocHelper();

  /**
   * Set to -1 by the three-argument create, so loadForTargetKind must supply a valid kind before
   * anything is loaded.
   */
  private int targetKind;

  /**
   * Passed on to NameInputDialog; it also makes findFirstUnsetTagName report nothing, so a
   * read-only editor is always reported valid once parsing succeeds.
   */
  private boolean readOnly;

  TagNode rootNode = new TagNode(ROOT_NODE_KIND);

  /**
   * Parsed tags that the profile does not define; buildContent hands them to
   * javadocHelper.retainAll before rebuilding the known tags.
   */
  private List unknownTags = new ArrayList();

  /**
   * Cleared by loadContent and set by each edit path; while it is false, buildContent returns the
   * loaded text as it was.
   */
  boolean dirty = false;

  private String content;

  private TagEditorListener listener;

  /**
   * INITIAL_STATE equals none of the three state constants, so the first setState(STATE_VALID)
   * call still notifies the listener.
   */
  private int currentState = INITIAL_STATE;

  public static final int STATE_VALID = 1;

  public static final int STATE_PARSE_ERROR = 2;

  public static final int STATE_ERROR_MESSAGE = 3;

  public static final int INITIAL_STATE = 555;

  private Button firstButton;

  private Button secondButton;

  private Button thirdButton;

  private Button fourthButton;

  private ProfileStore profile;

  /**
   * Leaves targetKind at -1, so calling loadContent before loadForTargetKind throws
   * IllegalStateException.
   */
  public static TagTreeEditor create(ProfileStore profile, Composite parent, boolean readOnly)
  {
    return new TagTreeEditor(profile, parent, -1, readOnly);
  }

  public static TagTreeEditor create(ProfileStore profile, Composite parent, int targetKind,
      boolean readOnly)
  {
    return new TagTreeEditor(profile, parent, targetKind, readOnly);
  }

  /**
   * A null profile raises IllegalArgumentException. The widgets are created at once, so parent
   * must be a live composite.
   */
  private TagTreeEditor(ProfileStore profile, Composite parent, int targetKind, boolean readOnly)
  {
    if (profile == null) { throw new IllegalArgumentException(); }
    this.profile = profile;
    this.targetKind = targetKind;
    this.readOnly = readOnly;
    createContents(parent);
  }

  public void setListener(TagEditorListener listener)
  {
    this.listener = listener;
  }

  public boolean hasParsingError()
  {
    return javadocHelper.isOnParsingError();
  }

  /**
   * Returns the name of the first attribute node, in tree order, whose value is null or empty; tag
   * nodes' own values are not checked. For example, with tags T1{a="x"} and T2{b=""}, it returns
   * "b".
   */
  private String findFirstUnsetTagName()
  {
    if (readOnly)
    {
      return null;
    }
    else
    {
      for (Iterator iter = rootNode.getChildren().iterator(); iter.hasNext();)
      {
        TagNode tagNode = (TagNode) iter.next();

        for (Iterator iterator = tagNode.getChildren().iterator(); iterator.hasNext();)
        {
          TagNode attributeNode = (TagNode) iterator.next();
          Object value = attributeNode.getProperty(VALUE_KEY);
          if (value == null || value.equals(""))
          {
            return attributeNode.getName();
          }
        }
      }
      return null;
    }
  }

  /**
   * Builds a one-column grid with 5-pixel margins that fills the parent. The viewer is created
   * before the context menu because createContextMenu attaches to the viewer's table.
   */
  private void createContents(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    composite.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(gridData);
    createTreeViewer(composite);
    createContextMenu();
  }

  public boolean loadForTargetKind(int targetKind, String comment)
  {
    this.targetKind = targetKind;
    return loadContent(comment);
  }

  /**
   * Clears the tree, unknownTags and dirty before parsing, so every load starts from scratch. It
   * returns false after reporting STATE_PARSE_ERROR, and the viewer is not refreshed on that path.
   */
  public boolean loadContent(String content)
  {
    // Throws before any state changes, so an invalid kind leaves the previous load intact.
    if (!isValidTargetKind()) { throw new IllegalStateException("Unknown target type."); }

    this.content = content;
    dirty = false;
    rootNode.getChildren().clear();
    unknownTags.clear();
    javadocHelper.setContent(content);
    if (javadocHelper.isOnParsingError())
    {
      setState(STATE_PARSE_ERROR, null);
      return false;
    }
    else
    {
      List tags = javadocHelper.getTags();
      for (Iterator iter = tags.iterator(); iter.hasNext();)
      {
        JavadocHelper.Tag tag = (JavadocHelper.Tag) iter.next();
        String tagName = tag.getName();
        ProfileMember definition = profile.findElement(tagName);
        if (definition != null)
        {
          TagNode tagItem = new TagNode(TAG_NODE_KIND);
          rootNode.getChildren().add(tagItem);
          tagItem.setName(tag.getName());
          tagItem.setProperty(DEFINITION_KEY, definition);

          Collection attributeNames = tag.getAttributeNames();
          String value = tag.getValue();
          // A tag with no parsed attributes keeps its text as the plain value of its own node.
          if (attributeNames.size() == 0)
          {
            // Text that contains '=' without parsed attributes, such as "a=b", is shown as
            // INVALID_VALUE_TEXT with the original kept as the raw value; continue skips the
            // assignment below that would overwrite it.
            if (value != null && value.indexOf('=') != -1)
            {
              tagItem.setProperty(VALUE_KEY, INVALID_VALUE_TEXT);
              tagItem.setProperty(RAW_VALUE_KEY, value);
              continue;
            }
            tagItem.setProperty(VALUE_KEY, value);
          }
          else
          {
            // Each attribute becomes a kind-2 child in the order the helper returns the names, and
            // that order is kept when the content is rebuilt.
            List attributeItems = tagItem.getChildren();
            for (Iterator iterator = attributeNames.iterator(); iterator.hasNext();)
            {
              String attributeName = (String) iterator.next();
              TagNode attributeItem = new TagNode(ATTRIBUTE_NODE_KIND);
              attributeItems.add(attributeItem);
              attributeItem.setName(attributeName);
              attributeItem.setProperty(VALUE_KEY, tag.getAttributeValue(attributeName));
            }
          }
        }
        else
        {
          unknownTags.add(tag);
        }
      }
      // One refresh after all tags are added also computes the first state for the listener.
      refreshViewer();
      return true;
    }
  }

  /**
   * Resets the input to rootNode, which re-reads the whole tree through TagContentProvider,
   * expands every row, re-splits the columns and recomputes the state. Callers run it after each
   * change to the tree.
   */
  final void refreshViewer()
  {
    tagViewer.setInput(rootNode);
    tagViewer.expandAll();
    resizeColumns();
    updateState();
    onInputChanged();
  }

  final boolean isValidTargetKind()
  {
    return targetKind == TARGET_KIND_FIRST || targetKind == TARGET_KIND_SECOND
        || targetKind == TARGET_KIND_THIRD;
  }

  /**
   * A parse error takes priority; otherwise the state is a missing-value error that names the
   * first empty attribute, or valid when there is none.
   */
  private void updateState()
  {
    if (javadocHelper.isOnParsingError())
    {
      setState(STATE_PARSE_ERROR, null);
    }
    else
    {
      String tagName = findFirstUnsetTagName();
      setState((tagName != null) ? STATE_ERROR_MESSAGE : STATE_VALID, tagName);
    }
  }

  private void onInputChanged()
  {

  }

  /**
   * Non-valid states are reported on every call, so the listener gets a fresh message after each
   * refresh, while STATE_VALID is reported only on a change. For example, valid followed by valid
   * fires nothing, but error followed by error fires onError twice. Unknown state values update
   * currentState without a callback.
   */
  private void setState(int state, String errorMessage)
  {
    if (currentState != state || state != STATE_VALID)
    {
      currentState = state;
      if (listener != null)
      {
        switch (state)
        {
          case STATE_VALID:
            listener.onValid();
            break;
          case STATE_PARSE_ERROR:
            listener.onParseError();
            break;
          case STATE_ERROR_MESSAGE:
            listener.onError(errorMessage);
            break;
        }
      }
    }
  }

  /**
   * Recreates each tree tag in javadocHelper in tree order and returns the helper's resulting
   * text. If nothing changed, or if the text failed to parse, it returns the loaded content
   * unchanged.
   */
  public String buildContent()
  {
    if (!dirty) { return content; }

    if (javadocHelper.isOnParsingError()) { return content; // don't change anything
    }

    List tagItems = new ArrayList();
    // Hands the undefined tags to the helper before the known tags are recreated from the tree.
    javadocHelper.retainAll(unknownTags);
    for (Iterator iter = (rootNode.getChildren()).iterator(); iter.hasNext();)
    {
      TagNode tagNode = (TagNode) iter.next();
      JavadocHelper.Tag result = javadocHelper.createTag(tagNode.getName());
      tagItems.add(result);

      // Only a tag without attribute children writes a plain value; a null or empty value is not
      // set at all.
      if (tagNode.getChildren().size() == 0)
      {
        String value = (String) tagNode.getProperty(VALUE_KEY);
        String rawValue = (String) tagNode.getProperty(RAW_VALUE_KEY);
        // The raw text is restored only while the shown value is still INVALID_VALUE_TEXT. For
        // example, a raw "a=b" is written back unless the user has typed a new value, in which
        // case the new value wins.
        if (rawValue != null && INVALID_VALUE_TEXT.equals(value))
        {
          value = rawValue;
        }
        if (value != null && !value.equals(""))
        {
          result.setValue(value);
        }
      }
      // Attributes on the created tag are cleared first, so the written attributes follow the
      // tree's children and their order.
      result.removeAllAttributes();
      for (Iterator iterator = (tagNode.getChildren()).iterator(); iterator.hasNext();)
      {
        TagNode attributeItem = (TagNode) iterator.next();
        result.setAttributeValue(attributeItem.getName(), (String) attributeItem.getProperty(VALUE_KEY));
      }
    }
    return javadocHelper.getContent();
  }

  /**
   * Splits the table's inner width evenly between the two columns; for example, a width of 402
   * with a 1-pixel border gives 400, so each column is 200. An odd inner width loses one pixel to
   * integer division, and an empty table is left untouched.
   */
  final void resizeColumns()
  {
    Table table = tagViewer.getTableTree().getTable();
    TableColumn[] cols = table.getColumns();
    if (table.getItems().length == 0) { return; }

    int width = (table.getBounds().width - 2 * table.getBorderWidth());
    cols[0].setWidth(width / 2);
    cols[1].setWidth(width / 2);
  }

  /**
   * Builds a single-selection, two-column viewer. Only column 1 gets a TextCellEditor, so names
   * cannot be edited in place, and the column properties give TagCellModifier the names it checks.
   */
  private void createTreeViewer(Composite parent)
  {
    tagViewer = new TableTreeViewer(parent, SWT.SINGLE | SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    tagViewer.getTableTree().setLayoutData(gridData);
    Table table = tagViewer.getTableTree().getTable();
    table.setLayout(new TableLayout());
    new TableColumn(table, SWT.NONE);
    new TableColumn(table, SWT.NONE);
    table.setLinesVisible(true);

    tagViewer.setContentProvider(createContentProvider());
    tagViewer.setLabelProvider(createLabelProvider());
    CellEditor[] cellEditors = new CellEditor[2];
    cellEditors[1] = new TextCellEditor(table);
    tagViewer.setColumnProperties(new String[]
      { NAME_COLUMN, EDITABLE_COLUMN });
    tagViewer.setCellEditors(cellEditors);
    tagViewer.setCellModifier(new TagCellModifier(this));
    tagViewer.getTableTree().addControlListener(new TableResizeListener(this));
    tagViewer.addDoubleClickListener(new TagDoubleClickListener(this));
  }

  /**
   * Opens the value dialog for the selected leaf node. Nothing happens on a parse error or an
   * empty selection, and a node with children shows an error dialog instead, because only leaves
   * keep a plain value.
   */
  final void editSelected()
  {
    if (javadocHelper.isOnParsingError()) { return; }

    TagNode selectedItem = getSelectedNode();
    if (selectedItem == null) { return; }
    if (selectedItem.getChildren().size() != 0)
    {
      MessageDialog.openError(null, Labels.getString(186), Labels
          .getString(187));
      return;
    }
    String oldValue = (String) selectedItem.getProperty(VALUE_KEY);
    String newValue = openEditDialog(oldValue);
    // A cancelled dialog (null) or an unchanged value leaves the tree and dirty untouched.
    if (newValue != null && !newValue.equals(oldValue))
    {
      selectedItem.setProperty(VALUE_KEY, newValue);
      refreshViewer();
      dirty = true;
    }
  }

  /**
   * setRemoveAllWhenShown empties the menu before each showing, so ContextMenuListener rebuilds it
   * from the current selection every time.
   */
  private void createContextMenu()
  {
    MenuManager menuMgr = new MenuManager("a", "a");
    menuMgr.setRemoveAllWhenShown(true);
    menuMgr.addMenuListener(new ContextMenuListener(this));
    Table table = tagViewer.getTableTree().getTable();
    Menu menu = menuMgr.createContextMenu(table);
    table.setMenu(menu);
  }

  /**
   * With no selection, only the add-tag menu is offered. A tag row gets Edit only when it has no
   * attributes, followed by add-attribute, add-tag, move and delete entries. An attribute row gets
   * change-value, move and remove. Any other kind adds nothing.
   */
  void fillContextMenu(IMenuManager manager)
  {
    TagNode selectedItem = getSelectedNode();
    if (selectedItem == null)
    {
      manager.add(createTagMenu());
      return;
    }
    switch (selectedItem.getKind())
    {

      case TAG_NODE_KIND:
        if (selectedItem.getChildren().size() == 0)
        {
          manager.add(createEditAction(selectedItem));
          manager.add(new Separator());
        }

        manager.add(createAttributeMenu(selectedItem));
        manager.add(new Separator());
        manager.add(createTagMenu());
        manager.add(new Separator());
        addMoveActions(manager, selectedItem);
        manager.add(new Separator());
        manager.add(createDeleteAction(selectedItem));
        break;
      case ATTRIBUTE_NODE_KIND:
        manager.add(createChangeValueAction(selectedItem));
        manager.add(new Separator());
        addMoveActions(manager, selectedItem);
        manager.add(new Separator());
        manager.add(createRemoveAction(selectedItem));
        break;
      default:
        break;
    }
  }

  /**
   * Lists each attribute definition of the tag's ProfileMember, leaving out a name that already
   * appears exactly once under the tag. For example, with definitions a and b and an existing a,
   * only b is offered.
   */
  private IContributionItem createAttributeMenu(TagNode selectedTag)
  {
    MenuManager addAttributeMenu = new MenuManager(Labels.getString(189));
    ProfileMember definition = (ProfileMember) selectedTag.getProperty(DEFINITION_KEY);
    List attributeDefinitionList = definition.getAttributeDefinitions();
    for (Iterator iter = (attributeDefinitionList).iterator(); iter.hasNext();)
    {
      AttributeDefinition attributeDefinition = (AttributeDefinition) iter.next();
      int count = countAttributes(selectedTag, attributeDefinition.getName());
      if (count == 1) continue;
      AddAttributeAction addAction = new AddAttributeAction(this, attributeDefinition.getName(),
          selectedTag, attributeDefinition);
      addAttributeMenu.add(addAction);
    }
    return addAttributeMenu;
  }

  /**
   * Adds one submenu for each profile whose tag list for the current targetKind is not empty. A
   * unique tag that already sits under rootNode is left out.
   */
  private IContributionItem createTagMenu()
  {
    MenuManager addMenu = new MenuManager(Labels.getString(192));
    ProfileDefinition[] profiles = profile.getProfileOptions();
    for (int i = 0; i < profiles.length; i++)
    {
      ProfileDefinition definition = profiles[i];
      List tagList = null;
      // The switch picks a list only for the three valid kinds; ContextMenuListener returns before
      // this point for any other kind.
      switch (targetKind)
      {
        case TARGET_KIND_FIRST:
          tagList = definition.getFirstKindTags();
          break;
        case TARGET_KIND_SECOND:
          tagList = definition.getSecondKindTags();
          break;
        case TARGET_KIND_THIRD:
          tagList = definition.getThirdKindTags();
          break;
      }

      if (tagList.size() == 0) continue;
      MenuManager subMenu = new MenuManager(definition.getName());
      addMenu.add(subMenu);
      for (Iterator iterator = (tagList).iterator(); iterator.hasNext();)
      {
        ProfileMember tagDefinition = (ProfileMember) iterator.next();
        String name = tagDefinition.getName();
        int count = countAttributes(rootNode, name);
        if (tagDefinition.isUnique() && count != 0) continue;
        AddTagAction addAction = new AddTagAction(this, name, name, tagDefinition);
        subMenu.add(addAction);
      }
    }
    return addMenu;
  }

  /**
   * Counts the direct children whose name matches; it is used both for a tag's attributes and for
   * the tags under rootNode.
   */
  private int countAttributes(TagNode item, String attributeName)
  {
    int count = 0;
    List list = item.getChildren();
    for (Iterator iter = list.iterator(); iter.hasNext();)
    {
      TagNode selectedAttribute = (TagNode) iter.next();
      if (selectedAttribute.getName().equals(attributeName))
      {
        count++;
      }
    }
    return count;
  }

  /**
   * Delete entry for tag rows, with the workbench's shared delete icon.
   */
  private Action createDeleteAction(TagNode selectedTag)
  {
    RemoveItemAction removeAction = new RemoveItemAction(this, Labels.getString(
        193), selectedTag);
    removeAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
        .getImageDescriptor("IMG_TOOL_DELETE"));
    return removeAction;
  }

  private Action createEditAction(TagNode selectedTag)
  {
    return new EditAction(this, Labels.getString(274));
  }

  private Action createChangeValueAction(TagNode selectedTag)
  {
    return new ChangeValueAction(this, Labels.getString(
        275));
  }

  /**
   * Remove entry for attribute rows, with the same shared delete icon.
   */
  private Action createRemoveAction(TagNode selectedTag)
  {
    RemoveTagAction removeAction = new RemoveTagAction(this, Labels
        .getString(194), selectedTag);
    removeAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
        .getImageDescriptor("IMG_TOOL_DELETE"));
    return removeAction;
  }

  /**
   * The enabled flags mirror the guards in MoveUpAction2 and MoveDownAction2: the first child
   * cannot move up and the last cannot move down, so an only child has both entries disabled.
   */
  private void addMoveActions(IMenuManager manager, TagNode selectedTag)
  {
    List siblings = selectedTag.getParent().getChildren();
    boolean canMoveUp = siblings.indexOf(selectedTag) != 0;
    boolean canMoveDown = siblings.indexOf(selectedTag) != (siblings.size() - 1);
    MoveUpAction2 moveUpAction = new MoveUpAction2(this, Labels
        .getString(52), selectedTag);
    moveUpAction.setImageDescriptor(Images.MOVE_UP);
    moveUpAction.setEnabled(canMoveUp);
    manager.add(moveUpAction);
    MoveDownAction2 moveDownAction = new MoveDownAction2(this, Labels
        .getString(53), selectedTag);
    moveDownAction.setImageDescriptor(Images.MOVE_DOWN);
    moveDownAction.setEnabled(canMoveDown);
    manager.add(moveDownAction);
  }

  private ITableLabelProvider createLabelProvider()
  {
    return new TagLabelProvider(this);
  }

  private IContentProvider createContentProvider()
  {
    return new TagContentProvider(this);
  }

  /**
   * The viewer allows only single selection, so the first element is the whole selection; the
   * method returns null when nothing is selected.
   */
  protected TagNode getSelectedNode()
  {
    StructuredSelection selection = (StructuredSelection) tagViewer.getSelection();
    if (selection.isEmpty()) return null;
    return (TagNode) selection.getFirstElement();
  }

  /**
   * Only a parse error produces a message; a missing attribute value is reported through the
   * listener instead.
   */
  public String getErrorMessage()
  {
    if (javadocHelper.isOnParsingError())
    {
      return Labels.getString(185);
    }
    return null;
  }

  /**
   * Returns the entered text on OK and null on cancel; AddAttributeAction passes null so the
   * dialog starts empty.
   */
  String openEditDialog(String oldValue)
  {
    NameInputDialog dialog = new NameInputDialog(oldValue, readOnly);
    if (dialog.open() == Window.OK)
    {
      return dialog.getName();
    }
    return null;
  }

  /**
   * Stacks four equal push buttons vertically with 5-pixel margins and spacing, each wired to its
   * own listener class.
   */
  private void createButtons(Composite parent)
  {
    Composite buttons = new Composite(parent, SWT.NONE);
    GridData data = new GridData();
    data.verticalAlignment = GridData.BEGINNING;
    buttons.setLayoutData(data);
    RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
    buttons.setLayout(rowLayout);
    rowLayout.justify = true;
    rowLayout.marginBottom = 5;
    rowLayout.marginLeft = 5;
    rowLayout.marginRight = 5;
    rowLayout.marginTop = 5;
    rowLayout.spacing = 5;
    rowLayout.pack = false;
    firstButton = new Button(buttons, SWT.PUSH);
    firstButton.setText(Labels.getString(494));
    firstButton.addSelectionListener(new FirstButtonListener(this));
    secondButton = new Button(buttons, SWT.PUSH);
    secondButton.setText(Labels.getString(495));
    secondButton.addSelectionListener(new SecondButtonListener(this));
    thirdButton = new Button(buttons, SWT.PUSH);
    thirdButton.setText(Labels.getString(496));
    thirdButton.addSelectionListener(new ThirdButtonListener(this));
    fourthButton = new Button(buttons, SWT.PUSH);
    fourthButton.setText(Labels.getString(497));
    fourthButton.addSelectionListener(new FourthButtonListener(this));
  }
}
