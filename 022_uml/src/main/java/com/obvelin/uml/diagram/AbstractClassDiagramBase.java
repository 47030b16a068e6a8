package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Dependency;

/**
 * Walks the UML package dependencies of the packages under a Java element and stores the names
 * of the packages at both ends of each kept dependency as the groups of the class diagram options,
 * which the diagram creator then shows.
 */
public abstract class AbstractClassDiagramBase implements IRunnableWithProgress {

	/**
	 * The Java project of the walked element.
	 */
	protected final IJavaProject element;

	/**
	 * The element whose packages are walked.
	 */
	private final IJavaElement root;

	protected final ClassDiagramOptions options;

	protected final DependencyFilter dependencyFilter;

	/**
	 * Name of the only package walked, or null for every package under the element.
	 */
	protected final String name;

	protected final boolean deletable;

	protected final boolean editable;

	public AbstractClassDiagramBase(IJavaElement element, ClassDiagramOptions options) {
		this(element, options, null, false, false);
	}

	public AbstractClassDiagramBase(IJavaElement element, ClassDiagramOptions options, String name, boolean deletable,
			boolean editable) {
		this.element = element.getJavaProject();
		this.root = element;
		this.options = options;
		this.name = name;
		this.deletable = deletable;
		this.editable = editable;
		dependencyFilter = DependencyFilter.load(options);
	}

	public abstract FilterCriteria createDependencyFilter();

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		FilterCriteria criteria = createDependencyFilter();
		IProject project = element.getProject();
		Set shown = new LinkedHashSet();
		try {
			List packages = getPackages();
			monitor.beginTask(root.getElementName(), packages.size());
			for (Iterator i = packages.iterator(); i.hasNext();) {
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				IPackageFragment pkg = (IPackageFragment) i.next();
				if ((name == null || name.equals(pkg.getElementName())) && criteria.acceptPackage(pkg)) {
					org.eclipse.uml2.uml.Package model = ProjectModelFacade.findPackage(project, pkg);
					if (model != null) {
						for (Iterator d = model.getClientDependencies().iterator(); d.hasNext();) {
							Dependency dependency = (Dependency) d.next();
							if (criteria.accepts(pkg, dependency)) {
								shown.add(pkg.getElementName());
								shown.add(((org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0)).getName());
							}
						}
					}
				}
				monitor.worked(1);
			}
		} catch (JavaModelException e) {
			throw new InvocationTargetException(e);
		} finally {
			criteria.reset();
			monitor.done();
		}
		options.setGroups(new BasicEList(shown));
	}

	private List getPackages() throws JavaModelException {
		List packages = new ArrayList();
		switch (root.getElementType()) {
		case IJavaElement.JAVA_PROJECT:
			packages.addAll(Arrays.asList(((IJavaProject) root).getPackageFragments()));
			break;
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
			packages.addAll(Arrays.asList(((IPackageFragmentRoot) root).getChildren()));
			break;
		case IJavaElement.PACKAGE_FRAGMENT:
			packages.add(root);
			break;
		default:
			break;
		}
		return packages;
	}
}
