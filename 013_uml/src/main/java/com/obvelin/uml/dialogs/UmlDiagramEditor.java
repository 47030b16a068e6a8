package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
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

/**
 * Base editor for UML diagrams.
 * 
 */
public abstract class UmlDiagramEditor extends AbstractDiagramEditor {

	public UmlDiagramEditor(EditContext modelType) {
		super(modelType);
		setEditDomain(new ToolPaletteManager(this));
	}

	/**
	 * Because the UMLPackage contains 'all elements', we can check for orphaned
	 * adapters instead of the closer known model adapters.
	 */
	@Override
	protected void clearAdapters() {
		super.clearAdapters();
		// Reused for every element and cleared after each removal, so an element only loses the
		// adapters found on itself.
		HashSet unused = new HashSet();
		for (Iterator it = UMLPackage.eINSTANCE.eAllContents(); it.hasNext();) {
			final EObject elem = (EObject) it.next();
			List team = elem.eAdapters();
			if (!team.isEmpty()) {
				for (Iterator itAd = team.iterator(); itAd.hasNext();) {
					Object ad = itAd.next();
					if (ad instanceof ModelAdapter) {
						GraphicalEditModel model = ((ModelAdapter) ad).getEditModel();
						// An adapter is orphaned when its edit model no longer sits in any
						// resource; adapters with no edit model are kept.
						if (model != null && model.eResource() == null) {
							unused.add(ad);
						}
					}
				}
				// Removal waits until the adapter loop ends, so the list is never changed while it
				// is being iterated.
				if (!unused.isEmpty()) {
					elem.eAdapters().removeAll(unused);
					unused.clear();
				}
			}
		}
	}

	@Override
	public void setProject(IProject newProject) {
		// Same project: skip both detach and reattach.
		if (newProject == project) return;
		// detach
		if (project != null) {
			ProjectModelFacade.detachEditor(this);
		}
		// A disabled editor stops here, after any detach, and keeps its old project.
		if (!isEnabled()) return;		
		super.setProject(newProject);
		// attach
		if (project != null) {
			ProjectModelFacade.attachEditor(this);
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		if (!isEnabled()) return;
		// save model
		try {
			ProjectModelFacade.synchronize(project, monitor);
		} catch (CoreException e) {
			// A failed model save is only logged; the diagram itself is still saved below.
			Log.logException(e);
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

	/**
	 * Moves the resource change listener to the new input and shows the file
	 * name.
	 */
	@Override
	protected void onInputChanged(IEditorInput input) {
		// Removing before the input switch keeps at most one registration of the listener.
		if (getEditorInput() != null) {
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		}
		// let super deal with input changes
		super.setInput(input);
		// show name of file
		if (getEditorInput() != null) {
			// Assumes every non-null input is a FileEditorInput.
			final IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
			setPartName(file.getName());
			setContentDescription(file.getName());
		}
	}
	
	/*
	 * No adapter factories are used.
	 */
	@Override
	public List getAdapterFactories() {
		return new ArrayList();
	}
}
