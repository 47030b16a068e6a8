/*
 * One Move action that hands the work to three JDT move actions (move static members, move
 * instance method, and reorg move) and runs the first one that applies. Every selection change or
 * update is passed on to all three delegates first, and only then is this action enabled if any
 * delegate is enabled. A structured selection tries the instance-method move, then the
 * static-member move, then the reorg move. A text selection instead looks up the element at the
 * caret in the editor and tries static members, then instance method, then reorg, and shows an
 * information dialog if none of them applies. JavaModelExceptions from any path are reported
 * through the JDT ExceptionHandler.
 */
package com.obvelin.uml.diagram;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.refactoring.RefactoringAvailabilityTester;
import org.eclipse.jdt.internal.ui.actions.ActionUtil;
import org.eclipse.jdt.internal.ui.actions.SelectionConverter;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.refactoring.RefactoringMessages;
import org.eclipse.jdt.internal.ui.refactoring.actions.MoveInstanceMethodAction;
import org.eclipse.jdt.internal.ui.refactoring.actions.MoveStaticMembersAction;
import org.eclipse.jdt.internal.ui.refactoring.reorg.ReorgMoveAction;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;

/**
 * @see SelectionDispatchAction
 * @see CompilationUnitEditor
 * 
 */
public class MoveRefactoringAction extends SelectionDispatchAction {

	/**
	 * Set only by the editor constructor and null when the action is built from a site; all three
	 * caret-based methods read it.
	 */
	private CompilationUnitEditor editor;
	/**
	 * The three delegates are created in each constructor and only ever assigned there.
	 */
	private MoveInstanceMethodAction moveInstanceMethodAction;

	private MoveStaticMembersAction moveStaticMembersAction;
	private ReorgMoveAction reorgMoveAction;

	/**
	 * Creates a new <code>MoveRefactoringAction</code>.
	 * 
	 * @param site
	 *            the site providing context information for this action
	 */
	public MoveRefactoringAction(IWorkbenchSite site) {
		super(site);
		setText(RefactoringMessages.MoveAction_text);
		moveStaticMembersAction = new MoveStaticMembersAction(site);
		moveInstanceMethodAction = new MoveInstanceMethodAction(site);
		reorgMoveAction = new ReorgMoveAction(site);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "org.eclipse.jdt.ui.move_action");
	}

	public MoveRefactoringAction(CompilationUnitEditor editor) {
		super(editor.getEditorSite());
		this.editor = editor;
		setText(RefactoringMessages.MoveAction_text);
		moveStaticMembersAction = new MoveStaticMembersAction(editor);
		moveInstanceMethodAction = new MoveInstanceMethodAction(editor);
		// The reorg delegate is built from the editor's site, while the other two delegates
		// receive the editor itself.
		reorgMoveAction = new ReorgMoveAction(editor.getEditorSite());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "org.eclipse.jdt.ui.move_action");
	}

	/*
	 * non java-doc
	 * 
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		moveStaticMembersAction.selectionChanged(event);
		moveInstanceMethodAction.selectionChanged(event);
		reorgMoveAction.selectionChanged(event);
		// Enablement is recomputed only after all three delegates have seen the event, so it
		// reflects their new state.
		setEnabled(isAnyActionEnabled());
	}

	@Override
	public void run(IStructuredSelection selection) {
		try {
			// Each branch first checks the delegate's cached enablement and then a stricter
			// availability test; if either fails, control falls through to the next kind of move.
			if (moveInstanceMethodAction.isEnabled() && moveInstanceMethod(selection)) {
				return;
			}
			if (moveStaticMembersAction.isEnabled() && moveStaticMembers(selection)) {
				return;
			}
			// Last resort for structured selections; if the reorg delegate is disabled as well,
			// the method returns without any message.
			if (reorgMoveAction.isEnabled()) {
				reorgMoveAction.run(selection);
			}
		} catch (JavaModelException e) {
			ExceptionHandler.handle(e, RefactoringMessages.OpenRefactoringWizardAction_refactoring,
					RefactoringMessages.OpenRefactoringWizardAction_exception);
		}
	}

	public void run(ITextSelection selection) {
		try {
			// Stops early when the editor cannot be processed, before any caret lookup takes
			// place.
			if (!ActionUtil.isProcessable(editor)) {
				return;
			}
			// The caret path checks static members before the instance method, which is the
			// reverse of the structured path.
			if (moveStaticMembersAction.isEnabled() && moveStaticMembersAtCaret(selection)) {
				return;
			}
			if (moveInstanceMethodAction.isEnabled() && moveInstanceMethodAtCaret(selection)) {
				return;
			}
			// No enablement check is made here, because reorgMoveAtCaret first feeds the caret
			// element to the delegate and then checks it.
			if (reorgMoveAtCaret(selection)) {
				return;
			}
			// Reached only when none of the three caret attempts has handled the selection.
			MessageDialog
					.openInformation(getShell(), RefactoringMessages.MoveAction_Move,
							RefactoringMessages.MoveAction_select);
		} catch (JavaModelException e) {
			ExceptionHandler.handle(e, RefactoringMessages.OpenRefactoringWizardAction_refactoring,
					RefactoringMessages.OpenRefactoringWizardAction_exception);
		}
	}

	private boolean moveStaticMembersAtCaret(ITextSelection selection) throws JavaModelException {
		IJavaElement element= SelectionConverter.getElementAtOffset(editor);
		if (element == null || !(element instanceof IMember)) {
			return false;
		}
		IMember member= (IMember)element;
		// Wraps the single member in an array because the static-move availability test takes an
		// array of members.
		IMember[] member2 = new IMember[] {member};
		if (!RefactoringAvailabilityTester.isMoveStaticMembersAvailable(member2)) 
			return false;
		// The delegate receives the original text selection, not the resolved member.
		moveStaticMembersAction.run(selection);
		return true;
	}
	
	private static IMember[] getSelectedMembers(IStructuredSelection selection) {
		// An empty selection gives null instead of an empty array.
		if (selection.isEmpty()) 
			return null;

		// A single non-member element makes the whole result null, so a mixed selection never
		// forms a member array.
		for (Iterator iter= selection.iterator(); iter.hasNext();) {
			if (!(iter.next() instanceof IMember))
				return null;
		}
		return toMemberArray(selection.toArray());
	}
	
	private static IMember[] toMemberArray(Object[] objects) {
		if (objects == null) {
			return null;
		} else {
			Set members= new HashSet();
			// The HashSet drops duplicates, so a selection of a, b, a yields two members, and the
			// array order follows the set's iteration rather than the selection order.
			members.addAll((Collection) Arrays.asList(objects));
			return (IMember[]) members.toArray(new IMember[members.size()]);
		}
	}

	private boolean moveStaticMembers(IStructuredSelection selection) throws JavaModelException {
		IMember[] members= getSelectedMembers(selection);
		if (!RefactoringAvailabilityTester.isMoveStaticMembersAvailable(members)) 
			return false;
		moveStaticMembersAction.run(selection);
		return true;
	}
	
	private boolean moveInstanceMethodAtCaret(ITextSelection selection) throws JavaModelException {
		IJavaElement element= SelectionConverter.getElementAtOffset(editor);
		if (element == null || !(element instanceof IMethod))
			return false;

		IMethod method= (IMethod) element;
		if (!RefactoringAvailabilityTester.isMoveMethodAvailable(method)) 
			return false;
		moveInstanceMethodAction.run(selection);
		return true;
	}

	private boolean moveInstanceMethod(IStructuredSelection selection) throws JavaModelException {
		IMethod method= getSelectedMethod(selection);
		// Only a selection of exactly one IMethod can take this path.
		if (method == null)
			return false;

		if (!RefactoringAvailabilityTester.isMoveMethodAvailable(method)) 
			return false;
		moveInstanceMethodAction.run(selection);
		return true;
	}

	private static IMethod getSelectedMethod(IStructuredSelection selection) {
		// Any size other than one, including zero, gives null, so a selection holding several
		// methods is never treated as a move-method request.
		if (selection.isEmpty() || selection.size() != 1)
			return null;

		Object first= selection.getFirstElement();		
		if (! (first instanceof IMethod))
			return null;

		return (IMethod)first;
	}
	
	private boolean reorgMoveAtCaret(ITextSelection selection) throws JavaModelException {
		IJavaElement element= SelectionConverter.getElementAtOffset(editor);
		if (element == null)
			return false;
	
		// The caret element is wrapped in a structured selection and pushed into the reorg
		// delegate, so its enablement reflects that element; this replaces whatever selection the
		// delegate held before.
		StructuredSelection sSelection= new StructuredSelection(element);
		reorgMoveAction.selectionChanged(sSelection);
		if (!reorgMoveAction.isEnabled())
			return false;

		// Runs with the wrapped selection, not the text selection.
		reorgMoveAction.run(sSelection);
		return true;
	}

	/*
	 * non java-doc
	 * 
	 * @see org.eclipse.jdt.ui.actions.SelectionDispatchAction#update(ISelection)
	 */
	@Override
	public void update(ISelection selection){
		// Mirrors selectionChanged: all three delegates are updated before this action's
		// enablement is derived from them.
		moveStaticMembersAction.update(selection);
		moveInstanceMethodAction.update(selection);
		reorgMoveAction.update(selection);

		setEnabled(isAnyActionEnabled());
	}

	private boolean isAnyActionEnabled() {
		// The action is enabled when at least one delegate is enabled.
		return moveStaticMembersAction.isEnabled() || moveInstanceMethodAction.isEnabled() || reorgMoveAction.isEnabled();
	}
}
