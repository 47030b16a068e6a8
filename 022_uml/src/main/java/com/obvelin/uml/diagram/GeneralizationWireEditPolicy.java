/*
 * Binds a generalization wire between two profile stereotypes. It keeps the wire's anchor fixed at
 * the edge when names refresh. canConnect accepts ends only if they are stereotypes and neither
 * already inherits from the other. canCreateFrom then builds the UML Generalization from the
 * wire's ends and assigns it to this binding.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Stereotype;

public class GeneralizationWireEditPolicy extends AbstractElementBinding implements DiagramListener {
	
	public GeneralizationWireEditPolicy(GeneralizationEditModel ownerEditModel, String wireType, IProject declaringProject, EditContext diagramContext) {
		super(ownerEditModel, wireType, declaringProject, diagramContext);
	}

	public GeneralizationWireEditPolicy(GeneralizationEditModel ownerEditModel, Generalization wire, IProject declaringProject, EditContext diagramContext) {
		super(ownerEditModel, wire, declaringProject, diagramContext);
	}

	@Override
	public boolean applyModelChanges(GraphicalEditModel targetEditModel, boolean isDrop) {
		// Always reports that no model change was applied.
		return false;
	}

	@Override
	public void refreshNames(GraphicalEditModel changedModel) {
		// The anchor type is reset after each name refresh.
		super.refreshNames(changedModel);
		((WireEditModel) getEditModel()).setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
	}
	
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		WireEditModel wire = ((WireEditModel) getEditModel());
		GraphicalEditModel s = wire.getSource();
		GraphicalEditModel t = wire.getTarget();
		// When the wire already has both ends, a request matches if each given end is null or
		// equal to the existing one. For example, with ends A and B, (A, null) is accepted and (C,
		// B) is rejected.
		if (s != null && t != null) {
			if ((source == null || s.equals(source)) && (target == null || t.equals(target))) 
				return true;
			if (source != null && !s.equals(source)) return false;
			if (target != null && !t.equals(target)) return false;
		}
		
		// Missing ends are filled from the wire before the type check.
		if (source == null) source = wire.getSource();
		if (target == null) target = wire.getTarget();
		// Both ends must be stereotypes, where already known
		boolean canCreate = !((source != null && !(source instanceof ProfileStereotypeEditModel)) || (target != null && !(target instanceof ProfileStereotypeEditModel)));
		if (!canCreate) return false;
		if (source != null && target != null) {
			Stereotype st = (Stereotype) ((SchemaEditModel) source).getSourceObject();
			Stereotype st2 = (Stereotype) ((SchemaEditModel) target).getSourceObject();
			// Rejecting either ancestry direction prevents cyclic or repeated inheritance. For
			// example, if B already specializes A, both A to B and B to A are refused.
			if (st.allParents().contains(st2) || st2.allParents().contains(st)) return false;
		}
		return true;
	}
	
	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}

	public void reset() {
	}

	public boolean canCreateFrom(GraphicalEditModel source) {
		WireEditModel wire = ((WireEditModel) getEditModel());
		// The wire's source is held as trg and its target as src. createGeneralization receives
		// the target's stereotype first.
		SchemaEditModel trg = (SchemaEditModel) wire.getSource();
		SchemaEditModel src = (SchemaEditModel) wire.getTarget();
		Generalization generalization = ProfileUtil.createGeneralization((Stereotype)src.getSourceObject(), (Stereotype)trg.getSourceObject());
		// The new generalization becomes this binding's element, and the method always reports
		// success.
		assignElement(generalization);
		return true;
	}

}
