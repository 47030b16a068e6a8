/*
 * Creates provider and required interface links on a schema diagram. Each add method checks that
 * the link's classifier is editable and lets the user pick a Java type in an
 * InterfaceSelectionDialog built by the matching dialog-model method. With project autosave off,
 * it then creates an interface edit model and element and attaches it beside the classifier. It
 * makes sure a UML relation exists, by running a type-relation task for providers or adding a
 * dependency annotation for required links, and binds the dependency it finds to the wire.
 * Cancelling or any failed step returns false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.UMLPackage;

public class InterfaceLinkHelper {
	public static boolean addProviderInterface(DependencyWireAdapter wire,
			InterfaceProviderEditModel provider, SchemaEditModel diagram) {
		provider.setRouterType(UMLPreferences.getAssociationLabelRouterType());
		IProject project = diagram.getProject();
		GraphicalEditModel target = provider.getSourceClassifier();
		EditContext controller = diagram.getController();
		// Unlike addRequiredInterface, an unsuitable case here (no project, no source classifier,
		// or one that is neither a class nor an enumeration model) returns true without creating
		// anything.
		if (project == null || target == null || !(target instanceof ClassEditModel || target instanceof EnumerationEditModel)) {
			return true;
		}
		ClassifierEditModel classifierModel = (ClassifierEditModel) target;
		if (!classifierModel.isEditable()) {
			return false;
		}
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin.getActiveShell(),
				createProviderDialogModel(classifierModel));
		if (dialog.open() != Window.OK) {
			return false;
		}
		try {
			// Autosave stays off for all the model changes below; the finally block turns it back
			// on at every exit, including the early returns and exceptions.
			ProjectModelFacade.setAutoSave(project, false);
			IType type = dialog.getSelectedType();
			InterfaceEditModel interfaceModel = controller.getEditModelFactory()
					.createInterface(InterfaceKind.PROVIDER);
			String interfaceName = DiagramNameHelper.getModelLoader()
					.computeElementName(type);
			interfaceModel.setDirty(true);
			ProjectModelFacade.findClassifier(project, type);
			interfaceModel.addElementTo(controller.getCreationCommandFactory()
					.createInterface(interfaceModel, interfaceName, project),
					diagram);
			// The interface model joins the same parent as the classifier before the provider's
			// target is set to it.
			classifierModel.getParent().addChild(interfaceModel);
			provider.setTarget(interfaceModel);
			IType classType = (IType) classifierModel.getModelObject();
			// The type-relation step runs only when ElementFilter.isSubtypeOf reports that the
			// class type is not already a subtype of the chosen type. If the task sequence fails,
			// the interface model's colors are updated and false is returned.
			if (!ElementFilter.isSubtypeOf(classType, type)) {
				TaskSequence tasks = new TaskSequence();
				tasks.addStep(DiagramNameHelper.getDiagramFactory()
						.getTypeRelation(classType, type));
				if (!tasks.runAll(UMLPlugin.runContext)) {
					interfaceModel.updateColors();
					return false;
				}
			}
			// The UML classifiers are looked up only after the relation step, and the wire is
			// bound to the InterfaceRealization dependency found between them.
			Classifier classElement = ProjectModelFacade.findClassifier(project,
					classType);
			Classifier interfaceElement = ProjectModelFacade.findClassifier(
					project, type);
			wire.bindElement(HelperFactory.dependency.findDependency(classElement,
					interfaceElement, UMLPackage.eINSTANCE.getInterfaceRealization()));
			provider.addElementTo(wire, diagram);
		} finally {
			ProjectModelFacade.setAutoSave(project, true);
		}
		return true;
	}

	/**
	 * Creates a dialog model for an InterfaceProvider link.
	 */
	public static InterfaceSelectionContext createProviderDialogModel(
			ClassifierEditModel model) {
		// The dialog's selection holds the super-interfaces that ElementFilter reports for the
		// classifier's Java type, and the message is formatted with that type's qualified name.
		IType type = (IType) model.getModelObject();
		String title = Messages.getMessage(1278);
		String message = Messages.getFormattedMessage(1279,
				UMLJavaBridge.getQualifiedElementName(type));
		String label = Messages.getMessage(1280);
		IType[] selection = ElementFilter.getSuperInterfaces2(type);

		return new InterfaceSelectionContext(type, title, message, label, selection) {
			public IType dialogType;

			// Field initializers and the instance initializer run in order after the superclass
			// constructor, so these literals are replaced at once by the captured type, title,
			// message, label and selection.
			public String dialogTitle = "Interface Title Dialog"; //$NON-NLS-1$
			public String dialogDescription = "Interface Decription Dialog"; //$NON-NLS-1$
			public String providerLabel = "Provider Interfaces:"; //$NON-NLS-1$
			public IType[] providerInterfaces;
			{
				dialogType = type;
				dialogTitle = title;
				dialogDescription = message;
				providerLabel = label;
				providerInterfaces = selection;
			}

			public String getDialogDescription() {
				return dialogDescription;
			}

			public String getDialogTitle() {
				return dialogTitle;
			}

			public String getProviderLabel() {
				return providerLabel;
			}

			public IType[] getProviderInterfaces() {
				return providerInterfaces;
			}

			public IType getDialogType() {
				return dialogType;
			}

			// Both project getters derive their result from the dialog type's Java project.
			public IProject getProject() {
				return dialogType.getJavaProject().getProject();
			}

			public IJavaProject getJavaProject() {
				return dialogType.getJavaProject();
			}
		};
	}

	public static boolean addRequiredInterface(DependencyWireAdapter wire,
			RequiredInterfaceEditModel required, SchemaEditModel controller) {
		required.setRouterType(UMLPreferences.getAssociationSelfRouterType());
		IProject project = controller.getProject();
		GraphicalEditModel target = required.getTargetClassifier();
		EditContext editPart = controller.getController();
		// Here any ClassifierEditModel is accepted, and an unsuitable case returns false.
		if (project == null || target == null
				|| !(target instanceof ClassifierEditModel)) {
			return false;
		}
		ClassifierEditModel classifier = (ClassifierEditModel) target;
		if (!classifier.isEditable()) {
			return false;
		}

		// The dialog model is kept because its dependency map, keyed by Java type, is read after
		// the dialog closes.
		InterfaceSelectionContext model = createRequiredDialogModel(classifier);
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin
				.getActiveShell(), model);
		if (dialog.open() != Window.OK) {
			return false;
		}
		try {
			ProjectModelFacade.setAutoSave(project, false);
			IType type = dialog.getSelectedType();
			InterfaceEditModel interfaceModel = editPart.getEditModelFactory()
					.createInterface(InterfaceKind.REQUIRED);
			interfaceModel.setDirty(true);
			String interfaceName = DiagramNameHelper.getModelLoader()
					.computeElementName(type);
			interfaceModel.addElementTo(editPart.getCreationCommandFactory()
					.createInterface(interfaceModel, interfaceName, project),
					controller);
			classifier.getParent().addChild(interfaceModel);
			required.setTarget(interfaceModel);
			IType startType = (IType) classifier.getModelObject();

			Classifier interfaceElement = ProjectModelFacade.findClassifier(
					project, type);
			Classifier classElement = ProjectModelFacade.findClassifier(project,
					startType);
			Map mappings = model.getDependencies();
			// An existing Usage dependency for the chosen type is reused directly. Otherwise the
			// dependency annotation is added and the Usage dependency between the classifiers
			// resolved above is looked up again; a missing result is logged and returns false.
			Dependency dep = (Dependency) mappings.get(type);
			if (dep == null) {
				if (!addDependencyAnnotation(classifier, type)) {
					interfaceModel.updateColors();
					return false;
				}
				ProjectModelFacade.findClassifier(project, startType);
				dep = HelperFactory.dependency.findDependency(classElement,
						interfaceElement, UMLPackage.eINSTANCE.getUsage());
				if (dep == null) {
					interfaceModel.updateColors();
					PluginLog.logTrace("dependency creation for required interface fails.");
					return false;
				}
			}
			// Reached only with a non-null dependency, either found in the dialog model or created
			// through the annotation.
			wire.bindElement(dep);
			required.addElementTo(wire, controller);
		} finally {
			ProjectModelFacade.setAutoSave(project, true);
		}
		return true;
	}

	/**
	 * Adds a dependency annotation holding the type's qualified name to the classifier's Java
	 * holder, then runs the style step for that holder. Returns whether every step succeeded.
	 * createElementHolder must return a holder, because a null result throws here.
	 */
	public static boolean addDependencyAnnotation(
			ClassifierEditModel classifier, IType type) {
		JavaElementHolder holder = DiagramNameHelper.getModelValidator()
				.createElementHolder(classifier);
		IDependencyAnnotation annotation = DiagramNameHelper
				.getAnnotationFactory().createDependencyAnnotation(
						UMLJavaBridge.getQualifiedElementName(type));
		holder.getModelAnnotation().addDependences(annotation);
		TaskSequence tasks = new TaskSequence();
		tasks.addStep(DiagramNameHelper.getDiagramFactory().getHolderOperation(holder));
		if (!tasks.runAll(UMLPlugin.runContext)) {
			return false;
		}
		return true;
	}

	/**
	 * Creates a dialog model for a Requirements link.
	 */
	public static RequiredDialogModel createRequiredDialogModel(
			ClassifierEditModel model) {
		// The choice list is built from the Usage dependencies from the classifier's UML element
		// to interfaces, which getAllDependencies returns keyed by classifier.
		IType type = (IType) model.getModelObject();
		IProject project = type.getJavaProject().getProject();
		String title = Messages.getMessage(1281);
		String description = Messages.getFormattedMessage(1282,
				UMLJavaBridge.getQualifiedElementName(type));
		String label = Messages.getMessage(1283);

		Classifier element = ProjectModelFacade.findClassifier(project, type);
		Map dependencies = HelperFactory.dependency.getAllDependencies(element,
				UMLPackage.eINSTANCE.getInterface(), UMLPackage.eINSTANCE
						.getUsage());
		new ArrayList();
		Map options = new HashMap();
		for (Iterator it = dependencies.keySet().iterator(); it.hasNext();) {
			// This loop reuses the element variable. Each key is mapped back to a Java type, and
			// keys with no type, or with a type that no longer exists, are left out, so options
			// maps existing types to their dependencies.
			element = (Classifier) it.next();
			IType aType = UMLJavaBridge.findJavaType(project, element);
			if (aType != null && aType.exists()) {
				options.put(aType, dependencies.get(element));
			}
		}

		// The array is filled from the options key set, so its order follows HashMap iteration and
		// is not defined.
		IType[] theResults = new IType[options.keySet().size()];
		options.keySet().toArray(theResults);
		RequiredDialogModel dialogModel = new RequiredDialogModel(type, title,
				description, label, theResults) {
			public Map mappings;

			/**
			 * @return Returns the mappings.
			 */
			public Map getMappings() {
				return mappings;
			}

			/**
			 * @param mappings
			 *            The mappings to set.
			 */
			public void setMappings(Map mappings) {
				this.mappings = mappings;
			}

			public IType findMatchingType(IType type) {
				for (Iterator it = dependencies.keySet().iterator(); it.hasNext();) {
					IType mtype = (IType) it.next();
					if (type.equals(mtype)
							|| ElementFilter.isSubtypeOf(type, mtype)) {
						return mtype;
					}
				}
				return null;
			}

			public Dependency getDependency(IType type) {
				return (Dependency) dependencies.get(type);
			}
		};
		// addRequiredInterface reads this IType-keyed map back through getDependencies to find an
		// existing dependency for the chosen type.
		dialogModel.setDependencies(options);
		return dialogModel;
	}
}
