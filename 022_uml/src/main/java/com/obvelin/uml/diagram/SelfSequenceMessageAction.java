package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfSequenceMessageAction extends MessageContextMenu
{
  /**
   * The message edit model must be a SelfSequenceMessageEditModel. The page opens on the active
   * shell with the message's project.
   */
  @Override
  public void onOpenGroup()
  {
    SelfSequenceMessageEditModel selfSequenceMessageEditModel = (SelfSequenceMessageEditModel)getMessageEditModel();
    SelfSequenceMessageWizardPage selfSequenceMessageWizardPage = new SelfSequenceMessageWizardPage(UMLPlugin.getActiveShell(), selfSequenceMessageEditModel.getProject(), selfSequenceMessageEditModel, false);
    selfSequenceMessageWizardPage.open();
  }
}
