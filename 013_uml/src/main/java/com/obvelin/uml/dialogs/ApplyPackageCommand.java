package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

import org.eclipse.emf.ecore.EPackage;

public class ApplyPackageCommand
		extends CommandBase {

	private EPackage ePackage;

	public ApplyPackageCommand(EPackage ePackage) {
		this.ePackage = ePackage;
	}

	@Override
	public void execute() {
		// The monitor is read before the referenced packages are collected.
		getProgressMonitor();
		DiagramResourceHelper.getReferencedPackages(ePackage);

	}
}
