/*
 * Turns component-diagram node models, plus the deployment diagram root and deployment nodes, into
 * a new edit part per call. Each method looks only at which model type it was handed, never at the
 * model's contents. This dispatcher is the node registry of ComponentDiagramFactories.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

class ComponentNodeFactory extends EditModelDispatcher {
  final ComponentDiagramFactories owner;

  ComponentNodeFactory(ComponentDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visitNotepad(NotepadEditModel model) {
    return new NotepadEditPart3();
  }

  @Override
  public Object visitResourceLink(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Wire labels always become PlainEditPart here, with no type test on model.as() like the one
   * ActivityPartFactory applies.
   */
  @Override
  public Object visitWireLabel(WireLabelEditModel model) {
    return new PlainEditPart();
  }

  @Override
  public Object visitLabel(LabelEditModel model) {
    return new SimpleLabelEditPart();
  }

  @Override
  public Object visitLabelObject(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * The component and deployment diagram roots get different container parts:
   * ContainerLayoutEditPart here and PackageContentsEditPart below. Both are handled by this one
   * dispatcher.
   */
  @Override
  public Object visitComponentDiagram(ComponentDiagramEditModel model) {
    return new ContainerLayoutEditPart();
  }

  @Override
  public Object visitDeploymentDiagram(DeploymentDiagramEditModel model) {
    return new PackageContentsEditPart();
  }

  @Override
  public Object visitComponent(ComponentEditModel model) {
    return new ComponentEditPart();
  }

  @Override
  public Object visitArtifact(ArtifactEditModel model) {
    return new ArtifactEditPart();
  }

  @Override
  public Object visitComponentInterface(ComponentInterfaceEditModel model) {
    return new ComponentInterfaceEditPart();
  }

  /**
   * Component end models map to ChildNodeEditPart, not the EmptyFrameEditPart used for end models
   * in ActivityPartFactory and CollaborationNodeFactory.
   */
  @Override
  public Object visitComponentEnd(ComponentEndEditModel model) {
    return new ChildNodeEditPart();
  }

  @Override
  public Object visitGroup(GroupEditModel model) {
    return new GroupEditPart();
  }

  /**
   * Deployment nodes use NodeEditPart3, just as notes above use NotepadEditPart3.
   */
  @Override
  public Object visitNode(NodeEditModel model) {
    return new NodeEditPart3();
  }
}
