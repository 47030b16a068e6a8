package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EPackage;

public class ApplyPackageCommand
		extends BaseCommand {

	private EPackage ePackage;

	public ApplyPackageCommand(EPackage ePackage) {
		this.ePackage = ePackage;
	}

	@Override
	public void execute() {
		// prepare() runs before the referenced packages are collected.
		prepare();
		DiagramResourceHelper.getReferencedPackages(ePackage);

	}
}
