/*
 * Answers template output and type questions for one Java project. resolvePath chooses the folder
 * where a generated unit belongs by searching the project's source roots. The two predicates count
 * anything they cannot locate in the project as source.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IScopeResolver;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateUnit;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;

public class TemplateScopeResolver implements IScopeResolver {

	public IJavaProject javaProject;

	public TemplateScopeResolver(IJavaProject project) {
		javaProject = project;
	}

	/**
	 * Each call builds a fresh processor over a new project service and initializes it before
	 * returning it.
	 */
	public ITemplateContext createTemplateContext() {
		TemplateProcessor context = TemplateFactory
				.createForService(getProjectService());
		context.initialize();
		return context;
	}

	public IProjectService getProjectService() {
		return new ProjectServiceImpl(javaProject);
	}

	/**
	 * Tries these in order. First, a source root whose package already holds the unit returns that
	 * package folder at once (package-info.java accepts any existing package). Next comes the
	 * first existing package folder, then the first source root plus the package as folders, and
	 * finally the project name. For example, package com.acme under a root at /p/src gives
	 * /p/src/com/acme.
	 */
	public IPath resolvePath(ITemplateUnit unit) {

		String packageName = unit.getPackageName();
		String className = unit.getName();

		IPath rootPath = null;
		IPath requestedPathFallback = null;
		IPackageFragmentRoot firstPackageRoot = null;

		try {
			IPackageFragmentRoot[] packageRoots = javaProject
					.getPackageFragmentRoots();

			for (int i = 0; i < packageRoots.length; i++) {

				IPackageFragmentRoot packageRoot = packageRoots[i];

				if (packageRoot.getKind() != IPackageFragmentRoot.K_SOURCE) {
					continue;
				}

				IPackageFragment fragment = packageRoot
						.getPackageFragment(packageName);

				if (fragment != null && fragment.exists()) {

					IResource resource = fragment.getCorrespondingResource();
					IPath packagePath = resource.getFullPath();

					// package-info.java is matched by name alone, so the existing package folder
					// is chosen whether or not that file exists yet.
					if ("package-info.java".equals(className)) {
						return packagePath;
					}

					ICompilationUnit compilationUnit = fragment
							.getCompilationUnit(className);
					if (compilationUnit != null && compilationUnit.exists()) {
						return packagePath;
					}
					// use only first package fragment
					if (requestedPathFallback == null) {
						requestedPathFallback = packagePath;
					}
				}

				if (firstPackageRoot == null) {
					firstPackageRoot = packageRoot;
				}
			}

			if (requestedPathFallback == null && firstPackageRoot != null) {
				IResource rootResource = firstPackageRoot
						.getCorrespondingResource();
				IPath path = rootResource.getFullPath();
				if (packageName != null && !packageName.equals("")) { //$NON-NLS-1$
					path = path.append(packageName.replace('.', '/'));
					requestedPathFallback = path;
				} else {
					requestedPathFallback = path;
				}
			}
		} catch (JavaModelException e) {
			// A model failure is only printed. A fallback found before the failure is still used;
			// otherwise the project name is returned.
			e.printStackTrace();
		}

		if (rootPath == null && requestedPathFallback != null) {
			rootPath = requestedPathFallback;
		}
		// we tried everything. just put the file in the project root
		if (rootPath == null) {
			rootPath = new Path(javaProject.getElementName());
		}

		return rootPath;
	}

	@Override
	public boolean isSourceType(Classifier type) {
		IType javaType = UMLJavaBridge.findJavaType(
				javaProject.getProject(), (Type) type);
		if (javaType == null) {
			return true;
		}
		return JavaModelHelper.isSourceElement(javaType);
	}

	@Override
	public boolean isSourcePackage(String packageName) {
		IPackageFragment packageFragment = UMLModelHelper.findPackage(javaProject
				.getProject(), packageName);
		if (packageFragment == null || !packageFragment.exists()) {
			return true;
		}
		try {
			if (packageFragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
				return true;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
}
