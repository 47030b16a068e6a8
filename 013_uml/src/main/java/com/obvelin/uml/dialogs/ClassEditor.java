/*
 * Creates UML classes on class diagrams and binds them through a class creation dialog.
 * openCreateDialog prepares and shows the dialog. When the user confirms, ClassDialogRunnable
 * later calls applyDialogResult on the display thread. That method resolves the chosen Java type
 * to a UML class, attaches this editor to the schema model and, depending on the diagram's
 * options, shows the class's fields or its operations.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

/**
 * Editor for <code>ClassEditModel</code>.
 */
public class ClassEditor extends ClassBaseEditor implements ClassEditorFacet {

	/**
	 * Create an instance of an dialog.
	 * 
	 * @param model
	 *            a data model
	 * @param name
	 *            name of the dialog
	 */
	public ClassEditor(ClassEditModel model, String name, IProject project, EditContext elemType) {
		super(model, name, project, elemType);
	}

	/**
	 * Create an instance of an dialog.
	 * 
	 * @param model
	 *            a data model
	 * @param element
	 *            a model element
	 */
	public ClassEditor(ClassEditModel model, org.eclipse.uml2.uml.Class element, IProject project, EditContext elemType) {
		super(model, element, project, elemType);
	}

	/**
	 * @see ModelEditor#openCreateDialog(GraphicalEditModel)
	 */
	@Override
	public boolean openCreateDialog(final GraphicalEditModel diagram) {
		IType type = null;
		final SchemaEditModel schemaEditModel = (SchemaEditModel) diagram;
		// The schema model's owner must be a ModelEditor; its package fragment and the schema
		// model set the dialog's initial selection.
		ModelEditor owner = (ModelEditor) schemaEditModel
				.getOwner();
		final ClassCreationDialog dialog = ClassCreationDialog.create(
				UMLPlugin.getShell(), SelectionResolver.resolveSelection(
						schemaEditModel, owner
								.getPackageFragment()), schemaEditModel
						.getDefaultName(), (Namespace) schemaEditModel.getElement());
		dialog.create();
		// When the schema model is itself a classifier with a Java type, that type is preset in
		// the dialog with options (true, false). With a null type the dialog keeps its defaults.
		if (schemaEditModel instanceof ClassifierEditModel) {
			type = (IType) schemaEditModel.getJavaType();
			if (type != null) {
				dialog.setInitialType(type, false);
				dialog.setOptions(true, false);
			}
		}
		// Zero is the JFace OK code. The result is applied asynchronously on the display thread,
		// so this method returns true before the class is bound. Cancelling returns false and
		// changes nothing.
		if (dialog.open() == 0) {
			Runnable runnable = new ClassDialogRunnable(this, schemaEditModel,
					dialog);
			Display.getDefault().asyncExec(runnable);
			return true;
		}
		return false;
	}

	/**
	 * Called from ClassDialogRunnable with the confirmed dialog. The classifier found for the
	 * chosen type is cast to a UML Class, so the type must resolve to one.
	 */
	protected void applyDialogResult(SchemaEditModel schemaEditModel,
			ClassCreationDialog dialog) {
		IType type = dialog.getType();
		setElement((Element) (org.eclipse.uml2.uml.Class) ProjectModelFacade.findClassifier(getProject(), type));

		attachDiagram((GraphicalEditModel) schemaEditModel);
		schemaEditModel.bindEditor(model_);
		DiagramOptions options = ((DiagramEditModel) schemaEditModel
				.getDiagram()).getOptions();
		if (options instanceof ClassDiagramOptions) {
			ClassDiagramOptions classOptions = (ClassDiagramOptions) options;
			int wireOption = classOptions.getShowOptions();
			// Fields take precedence: when the show option includes fields, only the attribute
			// display is set. Operations are shown only when fields are not. Options that are not
			// class-diagram options leave both displays untouched.
			if (WireShowOption.showsFields(wireOption)) {
				setAttributeDisplay(new AddedModelsCollector(),
						ShowScope.DIAGRAM);
			} else if (WireShowOption.showsOperations(wireOption)) {
				setOperationDisplay(new AddedModelsCollector(),
						ShowScope.DIAGRAM);
			}
		}
	}

}
