package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PackageMoveCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Moves a model element into another package with the diagram's package mover; revert moves it
 * back into the package it left.
 */
public class ChildCreationCommand {

	private final PackageMoveCommand mover;

	private final EObject element;

	private final EObject oldPackage;

	private final EPackage newPackage;

	public ChildCreationCommand(PackageMoveCommand mover, EObject element, EObject oldPackage, EPackage newPackage) {
		this.mover = mover;
		this.element = element;
		this.oldPackage = oldPackage;
		this.newPackage = newPackage;
	}

	/**
	 * The mover marks both packages' resources modified, so the element must sit in a package.
	 */
	public boolean isExecutable() {
		return oldPackage != null;
	}

	public void run(IProgressMonitor monitor) {
		mover.addToPackage(element, oldPackage, newPackage);
	}

	public boolean isUndoable() {
		return oldPackage instanceof EPackage;
	}

	public void revert(IProgressMonitor monitor) {
		mover.addToPackage(element, newPackage, (EPackage) oldPackage);
	}
}
