/*
 * Maps edit-model types to new diagram part objects through two anonymous ModelVisitor
 * implementations. Each create method ignores its model argument and returns a fresh instance on
 * every call. getRegistry hands out secondaryFactory, which covers indication, dependency,
 * component generalization, realization and node association models. getConnectionRegistry hands
 * out primaryFactory, which covers notepads, resource links, labels, diagrams, components,
 * artifacts, interfaces, component ends, groups and nodes.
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

public class EditPartFactoryHolder extends EditPartResolver {
	/**
	 * Public and non-final, so callers can read or replace this visitor directly instead of going
	 * through the getters.
	 */
	public ModelVisitor primaryFactory = new ModelVisitor() {
		public Object createNotepadPart(NotepadEditModel model) {
			return new NotepadPart();
		}

		public Object createResourceLinkPart(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}

		public Object createWireLabelPart(WireLabelEditModel model) {
			// Wire labels and label objects get direct-edit capable parts, while plain labels get
			// LabelEditPart2.
			return new DirectEditEnabledPart();
		}

		public Object createLabelPart(LabelEditModel model) {
			return new LabelEditPart2();
		}

		public Object createLabelObjectPart(LabelObjectEditModel model) {
			return new DirectEditEditPart();
		}

		public Object createComponentDiagramPart(ComponentDiagramEditModel model) {
			// Component diagrams get a LayoutContainerEditPart, while deployment diagrams get the
			// plain DiagramEditPart.
			return new LayoutContainerEditPart();
		}

		public Object createDeploymentDiagramPart(DeploymentDiagramEditModel model) {
			return new DiagramEditPart();
		}

		public Object createComponentPart(ComponentEditModel model) {
			return new ComponentPart();
		}

		public Object createArtifactPart(ArtifactEditModel model) {
			return new ArtifactPart();
		}

		public Object createComponentInterfacePart(ComponentInterfaceEditModel model) {
			return new ComponentInterfacePart();
		}

		public Object createComponentEndPart(ComponentEndEditModel model) {
			return new ComponentEndPart();
		}

		public Object createGroupPart(GroupEditModel model) {
			return new GroupEditPart();
		}

		public Object createNodePart(NodeEditModel model) {
			return new NodePart();
		}
	};

	/**
	 * Handles the link-like models between diagram elements; model types not overridden here fall
	 * through to ModelVisitor's own behavior.
	 */
	public ModelVisitor secondaryFactory = new ModelVisitor() {

		public Object createIndicationPart(IndicationEditModel model) {
			return new NotepadConnectionEditPart();
		}

		public Object createDependencyPart(DependencyEditModel model) {
			return new DashedConnectionFigure();
		}

		public Object createComponentGeneralizationPart(ComponentGeneralizationEditModel model) {
			return new ConnectionFigureFactory2();
		}

		public Object createComponentRealizePart(ComponentRealizeEditModel model) {
			return new ComponentRealizePart();
		}

		public Object createNodeAssociationPart(NodeAssociationEditModel model) {
			return new AssociationEditPart2();
		}
	};

	/**
	 * Returns secondaryFactory, not primaryFactory.
	 */
	public ModelVisitor getRegistry() {
		return secondaryFactory;
	}

	/**
	 * Returns primaryFactory, the visitor for node-like models.
	 */
	public ModelVisitor getConnectionRegistry() {
		return primaryFactory;
	}
}
