/*
 * One move action that wraps three delegate actions and forwards every selection change and update
 * to all of them. It is enabled while at least one delegate is enabled. Running it hands the
 * selection to the first enabled delegate in a fixed order: moveTypeAction, then moveFileAction,
 * then moveJavaElementAction.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.refactoring.RefactoringMessages;
import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;

public class MoveActionGroup extends SelectionDispatchAction{
	private SelectionDispatchAction moveJavaElementAction;
	private MoveInstanceMethodActionWrapper moveFileAction;
	private SelectionDispatchAction moveTypeAction;

public MoveActionGroup(IWorkbenchSite site) {
	super(site);

	setText(RefactoringMessages.MoveAction_text);
				
	moveJavaElementAction= new MemberSelectionAction(site);
	moveFileAction= new MoveInstanceMethodActionWrapper(site);
	moveTypeAction= new MoveStaticMembersHandler(site);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "org.eclipse.jdt.ui.move_action");
}

public void selectionChanged(SelectionChangedEvent event) {
	// A single wrapped event is shared by all three delegates.
	ProviderSelectionChangedEvent providerEvent= new ProviderSelectionChangedEvent(event);
	moveJavaElementAction.selectionChanged(providerEvent);
	moveFileAction.selectionChanged(providerEvent);
	moveTypeAction.selectionChanged(providerEvent);
	setEnabled(isAnyActionEnabled());
}


public void run(IStructuredSelection selection) {
	// Only the first enabled delegate runs, even if several are enabled; if none is enabled,
	// nothing happens.
	if (moveTypeAction.isEnabled())
		moveTypeAction.run(selection);
	else if (moveFileAction.isEnabled())
		moveFileAction.runOnSelection(selection);
	else if (moveJavaElementAction.isEnabled())
		moveJavaElementAction.run(selection);
}

public void update(ISelection selection) {
	moveJavaElementAction.update(selection);
	// The cast requires that update receives an IStructuredSelection; any other selection type
	// throws ClassCastException.
	moveFileAction.updateSelection((IStructuredSelection) selection);
	moveTypeAction.update(selection);
	setEnabled(isAnyActionEnabled());
}

private boolean isAnyActionEnabled() {
	return moveJavaElementAction.isEnabled() || moveFileAction.isEnabled() || moveTypeAction.isEnabled();
}


/**
 * Recomputed from the delegates on every call rather than read from the state stored by
 * setEnabled.
 */
public boolean isEnabled(){
	return isAnyActionEnabled();
}

}
