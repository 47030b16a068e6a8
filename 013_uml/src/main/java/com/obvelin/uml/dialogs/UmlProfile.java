/*
 * Base profile that creates and hands out the factories and providers of one UML profile. Subclass
 * constructors run after this one and set diagramFactory, and some of them replace
 * elementProvider. The getters return fields whose names differ from theirs: for example,
 * getElementProvider returns the edit-model factory and getConnectionProvider returns the color
 * provider.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

/**
 * Base profile. The supplier of the various factories and providers.
 */
public abstract class UmlProfile implements ModelType {
	private UmlModelFactory modelFactory;
	/**
	 * Stays null until a subclass constructor assigns it.
	 */
	protected SchemaEditModelFactory diagramFactory;
	private EditPartFactoryProvider styleProvider = new EditPartFactoryProvider();
	private LabelProviderImpl labelProvider = new LabelProviderImpl();
	protected ColorProvider elementProvider;
	private ClassifierLabelProviderImpl connectionProvider = new ClassifierLabelProviderImpl();
	private EditPolicyProviderImpl toolProvider = new EditPolicyProviderImpl();
	private EditModelFactoryImpl editPolicyProvider;

	private static final String NAMESPACE_URI = "nsuml-1.4"; //$NON-NLS-1$
	private static final String[] SUPPORTED_NAMESPACES = { NAMESPACE_URI };

	public UmlProfile() {
		// Overridable and called from this constructor, so an override runs before the subclass's
		// own fields and constructor body and cannot rely on them.
		modelFactory = createModelFactory();
		// Receives this profile while diagramFactory is still null.
		editPolicyProvider = new EditModelFactoryImpl(this);
		// Default color provider, which a subclass constructor may replace.
		elementProvider = new ColorProvider();
	}

	protected UmlModelFactory createModelFactory() {
		return new UmlModelFactory(this);
	}

	public String getModelVersion() {
		return "uml2-1.0";//$NON-NLS-1$
	}

	public String[] getSupportedNamespaces() {
		return SUPPORTED_NAMESPACES;
	}

	public ModelSession getModelFactory() {
		return modelFactory;
	}

	/**
	 * Returns null, meaning no drop command, unless the host model is a ModuleEditModel.
	 */
	public Command getDropCommand(GraphicalEditPart host, Object element,
			Point loc) {
		Object model = host.getModel();
		SelectionDropCommand dropCmd = null;
		if (model instanceof ModuleEditModel) {
			DiagramEditModel diagram = (DiagramEditModel) ((ModuleEditModel) model)
					.getDiagram();
			// Because of the cast above, this is false only when getDiagram returns null.
			if (diagram instanceof DiagramEditModel)
				dropCmd = new SelectionDropCommand(host, element, loc, false,
						DiagramSupport.getDiagramElements(diagram));
		}
		return dropCmd;
	}

	public SchemaEditModelFactory getDiagramFactory() {
		return diagramFactory;
	}

	public EditModelFactory getElementProvider() {
		return editPolicyProvider;
	}

	public StyleProvider getStyleProvider() {
		return styleProvider;
	}

	public LabelProviderSource getLabelProvider() {
		return labelProvider;
	}

	public ColorSource getConnectionProvider() {
		return elementProvider;
	}

	public ClassifierLabelProvider getToolProvider() {
		return connectionProvider;
	}

	public EditPolicySource getEditPolicyProvider() {
		return toolProvider;
	}
}
