/*
 * Turns an EMF element into a diagram edit model. For each recognised element kind it asks the
 * provider's EditModelFactory2 for an empty model of the matching kind. It then attaches that
 * model under the given parent by calling addElementTo with a kind-specific object that bundles
 * the model, the element, the project and the provider. The provider passed to the constructor is
 * the only state, and every object created this way shares it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Create edit model according an eMF element
 */
public class EditModelCreatorImpl implements EditModelFactory {
    /**
     * Source of the model factory, and handed to each kind-specific object built in
     * createEditModel.
     */
    private EditContext provider;

    public EditModelCreatorImpl(EditContext provider) {
        this.provider = provider;
    }

    /**
     * Returns the new model, or null when the object is none of the eight handled kinds (null
     * included); in that case nothing is added to the parent. Only one branch runs, because the
     * chain stops at the first match.
     */
    public SchemaEditModel createEditModel(IProject project, Object object, final GraphicalEditModel parentModel) {
        // The factory is fetched from the provider on each call rather than cached, so it follows
        // whatever the provider returns at that moment.
        final EditModelFactory2 commandFactory = provider.getEditModelFactory();
        SchemaEditModel item = null;
        if (object instanceof EClass) {
            EClass cls = (EClass) object;
            ClassEditModel model = commandFactory.createClass();
            // The cast assumes every created model is also a SchemaEditModel, which lets all
            // branches share one result variable; a model that is not would fail here with a
            // ClassCastException.
            item = (SchemaEditModel) model;
            item.addElementTo(new NewClassCommand(model, cls, project, provider), parentModel);
        } else if (object instanceof EReference) {
            AssociationEndEditModel model = commandFactory.createAssociationEnd();
            item = (SchemaEditModel) model;
            item.addElementTo(new AssociationEndController2(model, (EReference) object, project, provider), parentModel);
        } else if (object instanceof EAttribute) {
            AttributeEditModel model = commandFactory.createAttribute();
            item = (SchemaEditModel) model;
            item.addElementTo(new AttributeEditPart(model, (EAttribute) object, project, provider), parentModel);
        } else if (object instanceof EEnumLiteral) {
            EnumerationLiteralEditModel model = commandFactory.createEnumerationLiteral();
            item = (SchemaEditModel) model;
            item.addElementTo(new EnumLiteralMember(model, (EEnumLiteral) object, project, provider), parentModel);
        } else if (object instanceof EOperation) {
            MethodEditModel model = commandFactory.createMethod();
            item = (SchemaEditModel) model;
            item.addElementTo(new MethodSignatureLabel(model, (EOperation) object, project, provider), parentModel);
        } else if (object instanceof EEnum) {
            EnumerationEditModel model = commandFactory.createEnumeration();
            item = (SchemaEditModel) model;
            item.addElementTo(new EnumerationEditPart(model, (EEnum) object, project, provider), parentModel);
        } else if (object instanceof EDataType) {
            PrimitiveTypeEditModel model = commandFactory.createPrimitiveType();
            item = (SchemaEditModel) model;
            item.addElementTo(new DataTypeCreationTool(model, (EDataType) object, project, provider), parentModel);
        } else if (object instanceof EPackage) {
            PackageEditModel model = commandFactory.createPackage();
            item = (SchemaEditModel) model;
            item.addElementTo(new PackageDiagramEditModel(model, (EPackage) object, project, provider), parentModel);
        }
        return item;
    }

    public void initDiagram(IProject project, DiagramEditModel model) {

    }

    public DefaultElementHolder createConnectionModel(IProject project, GraphicalEditModel source,
            GraphicalEditModel target, String id, Point fromPoint, Dimension dimension, GraphicalEditModel parent) {
        return null;
    }
}
