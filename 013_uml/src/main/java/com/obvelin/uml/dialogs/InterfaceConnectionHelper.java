/*
 * Static routines that connect a classifier on a diagram to a provided or required interface
 * chosen in a selection dialog. Both connect methods follow the same path: check the source
 * classifier, build a dialog model, open the dialog, and then, with project auto-save off, create
 * and attach the interface node, record the backing UML relation on the given ModelEditor and
 * attach the wire. The provided side runs a relation command when the class is not yet a subtype
 * of the chosen interface. The required side reuses an existing Usage dependency, or adds a
 * dependency annotation to the source and then looks the new Usage up. Auto-save is switched back
 * on in a finally block however the edit ends.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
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
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * 
 * Helper class to provide or require some interface.
 *
 */
public class InterfaceConnectionHelper {

	/**
	 * provides an interface.
	 * @param modelEditor The model editor
	 * @param editModel The edit model which provide interface
	 * @param graphicalEditModel SchemaEditModel
	 * @return boolean
	 */
	public static boolean connectProvidedInterface(ModelEditor modelEditor,
			InterfaceProviderEditModel editModel,
			SchemaEditModel graphicalEditModel) {
		// The style is set before any early return, so even a wire that is accepted unchanged or
		// refused carries the provided-interface preference.
		editModel.setStyle(UMLPreferences.getProvidedInterfaceStyle());

		IProject javaProject = graphicalEditModel.getProject();
		GraphicalEditModel clientModel = editModel.getSource();
		EditContext modelType = graphicalEditModel.getController();

		// Without a project or a source there is nothing in the Java model to change, so the wire
		// is accepted as it is; the required variant returns false for the same case.
		if (javaProject == null || clientModel == null) {
			return true;
		}
		// Sources other than classes and enumerations also pass, without a dialog and without any
		// model change.
		if (!(clientModel instanceof ClassEditModel || clientModel instanceof EnumerationEditModel)) {
			return true;
		}
		ClassifierEditModel clientClassifierEditModel = (ClassifierEditModel) clientModel;
		// A classifier that is not modifiable refuses the connection, so the caller gets false
		// before any dialog opens.
		if (!clientClassifierEditModel.isModifiable()) {
			return false;
		}
		// The dialog lists candidates taken from JavaModelUtil.getInterfaces for the classifier's
		// type; cancelling leaves the diagram unchanged and returns false.
		InterfaceDialogModel iModel = buildProviderDialogModel(clientClassifierEditModel);
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin
				.getActiveShell(), iModel);
		if (dialog.open() != Window.OK) {
			return false;
		}
		try {
			// Auto-save stays off while the node, the relation command and the wire are set up,
			// and the finally block turns it back on even when a step returns false or throws.
			ProjectModelFacade.setAutoSave(javaProject, false);

			IType providedType = dialog.getSelectedType();

			// editor for provided interface
			InterfaceEditModel providedInterface = modelType.getEditModelFactory()
					.createInterface(InterfaceKind.PROVIDED);
			String providedTypeName = DiagramNameHelper.getModelLoader()
					.getTypeName(providedType);
			providedInterface.setCreated(true);

			// result unused
			ProjectModelFacade.findClassifier(javaProject, providedType);

			// The node gets its own editor named after the selected type, is added under the same
			// parent as the client classifier, and then becomes this wire's target.
			providedInterface.attach(modelType.getSession()
					.createEditor(providedInterface, providedTypeName, javaProject), graphicalEditModel);
			clientClassifierEditModel.getParent().addChild(providedInterface);
			editModel.setTarget(providedInterface);
			IType currentClassType = (IType) clientClassifierEditModel.getJavaElement();

			// The relation command runs only when the class is not already a subtype of the chosen
			// interface; if it does not execute, the new interface node is removed again and the
			// wire is refused.
			if (!ElementFilter.isSubtypeOf(currentClassType, providedType)) {
				ChangeNotifier notifier = new ChangeNotifier();
				notifier.addCommand(DiagramNameHelper
						.getDiagramFactory().createRelationCommand(
								currentClassType, providedType));
				if (!notifier.execute(UMLPlugin.operationContext)) {
					providedInterface.remove();
					return false;
				}
			}
			
			// The generalization between the class and interface classifiers is looked up in the
			// project model and stored on the editor before the wire is attached with that editor.
			Classifier currentClassifier = ProjectModelFacade.findClassifier(javaProject, currentClassType);
			
			modelEditor.setGeneralization(ProjectModelFacade.findGeneralization(javaProject, currentClassifier,
					ProjectModelFacade.findClassifier(javaProject, providedType)));
	
			editModel.attach(modelEditor, graphicalEditModel);
		} finally {
			ProjectModelFacade.setAutoSave(javaProject, true);
		}
		return true;
	}

	/**
	 * Builds the dialog model listing the interfaces the classifier may provide.
	 * @param classifierEditModel the classifier
	 * @return the dialog model
	 */
	public static InterfaceDialogModel buildProviderDialogModel(
			ClassifierEditModel classifierEditModel) {
		// The Java element must be an IType or the cast fails; its element name goes into the
		// message, and its interfaces from JavaModelUtil.getInterfaces become the candidates.
		IType rootType = (IType) classifierEditModel.getJavaElement();
		String title = Messages.getString(1278);
		String message = Messages.getString(1279, ResourceLoader
						.getElementName(rootType));
		String lblInterface = Messages.getString(1280);
		IType[] assignils = JavaModelUtil.getInterfaces(rootType);
		InterfaceDialogModel iModel = new InterfaceDialogModel(rootType, title,
				message, lblInterface, assignils);
		return iModel;
	}
	
	public static boolean connectRequiredInterface(ModelEditor modelEditor,
			RequiredInterfaceEditModel editModel,
			SchemaEditModel graphicalEditModel) {
		editModel.setStyle(UMLPreferences.getRequiredInterfaceStyle());

		IProject javaProject = graphicalEditModel.getProject();
		GraphicalEditModel clientModel = editModel.getSource();
		EditContext modelType = graphicalEditModel.getController();

		// Unlike the provided variant, a missing project or source returns false here, so the wire
		// is not created.
		if (javaProject == null || clientModel == null) {
			return false;
		}
		// Any classifier kind may take a required interface, not only classes and enumerations.
		if (!(clientModel instanceof ClassifierEditModel)) {
			return false;
		}
		ClassifierEditModel clientClassifierEditModel = (ClassifierEditModel) clientModel;
		if (!clientClassifierEditModel.isModifiable()) {
			return false;
		}
		// The candidates are limited to interfaces the classifier already has Usage dependencies
		// on; iModel is kept so the chosen type's Dependency can be read from its map afterwards.
		DependencyPickerModel iModel = buildRequiredDialogModel(clientClassifierEditModel);
		InterfaceSelectionDialog dialog = new InterfaceSelectionDialog(UMLPlugin
				.getActiveShell(), iModel);
		if (dialog.open() != Window.OK) {
			return false;
		}
		try {
			ProjectModelFacade.setAutoSave(javaProject, false);

			IType requiredType = dialog.getSelectedType();

			// editor for required interface
			InterfaceEditModel requiredInterface = modelType.getEditModelFactory()
					.createInterface(InterfaceKind.REQUIRED);
			requiredInterface.setCreated(true);
			String requiredTypeName = DiagramNameHelper.getModelLoader()
					.getTypeName(requiredType);

			requiredInterface.attach(modelType.getSession()
					.createEditor(requiredInterface, requiredTypeName, javaProject), graphicalEditModel);
			clientClassifierEditModel.getParent().addChild(requiredInterface);
			editModel.setTarget(requiredInterface);
			
			IType currentClassType = (IType) clientClassifierEditModel.getJavaElement();
			// The UML classifiers for both ends are resolved here because they are needed to
			// search for the Usage if a new one has to be created.
			Classifier newClassifier = ProjectModelFacade.findClassifier(javaProject, requiredType);
			Classifier currentClassifier = ProjectModelFacade.findClassifier(javaProject, currentClassType);

			// The dialog's candidates are the keys of this map, so a non-null entry means the
			// Usage already exists and the source does not need to change.
			Dependency dependency = (Dependency) iModel.getDependencies().get(requiredType);
			
			// With no recorded Usage, a dependency annotation is written into the source first; if
			// its command fails, the interface node is removed and the wire is refused.
			if (dependency == null) {
				boolean status = addDependencyAnnotation(clientClassifierEditModel, requiredType);
				
				if (!status) {
					requiredInterface.remove();
					return false;
				}
				
				// result unused
				ProjectModelFacade.findClassifier(javaProject, currentClassType);
				// After the annotation command, the Usage between the two classifiers is searched
				// for; if it still cannot be found, the node is removed, a debug message is logged
				// and false is returned.
				dependency = HelperFactory.dependency.findDependency(currentClassifier, newClassifier, UMLPackage.eINSTANCE.getUsage());
				
				if (dependency == null) {
					requiredInterface.remove();
					Log.logDebug("dependency creation for required interface fails.");
					return false;
				}
			}
			
			// The dependency, either reused or newly found, is stored on the editor before the
			// wire is attached with it.
			modelEditor.setDependency(dependency);
	
			editModel.attach(modelEditor, graphicalEditModel);
		} finally {
			ProjectModelFacade.setAutoSave(javaProject, true);
		}
		return true;
	}
	
	/**
	 * Adds a dependency annotation naming addType to the owner's source model and applies it
	 * through one command; false means the command did not execute, although the annotation had
	 * already been added to the source model object before the command ran.
	 */
	public static boolean addDependencyAnnotation(ClassifierEditModel ownerModel, IType addType){
		SourceEditModel sourceEditModel = DiagramNameHelper.getModelValidator()
				.getSourceModel(ownerModel);

		IDependencyAnnotation annotation = DiagramNameHelper
				.getAnnotationFactory().createDependencyAnnotation(
						JavaModelHelper.getElementName(addType));

		sourceEditModel.getAnnotation().addDependences(annotation);

		ChangeNotifier notifier = new ChangeNotifier();
		notifier.addCommand(DiagramNameHelper
				.getDiagramFactory().createCommand(sourceEditModel));
		if (!notifier.execute(UMLPlugin.operationContext)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Builds the dialog model listing the interfaces the classifier already depends on.
	 * @param classifierEditModel the classifier
	 * @return the dialog model
	 */
	public static DependencyPickerModel buildRequiredDialogModel(
			ClassifierEditModel classifierEditModel) {
		// The type must belong to a Java project, whose IProject is used both to resolve the UML
		// classifier and to map dependency suppliers back to Java types.
		IType currentType = (IType) classifierEditModel.getJavaElement();
		IProject javaProject = currentType.getJavaProject().getProject();
		
		String title = Messages.getString(1281);
		String message = Messages.getString(1282, ResourceLoader
						.getElementName(currentType));
		String lblInterface = Messages.getString(1283);
		
		Classifier classifier = ProjectModelFacade.findClassifier(javaProject, currentType);
		
		// Usage dependencies toward Interface suppliers are collected; the loop below treats the
		// keys as supplier classifiers and the values as their dependencies.
		Map dependenciesMap = HelperFactory.dependency.getAllDependencies(classifier, UMLPackage.eINSTANCE.getInterface(), UMLPackage.eINSTANCE.getUsage());
		
		new ArrayList();
		
		Map values = new HashMap();

		for (Iterator iterator = dependenciesMap.keySet().iterator(); iterator.hasNext();) {
			Classifier dependClassifier = (Classifier) iterator.next();
			IType dependType = ResourceLoader.findJavaType(javaProject, (Type) dependClassifier);
			
			// Suppliers with no Java type, or whose type no longer exists, are dropped, so the
			// dialog offers only types it can resolve; for example, three Usages where one
			// supplier's type was deleted give two candidates.
			if (dependType != null && dependType.exists()) {
				values.put(dependType, dependenciesMap.get(dependClassifier));
			}
		}
		
		
		// The candidate array is filled from the same keys as the dependencies map, so every type
		// the dialog can return has an entry in that map.
		IType[] suppliers = new IType[values.size()];
		
		values.keySet().toArray(suppliers);
		DependencyPickerModel iModel = new DependencyPickerModel(currentType, title,
				message, lblInterface, suppliers);
		iModel.setDependencies(values);
		return iModel;
	}

}
