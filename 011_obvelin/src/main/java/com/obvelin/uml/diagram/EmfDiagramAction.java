/*
 * A JFace action that, when run, passes itself, its package and its project to an
 * EmfDiagramGenerator and calls generate. The diagram's options carry only the "eEmf" description.
 */
package com.obvelin.uml.diagram;

import com.obvelin.eemf.EMFMainActionGroup;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class EmfDiagramAction extends Action {

	private final EPackage ePackage;
	private final IProject project;
	final EMFMainActionGroup actionGroup;

	public EmfDiagramAction(EMFMainActionGroup group, String label, ImageDescriptor image, EPackage ePackage,
			IProject proj) {
		super(label, image);
		this.actionGroup = group;
		this.ePackage = ePackage;
		this.project = proj;
	}

	@Override
	public void run() {
		EmfDiagramGenerator edg = new EmfDiagramGenerator(this, ePackage, project);
		edg.generate();
	}

}
