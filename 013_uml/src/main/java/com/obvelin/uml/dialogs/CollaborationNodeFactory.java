package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

/**
 * Node parts for collaboration diagrams. Unlike the other node factories, this one declares no
 * WireLabelEditModel overload.
 */
class CollaborationNodeFactory extends EditModelVisitor2 {
  final CollaborationDiagramFactories owner;

  CollaborationNodeFactory(CollaborationDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visit(NotepadEditModel model) {
    return new NotepadEditPart2();
  }

  @Override
  public Object visit(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Labels get MessageLabelEditPart here instead of the SimpleLabelEditPart used by the other node
   * factories.
   */
  @Override
  public Object visit(LabelEditModel model) {
    return new MessageLabelEditPart();
  }

  @Override
  public Object visit(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * The collaboration diagram root maps to LayoutContainerEditPart.
   */
  @Override
  public Object visit(CollaborationDiagramEditModel model) {
    return new LayoutContainerEditPart();
  }

  @Override
  public Object visit(CollaborationActorEditModel model) {
    return new CollaborationActorEditPart();
  }

  /**
   * End models share EmptyFrameEditPart with the activity factory's StateEndEditModel.
   */
  @Override
  public Object visit(CollaborationEndEditModel model) {
    return new EmptyFrameEditPart();
  }

  @Override
  public Object visit(CollaborationInstanceEditModel model) {
    return new CollaborationInstanceEditPart();
  }

  @Override
  public Object visit(GroupEditModel model) {
    return new GroupEditPart();
  }
}
