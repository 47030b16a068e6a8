/*
 * Writes an EMF package to a workspace model file, and refreshes a class diagram's layout while
 * property-change dispatch is suspended. Failures in both operations are logged through PluginLog,
 * not thrown. Each preference getter returns a new default object from EditmodelFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.util.Collections;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class ModelFileWriter extends AbstractDiagramCreator {
	public ModelFileWriter(EditContext parent) {
		super(parent);
	}

	public IFile saveModelFile(IFile modelFile, EPackage modelRoot,
			IProgressMonitor monitor) {
		// An existing file is returned untouched, so an existing model is never overwritten and
		// the given root is not saved.
		if (modelFile.exists())
			return modelFile;
		try {
			// The platform:/resource prefix plus the workspace full path addresses the file, so
			// /proj/model.uml becomes platform:/resource/proj/model.uml.
			Resource modelResource = UMLJavaBridge.createUmlResource(URI
					.createURI("platform:/resource"
							+ modelFile.getFullPath().toString()));
			modelResource.getContents().add(modelRoot);

			((XMLResource) modelResource).setEncoding(UMLPreferences
					.getModelName());
			Map options = Collections.EMPTY_MAP;
			modelResource.save(options);

		} catch (Exception x) {
			PluginLog.logException(x);
			// A null return means that creating or saving the resource threw.
			return null;
		}
		return modelFile;
	}

	public void refreshModel(ClassDiagramEditModel agreement,
			IProgressMonitor monitor) {
		try {
			PropertyChangeDispatcher.suspend();

			// Dispatch is resumed in finally, so a failing updateLayout cannot leave it suspended;
			// the exception still reaches the outer catch and is logged.
			try {
				agreement.updateLayout();
			} finally {
				PropertyChangeDispatcher.resume();
			}
		} catch (Exception x) {
			PluginLog.logException(x);
		}
	}

	@Override
	public void onProjectOpen(IProject project) {
	}

	@Override
	public void onProjectClose(IProject project) {
	}

	public void attachToProject(ClassDiagramEditModel agreement, IProject proj) {
	}

	public ClassDiagramPreference getClassDiagramPreference() {
		return EditmodelFactory.defaultFactory
				.createEMFClassDiagramPreference();
	}

	public ClassDiagramClassifierPreference getClassifierPreference() {
		return EditmodelFactory.defaultFactory
				.createEMFClassDiagramClassifierPreference();
	}

	public ClassDiagramPackagePreference getPackagePreference() {
		return EditmodelFactory.defaultFactory
				.createEMFClassDiagramPackagePreference();
	}
}
