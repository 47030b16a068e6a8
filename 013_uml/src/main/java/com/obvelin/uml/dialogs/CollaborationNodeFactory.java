/*
 * Turns collaboration-diagram node models into a new edit part per call. These include the diagram
 * root, actors, instances, ends, groups, notes, links and labels. Each method depends only on
 * which model type it receives, never on the model's contents. This dispatcher is the node
 * registry of CollaborationDiagramFactories.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

class CollaborationNodeFactory extends EditModelDispatcher {
  final CollaborationDiagramFactories owner;

  CollaborationNodeFactory(CollaborationDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visitNotepad(NotepadEditModel model) {
    return new NotepadEditPart2();
  }

  @Override
  public Object visitResourceLink(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Plain labels become MessageLabelEditPart here, while the activity, class and component node
   * factories use SimpleLabelEditPart for the same model type.
   */
  @Override
  public Object visitLabel(LabelEditModel model) {
    return new MessageLabelEditPart();
  }

  @Override
  public Object visitLabelObject(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * The diagram root gets a generic LayoutContainerEditPart, not a collaboration-specific part.
   */
  @Override
  public Object visitCollaborationDiagram(CollaborationDiagramEditModel model) {
    return new LayoutContainerEditPart();
  }

  @Override
  public Object visitCollaborationActor(CollaborationActorEditModel model) {
    return new CollaborationActorEditPart();
  }

  /**
   * End models reuse EmptyFrameEditPart, as state ends do in ActivityPartFactory.
   */
  @Override
  public Object visitCollaborationEnd(CollaborationEndEditModel model) {
    return new EmptyFrameEditPart();
  }

  @Override
  public Object visitCollaborationInstance(CollaborationInstanceEditModel model) {
    return new CollaborationInstanceEditPart();
  }

  @Override
  public Object visitGroup(GroupEditModel model) {
    return new GroupEditPart();
  }
}
