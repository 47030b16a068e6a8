/*
 * A JFace action that, when run, builds a BasicDiagramGenerator for its stored package and project
 * and calls generate. The diagram is therefore created with level-1 options and no options dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.eemf.EMFMainActionGroup;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class BasicDiagramAction extends Action {

	private final EPackage ePackage;
	private final IProject project;
	final EMFMainActionGroup actionGroup;

	public BasicDiagramAction(EMFMainActionGroup group, String label, ImageDescriptor image, EPackage ePackage,
			IProject proj) {
		super(label, image);
		this.actionGroup = group;
		this.ePackage = ePackage;
		this.project = proj;
	}

	@Override
	public void run() {
		// A new generator is made on each run, so no generator state carries over between runs.
		BasicDiagramGenerator bdg = new BasicDiagramGenerator(ePackage, project);
		bdg.generate();
	}

}
