/*
 * Builds class-to-class dependency edges from the UML model for one Java element scope, which may
 * be a package, a source root, a whole project or a single compilation unit. analyze picks a path
 * by the scope's element type. Each path sets up the progress monitor and reaches
 * analyzeUnitInPackage, which calls analyzeTypes. analyzeTypes reads each type's classifier
 * dependencies, filters them and adds them to the inherited nodes store. A compilation-unit scope
 * keeps only dependencies that touch that unit's primary type. Cancelling the monitor ends the run
 * with InterruptedException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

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

public class ClassDependencyAnalyzer extends AnalyzerBase implements IRunnableWithProgress {
	/**
	 * Progress label from message 1465; analyzeElements and analyzeUnit append the current package
	 * name and a space to it.
	 */
	private static final String TASK_NAME = Messages.getMessage(1465);

	/**
	 * Element whose kind selects the path in analyze; the two-argument constructor sets it to the
	 * project itself.
	 */
	private IJavaElement scope;

	public ClassDependencyAnalyzer(IJavaProject project, IJavaElement scope, ClassDiagramOptions opts) {
		super(project, opts);
		this.scope = scope;
	}

	public ClassDependencyAnalyzer(IJavaProject project, ClassDiagramOptions opts) {
		this(project, /*
		 * default scope is the supplying project
		 */project, opts);
	}

	@Override
	public void analyze(IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// A package fragment root is analyzed only when it is a source root; an element of any
		// other type than the four checked here does no work.
		if (scope.getElementType() == (IJavaElement.PACKAGE_FRAGMENT)) {
			analyzePackage((IPackageFragment) scope, monitor);
		} else if (scope.getElementType() == (IJavaElement.PACKAGE_FRAGMENT_ROOT)) {
			/* only source roots, no external jars */
			if (((IPackageFragmentRoot) scope).getKind() == (IPackageFragmentRoot.K_SOURCE)) {
				analyzeRoot((IPackageFragmentRoot) scope, monitor);
			}
		} else if (scope.getElementType() == (IJavaElement.JAVA_PROJECT)) {
			// For a project, the packages of every source root are merged into one array, so
			// analyzeElements reports progress per package across all roots; 20 per root is only
			// an initial capacity.
			IPackageFragmentRoot[] roots = ((IJavaProject) scope).getAllPackageFragmentRoots();
			List input = new ArrayList(roots.length * 20);
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == (IPackageFragmentRoot.K_SOURCE)) {
					input.addAll(Arrays.asList(roots[i].getChildren()));
				}
			}
			analyzeElements((IJavaElement[]) input.toArray(new IJavaElement[input.size()]), monitor);
		} else if (scope.getElementType() == (IJavaElement.COMPILATION_UNIT)) {
			analyzeUnit((ICompilationUnit) scope, monitor);
		}
	}

	private void analyzePackage(IPackageFragment fragment, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		IJavaElement[] units = fragment.getChildren();
		monitor.beginTask(TASK_NAME, units.length);
		ICompilationUnit unit = null;
		analyzeUnitInPackage(unit, fragment, monitor);
		monitor.worked(1);
	}

	private void analyzeRoot(IPackageFragmentRoot root, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		analyzeElements(root.getChildren(), monitor);
	}

	private void analyzeElements(IJavaElement[] children, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// One task unit per child, and worked(1) runs for every child, including those that are
		// not packages, so the progress total is reached exactly.
		monitor.beginTask(TASK_NAME, children.length);
		for (int i = 0; i < children.length; i++) {
			if (children[i].getElementType() == (IJavaElement.PACKAGE_FRAGMENT)) {
				monitor.setTaskName(TASK_NAME + ((IPackageFragment) children[i]).getElementName() + " "); //$NON-NLS-1$
				ICompilationUnit unit = null;
				analyzeUnitInPackage(unit, (IPackageFragment) children[i], monitor);
			}
			monitor.worked(1);
		}
	}

	private void analyzeUnit(ICompilationUnit unit, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// The cast chain requires the unit's parent to be a package fragment whose parent is a
		// package fragment root.
		IPackageFragmentRoot root = (IPackageFragmentRoot) ((IPackageFragment) unit.getParent()).getParent();
		IJavaElement[] elements = null;
		if (root.getKind() == (IPackageFragmentRoot.K_SOURCE)) {
			elements = root.getChildren();
		}
		monitor.beginTask(TASK_NAME, elements.length);
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].getElementType() == (IJavaElement.PACKAGE_FRAGMENT)) {
				monitor.setTaskName(TASK_NAME + ((IPackageFragment) elements[i]).getElementName() + " "); //$NON-NLS-1$
				// Every package of the unit's root is scanned, with the unit passed along so that
				// only edges touching its primary type are kept.
				analyzeUnitInPackage(unit, (IPackageFragment) elements[i], monitor);
			}
			monitor.worked(1);
		}
	}

	private void analyzeUnitInPackage(ICompilationUnit unit, IPackageFragment fragment, IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// A null unit leaves primaryType null, and analyzeTypes then keeps every accepted
		// dependency.
		IType primaryType = null;
		if (unit != null) {
			primaryType = unit.findPrimaryType();
		}

		IJavaElement[] cUnits = fragment.getChildren();
		for (int i = 0; i < cUnits.length; i++) {
			IJavaElement element = cUnits[i];
			// Cancellation is checked before each child and is reported to callers as
			// InterruptedException.
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			if (!element.getElementName().equals("")) {//$NON-NLS-1$
				analyzeTypes(fragment, monitor, primaryType);
			}
		}
	}

	private void analyzeTypes(IPackageFragment fragment, IProgressMonitor monitor, IType primaryType) throws JavaModelException, InterruptedException {
		for (Iterator itr = getTypes(fragment).iterator(); itr.hasNext();) {
			IType type = (IType) itr.next();
			// The node for the type is taken before any dependency is known; types with no
			// classifier still get this lookup but add no edges.
			JavaElementNode node = nodes.getNode(type);
			monitor.subTask(type.getElementName());
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			Classifier tClassifier = ProjectModelFacade.findClassifier(project.getProject(), type);
			if (tClassifier != null) {
				for (Iterator detr = tClassifier.getClientDependencies().iterator(); detr.hasNext();) {
					Dependency dep = (Dependency) detr.next();
					// Dependencies rejected by the inherited filter add no edge.
					if (!dependencyFilter.accepts(project.getProject(), dep)) {
						continue;
					}
					// Only the first supplier is used, so each accepted dependency must have at
					// least one supplier.
					Classifier target = (Classifier) dep.getSuppliers().get(0);
					IType supplierIType = UMLJavaBridge.findJavaType(project.getProject(), (Type) target);
					// Suppliers that resolve to binary types, such as classes from jars, produce
					// no edge.
					if (!supplierIType.isBinary()) {
						// Example: with primary type A, edges A to C and B to A are added, while B
						// to C is dropped.
						if (primaryType == null) {
							nodes.addDependency(node, supplierIType, dep);
						} else {
							boolean touched = false;
							if (type.equals(primaryType)) {
								touched = true;
							} else if (supplierIType.equals(primaryType)) {
								touched = true;
							}
							if (touched) {
								nodes.addDependency(node, supplierIType, dep);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public CycleType getCycleType() {
		return CycleType.CLASSIFIER;
	}
}
