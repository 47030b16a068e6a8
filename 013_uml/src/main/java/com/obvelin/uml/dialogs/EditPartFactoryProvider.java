/*
 * Supplies the concrete menus, edit parts, action providers and handlers the diagram editor asks
 * for. Most factory methods create a new object and, where one is needed, set on it an input read
 * from the profile manager's part inputs via DiagramNameHelper. createEditPolicy and
 * createContextMenu instead hand the edit model to a visitor, EditPartVisitor or
 * RelationshipPartFactory, and cast its dispatch result. Several methods return the same concrete
 * class with different inputs or none, and two return null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class EditPartFactoryProvider extends AbstractEditPartFactory {

	/**
	 * Create edit policies associated to the edit models.
	 * 
	 * @param model
	 *            the diagram edit model.
	 * @return the available edit policies.
	 */
	@Override
	protected LazyEntryHolder createEditPolicy(GraphicalEditModel model) {
		// The visitor builds an object suited to the model's type; a non-null result that is not a
		// LazyEntryHolder makes the cast throw ClassCastException, while null passes through.
		return (LazyEntryHolder) new EditPartVisitor(this).dispatch(model);
	}

	/**
	 * Create default menu for class diagram.
	 * 
	 * @return the default menu.
	 */
	@Override
	public SelectionActionProvider createClassDiagramMenu() {
		ClassDiagramContextMenu menu = new ClassDiagramContextMenu();
		// The input is fetched from the profile manager anew on every call, not held by this
		// provider.
		menu.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getClassDiagramMenuInput());
		return menu;
	}

	/**
	 * No layout command handler is provided.
	 * 
	 * @return null.
	 */
	@Override
	public EditorLifecycleHandler createNoLayoutHandler() {
		// Callers get null here and must not use the result without a check.
		return null;
	}

	/**
	 * Return a package edit part on model element by the given class system
	 * models.
	 * 
	 * @return a package edit part.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart() {
		// PackageEditPart2 backs createPackageEditPart and createPackageEditPart2 through
		// createPackageEditPart7; they differ only in which input is set, and
		// createPackageEditPart5 sets none.
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getPackageEditPartInput());
		return part;
	}

	/**
	 * Return a sequence diagram edit part on model element by the given class
	 * models.
	 * 
	 * @return the sequence diagram edit part.
	 */
	@Override
	public LifecycleProvider createSequenceEditPart() {
		SequenceDiagramEditPart fire2 = new SequenceDiagramEditPart();
		fire2.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getSequenceEditPartInput());
		return fire2;
	}

	/**
	 * Return a layout command handler.
	 * 
	 * @return the handler.
	 */
	@Override
	public EditorLifecycleHandler createLayoutHandler() {
		// Built without any profile input, unlike most objects returned here.
		return new LayoutHandlerImpl();
	}

	/**
	 * Same class as createPackageEditPart, configured with getPackageEditPart2Input instead.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart2() {
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getPackageEditPart2Input());
		return part;
	}

	/**
	 * Same class again, configured with getPackageEditPart3Input.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart3() {
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getPackageEditPart3Input());
		return part;
	}

	/**
	 * Same class again, configured with getPackageEditPart4Input.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart4() {
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getPackageEditPart4Input());
		return part;
	}

	/**
	 * The only package edit part method that sets no input, so the part keeps whatever input its
	 * constructor leaves.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart5() {
		return new PackageEditPart2();
	}

	@Override
	public EditorLifecycleHandler createPackageEditPart6() {
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getPackageEditPart6Input());
		return part;
	}

	/**
	 * Takes getContentInput, the same input createContentActionProvider uses, rather than a
	 * package-specific one.
	 */
	@Override
	public EditorLifecycleHandler createPackageEditPart7() {
		PackageEditPart2 part = new PackageEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getContentInput());
		return part;
	}

	/**
	 * Create UML Action provider for popupmenu.
	 * 
	 * @return a relationship action provider.
	 */
	@Override
	public WireActionProvider createWireActionProvider() {
		WireActionProviderImpl part = new WireActionProviderImpl();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getWireActionInput());
		return part;
	}

	@Override
	public ContentActionProvider createContentActionProvider() {
		ContentActionProviderImpl part = new ContentActionProviderImpl();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getContentInput());
		return part;
	}

	@Override
	public PackageActionProvider createPackageActionProvider() {
		PackageActionProviderImpl part = new PackageActionProviderImpl();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getPackageActionInput());
		return part;
	}

	/**
	 * From here on, several providers are backed by classes named unlike their interface, such as
	 * EnumerationLiteralEditPart3 for ViewActionProvider; any change to those classes changes what
	 * these methods return.
	 */
	@Override
	public ViewActionProvider createViewActionProvider() {
		EnumerationLiteralEditPart3 part = new EnumerationLiteralEditPart3();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getViewActionInput());
		return part;
	}

	/**
	 * Create UML Action provider for popupmenu.
	 * 
	 * @return a model action provider.
	 */
	@Override
	public ModelActionProvider createModelActionProvider() {
		ModelActionProviderImpl part = new ModelActionProviderImpl();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getModelActionInput());
		return part;
	}

	@Override
	public ModelMenuProvider createModelMenuProvider() {
		ModelMenuProviderImpl part = new ModelMenuProviderImpl();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getModelMenuInput());
		return part;
	}

	/**
	 * ClassActionProvider is served by EnumerationEditPart3, configured with getClassActionInput.
	 */
	@Override
	public ClassActionProvider createClassActionProvider() {
		EnumerationEditPart3 part = new EnumerationEditPart3();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs()
				.getClassActionInput());
		return part;
	}

	/**
	 * LinkActionProvider is served by DependencyEditPolicy, configured with getLinkActionInput.
	 */
	@Override
	public LinkActionProvider createLinkActionProvider() {
		DependencyEditPolicy part = new DependencyEditPolicy();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getLinkActionInput());
		return part;
	}

	/**
	 * StateActionProvider is served by InterfaceEditPart2, configured with getStateActionInput.
	 */
	@Override
	public StateActionProvider createStateActionProvider() {
		InterfaceEditPart2 part = new InterfaceEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getStateActionInput());
		return part;
	}

	/**
	 * Returned without an input, as is every part from createMessageEditPart through
	 * createFrameEditPart except those of createObjectEditPart2 and createObjectEditPart3.
	 */
	@Override
	public WireActionHandler createInterfaceConnectionPart() {
		return new InterfaceConnectionEditPart();
	}

	/**
	 * ExtendedActionProvider is served by MethodEditPart2, configured with getExtendedActionInput.
	 */
	@Override
	public ExtendedActionProvider createExtendedActionProvider() {
		MethodEditPart2 part = new MethodEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getExtendedActionInput());
		return part;
	}

	@Override
	public PackageMenuHandler createPackageMenuHandler() {
		PackageDependencyMenu part = new PackageDependencyMenu();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getPackageMenuInput());
		return part;
	}

	/**
	 * FlowActionProvider is served by DefaultEditPart2, configured with getFlowActionInput.
	 */
	@Override
	public FlowActionProvider createFlowActionProvider() {
		DefaultEditPart2 part = new DefaultEditPart2();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getFlowActionInput());
		return part;
	}

	@Override
	public SequenceCommandHandler createMessageEditPart() {
		return new MessageEditPart();
	}

	/**
	 * createFrameBaseEditPart and createFrameBaseEditPart2 both return a new FrameBaseEditPart
	 * with no input, so their results start out identical.
	 */
	@Override
	public NodeCommandHandler createFrameBaseEditPart() {
		return new FrameBaseEditPart();
	}

	/**
	 * ObjectEditPart comes from four methods: this one and createObjectEditPart4 set no input,
	 * while createObjectEditPart2 and createObjectEditPart3 each set their own.
	 */
	@Override
	public NodeCommandHandler createObjectEditPart() {
		return new ObjectEditPart();
	}

	@Override
	public NodeCommandHandler createFrameBaseEditPart2() {
		return new FrameBaseEditPart();
	}

	@Override
	public NodeCommandHandler createNodeHandler() {
		return new NodeHandlerImpl();
	}

	@Override
	public NodeCommandHandler createObjectEditPart2() {
		ObjectEditPart part = new ObjectEditPart();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getObjectEditPart2Input());
		return part;
	}

	@Override
	public NodeCommandHandler createObjectEditPart3() {
		ObjectEditPart part = new ObjectEditPart();
		part.setInput(DiagramNameHelper.getProfileManager().getPartInputs().getObjectEditPart3Input());
		return part;
	}

	@Override
	public NodeCommandHandler createObjectEditPart4() {
		return new ObjectEditPart();
	}

	@Override
	public SequenceCommandHandler createSelfSequenceMessagePart() {
		return new SelfSequenceMessageEditPart();
	}

	@Override
	public NodeCommandHandler createSchemaEditPart() {
		return new SchemaEditPart2();
	}

	@Override
	public ToolActionProvider createAssociationConnectionPart() {
		return new AssociationConnectionEditPart();
	}

	@Override
	public CommandHandler createClassDiagramEditPart() {
		return new ClassDiagramEditPart2();
	}

	/**
	 * Returns null like createNoLayoutHandler, so callers must check before use.
	 */
	@Override
	public WireActionHandler createNoConnectionHandler() {
		return null;
	}

	@Override
	public NodeCommandHandler createFrameEditPart() {
		return new FrameEditPart2();
	}

	@Override
	public ContextMenuContributor createContextMenu(GraphicalEditModel model) {
		// The cast requires the factory's dispatch result to be a ContextMenuContributor; a null
		// result passes through the cast unchanged.
		return (ContextMenuContributor) new RelationshipPartFactory(this)
				.dispatch(model);
	}

}
