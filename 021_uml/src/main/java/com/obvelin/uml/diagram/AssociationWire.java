/*
 * Wire edit part for a UML association, or for a single property, drawn between two classifier
 * edit models. createConnection and refreshNames bind each wire end to one of the association's
 * two properties. The first property becomes the source end when its type is the source
 * classifier; otherwise the two properties swap. The ends are then placed, with fixed edge anchors
 * when both ends sit on one classifier and at the border intersection otherwise, before the wire
 * is attached. isAccepted creates a new association in the project model when the wire is dropped
 * on a schema, names both roles and opens a confirmation dialog. runOperation hands the underlying
 * properties to ProjectModelFacade.unlock.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AssociationWire extends WireEditPart3 implements EditorInputMarker {

	public AssociationWire(AssociationEditModel editModel, String id, IProject project, EditContext context) {
		super(editModel, id, project, context);
	}

	public AssociationWire(AssociationEditModel editModel, Association element, IProject project,
			EditContext context) {
		super(editModel, element, project, context);
	}

	public AssociationWire(AssociationEditModel editModel, Property element, IProject project,
			EditContext context) {
		super(editModel, element, project, context);
	}

	/**
	 * Lowercases only the first character, so "OrderLine" becomes "orderLine". The name must be
	 * non-empty, because charAt(0) throws on an empty string.
	 */
	public String uncapitalize(String name) {
		char lowercase = Character.toLowerCase(name.charAt(0));
		return new StringBuffer(String.valueOf(lowercase)).append(name.substring(1)).toString();
	}

	/**
	 * Builds two new end models without controllers and labels only the target end, with the
	 * property's name. createConnection, by contrast, binds a controller to each end.
	 */
	public void connectEnds(Property element, ClassifierEditModel sourceModel,
			ClassifierEditModel targetModel) {
		WireEditModel wire = (WireEditModel) this.model;
		EditModelFactory2 factory = wire.getController().getEditModelFactory();

		Point p1 = new Point(0, 0);
		AssociationEndEditModel firstEnd = factory.createAssociationEnd();
		AssociationEndEditModel secondEnd = factory.createAssociationEnd();

		// A self-association places both ends on one figure at different fixed edge offsets,
		// (0,10) and (10,0). Its router type comes from the preferences.
		if (sourceModel == targetModel) {
			sourceModel.resetLayout();
			AnchorType straight = AnchorType.FIXED_AT_EDGE_LITERAL;
			firstEnd.setAnchorType(straight);
			firstEnd.setLocation(new Point(0, 10));
			secondEnd.setAnchorType(straight);
			secondEnd.setLocation(new Point(10, 0));
			RouterType lineStyle = UMLPreferences.getAssociationRouterType();
			wire.setRouterType(lineStyle);
		} else {
			Rectangle r = sourceModel.getFigureBounds();
			// The source end starts where RectangleHelper.getIntersect meets the source bounds,
			// aiming at the target's top-left corner.
			p1 = RectangleHelper.getIntersect(r, targetModel.getFigureBounds().getLocation());
			// translate changes p1 itself, making it relative to the source origin. For example,
			// an intersection at (150,100) on a source at (100,100) becomes (50,0).
			p1.translate(r.getLocation().negate());
			firstEnd.setLocation(p1);
			secondEnd.setLocation(new Point(0, 0));
		}
		secondEnd.setLabel(element.getName());
		wire.setTargetEnd(secondEnd);
		wire.setSourceEnd(firstEnd);

		// Commit wire
		wire.setSource(sourceModel);
		wire.setTarget(targetModel);
		wire.attachSource();
		wire.attachTarget();
	}

	public Condition runOperation(IProgressMonitor progressMonitor) {
		// A Property is unlocked on its own and returns ALWAYS. An Association is unlocked through
		// both of its ends, also returning ALWAYS. Any other element, or an association without
		// exactly two ends, returns NEVER.
		Element element = (Element) this.model.getSourceObject();
		if (element instanceof Property) {
			// Delete the property
			ProjectModelFacade.unlock(getProject(), element);
			return Condition.ALWAYS;
		}

		if (!(element instanceof Association)) {
			return Condition.NEVER;
		}

		// Delete all 2 properties
		Association association = (Association) element;
		if (association == null) {
			return Condition.ALWAYS;
		}

		List connections = HelperFactory.association.getConnections(association);
		if (connections.size() == 2) {
			Property firstProperty = (Property) connections.get(0);
			Property targetProperty = (Property) connections.get(1);

			// The target property is unlocked before the first one.
			ProjectModelFacade.unlock(getProject(), targetProperty);
			ProjectModelFacade.unlock(getProject(), firstProperty);
			return Condition.ALWAYS;
		}

		return Condition.NEVER;
	}

	/**
	 * Each end gets an AssociationEndController bound to its property, so the association must have
	 * exactly two ends. Otherwise an IllegalArgumentException is thrown before anything is
	 * created.
	 */
	public void createConnection(Property element, ClassifierEditModel sourceModel,
			ClassifierEditModel targetModel) {
		WireEditModel wire = (WireEditModel) this.model;
		EditModelFactory2 factory = wire.getController().getEditModelFactory();
		Point p1 = new Point(0, 0);

		Association association = element.getAssociation();
		List connections = HelperFactory.association.getConnections(association);
		Object[] ends = connections.toArray();
		if (ends.length != 2) {
			throw new IllegalArgumentException("Not binary association"); //$NON-NLS-1$
		}

		Property firstProperty = (Property) ends[0];
		Property secondProperty = (Property) ends[1];

		Property sourceProperty = null;
		Property targetProperty = null;
		// Picks the direction by identity: if the first end's type is the source classifier, that
		// end is the source. On a self-association both types match, so the first end becomes the
		// source.
		if (firstProperty.getType() == sourceModel.getSourceObject()) {
			sourceProperty = firstProperty;
			targetProperty = secondProperty;
		} else {
			sourceProperty = secondProperty;
			targetProperty = firstProperty;
		}

		AssociationEndEditModel firstEnd = factory.createAssociationEnd();
		AssociationEndController firstEndAdapter = new AssociationEndController(firstEnd, sourceProperty,
				getProject(), getContext());
		// Each end registers its own controller with the wire and takes the wire as parent, before
		// any placement.
		firstEnd.addElementTo(firstEndAdapter, wire);
		firstEnd.setParent(wire);

		AssociationEndEditModel secondEnd = factory.createAssociationEnd();
		AssociationEndController targetEndAdapter = new AssociationEndController(secondEnd, targetProperty,
				getProject(), getContext());
		secondEnd.addElementTo(targetEndAdapter, wire);
		secondEnd.setParent(wire);

		if (sourceModel == targetModel) {
			sourceModel.resetLayout();
			AnchorType straight = AnchorType.FIXED_AT_EDGE_LITERAL;
			firstEnd.setAnchorType(straight);
			firstEnd.setLocation(new Point(0, 10));
			secondEnd.setAnchorType(straight);
			secondEnd.setLocation(new Point(10, 0));
			RouterType lineStyle = UMLPreferences.getAssociationRouterType();
			wire.setRouterType(lineStyle);
		} else {
			Rectangle r = sourceModel.getFigureBounds();
			p1 = RectangleHelper.getIntersect(r, targetModel.getFigureBounds().getLocation());
			p1.translate(r.getLocation().negate());
			firstEnd.setLocation(p1);
			secondEnd.setLocation(new Point(0, 0));
		}
		wire.setTargetEnd(secondEnd);
		wire.setSourceEnd(firstEnd);

		// Commit wire
		wire.setSource(sourceModel);
		wire.setTarget(targetModel);
		wire.attachSource();
		wire.attachTarget();
	}

	public boolean isAccepted(GraphicalEditModel targetModel) {
		// Accepts only a drop on a schema whose wire joins two classifier models in a project. The
		// association is created in the model before the user confirms it.
		if (!(targetModel instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel schema = (SchemaEditModel) targetModel;
		AssociationEditModel assoc = (AssociationEditModel) this.model;
		RouterType lineStyle = UMLPreferences.getAssociationRouterType();
		assoc.setRouterType(lineStyle);

		IProject project = schema.getProject();
		GraphicalEditModel sourceModel = assoc.getSource();
		GraphicalEditModel targetModel2 = assoc.getTarget();
		ClassifierEditModel sourceModel2 = null;
		ClassifierEditModel targetModel3 = null;
		if (sourceModel instanceof ClassifierEditModel) {
			sourceModel2 = (ClassifierEditModel) sourceModel;
		}
		if (targetModel2 instanceof ClassifierEditModel) {
			targetModel3 = (ClassifierEditModel) targetModel2;
		}

		if (project == null || sourceModel2 == null || targetModel3 == null) {
			return false;
		}

		// The drop is refused only when both classifiers are read-only; one editable side is
		// enough.
		if (!sourceModel2.isEditable() && !targetModel3.isEditable()) {
			return false;
		}

		String newName1 = generateAssociationName(project, sourceModel2, targetModel3);
		String newName2 = generateAssociationName(project, targetModel3, sourceModel2);
		// Equal role names are told apart. With no trailing digit, "item" becomes "item1" and
		// "item2". Only the last character is parsed, so "foo12" gives prefix "foo1" and count 2,
		// yielding "foo12" and "foo13".
		if (newName1.equals(newName2)) {
			int pos = -1;
			int i = newName1.length() - 1;
			if (i >= 0) {
				char charAt = newName1.charAt(i);
				if (Character.isDigit(charAt)) {
					pos = i;
				}
			}
			if (pos == -1) {
				newName1 = new StringBuffer(String.valueOf(newName1)).append("1").toString(); //$NON-NLS-1$
				newName2 = new StringBuffer(String.valueOf(newName2)).append("2").toString(); //$NON-NLS-1$
			} else {
				String prefix = newName1.substring(0, pos);
				String suffix = newName1.substring(pos);
				int count = Integer.parseInt(suffix);
				newName1 = new StringBuffer(String.valueOf(prefix)).append(count++).toString();
				newName2 = new StringBuffer(String.valueOf(prefix)).append(count++).toString();
			}
		}

		Property p = null;

		try {
			// Autosave stays off while the attribute and its association are created. The finally
			// block turns it back on even if creation throws.
			ProjectModelFacade.setAutoSave(project, false);

			p = ProjectModelFacade.createTypedAttribute(project, (Type) sourceModel2.getSourceObject(), newName1,
					true, null, (Type) targetModel3.getSourceObject(), newName2, true);
		} finally {
			ProjectModelFacade.setAutoSave(project, true);
		}

		// The new association is reached through the returned property. The wire then gets a new
		// AssociationWire bound to it, and its name is cleared.
		Association association = p.getAssociation();

		// Init the association, there is no name
		assoc.addElementTo(new AssociationWire(assoc, association, project, getContext()),
				targetModel);
		// Remove assoc name
		association.setName(""); //$NON-NLS-1$

		// The source end takes newName1, and its unique flag follows whether the opposite (target)
		// classifier is editable. The target end mirrors this.
		AssociationEndEditModel firstEnd = (AssociationEndEditModel) assoc.getSourceEnd();
		firstEnd.setRoleName(newName1);
		firstEnd.setUnique(targetModel3.isEditable());

		AssociationEndEditModel secondEnd = (AssociationEndEditModel) assoc.getTargetEnd();
		secondEnd.setRoleName(newName2);
		secondEnd.setUnique(sourceModel2.isEditable());

		// Let the association editor confirm the new association
		StereotypeSchema agent = DiagramNameHelper.getDiagramTypeRegistry().createAssociationDialog(
				UMLPlugin.getActiveShell(), assoc, true);
		agent.setSchema(assoc);
		// Only the dialog's result is reported. The association already exists in the model
		// whether or not OK is pressed.
		if (agent.openDialog() == Window.OK) {
			return true;
		}

		return false;
	}

	public String generateAssociationName(IProject project, ClassifierEditModel sourceModel,
			ClassifierEditModel targetModel) {
		// The base name is the source's display name. The names of the source classifier's
		// existing attributes, and the target's IType, are passed to createUniqueName with it.
		String baseName = sourceModel.getDisplayName();
		Classifier element = (Classifier) sourceModel.getSourceObject();
		Property[] properties = ProjectModelFacade.getAttributes(project, (Type) element);
		String[] names = new String[properties.length];
		for (int i = 0; i < properties.length; i++) {
			Property property = properties[i];
			names[i] = property.getName();
		}
		return DiagramNameHelper.getDiagramFactory().createUniqueName(
				(IType) targetModel.getModelObject(), baseName, names);
	}

	public void refreshNames(GraphicalEditModel sourceModel) {
		super.refreshNames(sourceModel);
		// Set target and source ends
		AssociationEditModel assoc = (AssociationEditModel) this.model;

		EditModelFactory2 factory = assoc.getController().getEditModelFactory();
		NamedElement element = (NamedElement) getElement();
		// For a property, only the target end is ensured. It is created and bound once,
		// re-parented and labelled with the property name on every refresh, and the wire name is
		// cleared.
		if (element instanceof Property) {
			AssociationEndEditModel secondEnd = (AssociationEndEditModel) assoc.getTargetEnd();
			if (secondEnd == null) {
				secondEnd = factory.createAssociationEnd();
				assoc.setTargetEnd(secondEnd);
				AssociationEndController targetEndAdapter = new AssociationEndController(secondEnd,
						(Property) element, getProject(), getContext());
				secondEnd.addElementTo(targetEndAdapter, assoc);
			}
			secondEnd.setParent(sourceModel);
			secondEnd.setLabel(element.getName());
			assoc.setName((String) null);
		} else if (element instanceof Association) {
			String name = element.getName();
			String stereotype = getDescription();
			// An empty name counts as absent. A stereotype is added below the name after a
			// newline, or used alone when there is no name.
			if (name == null || name.equals("")) { //$NON-NLS-1$
				name = null;
			}
			if (stereotype != null && !stereotype.equals("")) {//$NON-NLS-1$
				String labelStereotype = GuillemetUtil.wrap(HelperFactory.stereotypeString
						.format(stereotype));
				name = (name == null) ? labelStereotype : new StringBuffer(String.valueOf(name))
						.append("\n").append(labelStereotype).toString();
			}
			assoc.setLabel(name);
			ClassifierEditModel sourceClassifier = (ClassifierEditModel) assoc.getSource();
			// Without a source classifier only the label is refreshed and the ends are left
			// untouched.
			if (sourceClassifier == null) {
				return;
			}

			Association association = (Association) element;
			List connections = HelperFactory.association.getConnections(association);
			// The ends are bound like in createConnection, so anything but exactly two ends
			// throws.
			if (connections.size() != 2) {
				throw new IllegalArgumentException("Not binary association " + connections.size());//$NON-NLS-1$
			}
			Property firstProperty = (Property) connections.get(0);
			Property secondProperty = (Property) connections.get(1);
			Property sourceProperty = null;
			Property targetProperty = null;
			if (firstProperty.getType() == sourceClassifier.getSourceObject()) {
				sourceProperty = firstProperty;
				targetProperty = secondProperty;
			} else {
				sourceProperty = secondProperty;
				targetProperty = firstProperty;
			}

			// Existing end models are reused and only missing ones are created. Even so, each
			// refresh builds a new controller for both ends.
			AssociationEndEditModel firstEnd = (AssociationEndEditModel) assoc.getSourceEnd();
			if (firstEnd == null) {
				firstEnd = factory.createAssociationEnd();
			}
			assoc.setSourceEnd(firstEnd);
			AssociationEndController sourceEndAdapter = new AssociationEndController(firstEnd,
					sourceProperty, getProject(), getContext());
			firstEnd.addElementTo(sourceEndAdapter, assoc);
			firstEnd.setParent(sourceModel);

			AssociationEndEditModel secondEnd = (AssociationEndEditModel) assoc.getTargetEnd();
			if (secondEnd == null) {
				secondEnd = factory.createAssociationEnd();
			}
			assoc.setTargetEnd(secondEnd);
			AssociationEndController targetEndAdapter = new AssociationEndController(secondEnd,
					targetProperty, getProject(), getContext());
			secondEnd.addElementTo(targetEndAdapter, assoc);
			secondEnd.setParent(sourceModel);
		}
	}

	public boolean hasJavaTypes() {
		// Returns true if ElementFilter reports either endpoint's Java type as editable. Both
		// endpoints must be classifier models whose model objects are ITypes.
		AssociationEditModel model = (AssociationEditModel) this.model;
		ClassifierEditModel sourceModel = (ClassifierEditModel) model.getSource();
		ClassifierEditModel targetModel = (ClassifierEditModel) model.getTarget();
		IType sourceType = (IType) sourceModel.getModelObject();
		IType targetType = (IType) targetModel.getModelObject();
		return (ElementFilter.isEditable((IJavaElement) sourceType)
				|| ElementFilter.isEditable((IJavaElement) targetType));
	}

}
