/*
 * Fills the dependency graph for a classifier cycle search from the project's UML model.
 * searchDependencies chooses the packages to scan from the scope element, which may be a package
 * fragment, a source package root, the project or a compilation unit, and each path ends in
 * searchFragment and addDependencies. For each type in a scanned package, the client dependencies
 * of the matching classifier pass through the diagram filter and become graph edges to non-binary
 * suppliers. For a compilation unit, only edges touching its primary type are kept.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

/**
 * Builds the dependency graph between the source types in the scope of a Java
 * element and calculates its cycles
 */
public class PackageCycleSearch extends CycleOptions implements IRunnableWithProgress {
	private static final String progressTitle = Messages.getString(1465);

	public PackageCycleSearch(IJavaProject project, IJavaElement element2, ClassDiagramOptions options) {
		super(project, options);
		element = element2;
	}

	public PackageCycleSearch(IJavaProject project, ClassDiagramOptions options) {
		this(project, (IJavaElement) project, options);
	}

	protected void searchDependencies(IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// Any other element type adds nothing, which leaves the graph empty for the cycle search.
		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			searchPackage((IPackageFragment) element, monitor);
		} else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			// A non-source root has no sources to scan, so it is skipped.
			if (((IPackageFragmentRoot) element).getKind() == IPackageFragmentRoot.K_SOURCE) {
				searchRoot((IPackageFragmentRoot) element, monitor);
			}
		} else if (element.getElementType() == IJavaElement.JAVA_PROJECT) {
			IPackageFragmentRoot[] roots = ((IJavaProject) element).getAllPackageFragmentRoots();
			List elements = new ArrayList(roots.length * 20);
			for (int i = 0; i < roots.length; i++) {
				// getAllPackageFragmentRoots also lists libraries and roots of required projects.
				// Only source roots owned by this project are scanned.
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE && element.equals(roots[i].getJavaProject())) {
					elements.addAll(Arrays.asList(roots[i].getChildren()));
				}
			}
			// All packages of those roots share one progress task, with one unit per package.
			searchElements((IJavaElement[]) elements.toArray(new IJavaElement[elements.size()]), monitor);
		} else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
			searchUnit((ICompilationUnit) element, monitor);
		}
	}

	private void searchPackage(IPackageFragment packageFragment, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		IJavaElement[] children = packageFragment.getChildren();
		monitor.beginTask(progressTitle, children.length);
		searchFragment(null, packageFragment, monitor);
		monitor.worked(1);
	}

	private void searchRoot(IPackageFragmentRoot packageFragmentRoot, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		IJavaElement[] children = packageFragmentRoot.getChildren();
		searchElements(children, monitor);
	}

	/**
	 * Children that are not packages still count one unit of progress.
	 */
	private void searchElements(IJavaElement[] elements, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		monitor.beginTask(progressTitle, elements.length);
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				monitor.setTaskName(progressTitle + ((IPackageFragment) elements[i]).getElementName() + " ");
				searchFragment(null, (IPackageFragment) elements[i], monitor);
			}
			monitor.worked(1);
		}
	}

	private void searchUnit(ICompilationUnit compilationUnit, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// A unit's parent is its package and the package's parent is its root. The whole root is
		// scanned, and the unit's primary type narrows the edges later.
		IPackageFragmentRoot packageFragmentRoot = (IPackageFragmentRoot) ((IPackageFragment) compilationUnit.getParent()).getParent();
		IJavaElement[] children = null;
		if (packageFragmentRoot.getKind() == IPackageFragmentRoot.K_SOURCE) {
			children = packageFragmentRoot.getChildren();
		}
		monitor.beginTask(progressTitle, children.length);
		for (int i = 0; i < children.length; i++) {
			if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				monitor.setTaskName(progressTitle + ((IPackageFragment) children[i]).getElementName() + " ");
				searchFragment(compilationUnit, (IPackageFragment) children[i], monitor);
			}
			monitor.worked(1);
		}
	}

	private void searchFragment(ICompilationUnit compilationUnit, IPackageFragment packageFragment, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		IType uElm = null;
		if (compilationUnit != null) {
			// A null type means addDependencies applies no narrowing.
			uElm = compilationUnit.findPrimaryType();
		}
		IJavaElement[] elements2 = packageFragment.getChildren();
		for (int i = 0; i < elements2.length; i++) {
			IJavaElement javaElement = elements2[i];
			// The InterruptedException ends run's search stage, and getCycles then reports an
			// empty result.
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			if (javaElement.getElementName().equals("")) {
				continue;
			}
			addDependencies(packageFragment, monitor, uElm);
		}
	}

	private void addDependencies(IPackageFragment packageFragment, IProgressMonitor monitor, IType uElm) throws JavaModelException, InterruptedException {
		List types = collectTypes(packageFragment);
		IType type, supplier;
		DependencyNode node;
		for (Iterator iter = types.iterator(); iter.hasNext();) {
			type = (IType) iter.next();
			node = nodeRegistry.getNode(type);
			monitor.subTask(type.getElementName());

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			// Types without a classifier in the project model contribute no edges.
			Classifier classifier = ProjectModelFacade.findClassifier(project.getProject(), type);
			if (null == classifier) {
				continue;
			}
			Dependency dependency;
			for (Iterator iter2 = classifier.getClientDependencies().iterator(); iter2.hasNext();) {
				dependency = (Dependency) iter2.next();
				if (filter.acceptsDependency(project.getProject(), dependency)) {
					// Only the first supplier of a dependency is used as the edge target.
					Classifier supplierClassifier = (Classifier) dependency.getSuppliers().get(0);
					supplier = UMLJavaBridge.findJavaType(project.getProject(), (Type) supplierClassifier);
					// Binary suppliers are left out, so the graph only joins source types.
					if (supplier.isBinary()) {
						continue;
					}
					if (uElm != null) {
						// With a unit in scope, only edges from or to its primary type are added,
						// so every cycle found passes through that type.
						if (type.equals(uElm) || supplier.equals(uElm)) {
							nodeRegistry.addDependency(node, supplier, dependency);
						}
					} else {
						nodeRegistry.addDependency(node, supplier, dependency);
					}
				}
			}
		}
	}

	public CycleType getCycleType() {
		return CycleType.CLASSIFIER;
	}

	private IJavaElement element;
}
