package com.obvelin.uml.dialogs;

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

/**
 * Node parts for both component and deployment diagrams. Both diagram roots are handled here.
 */
class ComponentNodeFactory extends EditModelVisitor2 {
  final ComponentDiagramFactories owner;

  ComponentNodeFactory(ComponentDiagramFactories owner) {
    this.owner = owner;
  }

  @Override
  public Object visit(NotepadEditModel model) {
    return new NotepadEditPart3();
  }

  @Override
  public Object visit(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Every wire label gets PlainEditPart, regardless of model.as().
   */
  @Override
  public Object visit(WireLabelEditModel model) {
    return new PlainEditPart();
  }

  @Override
  public Object visit(LabelEditModel model) {
    return new SimpleLabelEditPart();
  }

  @Override
  public Object visit(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * The component diagram root gets ContainerLayoutEditPart, while the deployment root below gets
   * PackageContentsEditPart.
   */
  @Override
  public Object visit(ComponentDiagramEditModel model) {
    return new ContainerLayoutEditPart();
  }

  @Override
  public Object visit(DeploymentDiagramEditModel model) {
    return new PackageContentsEditPart();
  }

  @Override
  public Object visit(ComponentEditModel model) {
    return new ComponentEditPart();
  }

  @Override
  public Object visit(ArtifactEditModel model) {
    return new ArtifactEditPart();
  }

  @Override
  public Object visit(ComponentInterfaceEditModel model) {
    return new ComponentInterfaceEditPart();
  }

  /**
   * Component ends get ChildNodeEditPart, not the EmptyFrameEditPart used for end models in
   * activity and collaboration diagrams.
   */
  @Override
  public Object visit(ComponentEndEditModel model) {
    return new ChildNodeEditPart();
  }

  @Override
  public Object visit(GroupEditModel model) {
    return new GroupEditPart();
  }

  @Override
  public Object visit(NodeEditModel model) {
    return new NodeEditPart3();
  }
}
