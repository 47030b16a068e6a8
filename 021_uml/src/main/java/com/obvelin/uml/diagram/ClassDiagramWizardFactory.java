/*
 * Wizard action that builds a ClassDiagramNewWizard; the two-argument constructor passes false as
 * the third superclass argument.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ClassDiagramNewWizard;

import org.eclipse.jface.wizard.Wizard;

public class ClassDiagramWizardFactory extends WizardAction {
	public ClassDiagramWizardFactory() {

	}

	public ClassDiagramWizardFactory(String name, Class[] diagramTypes) {
		super(name, diagramTypes, false);
	}

	public Wizard createWizard() {
		return new ClassDiagramNewWizard();
	}
}
