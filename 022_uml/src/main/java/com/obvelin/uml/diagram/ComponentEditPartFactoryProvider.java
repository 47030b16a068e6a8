/*
 * Maps component- and deployment-diagram edit models to edit parts through two ModelVisitor
 * instances. The first handles notepads, labels, both diagram kinds, components, artifacts,
 * interfaces, ends, groups and nodes. The second handles indications, dependencies,
 * generalizations, realizations and node associations. Every visit method builds a new object and
 * ignores the model it is given, so no edit part is shared between two models. The two getters are
 * how EditPartFactoryBase obtains the visitors.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

/**
 * Supplies edit parts for component and deployment diagrams.
 * 
 */
public class ComponentEditPartFactoryProvider extends EditPartFactoryBase {

	/**
	 * Visitor for the shape, label and container models; each call returns a new instance, and the
	 * visited model is not passed to it.
	 */
	public ModelVisitor nodeVisitor = new ModelVisitor() {

		@Override
		public Object visitNotepad(NotepadEditModel node) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel node) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel node) {
			return new RefreshTreeItem();
		}

		@Override
		public Object visitLabel(LabelEditModel node) {
			return new LabelEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel node) {
			return new DirectEditEditPart();
		}

		// Component and deployment diagrams get the same container edit part type, so both use one
		// layout behaviour.
		@Override
		public Object visitComponentDiagram(ComponentDiagramEditModel node) {
			return new LayoutContainerEditPart();
		}

		@Override
		public Object visitDeploymentDiagram(DeploymentDiagramEditModel node) {
			return new LayoutContainerEditPart();
		}

		@Override
		public Object visitComponent(ComponentEditModel node) {
			return new ComponentEditPart();
		}

		@Override
		public Object visitArtifact(ArtifactEditModel node) {
			return new ArtifactEditPart();
		}

		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel node) {
			return new GraphicalNodeEditPart();
		}

		// Interfaces and ends map to generic node and constrained-layout edit parts rather than
		// dedicated classes.
		@Override
		public Object visitComponentEnd(ComponentEndEditModel node) {
			return new LayoutConstrainedEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel node) {
			return new GroupEditPart();
		}

		@Override
		public Object visitNode(NodeEditModel node) {
			return new NodeEditPart2();
		}

	};

	/**
	 * Visitor for the link-type models, used in the same way as nodeVisitor: one new object per
	 * visit.
	 */
	public ModelVisitor wireVisitor = new ModelVisitor() {

		@Override
		public Object visitIndication(IndicationEditModel editModel) {
			return new NotepadLinkEditPart2();
		}

		@Override
		public Object visitDependency(DependencyEditModel editModel) {
			return new DashedConnectionFactory();
		}

		@Override
		public Object visitComponentGeneralization(ComponentGeneralizationEditModel editModel) {
			return new ConnectionFigureFactory2();
		}

		@Override
		public Object visitComponentRealize(ComponentRealizeEditModel editModel) {
			return new ConnectionFigureFactory();
		}

		@Override
		public Object visitNodeAssociation(NodeAssociationEditModel node) {
			return new AssociationEditPart4();
		}
	};

	/**
	 * @see com.obvelin.uml.diagram.EditPartFactoryBase#getDiagramEditPartFactory()
	 */
	@Override
	public ModelVisitor getDiagramEditPartFactory() {
		// The diagram factory getter hands out wireVisitor, the visitor that holds the link-model
		// cases.
		return wireVisitor;
	}

	/**
	 * @see com.obvelin.uml.diagram.EditPartFactoryBase#getConnectionEditPartFactory()
	 */
	@Override
	public ModelVisitor getConnectionEditPartFactory() {
		// The connection factory getter hands out nodeVisitor, the visitor that holds the shape
		// and diagram cases.
		return nodeVisitor;
	}
}
