/*
 * EMF adapter factory for the explorer node model. createAdapter passes the target through an
 * ExplorerSwitch whose case methods each forward to a matching create...Adapter method. Every
 * create method here returns null, so no adapter is made unless a subclass overrides the method
 * for that type. The package reference is static and shared by all instances, and the first
 * constructor call sets it.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

public class ExplorerAdapterFactory extends AdapterFactoryImpl {

	public static ExplorerPackage explorerPackage;

	public ExplorerAdapterFactory() {
		// Set only once, so later instances reuse the same package object.
		if (explorerPackage == null) {
			explorerPackage = ExplorerPackage.eINSTANCE;
		}
	}

	/**
	 * Accepts the package object itself, or any EObject whose EClass belongs to that package;
	 * every other object gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == explorerPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == explorerPackage;
		}
		return false;
	}

	/**
	 * Each case ignores its argument and calls the matching create method, so overriding just that
	 * method changes the adapter made for the type.
	 */
	public ExplorerSwitch modelSwitch = new ExplorerSwitch() {
		@Override
		public Adapter caseNode(Node object) {
			return createNodeAdapter();
		}

		@Override
		public Adapter caseProjectNode(ProjectNode object) {
			return createProjectNodeAdapter();
		}

		@Override
		public Adapter caseFolderNode(FolderNode object) {
			return createFolderNodeAdapter();
		}

		@Override
		public Adapter caseModelNode(ModelNode object) {
			return createModelNodeAdapter();
		}

		@Override
		public Adapter caseResourceNode(ResourceNode object) {
			return createResourceNodeAdapter();
		}

		@Override
		public Adapter caseFileNode(FileNode object) {
			return createFileNodeAdapter();
		}

		@Override
		public Adapter caseAdaptable(IAdaptable object) {
			return createAdaptableAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException here.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createNodeAdapter() {
		return null;
	}

	public Adapter createProjectNodeAdapter() {
		return null;
	}

	public Adapter createFolderNodeAdapter() {
		return null;
	}

	public Adapter createModelNodeAdapter() {
		return null;
	}

	public Adapter createResourceNodeAdapter() {
		return null;
	}

	public Adapter createFileNodeAdapter() {
		return null;
	}

	public Adapter createAdaptableAdapter() {
		return null;
	}
	
	public Adapter createEObjectAdapter() {
		return null;
	}

}
