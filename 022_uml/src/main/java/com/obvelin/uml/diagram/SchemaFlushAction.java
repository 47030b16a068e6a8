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
   * Always allowed. Opening the group calls edit on the schema model.
   */
  @Override
  public void onOpenGroup() {
    ((SchemaEditModel) getEditPartModel()).edit();
  }
}
