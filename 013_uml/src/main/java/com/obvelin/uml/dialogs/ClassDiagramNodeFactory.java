package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

/**
 * Node parts for class diagrams. Note, label and group models are mapped by the other node
 * factories too, sometimes to different part classes.
 */
class ClassDiagramNodeFactory extends EditModelVisitor2 {
  final ClassDiagramFactories factory;

  ClassDiagramNodeFactory(ClassDiagramFactories factory) {
    this.factory = factory;
  }

  @Override
  public Object visit(ClassEditModel model) {
    return new ClassEditPart();
  }

  @Override
  public Object visit(InterfaceEditModel model) {
    return new InterfaceEditPart();
  }

  @Override
  public Object visit(EnumerationEditModel model) {
    return new EnumerationEditPart();
  }

  @Override
  public Object visit(PrimitiveTypeEditModel model) {
    return new PrimitiveTypeEditPart();
  }

  @Override
  public Object visit(AttributeEditModel model) {
    return new AttributeEditPart();
  }

  @Override
  public Object visit(QualifierAttributeEditModel model) {
    return new QualifierAttributeEditPart();
  }

  @Override
  public Object visit(EnumerationLiteralEditModel model) {
    return new EnumerationLiteralEditPart();
  }

  /**
   * CompartmentEditModel gets ClassCompartmentEditPart here but CompartmentEditPart in activity
   * diagrams. The same model class therefore yields a different part in each diagram type.
   */
  @Override
  public Object visit(CompartmentEditModel model) {
    return new ClassCompartmentEditPart();
  }

  @Override
  public Object visit(MethodEditModel model) {
    return new MethodEditPart();
  }

  @Override
  public Object visit(PackageEditModel model) {
    return new PackageEditPart();
  }

  @Override
  public Object visit(ClassDiagramEditModel model) {
    return new ClassDiagramEditPart();
  }

  /**
   * Notes get NotepadEditPart here, NoteEditPart in activity diagrams, NotepadEditPart2 in
   * collaboration diagrams and NotepadEditPart3 in component diagrams.
   */
  @Override
  public Object visit(NotepadEditModel model) {
    return new NotepadEditPart();
  }

  @Override
  public Object visit(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Every wire label gets WireRouteEditPart, with no look at model.as() as the activity factory
   * does.
   */
  @Override
  public Object visit(WireLabelEditModel model) {
    return new WireRouteEditPart();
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
   * Association ends are mapped as nodes here, to ModelFrameEditPart.
   * ClassDiagramConnectionFactory has no overload for them.
   */
  @Override
  public Object visit(AssociationEndEditModel model) {
    return new ModelFrameEditPart();
  }

  /**
   * Tree groups have their own overload and get DefaultEditPart. Plain groups get GroupEditPart.
   */
  @Override
  public Object visit(TreeGroupEditModel model) {
    return new DefaultEditPart();
  }

  @Override
  public Object visit(GroupEditModel model) {
    return new GroupEditPart();
  }
}
