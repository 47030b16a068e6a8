package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * An abstract diagram editor to contain common code.
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractUmlEditor extends AbstractDiagramEditor {

	/**
	 * Constructs an abstract AbstractUmlEditor
	 * 
	 * @param context
	 *            The context editor associates to.
	 */
	public AbstractUmlEditor(EditContext context) {
		super(context);
		setEditDomain(new ToolPaletteManager(this));
	}

	/**
	 * The parts are the diagram package's, so the menu comes from the provider that asks them for
	 * their entries.
	 */
	public ContextMenuProvider createContextMenuProvider(EditPartViewer viewer) {
		return new DiagramContextMenuProvider3(viewer, getActionRegistry());
	}

	/**
	 * Removes temporary edit model without a container.
	 */
	@Override
	protected void clearAdapters() {
		super.clearAdapters();
		// remove "dead" adapters if any
		HashSet usedSet = new HashSet();
		// Walks every object contained in the UML metamodel package and drops ModelElementContract
		// adapters whose edit model is no longer held in any resource.
		Iterator contents = UMLPackage.eINSTANCE.eAllContents();
		while (contents.hasNext()) {
			EObject child = (EObject) contents.next();
			List adapters = child.eAdapters();
			if (!adapters.isEmpty()) {
				for (Iterator i = adapters.iterator(); i.hasNext();) {
					Object adapter = i.next();
					if (adapter instanceof ModelElementContract) {
						GraphicalEditModel editModel = ((ModelElementContract) adapter)
								.getEditModel();
						if (editModel != null
								&& editModel.eResource() == null) {
							usedSet.add(adapter);
						}
					}
				}
				// Matching adapters are collected first and removed after the inner loop, so the
				// adapter list is never changed while it is being iterated.
				if (!usedSet.isEmpty()) {
					// remove unused adapters
					child.eAdapters().removeAll(usedSet);
					// Cleared for each child so adapters found on one object are never removed
					// from another.
					usedSet.clear();
				}
			}
		}
	}

	/**
	 * Set the diagram project.
	 */
	@Override
	public void setProject(IProject project) {
		// Check whether the project has changed.
		if (project == this.project) {
			return;
		}
		// Remove the listener in the old project.
		if (this.project != null) {
			ProjectModelFacade.detachEditor(this);
		}
		// Check whether the project is valid.
		if (isEnabled()) {
			// Only a valid project reaches the superclass; otherwise the method returns without
			// registering the listener again.
			super.setProject(project);
		} else {
			return;
		}
		// Add the listener in the new project.
		if (this.project != null) {
			ProjectModelFacade.attachEditor(this);
		}
	}

	/**
	 * Save the diagram.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// Nothing is saved when the project is not valid.
		if (!isEnabled()) {
			return;
		}
		try {
			// Stereotype data is saved before the diagram; a CoreException is only logged and the
			// diagram save still runs.
			ProjectModelFacade.synchronize(project, monitor);
		} catch (CoreException e) {
			PluginLog.logException(e);
		}
		super.doSave(monitor);
	}

	@Override
	public void dispose() {
		if (isEnabled()) {
			ProjectModelFacade.detachEditor(this);
		}
		super.dispose();
	}

	@Override
	public void onInputChanged(IEditorInput input) {
		// The resource change listener is taken off before the input changes and added back
		// afterwards, so one editor never registers it twice.
		if (getEditorInput() != null) {
			UMLPlugin.getWorkspace().removeResourceChangeListener(
					resourceListener);
		}
		super.setInput(input);
		if (getEditorInput() != null) {
			// Any non-null input must be a FileEditorInput; another type throws
			// ClassCastException.
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(
					resourceListener);
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}

	/**
	 * Gets the adapter factories of the editor's composed adapter factory.
	 * 
	 * @return A list, never returning null; no adapter factories are used, so
	 *         the list is empty.
	 */
	@Override
	public List getAdapterFactories() {
		// Always a new, empty and mutable list, never null.
		return new ArrayList();
	}

}
