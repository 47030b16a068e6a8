/*
 * Supplies the diagram editor's policy, menu and part objects, mostly as overrides of
 * EditPolicyFactory. Many slots build a fresh object and, through setDelegate, attach an extension
 * that is looked up on each call from DiagramNameHelper's profile manager policy extensions. Two
 * methods instead dispatch on the concrete edit model type through an anonymous
 * EditModelDispatcher and cast what it returns. The class declares no fields, so its methods share
 * no state here and need no call order. A few slots return null or an object with no delegate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

public class EditPolicyProvider extends EditPolicyFactory {

	@Override
	public LazyItems createEditPart(final GraphicalEditModel container) {
		// dispatch picks the visit method matching the container's model type; because of the
		// cast, any non-null result must be a LazyItems or the call throws ClassCastException.
		return (LazyItems)new EditModelDispatcher() {

			// Activation, actor and instance models share SimpleEditPart, which is given the model
			// itself.
			@Override
			public Object visitActivation(ActivationEditModel edit) {
				return new SimpleEditPart(edit);
			}

			@Override
			public Object visitActor(ActorEditModel edit) {
				return new SimpleEditPart(edit);
			}

			// Class, enumeration and interface models get objects built from the model's project
			// alone; the model itself is not passed on.
			@Override
			public Object visitClass(ClassEditModel edit) {
				return new ProjectActionGroup(edit.getProject());
			}

			// Class diagram, package and sequence diagram models are passed on together with their
			// project.
			@Override
			public Object visitClassDiagram(ClassDiagramEditModel edit) {
				return new ClassDiagramPalette(edit, edit.getProject());
			}

			@Override
			public Object visitEnumeration(EnumerationEditModel edit) {
				return new AddClassifierActionGroup(edit.getProject());
			}

			@Override
			public Object visitInstance(InstanceEditModel edit) {
				return new SimpleEditPart(edit);
			}

			@Override
			public Object visitInterface(InterfaceEditModel edit) {
				return new ProjectActions(edit.getProject());
			}

			@Override
			public Object visitPackage(PackageEditModel edit) {
				return new PackageToolEntries(edit,edit.getProject());
			}

			@Override
			public Object visitSequenceDiagram(SequenceDiagramEditModel edit) {
				return new SequencePaletteFactory(edit,edit.getProject());
			}
		}.dispatch(container);
	}

	@Override
	public EditorContextMenuContributor getContextMenuContributor() {
		ClassDiagramContextMenu classDiagramContextMenu=new ClassDiagramContextMenu();
		// The extension is fetched from the profile manager on each call, never cached in this
		// class.
		classDiagramContextMenu.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getRootLayoutExtension());
		return classDiagramContextMenu;
	}

	/**
	 * Returns null instead of a listener, so code asking this slot gets no primary policy object.
	 */
	@Override
	public ModelChangeListener getPrimaryEditPolicy() {
		return null;
	}

	/**
	 * DiagramPackageActions fills seven listener slots in this class, told apart only by the
	 * extension set as delegate; six set one, and this slot uses the node extension.
	 */
	@Override
	public ModelChangeListener getModelChangeListener() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getNodeExtension());
		return diagramPackageActions;
	}

	@Override
	public ModelMarker getDiagramBuilderFactory() {
		// The builder-factory slot returns a SequenceDiagramEditPart configured with the property
		// extension.
		SequenceDiagramEditPart sequenceDiagramEditPart=new SequenceDiagramEditPart();
		sequenceDiagramEditPart.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getPropertyExtension());
		return sequenceDiagramEditPart;
	}

	@Override
	public ModelMarker6 getModelMarker() {
		// Selection gets a ProfileDiagramContextMenu with no extension set.
		return new ProfileDiagramContextMenu();
	}

	@Override
	public ModelChangeListener getDiagramEditPolicy() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getDirectEditExtension());
		return diagramPackageActions;
	}

	@Override
	public ModelChangeListener getRootEditPolicy() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getGraphicalNodeExtension());
		return diagramPackageActions;
	}

	@Override
	public ModelChangeListener getSelectionEditPolicy() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getLabelExtension());
		return diagramPackageActions;
	}

	/**
	 * Unlike its six siblings, this DiagramPackageActions is left without a delegate.
	 */
	@Override
	public ModelChangeListener getLayoutEditPolicy() {
		return new DiagramPackageActions();
	}

	@Override
	public ModelChangeListener getFeedbackEditPolicy() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getFeedbackExtension());
		return diagramPackageActions;
	}

	@Override
	public ModelChangeListener getNotificationEditPolicy() {
		DiagramPackageActions diagramPackageActions=new DiagramPackageActions();
		diagramPackageActions.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getNameExtension());
		return diagramPackageActions;
	}

	@Override
	public ClassLayoutPolicy getClassLayoutPolicy() {
		OpenAssociationEditAction openAssociationEditAction=new OpenAssociationEditAction();
		openAssociationEditAction.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getFigureExtension());
		return openAssociationEditAction;
	}

	@Override
	public ContainerPolicy getContainerPolicy() {
		DefaultClassifierPart defaultClassifierPart=new DefaultClassifierPart();
		// Uses the name extension, the same one getNotificationEditPolicy attaches.
		defaultClassifierPart.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getNameExtension());
		return defaultClassifierPart;
	}

	@Override
	public SelectionPolicy getSelectionPolicy() {
		EditAttributeAction editAttributeAction=new EditAttributeAction();
		editAttributeAction.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getDragExtension());
		return editAttributeAction;
	}

	@Override
	public SnapPolicy getSnapPolicy() {
		FeedbackPolicy feedbackPolicy=new FeedbackPolicy();
		feedbackPolicy.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getSnapExtension());
		return feedbackPolicy;
	}

	/**
	 * Slots and extensions do not pair up by name here: the constraint policy takes the drop
	 * extension, getDropPolicy takes the layout-edit extension, and getSelectionPolicy takes the
	 * drag extension.
	 */
	@Override
	public ConstraintPolicy getConstraintPolicy() {
		ShowClassifierDialogAction showClassifierDialogAction=new ShowClassifierDialogAction();
		showClassifierDialogAction.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getDropExtension());
		return showClassifierDialogAction;
	}

	@Override
	public DropPolicy getDropPolicy() {
		XYLayoutPolicy xYLayoutPolicy=new XYLayoutPolicy();
		xYLayoutPolicy.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getLayoutEditExtension());
		return xYLayoutPolicy;
	}

	/**
	 * The connection extension ends up in the component slot, held by a FigurePolicy.
	 */
	@Override
	public ComponentPolicy getComponentPolicy() {
		FigurePolicy enumerationEditPart2=new FigurePolicy();
		enumerationEditPart2.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getConnectionExtension());
		return enumerationEditPart2;
	}

	@Override
	public ModelElementListener getModelElementListener() {
		DeletePolicy deletePolicy=new DeletePolicy();
		deletePolicy.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getCommandExtension());
		return deletePolicy;
	}

	/**
	 * The command-policy slot is given the anchor extension, while the command extension goes to
	 * getModelElementListener.
	 */
	@Override
	public CommandPolicy getCommandPolicy() {
		AnchorPolicy anchorPolicy=new AnchorPolicy();
		anchorPolicy.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getAnchorExtension());
		return anchorPolicy;
	}

	@Override
	public ElementSelectionListener getMarqueePolicy() {
		// The operation handler: operation parts ask this slot for their menu and open (the Ecore
		// factory gives its EditOperationAction here).
		OpenMethodEditorAction openMethodEditorAction=new OpenMethodEditorAction();
		// Gets the delete extension; DeletePolicy, built in getModelElementListener, gets the
		// command extension instead.
		openMethodEditorAction.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getDeleteExtension());
		return openMethodEditorAction;
	}

	@Override
	public ElementEditPolicy getDeleteEditPolicy() {
		// The interface-connection menu; no built part asks this slot (the interface connection's
		// part builds that menu itself).
		return new InterfaceConnectionEditPart2();
	}

	/**
	 * The relation slot takes the create extension through a NamePolicy.
	 */
	@Override
	public RelationPolicy getRelationPolicy() {
		NamePolicy packageDependencyEditPart=new NamePolicy();
		packageDependencyEditPart.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getCreateExtension());
		return packageDependencyEditPart;
	}

	@Override
	public DiagramMarker getSelectionFeedbackPolicy() {
		DefaultEditModel defaultEditModel=new DefaultEditModel();
		defaultEditModel.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getSelectionFeedbackExtension());
		return defaultEditModel;
	}

	/**
	 * From here on, apart from the association and generalization policies, slots return bare new
	 * instances with no delegate, or null.
	 */
	@Override
	public EditPartExtension getTargetConnectionEditPart() {
		MessageContextMenu messageContextMenu = new MessageContextMenu();
		return messageContextMenu;
	}

	/**
	 * getNameEditPolicy and createXYLayoutPolicy both hand out a fresh SchemaOperationCommand per
	 * call, so callers never share one instance.
	 */
	@Override
	public ContextMenuBuilder getNameEditPolicy() {
		SchemaOperationCommand schemaOperationCommand = new SchemaOperationCommand();
		return schemaOperationCommand;
	}

	public ContextMenuBuilder createPartEditPolicy() {
		// Part, association, generalization and relation policies all return ElementFigure
		// instances, each one new.
		ElementFigure emptyDiagramPart = new ElementFigure();
		return emptyDiagramPart;
	}

	public ContextMenuBuilder createXYLayoutPolicy() {
		SchemaOperationCommand schemaOperationCommand = new SchemaOperationCommand();
		return schemaOperationCommand;
	}

	/**
	 * The stereotype slot returns a LifelineEditPolicy with no delegate.
	 */
	@Override
	public ElementEditPolicy getStereotypeEditPolicy() {
		LifelineEditPolicy lifelineEditPolicy=new LifelineEditPolicy();
		return lifelineEditPolicy;
	}

	/**
	 * ElementFigure gets the association extension here and the generalization extension below;
	 * createPartEditPolicy and createRelationPolicy return it with none.
	 */
	@Override
	public ElementEditPolicy getAssociationEditPolicy() {
		ElementFigure emptyDiagramPart = new ElementFigure();
		emptyDiagramPart.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getAssociationExtension());
		return emptyDiagramPart;
	}

	@Override
	public ElementEditPolicy getGeneralizationEditPolicy() {
		ElementFigure emptyDiagramPart = new ElementFigure();
		emptyDiagramPart.setDelegate(DiagramNameHelper.getProfileManager().getPolicyExtensions().getGeneralizationExtension());
		return emptyDiagramPart;
	}

	public ContextMenuBuilder createRelationPolicy() {
		ElementFigure emptyDiagramPart = new ElementFigure();
		return emptyDiagramPart;
	}

	/**
	 * The source connection part and transient policy are likewise new objects per call with no
	 * extension attached.
	 */
	@Override
	public EditPartExtension getSourceConnectionEditPart() {
		SelfSequenceMessageAction selfSequenceMessageAction = new SelfSequenceMessageAction();
		return selfSequenceMessageAction;
	}

	@Override
	public TransientPolicy getTransientPolicy() {
		MessageEditPolicy messageEditPolicy = new MessageEditPolicy();
		return messageEditPolicy;
	}

	@Override
	public ActivationEditPolicy getActivationEditPolicy() {
		PlaceholderEditModel placeholderEditModel = new PlaceholderEditModel();
		return placeholderEditModel;
	}

	@Override
	public ModelMarker3 getEditPartListener() {
		DefaultEditPart emptyAdapter = new DefaultEditPart();
		return emptyAdapter;
	}

	/**
	 * Null again: this factory supplies no selectable item.
	 */
	@Override
	public SelectableItem getSelectableItem() {
		return null;
	}

	public ContextMenuBuilder createActivationPolicy() {
		PropertyEditPolicy propertyEditPolicy =new PropertyEditPolicy();
		return propertyEditPolicy;
	}

	@Override
	public MenuContributor getConnectionEditPolicyFactory(final GraphicalEditModel container) {
		// Same dispatch pattern as createEditPart, but over connection models; a non-null result
		// must be a MenuContributor for the cast to pass.
		return (MenuContributor)new EditModelDispatcher() {

			@Override
			public Object visitAssociation(AssociationEditModel edit) {
				return new DiagramContextMenuContribution();
			}

			@Override
			public Object visitGeneralization(GeneralizationEditModel edit) {
				return new JavaTypeMenuContributor();
			}

			// A dependency owned by a PackageEditModel gets ContextMenuContributor3; any other
			// container, including null since instanceof is false for null, gets DependencyPolicy.
			@Override
			public Object visitDependency(DependencyEditModel edit) {
				if(edit.getContainer() instanceof PackageEditModel)
					return new ContextMenuContributor3();
				else
					return new DependencyPolicy();
			}
		}.dispatch(container);
	}


}
