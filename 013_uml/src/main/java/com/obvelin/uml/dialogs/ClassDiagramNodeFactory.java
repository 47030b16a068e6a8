/*
 * Turns class-diagram node models into freshly created edit parts. These cover the diagram root,
 * classifiers and their members, compartments, packages, notes, links, labels, association ends,
 * tree groups and groups. Each visit method ignores its argument's contents and returns a new
 * instance, so the result depends only on which visit method is invoked. This dispatcher is the
 * node registry of ClassDiagramFactories.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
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

class ClassDiagramNodeFactory extends EditModelDispatcher {
  /**
   * Set once by the constructor to the ClassDiagramFactories whose field initializer builds this
   * dispatcher.
   */
  final ClassDiagramFactories factory;

  ClassDiagramNodeFactory(ClassDiagramFactories factory) {
    this.factory = factory;
  }

  @Override
  public Object visitClass(ClassEditModel model) {
    return new ClassEditPart();
  }

  @Override
  public Object visitInterface(InterfaceEditModel model) {
    return new InterfaceEditPart();
  }

  @Override
  public Object visitEnumeration(EnumerationEditModel model) {
    return new EnumerationEditPart();
  }

  @Override
  public Object visitPrimitiveType(PrimitiveTypeEditModel model) {
    return new PrimitiveTypeEditPart();
  }

  @Override
  public Object visitAttribute(AttributeEditModel model) {
    return new AttributeEditPart();
  }

  /**
   * Qualifier attributes get their own part class, separate from the AttributeEditPart used for
   * ordinary attributes.
   */
  @Override
  public Object visitQualifierAttribute(QualifierAttributeEditModel model) {
    return new QualifierAttributeEditPart();
  }

  @Override
  public Object visitEnumerationLiteral(EnumerationLiteralEditModel model) {
    return new EnumerationLiteralEditPart();
  }

  /**
   * Compartments inside classifiers use ClassCompartmentEditPart, whereas ActivityPartFactory maps
   * the same model type to CompartmentEditPart.
   */
  @Override
  public Object visitCompartment(CompartmentEditModel model) {
    return new ClassCompartmentEditPart();
  }

  @Override
  public Object visitMethod(MethodEditModel model) {
    return new MethodEditPart();
  }

  @Override
  public Object visitPackage(PackageEditModel model) {
    return new PackageEditPart();
  }

  @Override
  public Object visitClassDiagram(ClassDiagramEditModel model) {
    return new ClassDiagramEditPart();
  }

  @Override
  public Object visitNotepad(NotepadEditModel model) {
    return new NotepadEditPart();
  }

  @Override
  public Object visitResourceLink(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * Wire labels always become WireRouteEditPart here. Unlike ActivityPartFactory, this factory
   * does no type test on model.as().
   */
  @Override
  public Object visitWireLabel(WireLabelEditModel model) {
    return new WireRouteEditPart();
  }

  /**
   * Plain labels and label objects map to the same two part types as in ActivityPartFactory and
   * ComponentNodeFactory.
   */
  @Override
  public Object visitLabel(LabelEditModel model) {
    return new SimpleLabelEditPart();
  }

  @Override
  public Object visitLabelObject(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * Association ends are returned from this node dispatcher as ModelFrameEditPart, even though
   * associations themselves are handled by the connection dispatcher.
   */
  @Override
  public Object visitAssociationEnd(AssociationEndEditModel model) {
    return new ModelFrameEditPart();
  }

  /**
   * Tree groups get DefaultEditPart, a different class from the GroupEditPart returned for plain
   * groups below.
   */
  @Override
  public Object visitTreeGroup(TreeGroupEditModel model) {
    return new DefaultEditPart();
  }

  @Override
  public Object visitGroup(GroupEditModel model) {
    return new GroupEditPart();
  }
}
