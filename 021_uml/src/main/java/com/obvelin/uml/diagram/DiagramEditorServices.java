/*
 * Service interface through which a diagram editor supplies its collaborators. Two factory methods
 * take a GraphicalEditModel and build an edit-part initializer and a menu contributor. Every other
 * method is a parameterless getter that hands out one helper, such as the connection model,
 * context-menu support, figure factory, palette, layout options or tool provider. Several helper
 * types are served by numbered families of getters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public abstract interface DiagramEditorServices {
	/**
	 * One of the two factory methods: it builds a LazyInitializer for each edit model passed in,
	 * while createMenuContributor builds the menu side.
	 */
	public abstract LazyInitializer createEditPart(
			GraphicalEditModel editModel);

	public abstract ConnectionModel getConnectionModel();

	public abstract ContextMenuHandler getContextMenuHandler();

	public abstract ElementFigureMarker getElementFigureMarker();

	public abstract DiagramController getDiagramController();

	public abstract ModelElementContract2 getModelElementContract2();

	public abstract FigureFactory getFigureFactory();

	public abstract ElementEditModel getElementEditModel();

	public abstract ModelElementTrait getModelElementTrait();

	public abstract ModelElementResolver getModelElementResolver();

	public abstract ContextMenuSource getContextMenuSource();

	public abstract ActionContributor2 getActionContributor2();

	public abstract ConnectionModelHandler getConnectionModelHandler();

	/**
	 * Returns a DiagramElementMarker, the type shared with getDiagramElementMarker,
	 * getDiagramElementMarker2 and getDiagramElementMarker3. The four getters are told apart only
	 * by method name.
	 */
	public abstract DiagramElementMarker getNodeProvider();

	public abstract DiagramElementMarker getDiagramElementMarker();

	public abstract DiagramElementMarker getDiagramElementMarker2();

	public abstract DiagramElementMarker getDiagramElementMarker3();

	public abstract ModelEditPolicy getModelEditPolicy();

	public abstract EditModelMarker2 getEditModelMarker2();

	public abstract EditModelListener getEditModelListener();

	public abstract Commandable getCommandable();

	/**
	 * Ten getters return DiagramBehavior: getDiagramBehavior and getDiagramBehavior2 through
	 * getDiagramBehavior10. They are declared out of numeric order, with getDiagramBehavior8 and
	 * getDiagramBehavior9 placed among the action providers.
	 */
	public abstract DiagramBehavior getDiagramBehavior();

	public abstract PaletteProvider getPaletteProvider();

	public abstract Marker getMarker();

	public abstract EditableElement getEditableElement();

	public abstract DiagramBehavior getDiagramBehavior2();

	public abstract DiagramBehavior getDiagramBehavior3();

	public abstract DiagramBehavior getDiagramBehavior4();

	public abstract DiagramBehavior getDiagramBehavior5();

	public abstract DiagramBehavior getDiagramBehavior6();

	public abstract DiagramBehavior getDiagramBehavior7();

	public abstract EditPartMarker getEditPartMarker();

	public abstract EditPartMarker getEditPartMarker2();

	/**
	 * Fourteen getters return ActionProvider: getActionProvider and getActionProvider2 through
	 * getActionProvider14. An implementation has to supply each numbered one.
	 */
	public abstract ActionProvider getActionProvider();

	public abstract ActionProvider getActionProvider2();

	public abstract DiagramBehavior getDiagramBehavior8();

	public abstract ActionProvider getActionProvider3();

	public abstract ActionProvider getActionProvider4();

	public abstract DiagramToolProvider getDiagramToolProvider();

	public abstract ActionProvider getActionProvider5();

	public abstract ActionProvider getActionProvider6();

	public abstract ActionProvider getActionProvider7();

	public abstract ActionProvider getActionProvider8();

	public abstract ActionProvider getActionProvider9();

	public abstract ActionProvider getActionProvider10();

	public abstract ActionProvider getActionProvider11();

	public abstract EditModelMarker3 getEditModelMarker3();

	public abstract LayoutOptions getLayoutOptions();

	public abstract ActionProvider getActionProvider12();

	public abstract ActionProvider getActionProvider13();

	public abstract DiagramBehavior getDiagramBehavior9();

	public abstract DiagramBehavior getDiagramBehavior10();

	public abstract ActionProvider getActionProvider14();

	/**
	 * The second factory method: like createEditPart, it works per GraphicalEditModel, here
	 * yielding a MenuContributor.
	 */
	public abstract MenuContributor createMenuContributor(GraphicalEditModel editModel);
}
