package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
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
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class BaseEditor extends BaseDiagramEditor  {

	public BaseEditor(EditContext context) {
		super(context);
		
		// The edit domain is installed during construction, before any input is set.
		setEditDomain(new PaletteToolSync(this));
	}

	@Override
	public void removeStaleAdapters() {
		super.removeStaleAdapters();
		
		// One set is reused for every element and cleared after each removal, so adapters found on
		// one element are never removed from another.
		HashSet stale = new HashSet();
		for (Iterator iter = UMLPackage.eINSTANCE.eAllContents(); iter.hasNext();) {
			EObject element = (EObject)iter.next();
			List adapters = element.eAdapters();
			
			// Bypass the rest of the inner-loop if there aren't any adapters.
			if (adapters.isEmpty()) continue;
			
			for (Iterator iter2 = adapters.iterator(); iter2.hasNext();) {
				Object adapter = iter2.next();
				if (adapter instanceof SchemaEditHost) {
					GraphicalEditModel model = ((SchemaEditHost)adapter).getEditModel();
					// An adapter is stale when its edit model has left its resource. Adapters
					// whose edit model is null are kept.
					if (model != null && (model.eResource() == null))
						stale.add(adapter);
				}
			}
			if (!stale.isEmpty()) {
				// Removal happens after the loop over this element's adapters, so the list is not
				// changed while it is being iterated.
				element.eAdapters().removeAll(stale);
				stale.clear();
			}
		}
		
	}
	
	@Override
	public void handleProjectChange(IProject newProject) {
		// The same project means no detach and reattach.
		if (newProject == this.project) return;

		// Detach from the model of the current project.
		if (this.project != null) ProjectModelFacade.detach(this);
		
		// See if we have a UML model available.
		if (!isUmlEditor())
			return;

		// Only UML editors get here. super updates this.project, so the attach below uses the new
		// project.
		super.handleProjectChange(newProject);
		
		// Attach to the model of the newly chosen project.
		if (this.project != null) ProjectModelFacade.attach(this);
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// Non-UML editors skip both the project save and the model save.
		if (!isUmlEditor())
			return;
		
		// 1st - save the project associated with the current editor
		try {
			// The project is saved before the model. A CoreException is only logged, and the model
			// save still runs.
			ProjectModelFacade.saveProject(project, monitor);
		} catch (CoreException ex) {
            PluginLog.logException(ex);
		}
		
		// 2nd - save the model which is associated with the current editor
		super.doSave(monitor);
	}

	/**
	 * @see com.obvelin.uml.diagram.BaseDiagramEditor#dispose()
	 */
	@Override
	public void dispose() {
		// Mirrors handleProjectChange, which attaches only UML editors.
		if (isUmlEditor())
			ProjectModelFacade.detach(this);
		super.dispose();
	}
	
	@Override
	public void handleEditorInput(IEditorInput input) {

		// Remove any previous listener on the old resource.
		if (getEditorInput() != null)
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);

		// The listener is removed before the input changes and added again after it, so it stays
		// registered at most once.
		super.setInput(input);

		if (getEditorInput() != null) {
			// The input must be a FileEditorInput; any other non-null input throws
			// ClassCastException.
			FileEditorInput file2 = (FileEditorInput) getEditorInput();
			IFile resource = file2.getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			setPartName(resource.getName());
			setContentDescription(resource.getName());
		}
	}

	@Override
	public List getEmptyList() {
		// Returns a new mutable list on every call.
		return new ArrayList();
	}
}
