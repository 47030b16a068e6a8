/*
 * Keeps an association end's edit model in step with the EMF element it stands for. resolveAgainst
 * resolves the schema model and element against a resource. For an EReference, it also points the
 * opposite end's controller at that reference's eOpposite. refreshNames copies containment,
 * changeability, bounds and name onto the AssociationEndEditModel and stores the many, required,
 * unique, transient and volatile flags in this controller. A missing element or an EAttribute
 * instead clears uniqueness and the qualifier and reverses direction. isSecondaryEnd compares the
 * uniqueness of both ends of the wire.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class AssociationEndController2 extends NodeEditPartBase implements
		AssociationEndListener {
	/**
	 * Written from refreshNames and read back through addAdapter.
	 */
	private boolean many;
	private boolean required;
	private boolean unique;
	private boolean transientFlag;
	private boolean volatileFlag;
	
	public AssociationEndController2(AssociationEndEditModel model, String association, IProject project, EditContext  context) {
		super(model, association, project, context);
	}
	
	public AssociationEndController2(AssociationEndEditModel model, EReference reference, IProject project, EditContext context) {
		super(model, reference, project, context);
	}
	
	public AssociationEndController2(AssociationEndEditModel model, EAttribute attribute, IProject project, EditContext context) {
		super(model, attribute, project ,context);
	}

	@Override
	public void resolveAgainst(Resource erd) {
		schemaModel = (SchemaEditModel) EcoreUtil.resolve(schemaModel, erd);
		// If resolution yields null or the model has no qualified name, neither end is changed.
		if (schemaModel == null) {
			return;
		}
		if (schemaModel.getQualifiedName() == null) {
			return;
		}
		EObject oldElement = null;
		ENamedElement p = (ENamedElement) getElement();
		if (p != null) {
			oldElement = EcoreUtil.resolve(p, erd);
		}
		// An unresolved element or an EAttribute leaves both controllers as they were.
		if (oldElement != null && oldElement instanceof EReference) {
			EReference mroe = (EReference) oldElement;
			setElement(mroe);
			// and do the other end last
			WireEditModel wire = (WireEditModel) schemaModel.getParent();
			// The other end is whichever of source and target is not this schema model, and its
			// layout must be an AssociationEndController2. A reference without an opposite hands
			// null to that controller's setElement.
			AssociationEndEditModel other = (AssociationEndEditModel) (wire
					.getSourceEnd() != schemaModel ? wire.getSourceEnd() : wire
					.getTargetEnd());
			EReference twin = mroe.getEOpposite();
			AssociationEndController2 cont = (AssociationEndController2) other
					.getLayout();
			cont.setElement(twin);
		}
	}

	@Override
	public void refreshNames(GraphicalEditModel model) {
		super.refreshNames(model);
		ENamedElement eModelElement = (ENamedElement) getElement();
		AssociationEndEditModel assoc = (AssociationEndEditModel) schemaModel;
		// A missing element takes the same path as an EAttribute below: not unique, no qualifier,
		// direction reversed.
		if (eModelElement == null) {
			assoc.setUnique(false);
			assoc.removeQualifier();
			assoc.reverseDirection();
			return;
		}

		if (eModelElement instanceof EReference) {
			EReference reference = (EReference) eModelElement;
			assoc.setUnique(true);
			// Fix the wire to look like a relationship
			boolean cg = reference.isChangeable();
			boolean cntner = reference.isContainer();
			boolean cntmn = reference.isContainment();
			boolean many = reference.isMany();
			boolean req = reference.isRequired();
			boolean tran = reference.isTransient();
			boolean unique = reference.isUnique();
			boolean volo = reference.isVolatile();

			// Containment maps to aggregation value 2, otherwise 0; a changeable reference gets
			// order index 0, any other 2.
			if (cntmn)
				assoc.setAggregation(AggregationType.forValue(2));
			else
				assoc.setAggregation(AggregationType.forValue(0));
			if (cg) {
				assoc.setOrderIndex(0);
			} else
				assoc.setOrderIndex(2);

			// The many flag is only raised here; the bounds check below may lower it.
			if (many) {
				setMany(true);
			}
			// The lower bound is passed first: a 0..* reference gives Multiplicity(0, -1) in EMF's
			// unbounded notation and keeps many true, while an upper bound of 1 or 0 forces many
			// back to false.
			int eu = reference.getUpperBound();
			int eb = reference.getLowerBound();
			assoc.setMultiplicity(new Multiplicity(eb, eu));
			
			if (eu == 1 || eu == 0) {
				setMany(false);
			}
			setRequired(req);
			setUnique(unique);
			setTransient(tran);
			setVolatile(volo);
			// The end is added to the given model only while it has no EMF container.
			if (assoc.eContainer() == null) {
				model.addChild(assoc);
			}
			assoc.setAssociationName(reference.getName());
		} else if (eModelElement instanceof EAttribute) {
			assoc.setUnique(false);
			assoc.removeQualifier();
			assoc.reverseDirection();
			return;
		}
	}

	private AssociationEndEditModel getOtherEnd() {		
		AssociationEditModel wire = (AssociationEditModel) schemaModel.getParent();		
		AssociationEndEditModel source = (AssociationEndEditModel)wire.getSourceEnd();
		AssociationEndEditModel target = (AssociationEndEditModel)wire.getTargetEnd();
		if(source == getElement())
			return target;
		return source;
	}

	public boolean addAdapter() {
		return many;
	}



	public boolean getRequired() {
		return required;
	}

	public boolean getUnique() {
		return unique;
	}

	public void setMany(boolean many) {
		this.many = many;
	}



	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	/**
	 * True only when this end's edit model is unique and the other end's is not, false when there
	 * is no parent wire. Since refreshNames marks reference ends unique and attribute ends not, a
	 * reference end opposite an attribute end is secondary.
	 */
	public boolean isSecondaryEnd() {
		WireEditModel wire = (WireEditModel) schemaModel.getParent();		
		if (wire == null)
			return false;
		AssociationEndEditModel source = (AssociationEndEditModel) wire.getSourceEnd();
		AssociationEndEditModel target = (AssociationEndEditModel) wire.getTargetEnd();
		AssociationEndEditModel other =  null;
		if(source == schemaModel)
			other = target;
		else
			other = source;
		
		if (((AssociationEndEditModel)schemaModel).isUnique() && !other.isUnique())
			return true;	
		return false;
	}
	
	public boolean getTransient() {
		return transientFlag;
	}

	public boolean getVolatile() {
		return volatileFlag;
	}
	public void setTransient(boolean transient1) {
		this.transientFlag = transient1;
	}
	public void setVolatile(boolean volatile1) {
		this.volatileFlag = volatile1;
	}
	

}
