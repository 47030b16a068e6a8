/*
 * Picks an edit part for each edit-model object through two ModelVisitor fields. nodeFactory
 * covers notepads, resource links, wire labels, labels, label objects, object diagrams, object
 * ends, object instances and groups. edgeFactory covers indications, flows, object associations
 * and EObject visits. Both getters read these public fields on every call, so reassigning a field
 * changes what later lookups return. Every visit method builds a new part, so no part is shared
 * between models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditModelFactoryProvider2 extends EditPartFactoryBase {
	@Override
	public ModelVisitor getDiagramEditPartFactory() {
		return edgeFactory;
	}

	@Override
	public ModelVisitor getConnectionEditPartFactory() {
		return nodeFactory;
	}

	/**
	 * Each method here builds a new part on every call, so each caller gets its own object.
	 */
	public ModelVisitor nodeFactory = new ModelVisitor() {
		@Override
		public Object visitNotepad(NotepadEditModel notepad) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel link) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			// A wire label whose parent is a flow gets the flow-specific part. A label with any
			// other parent, or with no parent, gets the plain RefreshTreeItem.
			if (model.getParent() instanceof FlowEditModel) {
				return new DirectEditEnabledPart();
			}
			return new RefreshTreeItem();
		}

		@Override
		public Object visitLabel(LabelEditModel label) {
			return new LabelEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel label) {
			return new DirectEditEditPart();
		}

		@Override
		public Object visitObjectDiagram(ObjectDiagramEditModel objectDiagram) {
			return new LayoutEditPart2();
		}

		@Override
		public Object visitObjectEnd(ObjectEndEditModel end) {
			return new AbstractElementPart();
		}

		@Override
		public Object visitObjectInstance(ObjectInstanceEditModel instance) {
			return new ObjectInstanceEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel model) {
			return new GroupEditPart();
		}
	};

	public ModelVisitor edgeFactory = new ModelVisitor() {
		@Override
		public Object visitIndication(IndicationEditModel indication) {
			return new NotepadLinkEditPart();
		}

		@Override
		public Object visitFlow(FlowEditModel link) {
			// A flow maps to DependencyFigureFactory, and a wire label whose parent is a flow gets
			// DirectEditEnabledPart from nodeFactory.
			return new DependencyFigureFactory();
		}

		@Override
		public Object visitObjectAssociation(ObjectAssociationEditModel link) {
			return new AssociationEditPart2();
		}

		@Override
		public Object visitEObject(EObject object) {
			return new WireEditPart2();
		}
	};

}
