/*
 * Contributes an Open Diagram action to a common navigator view. init creates the action only when
 * the view site is a workbench site. fillActionBars then passes the current selection to the
 * action and, if it resolves to exactly one use case diagram, registers the action as the
 * navigator's global Open handler. The inner action resolves navigator items and adaptables to a
 * notation Diagram and opens it in the use case diagram editor.
 */
package org.obvelin.uml.diagram.usecase.navigator;

import com.obvelin.uml.usecase.NavigatorItem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UMLUseCaseNavigatorActionProvider extends CommonActionProvider {

	/**
	 * Records whether init created openDiagramAction; fillActionBars returns early when it is
	 * false, because the action is then null.
	 */
	private boolean hasWorkbenchSite;

	private OpenDiagramAction openDiagramAction;

	@Override
	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		if (aSite.getViewSite() instanceof ICommonViewerWorkbenchSite) {
			hasWorkbenchSite = true;
			createOpenDiagramAction((ICommonViewerWorkbenchSite) aSite.getViewSite());
		} else {
			hasWorkbenchSite = false;
		}
	}

	private void createOpenDiagramAction(
			final ICommonViewerWorkbenchSite workbenchSite) {
		openDiagramAction = new OpenDiagramAction(workbenchSite);
	}

	/**
	 * Opens the editor for a single selected use case diagram.
	 */
	private class OpenDiagramAction extends Action {

		private Diagram diagram;

		private ICommonViewerWorkbenchSite eventSite;

		OpenDiagramAction(ICommonViewerWorkbenchSite workbenchSite) {
			super("Open Diagram");
			eventSite = workbenchSite;
		}

		public final void updateSelection(IStructuredSelection selection) {
			this.diagram = null;
			// Only a single selected element can enable the action, so empty or multi-element
			// selections leave diagram null.
			if (selection.size() == 1) {
				Object selectedObject = selection.getFirstElement();
				// A navigator item gives its view directly, and other adaptables are asked for a
				// View adapter, which can be null.
				if (selectedObject instanceof NavigatorItem) {
					selectedObject = ((NavigatorItem) selectedObject).getView();
				} else if (selectedObject instanceof IAdaptable) {
					selectedObject = ((IAdaptable) selectedObject).getAdapter(View.class);
				}
				if (selectedObject instanceof Diagram) {
					Diagram nextDiagram = (Diagram) selectedObject;
					// Diagrams with another model ID are rejected, so only use case diagrams are
					// opened.
					if ("UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(nextDiagram))) {
						this.diagram = nextDiagram;
					}
				}
			}
			// fillActionBars reads this enabled state to decide whether to register the action.
			setEnabled(diagram != null);
		}

		public void run() {
			// Does nothing if run is invoked while no diagram is resolved.
			if (diagram == null) {
				return;
			}

			DiagramEditorInput input = new DiagramEditorInput(diagram);
			IWorkbenchPage page = eventSite.getPage();
			try {
				page.openEditor(input,
						"org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorID"); //$NON-NLS-1$
			} catch (PartInitException e) {
				// A failure to open the editor is logged, not propagated.
				UMLUseCaseDiagramEditorPlugin.getInstance().logError(
						"Exception while openning diagram", e); //$NON-NLS-1$
			}
		}
	}

	public void fillActionBars(IActionBars actionBars) {
		if (!hasWorkbenchSite) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		openDiagramAction.updateSelection(selection);
		// A disabled action is not registered, and the Open handler is left untouched here.
		if (openDiagramAction.isEnabled()) {
			actionBars.setGlobalActionHandler(
					"org.eclipse.ui.navigator.Open", openDiagramAction); //$NON-NLS-1$
		}
	}

	public void fillContextMenu(IMenuManager menu) {
	}
}
