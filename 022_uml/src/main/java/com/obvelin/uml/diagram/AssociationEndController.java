/*
 * Keeps one end of a diagram association in step with its UML property. loadElement resolves the
 * end's property and, through the parent association model, either takes the association
 * connection the sibling end does not hold or asks the sibling's controller to load its own.
 * refreshNames copies the property's navigability, aggregation, ordering, static, read-only and
 * multiplicity onto the end model, then calls removeAdapter. removeAdapter builds or updates the
 * qualifier shown on this end from the opposite property. isSecondaryEnd and addAdapter compare
 * this end with the other end of the parent wire.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

public class AssociationEndController extends DependencyWireAdapter implements AssociationEndListener {
	
	public AssociationEndController(AssociationEndEditModel model, String name, IProject project, EditContext service) {
		super(model, name, project, service);
	}
	
	public AssociationEndController(AssociationEndEditModel model, Property element, IProject project, EditContext service) {
		super(model, element, project, service);
	}

	@Override
	public void loadElement(String qualifiedName) {
		// A null name leaves the end untouched, and super.loadElement is not called.
		if (qualifiedName == null) return;
		super.loadElement(qualifiedName);

		AssociationEditModel asso = (AssociationEditModel)model.getParent();
		Object src = asso.getSourceObject();
		// Only a parent whose source object is a UML Association is resolved further; any other
		// parent keeps whatever super.loadElement set.
		if (!(src instanceof Association) || (src == null)) {
			return;
		}
		Association assoc = (Association)src;
		AssociationEndEditModel another = null;
		Collection childModels = asso.getChildEditModels();
		// Picks the first association end among the parent's child models that passes the identity
		// check. Without one, nothing more is resolved.
		for (Object o : childModels) {
			if (o instanceof AssociationEndEditModel && (AssociationEndEditModel)o != model) {
				another = (AssociationEndEditModel)o;
				break;
			}
		}
		if (another == null) return;

		// The sibling's layout object is cast to this controller type, so it must be one or null.
		AssociationEndController controller = (AssociationEndController)another.getLayout();
		// With no element of its own, this end takes the first association connection that is not
		// the sibling's source object. For example, with connections a and b and the sibling bound
		// to a, this end gets b; nothing is taken when the sibling has no controller.
		if (element == null) {
			if (controller != null) {
				Collection cons = HelperFactory.association.getConnections(assoc);
				for (Iterator i=cons.iterator(); i.hasNext();) {
					Property target = (Property)i.next();
					if (target == another.getSourceObject()) continue;
					this.element = target;
					break;
				}
			}
		} else {
			// When this end is resolved but the sibling is not, the sibling's controller loads by
			// its qualified name, which runs this method again for the sibling.
			if (another.getLayout() != null) {
				if (another.getSourceObject() == null) {
					controller.loadElement(another.getQualifiedName());
				}
			}
		}
	}

	/**
	 * Returns the first wire of the parent that is not this end's model.
	 */
	public AssociationEndEditModel addAdapter() {
		Collection wires = ((AssociationEditModel)model.getParent()).getAllWires();
		for (Iterator iterator = wires.iterator(); iterator.hasNext();) {
			// Every wire is cast, so the parent's wires must all be association end models.
			AssociationEndEditModel wire = (AssociationEndEditModel)iterator.next();
			if (wire == model) continue;
			return wire;
		}
		return null;
	}
	
	@Override
	public void refreshNames(GraphicalEditModel pt) {
		super.refreshNames(pt);
		NamedElement el = (NamedElement)getElement();
		if (el == null || !(el instanceof Property)) return;
		AssociationEndEditModel model = (AssociationEndEditModel)this.model;
		Property attr = (Property)el;
		// Association ends take navigability as uniqueness, while plain attributes are always
		// unique with aggregation value 0. Both map ordered to upper bound 1 else 0, static to
		// lower bound 1 else 0, and read-only to order index 2 else 0.
		if (HelperFactory.property.isAssociationEnd(attr)) {
			model.setUnique(attr.isNavigable());
			AggregationMapper.applyAggregation(model, attr);
			if (attr.isOrdered()) {
				model.setUpperBound(1);
			} else {
				model.setUpperBound(0);
			}
			if (attr.isStatic()) {
				model.setLowerBound(1);
			} else {
				model.setLowerBound(0);
			}
			if (attr.isReadOnly()) {
				model.setOrderIndex(2);
			} else {
				model.setOrderIndex(0);
			}
			// Multiplicity is shown only for a navigable end; a non-navigable end clears it.
			if (model.isUnique()) {
				model.setMultiplicity(ProjectModelFacade.getMultiplicity(getProject(), attr));
			} else {
				model.setMultiplicity(null);
			}
			removeAdapter();
		} else if (HelperFactory.property.isAttribute(attr)) {
			model.setUnique(true);
			model.setAggregation(AggregationType.forValue(0));
			if (attr.isOrdered()) {
				model.setUpperBound(1);
			} else {
				model.setUpperBound(0);
			}
			if (attr.isStatic()) {
				model.setLowerBound(1);
			} else {
				model.setLowerBound(0);
			}
			if (attr.isReadOnly()) {
				model.setOrderIndex(2);
			} else {
				model.setOrderIndex(0);
			}
			model.setMultiplicity(ProjectModelFacade.getMultiplicity(getProject(), attr));
		}
		model.setSize(0);
		// The name label needs a unique end and a non-empty name. For a navigable end named items,
		// it reads as the visibility symbol followed by items.
		if (!model.isUnique() || getElementName() == null || getElementName().equals("")) {
			model.setAssociationName(null);
		} else {
			String aname = UMLJavaBridge.getVisibilitySymbol(el) + getElementName();
			model.setAssociationName(aname);
		}
	}
	
	/**
	 * Shows the first qualifier of the opposite property on this end. An existing qualifier child
	 * model gets a new type label, otherwise one is created through the edit factory and set on
	 * the end. With no opposite nothing changes, and with no qualifiers an existing qualifier
	 * model only updates its colors.
	 */
	public void removeAdapter() {
		Property attr = (Property)getElement();
		Property opposite = HelperFactory.property.getOpposite(attr);
		if (opposite == null) return;
		AssociationEndEditModel sec = (AssociationEndEditModel)model;
		QualifierAttributeEditModel qualifiedAttr = null;
		Collection childModels = sec.getChildEditModels();
		for (Iterator iterator = childModels.iterator(); iterator.hasNext();) {
			GraphicalEditModel childModel = (GraphicalEditModel)iterator.next();
			if (childModel instanceof QualifierAttributeEditModel) {
				qualifiedAttr = (QualifierAttributeEditModel)childModel;
				break;
			}
		}
		DiagramEditModel parent = (DiagramEditModel)sec.getOwner();
		List qualifers = opposite.getQualifiers();
		int count = qualifers.size();
		if (count > 0) {
			// Only the first qualifier is used; extra ones are logged as a warning.
			if (count > 1) {
				PluginLog.logWarning("more than one qualifer"); //$NON-NLS-0$
			}
			Property qualifier = (Property)qualifers.get(0);
			if (qualifiedAttr == null) {
				qualifiedAttr = (QualifierAttributeEditModel)sec.getController().getEditFactory().createEditModel(sec.getProject(), qualifier, parent);
				sec.setQualifier(qualifiedAttr);
			} else {
				QualifierTypeEditModel label = new QualifierTypeEditModel(qualifiedAttr, qualifier, sec.getProject(), sec.getController());
				qualifiedAttr.addElementTo(label, parent);
			}
		} else {
			if (qualifiedAttr != null) {
				qualifiedAttr.updateColors();
			}
		}
	}
	
	/**
	 * If the parent wire's source object is a Property, every end but the source end is secondary.
	 * Otherwise this end is secondary only when it is unique and the other end is not: unique
	 * against non-unique gives true, two unique ends give false.
	 */
	public boolean isSecondaryEnd() {
		WireEditModel l = (WireEditModel)model.getParent();
		if (l == null) return false;
		AssociationEndEditModel srcPoint = (AssociationEndEditModel)l.getSourceEnd();
		AssociationEndEditModel tgtPoint = (AssociationEndEditModel)l.getTargetEnd();
		Object e = l.getSourceObject();
		if (e instanceof Property) {
			return srcPoint != model;
		}
		AssociationEndEditModel anotherEnd = srcPoint == model ? tgtPoint	: srcPoint;
		return ((AssociationEndEditModel)model).isUnique() && !anotherEnd.isUnique();
	}

}
