/*
 * Abstract base for the edit supports: each instance builds its own persistence, model session,
 * decoration, image, edit context, label and element helpers and exposes them through the
 * ModelType getters. Subclasses assign editorHelper in their constructors and supply the kind key,
 * while the editor id is fixed for all of them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public abstract class DiagramEditSupport implements ModelType
{
	private DiagramModelSession editPartFactory;
	private ClassDiagramPersistence persistence;

	/**
	 * Null until the subclass constructor assigns it after super() returns.
	 */
	protected SchemaEditModelFactory editorHelper;

	private ConfiguredEditPartFactory decorationSupport = new ConfiguredEditPartFactory();
	private DefaultImageProvider imageProvider = new DefaultImageProvider();
	private DefaultEditContext editContext = new DefaultEditContext();
	private AnnotationLabelProvider commandSupport = new AnnotationLabelProvider();
	private DiagramElementSupport toolSupport = new DiagramElementSupport();

	public DiagramEditSupport()
	{
		super();
		// Both receive this before the subclass constructor has run, so editorHelper is still null
		// when they are built.
		persistence = new ClassDiagramPersistence(this);
		editPartFactory = new DiagramModelSession(this);
	}

	public ModelSession getEditPartFactory()
	{
		return editPartFactory;
	}

	/**
	 * Only parts whose model is a ModuleEditModel get a ModuleEditCommand; for any other model the
	 * result is null.
	 */
	public Command createCommand(GraphicalEditPart graphicalEditPart, Object newParent, Point location)
	{
		Object model = graphicalEditPart.getModel();
		ModuleEditCommand command = null;
		if (model instanceof ModuleEditModel)
			command = new ModuleEditCommand(graphicalEditPart, newParent, location);

		return command;
	}

	public String[] getFileExtensions()
	{
		// A new empty array on each call: no file extensions are declared.
		return new String[0];
	}

	public SchemaEditModelFactory getEditorHelper()
	{
		return editorHelper;
	}

	public EditModelFactory getPersistence()
	{
		return persistence;
	}

	public DecorationSupport getDecorationSupport()
	{
		return decorationSupport;
	}

	public String getEditorId()
	{
		return "emf-1.0";
	}

	public ImageProvider getImageProvider()
	{
		return imageProvider;
	}

	public EditContext getEditContext()
	{
		return editContext;
	}

	/**
	 * Returns the AnnotationLabelProvider created above, typed as a ClassifierLabelProvider.
	 */
	public ClassifierLabelProvider getCommandSupport()
	{
		return commandSupport;
	}

	public ElementSupport getElementSupport()
	{
		return toolSupport;
	}

}
