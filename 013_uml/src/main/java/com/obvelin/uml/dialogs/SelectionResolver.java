package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 
 * Get right selection object what model linked to.
 *
 */
public class SelectionResolver {
	/**
	 * Returns the diagram's folder, if found, when obj is null or is the "." package. Otherwise it returns
	 * the same-named package from the nearest enclosing source root, falling back to obj itself.
	 */
	public static IStructuredSelection resolveSelection(GraphicalEditModel model,IPackageFragment obj){
		IResource resource = DiagramResourceHelper.findWorkspaceResource(model.eResource());
		IStructuredSelection result = null;
		if(obj == null){
			result = (resource == null) ? StructuredSelection.EMPTY : new StructuredSelection(resource.getParent());
		}
		else {
			if (resource != null && ".".equals(obj.getElementName())) {
				return new StructuredSelection(resource.getParent());
			}
			if (resource != null) {
				//Try to find the specified package.
				IJavaElement e;
				// Walks up from the diagram's folder until JavaCore.create no longer yields an
				// element, stopping at the first root holding the package.
				for (IContainer c=resource.getParent(); (c!=null) && ((e=JavaCore.create(c))!=null); c=c.getParent())
					if ((e!=null) && (e.getElementType()==IJavaElement.PACKAGE_FRAGMENT_ROOT)){
						IPackageFragment frag = ((IPackageFragmentRoot)e).getPackageFragment(obj.getElementName());
						if (frag.exists()){
							obj = frag;
							break;
						}
					}
			}
			result = new StructuredSelection(obj);
		}
		return result;
	}
}
