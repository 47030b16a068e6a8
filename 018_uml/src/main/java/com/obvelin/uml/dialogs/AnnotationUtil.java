package com.obvelin.uml.dialogs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLModelService;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Project-level checks for the Java change listener and the build session of the reverse
 * operation.
 */
public class AnnotationUtil {

	/**
	 * Projects whose sources are being rewritten by a build session; their Java changes are not
	 * followed meanwhile.
	 */
	private static final Set sessionProjects = new HashSet();

	/**
	 * True when the project carries the UML nature, so its Java changes are followed.
	 */
	public static boolean isTracked(IProject project) {
		return ProjectNatureBase.isProjectInitialized(project, null);
	}

	/**
	 * True while a build session runs on the project.
	 */
	public static boolean isExcluded(IProject project) {
		synchronized (sessionProjects) {
			return sessionProjects.contains(project);
		}
	}

	public static void beginSession(IProject project) {
		synchronized (sessionProjects) {
			sessionProjects.add(project);
		}
	}

	public static void endSession(IProject project) {
		synchronized (sessionProjects) {
			sessionProjects.remove(project);
		}
	}

	/**
	 * Ends the model state an operation set with ProjectModelFacade.setModelState: the model
	 * leaves the given state when it is still the current one.
	 */
	public static void resetModelState(IProject project, UMLModelManagerState state) {
		ProjectModelFacade.replaceModelState(project, state);
	}

	/**
	 * Stands for the disabled model the model manager gives without a licence
	 * (NullDiagramService, which records nothing): it applies no Java change.
	 */
	private static final ProjectOperationBase disabledOperation = new ProjectOperationBase() {
	};

	/**
	 * The project's model, which applies the queued Java changes. The model manager keeps one per
	 * project, so every call between beginUpdate and endUpdate gets the same object; for the
	 * disabled model it is disabledOperation.
	 */
	public static ProjectOperationBase getProjectOperation(IProject project) {
		UMLModelService model = ProjectModelFacade.loadModel(project);
		return model instanceof ProjectOperationBase ? (ProjectOperationBase) model : disabledOperation;
	}

	/**
	 * True when one of the stereotypes applied to the dependency was put there by the dependency
	 * analysis (it carries Analysis::AutoDetected), not by the user.
	 */
	public static boolean isAutodetected(IProject project, Dependency dependency) {
		for (Iterator it = ProjectModelFacade.getAppliedStereotypes(project, dependency).iterator(); it.hasNext();) {
			if (DescriptionUtil.isAutoDetectedStereotype((Stereotype) it.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The model package of the Java package, null when the model holds none.
	 */
	public static Element getPackageElement(IProject project, IPackageFragment fragment) {
		return ProjectModelFacade.findPackage(project, fragment);
	}

	/**
	 * The model classifier of the Java type, null when the model holds none.
	 */
	public static Element getTypeElement(IProject project, IType type) {
		return ProjectModelFacade.findClassifier(project, type);
	}

	/**
	 * The dependency capture of the project's model, which holds its dependency parser.
	 */
	public static IDependencyCapture forProject(IProject project) {
		return ProjectModelFacade.getDependencyCapture(project);
	}

	/**
	 * Creates an association between the two classifiers, both ends 0..1 without aggregation, names
	 * it and returns its source end.
	 */
	public static Property createAssociationProperty(IProject project, Classifier source,
			String sourceName, boolean sourceNavigable, String associationName, Classifier target,
			String targetName, boolean targetNavigable) {
		Property property = ProjectModelFacade.createAssociation(project, source, sourceNavigable,
				AggregationKind.NONE_LITERAL, sourceName, 0, 1, null, target, targetNavigable,
				AggregationKind.NONE_LITERAL, targetName, 0, 1);
		property.getAssociation().setName(associationName);
		return property;
	}

	/**
	 * The compilation unit of the project's type of that qualified name (as a cycle entry names its
	 * classes), null when the project has no such source type.
	 */
	public static ICompilationUnit findCompilationUnit(IProject project, String className) {
		try {
			IType type = JavaCore.create(project).findType(className);
			return type != null ? type.getCompilationUnit() : null;
		} catch (JavaModelException e) {
			return null;
		}
	}
}
