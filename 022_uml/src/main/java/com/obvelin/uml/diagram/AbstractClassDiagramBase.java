package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Walks the packages under a Java element, hands each entered package to the criteria, which
 * collect the names of both ends of each kept dependency, and stores these names as the groups of
 * the class diagram options, which the diagram creator then shows.
 */
public abstract class AbstractClassDiagramBase implements IRunnableWithProgress {

	/**
	 * The Java project of the walked element.
	 */
	public final IJavaProject element;

	/**
	 * The element whose packages are walked.
	 */
	private final IJavaElement root;

	public final ClassDiagramOptions options;

	public final DependencyFilter dependencyFilter;

	/**
	 * Simple name of the element whose dependencies are kept, or null to keep all.
	 */
	protected final String name;

	protected final boolean selectSupplier;

	protected final boolean selectClient;

	public AbstractClassDiagramBase(IJavaElement element, ClassDiagramOptions options) {
		this(element, options, null, false, false);
	}

	public AbstractClassDiagramBase(IJavaElement element, ClassDiagramOptions options, String name, boolean selectSupplier,
			boolean selectClient) {
		this.element = element.getJavaProject();
		this.root = element;
		this.options = options;
		this.name = name;
		this.selectSupplier = selectSupplier;
		this.selectClient = selectClient;
		dependencyFilter = DependencyFilter.load(options);
	}

	public abstract FilterCriteria createDependencyFilter();

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		FilterCriteria criteria = createDependencyFilter();
		Set shown = new LinkedHashSet();
		try {
			List packages = getPackages();
			monitor.beginTask(root.getElementName(), packages.size());
			for (Iterator i = packages.iterator(); i.hasNext();) {
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
				IPackageFragment pkg = (IPackageFragment) i.next();
				if (criteria.acceptPackage(pkg)) {
					criteria.collect(this, pkg, shown);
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

	/**
	 * Whether a kept dependency between the named ends is shown: every one without a name,
	 * otherwise those whose client (selectClient) or supplier (selectSupplier) has the name.
	 */
	public boolean isSelected(String clientName, String supplierName) {
		return name == null || (selectClient && name.equals(clientName)) || (selectSupplier && name.equals(supplierName));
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
		case IJavaElement.COMPILATION_UNIT:
		case IJavaElement.TYPE:
			// A unit or type is walked with the package that holds it.
			packages.add(root.getAncestor(IJavaElement.PACKAGE_FRAGMENT));
			break;
		default:
			break;
		}
		return packages;
	}
}
