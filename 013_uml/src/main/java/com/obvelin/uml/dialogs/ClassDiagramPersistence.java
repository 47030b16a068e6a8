/*
 * Persistence for class-diagram edit models. It writes a new diagram file from an EPackage root,
 * synchronizes an edit model while property notifications are paused, and hands out preference
 * objects. Failures while saving or synchronizing are logged rather than thrown, and
 * saveDiagramFile reports its failure by returning null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class ClassDiagramPersistence extends AbstractModelPersistence {

	public ClassDiagramPersistence(ModelType modelType) {
		super(modelType);
	}

	public IFile saveDiagramFile(IFile newIFile, EPackage rootElement, IProgressMonitor monitor) {
		// Never overwrites: an existing file is returned unchanged and nothing is written.
		if (newIFile.exists()) {
			return newIFile;
		}
		try {

			// The resource URI is platform:/resource plus the file's full workspace path, so a
			// file at /p/d.x maps to platform:/resource/p/d.x.
			Resource resrc = ResourceLoader.createResource(URI
					.createURI("platform:/resource" + newIFile.getFullPath())); //$NON-NLS-1$

			resrc.getContents().add(rootElement);
			((XMLResource) resrc).setEncoding(UMLPreferences.getDefaultEncoding());
			resrc.save(Collections.EMPTY_MAP);
			return newIFile;
		} catch (Exception iex) {
			Log.logException(iex);
			return null;
		}
	}

	public void updateModel(final ClassDiagramEditModel model, IProgressMonitor monitor) {
		try {

			// Notifications stay suspended while synchronize runs; the finally block resumes them
			// even when synchronize throws, and that exception is then logged here.
			SuspendablePropertyNotifier.suspend();
			try {
				model.synchronize();
			} finally {
				SuspendablePropertyNotifier.resume();
			}
		} catch (Exception iex) {
			Log.logException(iex);
		}
	}

	@Override
	protected void onProjectAdded(IProject newProject) {
	}

	@Override
	protected void onProjectRemoved(IProject deleteProject) {
	}

	public void bindProject(ClassDiagramEditModel editModel, IProject project) {
	}

	/**
	 * Each getter asks the default edit-model factory for a new preference object on every call;
	 * nothing is cached here.
	 */
	public ClassDiagramPreference getDiagramPreference() {
		return EditmodelFactory.defaultFactory.createClassDiagramPreference();
	}

	public ClassDiagramClassifierPreference getClassifierPreference() {
		return EditmodelFactory.defaultFactory.createClassDiagramClassifierPreference();
	}

	public ClassDiagramPackagePreference getPackagePreference() {
		return EditmodelFactory.defaultFactory.createClassDiagramPackagePreference();
	}
}
