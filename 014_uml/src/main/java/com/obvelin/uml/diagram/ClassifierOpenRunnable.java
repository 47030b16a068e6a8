package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;

/**
 * Brings the captured dependencies of each source type of a root up to date, with the type's
 * classifier annotation, so that the class diagram opened for the root shows them.
 */
public class ClassifierOpenRunnable extends PackageOpenRunnable {

	public ClassifierOpenRunnable(IPackageFragmentRoot root, ClassDiagramOptions options) {
		super(root, options);
	}

	protected void update(IDependencyCapture capture, IPackageFragment fragment, IProgressMonitor monitor)
			throws JavaModelException {
		IProject project = root.getJavaProject().getProject();
		List types = new ArrayList();
		JavaModelHelper.collectTypes(fragment, types, true);
		for (Iterator it = types.iterator(); it.hasNext();) {
			IType type = (IType) it.next();
			Classifier classifier = ProjectModelFacade.getOrCreateClassifier(project, type, true);
			if (classifier != null) {
				capture.updateDependencies(type, classifier, ProjectModelFacade.getClassifierAnnotation(project, type),
						monitor);
			}
		}
	}
}
