package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * A project of the model explorer: its children are the packages of the project's .ecore files,
 * loaded into one resource set per node.
 */
public class ProjectNode extends ExplorerNode {

	private final ResourceSet resourceSet = new ResourceSetImpl();

	public ProjectNode(IProject project, ExplorerNode parent) {
		super(project, parent);
	}

	public IProject getProject() {
		return (IProject) getElement();
	}

	/**
	 * A file that does not load shows no package.
	 */
	protected Object[] createChildren() {
		final List files = new ArrayList();
		try {
			getProject().accept(new IResourceProxyVisitor() {
				public boolean visit(IResourceProxy proxy) {
					// Derived folders, such as a Java output folder, hold copies of the models.
					if (proxy.isDerived()) {
						return false;
					}
					if (proxy.getType() == IResource.FILE && proxy.getName().endsWith(".ecore")) { //$NON-NLS-1$
						files.add(proxy.requestResource());
					}
					return true;
				}
			}, IResource.NONE);
		} catch (CoreException e) {
			return new Object[0];
		}
		List nodes = new ArrayList();
		for (Object file : files) {
			URI uri = URI.createPlatformResourceURI(((IFile) file).getFullPath().toString(), true);
			try {
				Resource resource = resourceSet.getResource(uri, true);
				for (Object root : resource.getContents()) {
					if (root instanceof EPackage) {
						nodes.add(new ExplorerNode(root, this));
					}
				}
			} catch (RuntimeException e) {
				continue;
			}
		}
		return nodes.toArray();
	}
}
