package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Brings the captured dependencies of the packages of a source root up to date, so that the
 * package diagram opened for the root with the given options shows them.
 */
public class PackageOpenRunnable implements IRunnableWithProgress {

	protected final IPackageFragmentRoot root;

	public PackageOpenRunnable(IPackageFragmentRoot root, ClassDiagramOptions options) {
		// The options are those the diagram opens with afterwards; the update does not read them.
		this.root = root;
	}

	/**
	 * Cancelling the monitor stops before the next package with InterruptedException.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IDependencyCapture capture = ProjectModelFacade.getDependencyCapture(root.getJavaProject().getProject());
		try {
			IJavaElement[] packages = root.getChildren();
			monitor.beginTask(root.getElementName(), packages.length);
			for (int i = 0; i < packages.length; i++) {
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				monitor.subTask(packages[i].getElementName());
				update(capture, (IPackageFragment) packages[i], new SubProgressMonitor(monitor, 1));
			}
		} catch (JavaModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}

	protected void update(IDependencyCapture capture, IPackageFragment fragment, IProgressMonitor monitor)
			throws JavaModelException {
		capture.updateDependencies(fragment, monitor);
	}
}
