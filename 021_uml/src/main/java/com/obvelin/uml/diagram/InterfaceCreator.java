/*
 * Creates an interface node in a class diagram. create opens a namespace selection dialog seeded
 * from the target schema model, preselecting its Java type when it has one, and on OK schedules
 * finishCreation on the display thread. finishCreation looks up the chosen type as a UML
 * interface, binds it here and adds the edit model to the schema. It then shows or hides its wires
 * per the diagram options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;

public class InterfaceCreator extends ClassifierEditSynchronizer implements
		ElementMarker {
	public InterfaceCreator(InterfaceEditModel part, String name,
			IProject diagramProject, EditContext context) {
		super(part, name, diagramProject, context);
	}

	public InterfaceCreator(InterfaceEditModel part, Interface element,
			IProject diagramProject, EditContext context) {
		super(part, element, diagramProject, context);
	}

	public boolean create(GraphicalEditModel gem) {
		final SchemaEditModel sem = (SchemaEditModel) gem;
		DependencyWireAdapter framePart = (DependencyWireAdapter) sem.getEditPart();
		final NamespaceSelectionDialog pkgSel = NamespaceSelectionDialog.createDialog(UMLPlugin.getActiveShell(),
				PackageSelectionHelper.getSelectionForPackage(sem,
						framePart.getFrame()), sem.getScope(),
						(Namespace)sem.getModelObject());
		// The dialog is built with create ahead of open, so the type preselection below is applied
		// to it before it is shown.
		pkgSel.create();
		if (sem instanceof ClassifierEditModel) {
			ClassifierEditModel classifierEditModel = (ClassifierEditModel) sem;
			IType itype = (IType) classifierEditModel.getJavaElement();
			if (itype != null) {
				pkgSel.selectType(itype, false);
				pkgSel.setSelectionOptions(true, false);
			}
		}
		if (pkgSel.open() == Window.OK) {
			// Because finishCreation runs later through asyncExec, create returns true as soon as
			// the dialog is confirmed, before the element is added.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					finishCreation(sem, pkgSel);
				}
			});
			return true;
		}
		return false;
	}

	public void finishCreation(SchemaEditModel sem,
			NamespaceSelectionDialog pkgSel) {
		IType itype = pkgSel.getSelectedType();
		// The cast relies on the selected type mapping to an Interface in the project model.
		Interface created = (Interface) ProjectModelFacade
				.findClassifier(getProject(), itype);
		setElement(created);
		setParentModel(sem);
		sem.addChild(editModel);

		// evaluate the diagram options to set the "Show relationship" option
		DiagramOptions config = ((DiagramEditModel) sem.getDiagram()).getOptions();
		// Only class diagram options carry a visibility level; other option types, or a level that
		// neither shows nor hides, leave the wires as they are.
		if (config instanceof ClassDiagramOptions) {
			int rels = ((ClassDiagramOptions) config).getVisibilityLevel();
			if (WireShowOption.showsWires(rels)) {
				showWires(new AddedModelsCollector(), ShowScope.ALL);
			} else if (WireShowOption.hidesWires(rels)) {
				hideWires(new AddedModelsCollector(), ShowScope.ALL);
			}
		}
	}

	public String getKind() {
		return "interface";
	}
}
