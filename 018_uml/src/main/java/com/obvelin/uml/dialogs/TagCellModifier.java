/*
 * Lets the viewer's text cell editor change a node's value in place. Only the value column of a
 * node without children can be edited, and a written value refreshes the tree and marks the editor
 * dirty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.custom.TableTreeItem;

class TagCellModifier implements ICellModifier
{
  final TagTreeEditor editor;

  TagCellModifier(TagTreeEditor treeEditor)
  {
    editor = treeEditor;
  }

  public boolean canModify(Object o, String p)
  {
    TagNode node = (TagNode) o;
    if ("drrt".equals(p) && node.getChildren().size() == 0) { return true; }
    return false;
  }

  public Object getValue(Object o, String s)
  {
    TagNode adapter = (TagNode) o;
    Object result = adapter.getProperty("dd");
    if (null == result) { return ""; }
    return result;
  }

  public void modify(Object o, String p, Object v)
  {
    // Unlike canModify and getValue, modify receives the table item rather than the node, so the
    // node is read from the item's data.
    TableTreeItem item = (TableTreeItem) o;
    TagNode adapter = (TagNode) item.getData();
    if ("drrt".equals(p))
    {
      adapter.setProperty("dd", v);
      editor.refreshViewer();
      editor.dirty = true;
    }
  }
}
