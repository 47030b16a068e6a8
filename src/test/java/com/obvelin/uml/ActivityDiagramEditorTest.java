package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ActivityInstanceEditPart;
import com.obvelin.uml.diagram.ClassModelCreator;
import com.obvelin.uml.diagram.LayoutEditPart2;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ActivityDiagramEditorTest {

	/**
	 * What the activity editor does behind the licence check of its setInput: it loads the file the
	 * New wizard wrote through its context, and its own part factory builds the diagram part and,
	 * for an activity instance made by the instance tool, its part. Its tool bar starts on the
	 * select tool.
	 */
	@Test
	public void editorPartsOfANewDiagramAndItsInstance() throws Exception {
		IProject project = JavaProjects.create("acEditor");
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.obvelin.uml.ActivityDiagramNewWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IFile file;
		try {
			file = ((com.obvelin.uml.dialogs.ActivityDiagramCreationWizard) wizard.getStartingPage()).createNewFile();
		} finally {
			dialog.close();
		}

		ActivityDiagramEditor editor = new ActivityDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel instance = new ClassModelCreator().map(diagram);
		diagram.addChild(instance);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutEditPart2);
		assertTrue(parts.createEditPart(null, instance) instanceof ActivityInstanceEditPart);

		Shell shell = new Shell();
		try {
			ToolBar bar = editor.createToolBar(shell);
			// item 0 is the leading separator, item 1 the select tool
			assertTrue(bar.getItem(1).getSelection());
		} finally {
			shell.dispose();
		}
	}
}
