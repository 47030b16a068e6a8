package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class SchemaFlushAction extends DiagramContextMenu {

  public SchemaFlushAction() {
    super();
  }

  @Override
  public boolean canOpenGroup() {
    return true;
  }

  /**
   * Always allowed. Opening the group disposes the schema model through dispose2.
   */
  @Override
  public void onOpenGroup() {
    ((SchemaEditModel) getEditPartModel()).dispose2();
  }
}
