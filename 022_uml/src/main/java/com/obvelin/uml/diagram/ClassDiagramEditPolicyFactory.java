/*
 * Supplies the class diagram's parts to the EditPolicyFactory base. Each overridden getter returns
 * a newly built object of one fixed type, except getChangeEditPolicy, which throws. createEditPart
 * and getConnectionEditPolicyFactory choose by model kind: each builds an anonymous ModelVisitor
 * and casts whatever its dispatch returns for the given model. No state is kept between calls, so
 * repeated calls never share an instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.EnumerationPropertiesAction;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

public class ClassDiagramEditPolicyFactory extends EditPolicyFactory {

	/**
	 * A fresh visitor is built on each call, and the class diagram case passes the model's own
	 * project to the palette.
	 */
	@Override
	public LazyItems createEditPart(GraphicalEditModel model) {
		// Only class diagram, class, enumeration and package models have a case here. Other kinds
		// get ModelVisitor's default result, cast to LazyItems.
		ModelVisitor editPartChoice = new ModelVisitor() {
			@Override
			public Object visitClassDiagram(ClassDiagramEditModel model) {
				return new ClassDiagramPalette2( model, model.getProject() );
			}

			@Override
			public Object visitClass(ClassEditModel model) {
				return new ClassEditPolicy();
			}

			@Override
			public Object visitEnumeration(EnumerationEditModel model) {
				return new EnumLiteralAction();
			}

			@Override
			public Object visitPackage(PackageEditModel model) {
				return new SchemaPackageActions(model);
			}

		};
		// A dispatch result that is not a LazyItems fails this cast with ClassCastException.
		return (LazyItems) editPartChoice.dispatch(model);
	}

	@Override
	public ModelMarker getDiagramBuilderFactory() {
		return new EmptyActionContribution();
	}

	public ElementEditPolicy createPrimaryFactory() {
		return new ElementFigure();
	}

	public ElementEditPolicy createSecondaryFactory() {
		return new ElementFigure();
	}

	@Override
	public EditPolicy2 getSelectionEditPolicy() {
		// The selection, layout, feedback, notification, model, removal and null slots all
		// return a new DiagramDialogAction.
		return new DiagramDialogAction();
	}

	@Override
	public EditPolicy2 getLayoutEditPolicy() {
		return new DiagramDialogAction();
	}

	@Override
	public EditPolicy2 getFeedbackEditPolicy() {
		return new DiagramDialogAction();
	}

	@Override
	public EditPolicy2 getNotificationEditPolicy() {
		return new DiagramDialogAction();
	}

	/**
	 * This slot is typed as ContextMenuBuilder rather than EditPolicy2, unlike the selection,
	 * layout, feedback and notification slots around it.
	 */
	@Override
	public ContextMenuBuilder getNameEditPolicy() {
		return new SchemaFlushAction();
	}

	@Override
	public EditPolicy2 getModelEditPolicy() {
		return new DiagramDialogAction();
	}

	@Override
	public EditPolicy2 getChangeEditPolicy() {
		// Always throws, so callers must not ask this factory for a change policy.
		throw new UnsupportedOperationException();
	}

	@Override
	public EditPolicy2 getRemovalEditPolicy() {
		return new DiagramDialogAction();
	}

	@Override
	public ElementEditPolicy getHoverEditPolicy() {
		// The primary and secondary factories and the hover slot all return a new ElementFigure.
		return new ElementFigure();
	}

	/**
	 * The source and target connection slots return different action types: the self-message
	 * action here, and the plain message action for targets.
	 */
	@Override
	public EditPartExtension getSourceConnectionEditPart() {
		return new SelfSequenceMessageEditAction();
	}

	@Override
	public EditPartExtension getTargetConnectionEditPart() {
		return new SequenceMessageEditAction();
	}

	@Override
	public ClassLayoutPolicy getClassLayoutPolicy() {
		return new ClassLayoutEditPolicy();
	}

	@Override
	public ContainerPolicy getContainerPolicy() {
		return new AssociationLabelFigure();
	}

	@Override
	public SelectionPolicy getSelectionPolicy() {
		return new AttributePropertiesAction();
	}

	@Override
	public SnapPolicy getSnapPolicy() {
		return new EnumerationEditAction();
	}

	@Override
	public ConstraintPolicy getConstraintPolicy() {
		return new ClassConstraintPolicy();
	}

	@Override
	public DropPolicy getDropPolicy() {
		return new DataTypeActions();
	}

	@Override
	public ComponentPolicy getComponentPolicy() {
		return new EnumerationPropertiesAction();
	}

	@Override
	public ActivationEditPolicy getActivationEditPolicy() {
		return new ActivationPolicy();
	}

	@Override
	public ModelMarker3 getEditPartListener() {
		return new DefaultEditPart();
	}

	public EditPolicy2 createNullFactory() {
		return new DiagramDialogAction();
	}

	@Override
	public EditorContextMenuContributor getContextMenuContributor() {
		return new ClassDiagramMenuContributor();
	}

	@Override
	public ModelElementListener getModelElementListener() {
		return new DefaultNodeEditPart();
	}

	@Override
	public CommandPolicy getCommandPolicy() {
		return new ClassEditPart2();
	}

	@Override
	public RelationPolicy getRelationPolicy() {
		return new PackageContextMenuProvider();
	}

	@Override
	public DiagramMarker getSelectionFeedbackPolicy() {
		return new NoActionContribution();
	}

	@Override
	public TransientPolicy getTransientPolicy() {
		return new WireContextMenu();
	}

	@Override
	public ElementSelectionListener getMarqueePolicy() {
		return new EditOperationAction();
	}

	/**
	 * Each call builds its own visitor over the given connection model, so the dependency case
	 * sees that model's current source.
	 */
	@Override
	public MenuContributor getConnectionEditPolicyFactory(GraphicalEditModel model) {
		ModelVisitor factory = new ModelVisitor() {
			@Override
			public Object visitAssociation(AssociationEditModel model) {
				return new DiagramContextMenuProvider();
			}
			@Override
			public Object visitGeneralization(GeneralizationEditModel model) {
				return new ClassifierMenuContribution();
			}
			@Override
			public Object visitDependency(DependencyEditModel model) {
				// A dependency from a package gets ContextMenuEditPart. Any other source,
				// including null, gets DependencyPolicy.
				final GraphicalEditModel source = model.getSource();
				if (source instanceof PackageEditModel) {
					return new ContextMenuEditPart();
				}
				return new DependencyPolicy();
			}
		};
		// Only association, generalization and dependency models have a case here. Other kinds get
		// ModelVisitor's default result, cast to MenuContributor.
		return (MenuContributor) factory.dispatch(model);
	}

}
