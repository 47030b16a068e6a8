/*
 * Supplies two ModelVisitor instances that turn edit-model objects into GEF edit parts. One
 * creates node and container parts for notepads, resource links, labels, collaboration diagrams,
 * actors, ends, instances and groups. The other creates connection parts for indications and
 * collaboration messages. Each visit overload returns a new part on every call, so no part is
 * shared between models, and the connection visitor gives a WireConnection to any other EObject
 * through visitDefault.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EObject;

public class DefaultEditPartResolver extends EditPartResolver {

	/**
	 * Visitor instances used by the default EditPartFactory
	 */
	public ModelVisitor nodeFactory = new ModelVisitor() {

		public Object visit(NotepadEditModel adapter) {
			return new NotepadEditPart();
		}

		public Object visit(ResourceLinkEditModel adapter) {
			return new ResourceLinkEditPart();
		}

		public Object visit(LabelEditModel adapter) {
			return new MessageLabelPart();
		}

		public Object visit(LabelObjectEditModel adapter) {
			// LabelObjectEditModel is mapped separately from LabelEditModel, to a
			// DirectEditEditPart.
			return new DirectEditEditPart();
		}

		public Object visit(CollaborationDiagramEditModel adapter) {
			return new DiagramLayoutEditPart2();
		}
	
		public Object visit(CollaborationActorEditModel adapter) {
			return new CollaborationActorEditPart();
		}

		public Object visit(CollaborationEndEditModel model) {
			// Collaboration ends get the plain AbstractElementPart instead of a dedicated
			// subclass.
			return new AbstractElementPart();
		}

		public Object visit(CollaborationInstanceEditModel model) {
			return new CollaborationInstanceEditPart();
		}

		public Object visit(GroupEditModel model) {
			return new GroupEditPart();
		}

	};

	public ModelVisitor connectionFactory = new ModelVisitor() {

		public Object visit(IndicationEditModel link) {
			return new IndicationEditPart4();
		}
	
		public Object visit(CollaborationMessageEditModel adapter) {
			return new CollaborationMessageEditPart2();
		}

		// Used for every model type that has no overload of its own in this visitor.
		public Object visitDefault(EObject adapter) {
			return new WireConnection();
		}
	};

	public ModelVisitor getRegistry() {
		return connectionFactory;
	}

	public ModelVisitor getConnectionRegistry() {
		return nodeFactory;
	}

}
