package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.diagram.PackageEditPart7;
import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/** Diagram files, editor tool bars and menus as a user meets them in the workbench, for the editor tests. */
public final class NewDiagrams {

	private NewDiagrams() {
	}

	/**
	 * The file the first page of the registered New wizard creates on the selected resource, named
	 * as the page names it, or fileName when that is given.
	 */
	public static IFile create(String wizardId, IResource selected, String fileName) throws Exception {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId)
				.createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(selected));
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			WizardNewFileCreationPage page = (WizardNewFileCreationPage) wizard.getStartingPage();
			if (fileName != null) {
				page.setFileName(fileName);
			}
			return page.createNewFile();
		} finally {
			dialog.close();
		}
	}

	/**
	 * Runs the event loop (the load job hands its held-back notices to the UI thread) until the
	 * diagram's load job has made it ready, at most a minute; the messages shown meanwhile (without
	 * a licence, the licence reports) are closed as a user would close them.
	 */
	public static void awaitReady(final DiagramEditModel diagram) {
		final Display display = Display.getCurrent();
		final boolean[] done = { false };
		display.timerExec(200, new Runnable() {
			public void run() {
				if (done[0]) {
					return;
				}
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof Window && !(shells[i].getData() instanceof IWorkbenchWindow)) {
						((Window) shells[i].getData()).close();
					}
				}
				display.timerExec(200, this);
			}
		});
		long end = System.currentTimeMillis() + 60000;
		while (!diagram.isReady() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		done[0] = true;
	}

	/**
	 * An Ecore class diagram of package shop holding the classifier, the package saved as the
	 * project's shop.ecore and placed on the diagram as its file's creator places it.
	 */
	public static ClassDiagramEditModel ecoreDiagram(IProject project, EClassifier classifier) throws Exception {
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");
		pkg.getEClassifiers().add(classifier);
		((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		ClassDiagramEditModel diagram = context.getEditModelFactory().createClassDiagram(project,
				DiagramOptionsFactory.newClassOptions());
		diagram.addElementTo(new PackageEditPart7(diagram, pkg, project, context), null);
		return diagram;
	}

	/**
	 * The class Order of package shop (saved as the project's shop.ecore) placed on an Ecore class
	 * diagram of the package, as the diagram's New Class entry places it (an unlicensed .ecd loads
	 * pruned and locked, so the diagram is made as its file's creator makes it); the new-class
	 * wizard the class host opens when the class model takes it is closed as a user would close it.
	 */
	public static ClassEditModel ecoreClass(IProject project) throws Exception {
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		ClassDiagramEditModel diagram = ecoreDiagram(project, order);
		final Display display = Display.getCurrent();
		Runnable closeWizard = new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof WizardDialog) {
						shells[i].close();
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, closeWizard);
		try {
			ClassEditModel model = (ClassEditModel) context.getEditFactory().createEditModel(project, order, diagram);
			diagram.addChild(model);
			return model;
		} finally {
			display.timerExec(-1, closeWizard);
		}
	}

	/**
	 * Registers, as plain actions, the editor's actions that its context menu places (the editor
	 * registers them when it opens): undo, redo, the alignments, group and ungroup, and extraIds.
	 */
	public static void registerMenuActions(IAdaptable editor, String... extraIds) {
		ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		List<String> ids = new ArrayList<String>(Arrays.asList(ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
				GEFActionConstants.ALIGN_TOP, GEFActionConstants.ALIGN_BOTTOM, GEFActionConstants.ALIGN_LEFT,
				GEFActionConstants.ALIGN_RIGHT, GEFActionConstants.ALIGN_CENTER, GEFActionConstants.ALIGN_MIDDLE,
				"item-group", "item-ungroup"));
		ids.addAll(Arrays.asList(extraIds));
		for (String id : ids) {
			Action action = new Action(id) {
			};
			action.setId(id);
			registry.registerAction(action);
		}
	}

	/** Whether the editor's tool bar starts on the select tool (item 0 is the leading separator). */
	public static boolean startsOnSelectTool(AbstractDiagramEditor editor) {
		Shell shell = new Shell();
		try {
			return editor.createToolBar(shell).getItem(1).getSelection();
		} finally {
			shell.dispose();
		}
	}
}
