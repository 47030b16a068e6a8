/*
 * Controller for an association wire in the class diagram, backed by a type string, a UML
 * Association or a single Property. canCreateFrom takes the two classifiers at the wire's ends,
 * builds role names, creates the typed attribute with its association, attaches a new controller
 * and opens the association dialog. refreshNames and connectAssociationEnds put the two
 * association end properties onto the wire's source and target end models. Each does this by
 * matching each property's type against the source classifier. runOperation unlocks the backing
 * property or both ends of the association, and isModifiable requires at least one end's Java type
 * to be editable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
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
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Controller of an association edit model. It creates the UML association for
 * a new wire and keeps the association ends of the diagram in sync.
 */
public class AssociationEditPart extends DependencyBaseEditPart implements
		ComponentPort {
	/**
	 * The three constructors differ only in what backs the wire, and each passes it straight to
	 * DependencyBaseEditPart.
	 */
	public AssociationEditPart(AssociationEditModel schema, String type,
			IProject project, EditContext context) {
		super(schema, type, project, context);
	}

	public AssociationEditPart(AssociationEditModel schema,
			Association association, IProject project, EditContext context)

	{
		super(schema, association, project, context);
	}
	
	public AssociationEditPart(AssociationEditModel schema, Property prop,
			IProject project, EditContext context)

	{
		super(schema, prop, project, context);
	}
	
	/**
	 * Lower-cases only the first character, so "Order" becomes "order"; charAt(0) is read without
	 * a check, so the string must not be empty.
	 */
	public String decapitalize(String string) {
	    char first = Character.toLowerCase(string.charAt(0));
	    return new StringBuffer().append(first).append(string.substring(1)).toString(); 
	}
	

	/**
	 * Lays out the wire of the given property: a loop when source and target
	 * are the same classifier, otherwise ends facing each other.
	 */
	public void layoutSelfWire(Property prop, ClassifierEditModel source,
			ClassifierEditModel target) {
		// The model must be a WireEditModel, and the end models come from the factory of the
		// wire's own controller.
		WireEditModel wire = (WireEditModel) this.model;
		EditModelFactory2 f = wire.getController().getEditModelFactory();

		Point p = new Point(0, 0);

		AssociationEndEditModel sourceEnd = f.createAssociationEnd();
		AssociationEndEditModel targetEnd = f.createAssociationEnd();


		// When source and target are the same instance the wire is a self-association. Both ends
		// are fixed at the edge at different offsets, so they do not coincide: (0, 10) for the source
		// end and (10, 0) for the target end.
		if (source == target) {
			source.activate();

			sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			sourceEnd.setLocation(new Point(0, 10));

			targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			targetEnd.setLocation(new Point(10, 0));

			// Only the self-association branch applies the preference router type; the other
			// branch leaves the wire's router unchanged.
			wire.setRouterType(UMLPreferences.getAssociationRouterType());
		} else {

			// lay out the ends pointing at each other based on their location:
			Rectangle bounds = source.getFigureBounds();
			Point objCentre = target.getFigureBounds().getLocation();
			p = RectangleHelper.getIntersect(bounds, objCentre);
			// The target's top-left corner (Rectangle.getLocation) is the reference point, and
			// subtracting the source location makes the result relative to the source figure. For
			// example, a source at (100, 40) and an intersect of (180, 40) place the end at (80,
			// 0).
			p.translate(bounds.getLocation().negate());
			sourceEnd.setLocation(p);
			targetEnd.setLocation(new Point(0, 0));
		}
		targetEnd.setAssociationName(prop.getName());
		wire.setTargetEnd(targetEnd);
		wire.setSourceEnd(sourceEnd);
		wire.setSource(source);

		wire.setTarget(target);
		// The ends, the source and the target are all set on the wire before attachSource and
		// attachTarget are called.
		wire.attachSource();
		wire.attachTarget();
	}

	/**
	 * Delete a association Model or remove an association end
	 */
	@Override
	public CommandResult runOperation(IProgressMonitor monitor) {

		// The source object must be a UML Element; a Property is unlocked on its own and an
		// Association through its ends.
		Element element = (Element) this.model.getSourceObject();

		if (element instanceof Property) {
			ProjectModelFacade.unlock(getProject(), element);
		} else if (element instanceof Association) {
			Association association = (Association) element;
			if (association == null) {
				return CommandResult.ALWAYS;
			}
			List ends = HelperFactory.association.getConnections(association);
			// Only binary associations are handled; any other end count returns NEVER and unlocks
			// nothing.
			if (ends.size() == 2) {
				Property prop1 = (Property) ends.get(0);
				Property prop2 = (Property) ends.get(1);

				ProjectModelFacade.unlock(getProject(), prop2);
				ProjectModelFacade.unlock(getProject(), prop1);
			} else {
				return CommandResult.NEVER;
			}
		} else {
			return CommandResult.NEVER;
		}

		return CommandResult.ALWAYS;
	}

	/**
	 * Creates the edit models of both ends of the binary association of the
	 * given property and lays out the wire between source and target.
	 * 
	 * @param target
	 *            ClassifierEditModel Target
	 */
	public void connectAssociationEnds(Property prop, ClassifierEditModel source, ClassifierEditModel target) {
			
		WireEditModel wire = (WireEditModel) this.model;

		EditModelFactory2 f = wire.getController().getEditModelFactory();

		Point p = new Point(0, 0);
		
		// The given property serves only to reach its association, and both ends are read from
		// that association, so either end may be passed.
		Association association = prop.getAssociation();
		Object[] ends = HelperFactory.association.getConnections(association)
				.toArray();

		// A non-binary association throws before any end model is created.
		if (ends.length != 2) {
			throw new IllegalArgumentException("Not binary association");
		}
		
		Property prop1 = (Property) ends[0];
		Property prop2 = (Property) ends[1];
		
		Property aProp = null;
		Property otherProp = null;
		// Identity comparison makes the end typed by the source classifier the source end. If
		// neither end matches, prop2 becomes the source end; for a self-association both match, so
		// prop1 wins.
		if(prop1.getType() == source.getSourceObject()) {
			aProp = prop1;
			otherProp = prop2;
		} else {
			aProp = prop2;
			otherProp = prop1;
		}
		
		AssociationEndEditModel am1 = f.createAssociationEnd();
		// Each end model gets its own AssociationEndController for its property and is parented to
		// the wire.
		am1.addElementTo(new AssociationEndController(am1, aProp,
				getProject(), getContext()), wire);
		am1.setParent(wire);

		AssociationEndEditModel am2 = f.createAssociationEnd();
		am2.addElementTo(new AssociationEndController(am2,
				otherProp, getProject(), getContext()), wire);
		am2.setParent(wire);

		// Placement is the same as in layoutSelfWire: fixed edge offsets for a self-association,
		// otherwise the source end points toward the target.
		if (source == target) {
			source.activate();

			am1.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			am1.setLocation(new Point(0, 10));

			am2.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			am2.setLocation(new Point(10, 0));
			wire.setRouterType(UMLPreferences.getAssociationRouterType());
		} else {

			// lay out the ends pointing at each other based on their location:
			Rectangle bounds = source.getFigureBounds();
			Point objCentre = target.getFigureBounds().getLocation();
			p = RectangleHelper.getIntersect(bounds, objCentre);
			p.translate(bounds.getLocation().negate());
			am1.setLocation(p);
			am2.setLocation(new Point(0, 0));
		}

		wire.setTargetEnd(am2);
		wire.setSourceEnd(am1);
		wire.setSource(source);

		wire.setTarget(target);
		wire.attachSource();
		wire.attachTarget();
	}

	/**
	 * Creates the UML association between the classifiers at both ends of a
	 * newly drawn wire.
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel model) {
		// ok stays false on every early exit and turns true only when the association dialog
		// returns 0.
		boolean ok = false;

		if (!(model instanceof SchemaEditModel))
			return ok;

		SchemaEditModel schemaModel = (SchemaEditModel) model;

		AssociationEditModel wire = (AssociationEditModel) this.model;
		// The router type is set before any check, so it changes even when the method then returns
		// false.
		wire.setRouterType(UMLPreferences
				.getAssociationRouterType());
		
		IProject project = schemaModel.getProject();
		GraphicalEditModel source = wire.getSource();
		GraphicalEditModel target = wire.getTarget();
		ClassifierEditModel classifier1 = null;
		ClassifierEditModel classifier2 = null;
		if (source instanceof ClassifierEditModel) {
			classifier1 = (ClassifierEditModel) source;
		}
		if (target instanceof ClassifierEditModel) {
			classifier2 = (ClassifierEditModel) target;
		}

		if (project == null || classifier1 == null || classifier2 == null) {
			return ok;
		}

		// if both models are readonly don't show association
		if (classifier1.isEditable()
				|| classifier2.isEditable()) {

			// innerName starts from classifier1's display name and outterName from classifier2's;
			// see buildAssociationName.
			String innerName = buildAssociationName(project, classifier1,
					classifier2);

			String outterName = buildAssociationName(project, classifier2,
					classifier1);
			// If the names are the same, you can not figure out the owner,
			// so one of them becomes the "1" end and the other the "2" end
			if (innerName.equals(outterName)) {
				// Only the last character is tested for a digit: "order" gives "order1" and
				// "order2", "item3" gives "item3" and "item4", "item12" gives "item12" and
				// "item13", and an empty name gives "1" and "2".
				int x = -1;
				int last = innerName.length() - 1;
				if (last >= 0 && Character.isDigit(innerName.charAt(last))) {
					x = last;
				}

				if (x == -1) {
					innerName = innerName + "1";
					outterName = outterName + "2";
				} else {
					String base = innerName.substring(0, x);
					int num = Integer.parseInt(innerName.substring(x));
					// Post-increment keeps the original digit for innerName and adds one for
					// outterName.
					innerName = base + (num++);
					outterName = base + (num++);
				}
			}

			Property prop = null;
			try {
				// Auto-save is turned off around the creation call, and the finally block turns it
				// back on even if creation throws; it is set to true rather than to its earlier
				// value.
				ProjectModelFacade.setAutoSave(project, false);
				prop = ProjectModelFacade.createTypedAttribute(project,
						(Type) classifier1.getSourceObject(), innerName, true,
						null, (Type) classifier2.getSourceObject(), outterName,
						true);
			} finally {
				ProjectModelFacade.setAutoSave(project, true);
			}

			// The new association is wrapped in a fresh controller attached to the wire, after
			// which its name is set to empty.
			Association assoc = prop.getAssociation();
			wire.addElementTo(new AssociationEditPart(wire, assoc,
					project, getContext()), model);
			assoc.setName("");
			// The end models are read back from the wire after the controller is attached.
			// innerEnd is unique when classifier2 is editable, and outterEnd when classifier1 is.
			AssociationEndEditModel innerEnd 
				= (AssociationEndEditModel) wire.getSourceEnd();
			
			innerEnd.setRoleName(innerName);
			innerEnd.setUnique(classifier2.isEditable());
			
			AssociationEndEditModel outterEnd = (AssociationEndEditModel) wire.getTargetEnd();
			outterEnd.setRoleName(outterName);

			outterEnd.setUnique(classifier1.isEditable());

			StereotypeSchema schemaDialog = DiagramNameHelper
					.getDiagramTypeRegistry().createAssociationDialog(UMLPlugin.getShell(), wire,
							true);

			schemaDialog.setSchema(wire);
			// The association already exists at this point; the dialog result only decides the
			// return value.
			if (schemaDialog.openDialog() == 0) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Passes the source's display name, the attribute names of the source classifier and the
	 * target's Java type to createUniqueName. The source object must be a Classifier and the
	 * target's model object an IType, or the casts fail.
	 */
	public String buildAssociationName(IProject project,
			ClassifierEditModel source, ClassifierEditModel target) {
		String innerName = source.getDisplayName();
		
		Property[] properties = ProjectModelFacade.getAttributes(project, (Type) (Classifier) source.getSourceObject());
		String[] attrbuteNames = new String[properties.length];
		for (int i = 0; i < properties.length; i++) {
			attrbuteNames[i] =  properties[i].getName();
		}
		JavaTypeSupport styleServices = DiagramNameHelper
				.getDiagramFactory();
		innerName = styleServices.createUniqueName((IType) target.getModelObject(), innerName, attrbuteNames);
		return innerName;
	}

	@Override
	public void refreshNames(GraphicalEditModel model) {

		super.refreshNames(model);

		AssociationEditModel wire = (AssociationEditModel) this.model;
		EditModelFactory2 f = wire.getController().getEditModelFactory();

		NamedElement element = (NamedElement) getElement();

		// A Property-backed wire has one target end, which gets a controller only when it is newly
		// created. The property name goes on that end and the wire name is cleared.
		if (element instanceof Property) {
			AssociationEndEditModel myEnd = (AssociationEndEditModel) wire
					.getTargetEnd();
			if (myEnd == null) {
				myEnd = f
						.createAssociationEnd();
				wire.setTargetEnd(myEnd);
				myEnd
						.addElementTo(new AssociationEndController(myEnd,
								(Property) element, getProject(), getContext()),
								wire);
			}
			myEnd.setParent(model);

			myEnd.setAssociationName(element.getName());

			wire.setName((String) null);
		} else if (element instanceof Association) {
			String wireName = element.getName();
			
			String wireStereo = getDescription();
			
			// A null or empty name or stereotype counts as absent. With the name "owns" and a
			// stereotype, the label is "owns", a line break, then the formatted stereotype in
			// guillemets. With only a stereotype the label is that alone, and with neither it is
			// null.
			boolean hasName = wireName != null && !wireName.equals(""); //$NON-NLS-1$
			
			boolean hasStereotype = wireStereo != null && !wireStereo.equals(""); //$NON-NLS-1$
			
			if (!hasName) {
				wireName = null;
			}
			
			if (hasStereotype){
				String formatStereotype = GuillemetUtil.wrap(HelperFactory.stereotypeString.format(wireStereo));
				
				if(wireName != null) {
					wireName = wireName + "\n" + formatStereotype;
				} else {
					wireName = formatStereotype;
				}
			}

			wire.setLabel(wireName);

			// Without a source classifier the method stops after setting the label, so the ends
			// are not refreshed.
			ClassifierEditModel classifier = (ClassifierEditModel) wire
					.getSource();

			if (classifier == null) {
				return;
			}

			Association assoc = (Association) element;
			List ends = HelperFactory.association.getConnections(assoc);
			if (ends.size() != 2) {
				throw new IllegalArgumentException("Not binary association "
						+ ends.size());
			}
			Property prop1 = (Property) ends.get(0);
			Property prop2 = (Property) ends.get(1);

			Property aProp = null;
			Property otherProp = null;
			// The end typed by the source classifier becomes the source end, as in
			// connectAssociationEnds.
			if(prop1.getType() == classifier.getSourceObject()) {
				aProp = prop1;
				otherProp = prop2;
			} else {
				aProp = prop2;
				otherProp = prop1;
			}
			

			// Existing end models are reused, but every refresh attaches a new
			// AssociationEndController to both ends.
			AssociationEndEditModel am1 = (AssociationEndEditModel) wire
					.getSourceEnd();
			if (am1 == null) {
				am1 = f.createAssociationEnd();
			}

			wire.setSourceEnd(am1);
			am1.addElementTo(new AssociationEndController(am1, aProp, getProject(),
					getContext()), wire);
			// Here both ends are parented to the model argument, whereas connectAssociationEnds
			// parents them to the wire.
			am1.setParent(model);

			AssociationEndEditModel am2 = (AssociationEndEditModel) wire
					.getTargetEnd();
			if (am2 == null) {
				am2 = f.createAssociationEnd();
			}

			wire.setTargetEnd(am2);
			am2.addElementTo(new AssociationEndController(am2, otherProp, getProject(),
					getContext()), wire);
			am2.setParent(model);
		}
	}
	
	@Override
	public boolean isModifiable() {
		// Returns false only when neither end's Java type is editable per ElementFilter. Source
		// and target must be ClassifierEditModels holding ITypes.
		AssociationEditModel model = (AssociationEditModel) this.model;
		ClassifierEditModel source = (ClassifierEditModel) model.getSource();
		ClassifierEditModel target = (ClassifierEditModel) model.getTarget();
		
		IType aClass = (IType) source.getModelObject();
		IType bClass = (IType) target.getModelObject();
		if(!ElementFilter.isEditable((IJavaElement) aClass) && !ElementFilter.isEditable((IJavaElement) bClass))
			return false;
		else 
			return true;
	}
}
