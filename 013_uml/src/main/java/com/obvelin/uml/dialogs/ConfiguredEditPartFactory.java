/*
 * Concrete factory that supplies the diagram editor with a handler or provider object for each
 * hook of AbstractEditPartFactory. Most hooks return a new instance on every call, so callers
 * never share one of these objects. The entry holder and context menu contributor hooks depend on
 * the model: they dispatch through a visitor whose accept picks a result by the model's concrete
 * type, and that result is cast to the expected interface.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Creates the handlers and providers used by the class diagram.
 */
public class ConfiguredEditPartFactory extends AbstractEditPartFactory {

	@Override
	protected LazyEntryHolder createEntryHolder(GraphicalEditModel model) {
		// accept returns Object; the cast throws ClassCastException if the visit for this model
		// type returns something that is not a LazyEntryHolder.
		return (LazyEntryHolder) new PartFactoryAdapter(this).accept(model);
	}

	@Override
	public LifecycleProvider createLifecycleProvider() {
		return new EmptyActionProvider();
	}

	@Override
	public NodeCommandHandler createNodeHandler() {
		// The node, edit-node and diagram-node hooks each return their own new UmlEditAction.
		return new UmlEditAction();
	}

	@Override
	public NodeCommandHandler createEditEditNodeHandler() {
		return new UmlEditAction();
	}

	@Override
	public EditorLifecycleHandler createRootLayoutHandler() {
		// The root, class, figure, package, enum, diagram and group layout hooks all return a new
		// DiagramPropertiesAction.
		return new DiagramPropertiesAction();
	}

	@Override
	public EditorLifecycleHandler createClassLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public EditorLifecycleHandler createFigureLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public EditorLifecycleHandler createPackageLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public NodeCommandHandler createSchemaNodeHandler() {
		return new SchemaPropertiesAction();
	}

	@Override
	public EditorLifecycleHandler createEnumLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public EditorLifecycleHandler createUnsupportedLayoutHandler() {
		// This hook has no handler: callers get an UnsupportedOperationException instead of null,
		// so they must not call it.
		throw new UnsupportedOperationException();
	}

	@Override
	public EditorLifecycleHandler createDiagramLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public NodeCommandHandler createDiagramNodeHandler() {
		return new UmlEditAction();
	}

	@Override
	public SequenceCommandHandler createSequenceHandler() {
		return new SelfSequenceMessageEditor();
	}

	@Override
	public SequenceCommandHandler createMessageHandler() {
		return new SequenceMessagePropertiesAction();
	}

	@Override
	public WireActionProvider createWireProvider() {
		return new EditAssociationAction();
	}

	@Override
	public ContentActionProvider createContentProvider() {
		return new DiagramAction();
	}

	@Override
	public PackageActionProvider createPackageProvider() {
		return new EditAttributeAction();
	}

	@Override
	public ViewActionProvider createViewProvider() {
		return new EnumerationLiteralPropertiesAction();
	}

	@Override
	public ModelActionProvider createModelProvider() {
		// The model provider is a new ClassifierEditPart built here, separate from any edit part
		// created elsewhere.
		return new ClassifierEditPart();
	}

	@Override
	public ModelMenuProvider createMenuProvider() {
		return new PrimitiveTypeEditorContextMenu();
	}

	@Override
	public ToolActionProvider createToolProvider() {
		return new DiagramNodeAction();
	}

	@Override
	public CommandHandler createCommandHandler() {
		return new DefaultDiagramEditor();
	}

	@Override
	public ClassActionProvider createClassProvider() {
		return new EnumerationPropertiesAction();
	}

	public EditorLifecycleHandler createGroupLayoutHandler() {
		return new DiagramPropertiesAction();
	}

	@Override
	public SelectionActionProvider createSelectionProvider() {
		// Returns the diagram-level menu contributor, which also acts as the selection provider.
		return new DiagramContextMenuContributor();
	}

	@Override
	public LinkActionProvider createLinkProvider() {
		return new DiagramEditAction();
	}

	@Override
	public StateActionProvider createStateProvider() {
		return new ContainerEditAction();
	}

	@Override
	public ExtendedActionProvider createExtendedProvider() {
		return new OperationPropertiesAction();
	}

	@Override
	public PackageMenuHandler createPackageMenuHandler() {
		return new PackageEditorContextMenu();
	}

	@Override
	public FlowActionProvider createFlowProvider() {
		return new DefaultActionProvider();
	}

	@Override
	public ContextMenuContributor createContextMenuContributor(
			GraphicalEditModel model) {
		// Same visitor dispatch as createEntryHolder but through EditModelFactoryVisitor; the cast
		// assumes the visit for this model type returns a ContextMenuContributor.
		return (ContextMenuContributor) new EditModelFactoryVisitor(this)
				.accept(model);
	}
}
