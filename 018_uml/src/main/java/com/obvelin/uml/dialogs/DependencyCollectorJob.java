/*
 * Collects the dependencies of the element the view's adaptor points at and turns them into view
 * items in the background. collect dispatches on the element type: a package, a classifier, one
 * dependency, or a merged dependency expanded into its parts. Packages resolve to Java package
 * fragments, and client dependencies are gathered for each type in them. Every hit goes through
 * addDependencyItem, which creates a nature item and files it under the top item of its source
 * type. The running flag set in doWork is checked between dependencies, so stop ends a run early,
 * and a refresh is posted after each added item.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.std.external.DependencyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyCollectorJob extends DependencyViewJob {

	/**
	 * Prefixes matched against qualified names by isSystemMember.
	 */
	private static final String[] SYSTEM_PREFIXES = { "java", "com.sun", "sun" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Volatile so that stop, called from another thread, is seen by the loops that poll isRunning.
	 */
	private volatile boolean running;

	public DependencyCollectorJob(Viewer viewer) {
		super(MessageBundle.getString(1381),viewer);
		addJobChangeListener(new JobCompletionListener(this));
	}

	@Override
	protected void doWork() {
		// Set before collecting; the collect loops poll this flag and return once stop clears it.
		running = true;
		collect();
		// A final refresh only when the run was not stopped.
		if (isRunning())
			scheduleRefresh();
	}

	private void collect() {
		DependencyView.Adaptor adaptor = getModel().getAdaptor();
		IProject project = adaptor.getProject();
		Element element = adaptor.getElement();
		if (element instanceof org.eclipse.uml2.uml.Package)
			collectPackage(project, (org.eclipse.uml2.uml.Package) element);
		else if (element instanceof Classifier)
			collectClassifier(project, (Classifier) element);
		else if (element instanceof MergedDependency) {
			List dependencies = ((MergedDependency) element).getDependencies();
			Iterator iterator = dependencies.iterator();
			while (iterator.hasNext()) {
				Dependency dependency = (Dependency) iterator.next();
				collectDependency(project, dependency);
			}
		} else if (element instanceof Dependency)
			collectDependency(project, (Dependency) element);
	}

	/**
	 * Only the first supplier and the first client are considered. A package pair goes to
	 * collectPackagePair and a classifier pair becomes a single item; any other combination adds
	 * nothing.
	 */
	private void collectDependency(IProject project, Dependency dependency) {
		NamedElement supplier = dependency.getSuppliers()
				.get(0);
		NamedElement client = dependency.getClients().get(0);
		if (client instanceof org.eclipse.uml2.uml.Package
				&& supplier instanceof org.eclipse.uml2.uml.Package)
			collectPackagePair(project,
					(org.eclipse.uml2.uml.Package) supplier,
					(org.eclipse.uml2.uml.Package) client);
		else if (client instanceof Classifier
				&& supplier instanceof Classifier)
			addDependency(project, dependency, UMLJavaBridge.findJavaType(
					project, (Classifier) client), UMLJavaBridge.findJavaType(project, (Classifier) supplier));
	}

	/**
	 * A merged package expands to all of its Java packages, and a plain one is looked up by name.
	 * Every client fragment is paired with every supplier fragment: 2 client and 3 supplier
	 * fragments give 6 calls to collectBetweenFragments.
	 */
	private void collectPackagePair(IProject project,
			org.eclipse.uml2.uml.Package supplier,
			org.eclipse.uml2.uml.Package client) {
		if (client instanceof MergedPackage
				&& supplier instanceof MergedPackage) {
			MergedPackage mergedClient = (MergedPackage) client;
			MergedPackage mergedSupplier = (MergedPackage) supplier;
			List clientJavaPackages = MergedPackageHelper.getJavaPackages(project, mergedClient);
			Iterator clientIt = clientJavaPackages.iterator();
			while (clientIt.hasNext()) {
				IPackageFragment clientPackage = (IPackageFragment) clientIt
						.next();
				// The supplier's Java packages are fetched again for each client fragment.
				List servantJavaPackages = MergedPackageHelper.getJavaPackages(project, mergedSupplier);
				Iterator servantIt = servantJavaPackages.iterator();
				while (servantIt.hasNext()) {
					IPackageFragment servantPackage = (IPackageFragment) servantIt
							.next();
					collectBetweenFragments(clientPackage, servantPackage);
				}
			}
		} else if (client instanceof MergedPackage) {
			MergedPackage mergedPackage = (MergedPackage) client;
			List clientJavaPackages = MergedPackageHelper.getJavaPackages(project, mergedPackage);
			IPackageFragment servantPackage = UMLModelHelper.findPackage(
					project, supplier.getName());
			Iterator iterator = clientJavaPackages.iterator();
			while (iterator.hasNext()) {
				IPackageFragment fragment = (IPackageFragment) iterator.next();
				collectBetweenFragments(fragment, servantPackage);
			}
		} else if (supplier instanceof MergedPackage) {
			MergedPackage mergedPackage = (MergedPackage) supplier;
			List servantJavaPackages = MergedPackageHelper.getJavaPackages(project, mergedPackage);
			IPackageFragment clientPackage = UMLModelHelper.findPackage(project,
					client.getName());
			Iterator iterator = servantJavaPackages.iterator();
			while (iterator.hasNext()) {
				IPackageFragment fragment = (IPackageFragment) iterator.next();
				collectBetweenFragments(clientPackage, fragment);
			}
		} else {
			IPackageFragment clientPackage = UMLModelHelper.findPackage(
					project, client.getName());
			IPackageFragment servantPackage = UMLModelHelper.findPackage(
					project, supplier.getName());
			collectBetweenFragments(clientPackage, servantPackage);
		}
	}

	/**
	 * A merged package contributes every one of its Java packages; a plain package is resolved by
	 * its name.
	 */
	private void collectPackage(IProject project,
			org.eclipse.uml2.uml.Package element) {
		if (element instanceof MergedPackage) {
			MergedPackage mergedPackage = (MergedPackage) element;
			List aList = MergedPackageHelper.getJavaPackages(project, mergedPackage);
			Iterator iterator = aList.iterator();
			while (iterator.hasNext()) {
				IPackageFragment fragment = (IPackageFragment) iterator.next();
				collectFragment(project, fragment);
			}
		} else
			collectFragment(project, UMLModelHelper.findPackage(project, element
					.getName()));
	}

	/**
	 * Adds every client dependency of every type in the fragment. Targets in the same fragment get
	 * ANCESTOR_COLOR and all others get no color, so the viewer uses its default.
	 */
	private void collectFragment(IProject project, IPackageFragment fragment) {
		List types = listTypes(fragment);
		for (Iterator it = types.iterator(); it.hasNext();) {
			IType type = (IType) it.next();
			Dependency[] dependencies = getClientDependencies(ProjectModelFacade
					.findClassifier(project, type));
			for (int i = 0; i < dependencies.length; i++) {
				// Checked before each dependency, so stop takes effect mid-type.
				if (!isRunning())
					return;
				Dependency dependency = dependencies[i];
				IMember target = UMLJavaBridge.findJavaMember(project, (Classifier) dependency.getSuppliers().get(0));
				IJavaElement containingFragment = target.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				addDependencyItem(type, (IType) target, project, dependency,
						fragment.equals(containingFragment) ? ColorConstants2.ANCESTOR_COLOR
								: null);
			}
		}
	}

	/**
	 * Keeps only dependencies that lead from clientPackage into servantPackage. Targets in the
	 * client's own package are skipped, and targets in any third package are dropped too.
	 */
	private void collectBetweenFragments(IPackageFragment clientPackage,
			IPackageFragment servantPackage) {
		IProject project = clientPackage.getJavaProject().getProject();
		List types = listTypes(clientPackage);
		for (Iterator it = types.iterator(); it.hasNext();) {
			IType type = (IType) it.next();
			Classifier clientClassifier = ProjectModelFacade.findClassifier(
					project, type);
			Dependency[] dependencies = getClientDependencies(clientClassifier);
			for (int i = 0; i < dependencies.length; i++) {
				if (!isRunning())
					return;
				Dependency dependency = dependencies[i];
				IMember servantTarget = UMLJavaBridge.findJavaMember(project,
						(Classifier) dependency.getSuppliers().get(0));
				IJavaElement containingFragment = servantTarget.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				if (clientPackage.equals(containingFragment)) {
					continue;
				} else if (servantPackage.equals(containingFragment)) {
					addDependencyItem(type, (IType) servantTarget, project, dependency,
							null);
				}
			}
		}
	}

	private void addDependency(IProject project, Dependency dependency,
			IType client, IType supplier) {
		addDependencyItem(client, supplier, project, dependency, null);
	}

	private void collectClassifier(IProject project, Classifier classifier) {
		Dependency[] dependencies = getClientDependencies(classifier);
		// The running check is part of the loop condition, so a stop ends the loop before the next
		// dependency.
		for (int i = 0; isRunning() && i < dependencies.length; i++) {
			Dependency dependency = dependencies[i];
			IType servantType = (IType) UMLJavaBridge.findJavaMember(project,
					(Classifier) dependency.getSuppliers().get(0));
			IType clientType = UMLJavaBridge.findJavaType(project,classifier);
			addDependencyItem(clientType, servantType, project,
					dependency, null);
		}
	}

	/**
	 * The nature is the dependency's applied stereotypes joined as keywords. An item counts as a
	 * source class only when both ends are source elements, and as a system class when either end
	 * is. Items are grouped under one top item per source type; the first dependency seen for that
	 * type creates it, using that dependency's target.
	 */
	private void addDependencyItem(IType source, IType target,
			IProject project, Dependency dependency, Color color) {
		DependencyView.Item item = getModel().createNatureItem(source, target, color);
		item.setNature(DescriptionUtil.joinKeywords(ProjectModelFacade.getAppliedStereotypes(project, dependency)));
		item.setDependencyFlags(DependencyFilterGroup.computeFilterFlags(
				project, dependency));
		item.setAutodetected(AnnotationUtil.isAutodetected(project, dependency));
		item.setSourceClass(isSourceMember(source) && isSourceMember(target));
		item.setSystemClass(isSystemMember(source) || isSystemMember(target));
		DependencyView.Item topItem = getModel().getTopItem(source);
		if (topItem == null)
			topItem = getModel().createTopItem(source, target, color);

		topItem.add(item);
		// Posts a refresh after every item, so the view fills in while collection runs.
		scheduleRefresh();
	}

	public final void stop() {
		running = false;
	}

	protected final boolean isRunning() {
		return running;
	}

	private static boolean isSourceMember(IMember member) {
		return JavaModelHelper.isSourceElement(member);
	}

	/**
	 * A plain prefix test, so "javax.swing.JList" matches "java" and counts as system.
	 */
	private static boolean isSystemMember(IMember member) {
		String name = UMLJavaBridge.getQualifiedElementName(member);
		for (int i = 0; i < SYSTEM_PREFIXES.length; i++) {
			if (name.startsWith(SYSTEM_PREFIXES[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty collection yields an empty array, and the callers' loops then do nothing.
	 */
	private static Dependency[] getClientDependencies(Classifier classifier) {
		Collection collection = classifier.getClientDependencies();
		return (Dependency[]) collection.toArray(new Dependency[collection
				.size()]);
	}

	/**
	 * A JavaModelException is logged, and whatever was collected before it is still returned, so
	 * the list may be empty.
	 */
	private static List listTypes(IPackageFragment fragment) {
		ArrayList dsf = new ArrayList();
		try {
			ElementFilter.addTypes(fragment, dsf, true);
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
		return dsf;
	}

}
