/*
 * Groups the copy, paste, delete, move and rename actions of the database explorer and wires them
 * into the context menu, the global action handlers and the Delete and F2 keys. initActions
 * creates one Clipboard that the paste and copy actions share, and the copy action also receives
 * the paste action; dispose releases that clipboard. updateActionBars passes each selection to
 * every action so their enabled states stay current. fillContextMenu chooses which actions to show
 * from the kind of selection.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.database.CopyResourceAction;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.TextActionHandler;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

public class RefactorActionGroup extends DatabaseExplorerResourceActionGroup {
	/**
	 * Created in initActions and owned by this group; the actions use it but do not dispose it.
	 */
	private Clipboard clipboard;
	private CopyResourceAction copyAction;
	private DeleteResourceAction deleteAction;
	private PasteAction pasteAction;
	private DatabaseExplorerResourceRenameAction renameAction;
	private DatabaseExplorerResourceMoveAction moveAction;
	private TextActionHandler textActionHandler;

	public RefactorActionGroup(DatabaseExplorer part) {
		super(part);
	}

	@Override
	public void dispose() {
		// The null check and reset make a repeated dispose call harmless.
		if (this.clipboard != null) {
			this.clipboard.dispose();
			this.clipboard = null;
		}
		super.dispose();
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();

		// Copy and paste are always shown; each action gets the selection first so its enabled
		// state is current.
		this.copyAction.selectionChanged(selection);
		menu.add(this.copyAction);
		this.pasteAction.selectionChanged(selection);
		menu.add(this.pasteAction);

		// Taken when the selection is deletable or is a single Database; rename is never offered
		// in this branch.
		if ((DeleteResourceAction.canDelete(selection.toArray()))
				|| (isDatabaseObjectSelection(selection.toArray()))) {
			boolean canDelete = DeleteResourceAction.canDelete(selection.toArray());
			if (canDelete) {
				this.deleteAction.selectionChanged(selection);
				menu.add(this.deleteAction);
			}
			// Move is offered here only for exactly one selected Database.
			if (isDatabaseObjectSelection(selection.toArray())) {
				this.moveAction.selectionChanged(selection);
				menu.add(this.moveAction);
			}
		} else {
			// The flag is false for an empty selection.
			boolean onlyResources = !selection.isEmpty()
					&& ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);

			// For plain workspace resources, delete, move and rename are all shown.
			if (onlyResources) {
				this.deleteAction.selectionChanged(selection);
				menu.add(this.deleteAction);

				this.moveAction.selectionChanged(selection);
				menu.add(this.moveAction);

				this.renameAction.selectionChanged(selection);
				menu.add(this.renameAction);
			}
		}
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		// The text handler routes copy, paste and delete, and the rename action is given the same
		// handler.
		this.textActionHandler = new TextActionHandler(actionBars);
		this.textActionHandler.setCopyAction(this.copyAction);
		this.textActionHandler.setPasteAction(this.pasteAction);
		this.textActionHandler.setDeleteAction(this.deleteAction);

		this.renameAction.setTextActionHandler(this.textActionHandler);

		// Move and rename are registered as global handlers so the workbench's shared commands
		// reach them.
		actionBars.setGlobalActionHandler(ActionFactory.MOVE.getId(),
				this.moveAction);
		actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(),
				this.renameAction);
	}

	@Override
	public void handleKeyPressed(KeyEvent event) {
		// Only Delete or F2 with no modifiers; doit is cleared even when the action is disabled,
		// so the viewer does not also handle the key.
		if ((event.character == SWT.DEL) && (event.stateMask == 0)) {
			if (this.deleteAction.isEnabled()) {
				this.deleteAction.run();
			}
			event.doit = false;
		} else if ((event.keyCode == SWT.F2) && (event.stateMask == 0)) {
			if (this.renameAction.isEnabled()) {
				this.renameAction.run();
			}
			event.doit = false;
		}
	}

	@Override
	protected void initActions() {
		TreeViewer viewer = this.explorer.getTreeViewer();
		Shell shell = this.explorer.getSite().getShell();

		// The clipboard must exist before the paste and copy actions, which both take it.
		this.clipboard = new Clipboard(shell.getDisplay());

		// Paste is built before copy because the copy action's constructor takes it.
		this.pasteAction = new PasteAction(shell, this.clipboard);

		ISharedImages workbenchImages = PlatformUI.getWorkbench()
				.getSharedImages();
		this.pasteAction
				.setDisabledImageDescriptor(workbenchImages
						.getImageDescriptor("IMG_TOOL_PASTE_DISABLED"));
		this.pasteAction.setImageDescriptor(workbenchImages
				.getImageDescriptor("IMG_TOOL_PASTE"));

		this.copyAction = new CopyResourceAction(shell, this.clipboard,
				this.pasteAction);
		this.copyAction
				.setDisabledImageDescriptor(workbenchImages
						.getImageDescriptor("IMG_TOOL_COPY_DISABLED"));
		this.copyAction.setImageDescriptor(workbenchImages
				.getImageDescriptor("IMG_TOOL_COPY"));

		this.moveAction = new DatabaseExplorerResourceMoveAction(shell, viewer);

		this.renameAction = new DatabaseExplorerResourceRenameAction(shell,
				viewer);

		this.deleteAction = new DeleteResourceAction(this.explorer);

		this.deleteAction
				.setDisabledImageDescriptor(workbenchImages
						.getImageDescriptor("IMG_TOOL_DELETE_DISABLED"));
		this.deleteAction.setImageDescriptor(workbenchImages
				.getImageDescriptor("IMG_TOOL_DELETE"));
	}

	@Override
	public void updateActionBars() {
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		this.copyAction.selectionChanged(selection);
		this.pasteAction.selectionChanged(selection);
		this.deleteAction.selectionChanged(selection);
		this.moveAction.selectionChanged(selection);
		this.renameAction.selectionChanged(selection);
	}

	/**
	 * True only for exactly one element that is both a DatabaseObject and a Database; null, empty
	 * or multi-element input gives false.
	 */
	public static boolean isDatabaseObjectSelection(Object[] elements) {
		if ((elements == null) || (elements.length == 0)) {
			return false;
		}
		if (elements.length > 1) {
			return false;
		}
		if (!(elements[0] instanceof DatabaseObject)) {
			return false;
		}

		if (!(elements[0] instanceof Database)) {
			return false;
		}
		return true;
	}
}
