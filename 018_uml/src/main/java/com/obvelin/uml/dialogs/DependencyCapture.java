/*
 * Brings the UML usage dependencies of a project's classifiers in line with what a dependency
 * parser finds in their Java sources. The package-level update collects the fragment's types, gets
 * or creates each type's classifier and runs the per-type update. That update indexes the
 * classifier's analysis-made dependencies by supplier name and reconciles them with the parser's
 * suppliers: matches are re-stereotyped, new suppliers get a new usage dependency, and unmatched
 * ones are stripped. The parser is built on first use and dropped by clearCache.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.dependency.DependencyParserFactory;
import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Captures the dependencies between the classes of one project from their sources. Each supplier
 * type the parser finds becomes a usage dependency of the client classifier, stereotyped after the
 * kinds of access (access, call, import, instantiate, send) and marked as found by the analysis.
 * Found dependencies the sources no longer show lose that mark and go when nothing else is left
 * on them.
 */
public class DependencyCapture implements IDependencyCapture {
	private final IProject project;
	/**
	 * Created lazily by getDependencyParser; clearCache resets it to null so the next call builds
	 * a fresh one.
	 */
	private IDependencyParser parser;

	public DependencyCapture(IProject project) {
		this.project = project;
	}

	public IDependencyParser getDependencyParser() {
		if (parser == null) {
			parser = DependencyParserFactory.createDependencyParser();
		}
		return parser;
	}

	public Collection updateDependencies(IPackageFragment packageFragment, IProgressMonitor monitor) {
		return updateDependencies(packageFragment, ProjectModelFacade.findPackage(project, packageFragment), monitor);
	}

	/**
	 * The dependencies of the classifiers of the package after the update.
	 */
	public Collection updateDependencies(IPackageFragment packageFragment, org.eclipse.uml2.uml.Package umlPackage,
			IProgressMonitor monitor) {
		Collection dependencies = new ArrayList();
		List types = new ArrayList();
		try {
			JavaModelHelper.collectTypes(packageFragment, types, true);
		} catch (JavaModelException e) {
			PluginLog.logException(e);
			// If the types cannot be collected, the error is logged and an empty collection is
			// returned instead of an exception.
			return dependencies;
		}
		for (Iterator it = types.iterator(); it.hasNext();) {
			IType type = (IType) it.next();
			Classifier classifier = ProjectModelFacade.getOrCreateClassifier(project, type, true);
			if (classifier != null) {
				updateDependencies(type, classifier, null, monitor);
				// The result includes every client dependency of the classifier, not only those
				// the analysis made.
				dependencies.addAll(classifier.getClientDependencies());
			}
		}
		return dependencies;
	}

	public void updateDependencies(IType javaType, Classifier umlClassifier, IClassifierAnnotation annotation,
			IProgressMonitor monitor) {
		// Binary types have no source to parse, so their dependencies are left untouched.
		if (!isCaptureClassDependency() || javaType.isBinary()) {
			return;
		}
		ParseOptions options = new ParseOptions();
		options.addDefaultExclusivePackages();
		Map suppliers = getDependencyParser().getDependencies(javaType, options, monitor);
		Map found = new HashMap();
		for (Iterator it = new ArrayList(umlClassifier.getClientDependencies()).iterator(); it.hasNext();) {
			Dependency dependency = (Dependency) it.next();
			if (AnnotationUtil.isAutodetected(project, dependency) && !dependency.getSuppliers().isEmpty()) {
				// The index holds only analysis-made dependencies with a supplier, keyed by the
				// first supplier's qualified name. If two share a name, the later one replaces the
				// earlier in the map.
				found.put(UMLModelHelper.getUMLFullQualifiedName(dependency.getSuppliers().get(0)),
						dependency);
			}
		}
		IJavaProject javaProject = JavaCore.create(project);
		for (Iterator it = suppliers.values().iterator(); it.hasNext();) {
			ISupplier supplier = (ISupplier) it.next();
			// Removing the match here means whatever remains in found after this loop is no longer
			// reported by the parser. Matching needs the parser's name to equal the UML
			// qualified-name string exactly.
			Dependency dependency = (Dependency) found.remove(supplier.getName());
			if (dependency == null) {
				Classifier target = findClassifier(javaProject, supplier.getName());
				if (target == null) {
					// A supplier whose type the project cannot find, or cannot model, gets no
					// dependency.
					continue;
				}
				dependency = ProjectModelFacade.createDependency(project, UMLPackage.Literals.USAGE, umlClassifier,
						target);
			} else {
				// Old analysis stereotypes are cleared before re-applying, so access kinds the
				// sources no longer show disappear.
				DescriptionUtil.removeAutoDetectedStereotypes(dependency);
			}
			// Each reported access kind adds its stereotype, and unknown kinds are ignored. For
			// example, keys "call" and "instantiate" give Standard::Call and
			// Standard::Instantiate.
			for (Iterator kinds = supplier.getAccessPointMap().keySet().iterator(); kinds.hasNext();) {
				String stereotype = getStereotype((String) kinds.next());
				if (stereotype != null) {
					DescriptionUtil.applyAnalysisStereotype(dependency, stereotype, true);
				}
			}
		}
		for (Iterator it = found.values().iterator(); it.hasNext();) {
			Dependency dependency = (Dependency) it.next();
			DescriptionUtil.removeAutoDetectedStereotypes(dependency);
			// A stale dependency is destroyed only when no stereotype is left on it. One that also
			// carries a user-applied stereotype survives without its analysis marks.
			if (dependency.getAppliedStereotypes().isEmpty()) {
				dependency.destroy();
			}
		}
	}

	private Classifier findClassifier(IJavaProject javaProject, String qualifiedName) {
		try {
			IType type = javaProject.findType(qualifiedName);
			return type == null ? null : ProjectModelFacade.getOrCreateClassifier(project, type, true);
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The stereotype that stands for a kind of access the parser reports.
	 */
	private static String getStereotype(String accessKind) {
		// Exact, case-sensitive match. Any other kind, including null, gives null.
		if ("access".equals(accessKind)) { //$NON-NLS-1$
			return "Obvelin::Access"; //$NON-NLS-1$
		} else if ("call".equals(accessKind)) { //$NON-NLS-1$
			return "Standard::Call"; //$NON-NLS-1$
		} else if ("import".equals(accessKind)) { //$NON-NLS-1$
			return "Obvelin::Import"; //$NON-NLS-1$
		} else if ("instantiate".equals(accessKind)) { //$NON-NLS-1$
			return "Standard::Instantiate"; //$NON-NLS-1$
		} else if ("send".equals(accessKind)) { //$NON-NLS-1$
			return "Standard::Send"; //$NON-NLS-1$
		}
		return null;
	}

	public boolean isCaptureClassDependency() {
		return true;
	}

	/**
	 * Package dependencies are not captured in this edition.
	 */
	public boolean isCapturePackageDependency() {
		return false;
	}

	public boolean isCaptureCompletePackageDependency() {
		return false;
	}

	public void clearCache() {
		// The next getDependencyParser call asks the factory for a new parser.
		parser = null;
	}
}
