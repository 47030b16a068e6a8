/*
 * Checks the NodeDialog that the default element types of DiagramNameHelper create. A
 * NodeEditModel is bound through setSchema, the dialog is built with create rather than open, and
 * okPressed is called directly. One case round-trips the node's name; the other saves a J2EE
 * launch configuration and expects it to be the only choice in the type combo and to end up as the
 * node's description. findText and findCombo locate the widgets by depth-first search.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class NodeDialogTest {

	/**
	 * The edition's node dialog, as a deployment diagram's node opens it: the node's name is
	 * shown and, on OK, the edited name is written back to the node.
	 */
	@Test
	public void okWritesTheEditedNameToTheNode() throws Exception {
		// IProject.create throws if the project already exists, so each case uses a different
		// project name.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("nodes");
		project.create(null);
		project.open(null);
		NodeEditModel node = EditmodelFactory.defaultFactory.createNodeEditModel();
		node.setName("Server");
		// The cast expects createNewWizard to return a NodeDialog for the default element types.
		NodeDialog dialog = (NodeDialog) DiagramNameHelper.getDefaultElementTypes().createNewWizard(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project, false);
		dialog.setSchema(node);
		// create builds the shell and widgets without entering the modal loop, so the fields can
		// be read right away.
		dialog.create();
		try {
			Text name = findText(dialog.getShell());
			assertEquals("Server", name.getText());
			name.setText("Gateway");
			// okPressed closes the dialog and clears its shell, which is why the finally block
			// checks for a shell before calling close again.
			dialog.okPressed();
		} finally {
			if (dialog.getShell() != null) {
				dialog.close();
			}
		}
		assertEquals("Gateway", node.getName());
	}

	/**
	 * The node tab's type offers the J2EE launch configurations (the registered launch type); the
	 * chosen one is kept as the node's server type.
	 */
	@Test
	public void typeOffersTheJ2eeLaunchConfigurations() throws Exception {
		ILaunchManager launches = DebugPlugin.getDefault().getLaunchManager();
		// newInstance with a null container makes a local working copy; doSave stores it so the
		// launch manager lists "Staging" under this type.
		launches.getLaunchConfigurationType(J2eeLaunchAttributes.J2EE_LAUNCH_CONFIGURATION_TYPE)
				.newInstance(null, "Staging").doSave();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("servers");
		project.create(null);
		project.open(null);
		NodeEditModel node = EditmodelFactory.defaultFactory.createNodeEditModel();
		NodeDialog dialog = (NodeDialog) DiagramNameHelper.getDefaultElementTypes().createNewWizard(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project, false);
		dialog.setSchema(node);
		dialog.create();
		try {
			Combo type = findCombo(dialog.getShell());
			// The exact list comparison also fails when any other saved configuration of this type
			// exists in the workspace.
			assertEquals(Arrays.asList(new String[] { "Staging" }), Arrays.asList(type.getItems()));
			type.select(0);
			dialog.okPressed();
		} finally {
			if (dialog.getShell() != null) {
				dialog.close();
			}
		}
		assertEquals("Staging", node.getDescription());
	}

	/**
	 * Checks the control itself before its children and returns the first Combo in pre-order, or
	 * null if none is found.
	 */
	private static Combo findCombo(Control control) {
		if (control instanceof Combo) {
			return (Combo) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Combo found = findCombo(children[i]);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Text findText(Control control) {
		// Read-only Text widgets are skipped, so the first editable Text in depth-first order is
		// taken as the name field.
		if (control instanceof Text && (control.getStyle() & SWT.READ_ONLY) == 0) {
			return (Text) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Text found = findText(children[i]);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
