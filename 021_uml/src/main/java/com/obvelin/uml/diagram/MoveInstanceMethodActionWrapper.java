/*
 * Adapts JDT's MoveInstanceMethodAction to IAction and ISelectionChangedListener by forwarding
 * almost every call to one delegate created from the workbench site. Only two places add logic of
 * their own. One is the enablement test, which maps the delegate's current selection to Java
 * elements and checks it. The other is runOnSelection, which maps a structured selection to Java
 * elements before running. Every other entry point hands its selection to the delegate unchanged,
 * so the enablement test always depends on whatever selection the delegate reports at the time it
 * is asked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.JavaTextSelection;
import org.eclipse.jdt.internal.ui.refactoring.actions.MoveInstanceMethodAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;

/**
 * 
 * Delegate for MoveInstanceMethodAction, with a selection filter that maps
 * the selection to model elements.
 */
@SuppressWarnings("restriction")
public class MoveInstanceMethodActionWrapper implements IAction,
		ISelectionChangedListener {

	/**
	 * Sole delegate; every forwarding method reads this field, so assigning another action here
	 * redirects all of them at once.
	 */
	public MoveInstanceMethodAction action;

	public MoveInstanceMethodActionWrapper(IWorkbenchSite site) {
		action = new MoveInstanceMethodAction(site);
	}

	public boolean isEnabled() {
		// The delegate's selection is mapped to Java elements here in the same way runOnSelection
		// maps its argument; the cast requires that selection to be structured.
		IStructuredSelection selectionElements = SelectionHelper
				.toJavaElements((IStructuredSelection) action.getSelection());
		// Enabled only for exactly one selected element that is a non-static IMethod which
		// ElementFilter.isEditable accepts. A JavaModelException disables it.
		if (selectionElements.size() == 1) {
			Object element = selectionElements.getFirstElement();
			try {
				if (element instanceof IMethod) {
					IMethod method = (IMethod) element;
					if (Flags.isStatic(method.getFlags())) {
						return false;
					}
					return ElementFilter.isEditable((IJavaElement) method);
				}
			} catch (JavaModelException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Unlike runWithSelection, the selection is mapped to Java elements before the delegate runs,
	 * so the refactoring receives Java model elements rather than the raw selected objects.
	 */
	public void runOnSelection(IStructuredSelection selection) {
		IStructuredSelection selectionElements = SelectionHelper
				.toJavaElements(selection);
		action.run(selectionElements);
	}

	/**
	 * Text selections go to the delegate unchanged through its deprecated run overload.
	 */
	@SuppressWarnings("deprecation")
	public void runOnTextSelection(ITextSelection selection) {
		action.run(selection);
	}

	/**
	 * Forwards the raw selection; unlike runOnSelection, no mapping to Java elements happens here.
	 */
	public void updateSelection(IStructuredSelection selection) {
		action.selectionChanged(selection);
	}

	/**
	 * Text selection counterparts of updateSelection, forwarded to the delegate's deprecated
	 * overloads.
	 */
	@SuppressWarnings("deprecation")
	public void updateTextSelection(ITextSelection selection) {
		action.selectionChanged(selection);
	}

	@SuppressWarnings("deprecation")
	public void updateJavaTextSelection(JavaTextSelection selection) {
		action.selectionChanged(selection);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		action.addPropertyChangeListener(listener);
	}

	/**
	 * From here on, the IAction properties live entirely on the delegate, including text, images,
	 * ids, accelerator and property listeners.
	 */
	public int getAccelerator() {
		return action.getAccelerator();
	}

	public String getActionDefinitionId() {
		return action.getActionDefinitionId();
	}

	public String getDescription() {
		return action.getDescription();
	}

	public ImageDescriptor getDisabledImageDescriptor() {
		return action.getDisabledImageDescriptor();
	}

	public HelpListener getHelpListener() {
		return action.getHelpListener();
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return action.getHoverImageDescriptor();
	}

	public String getId() {
		return action.getId();
	}

	public ImageDescriptor getImageDescriptor() {
		return action.getImageDescriptor();
	}

	public IMenuCreator getMenuCreator() {
		return action.getMenuCreator();
	}

	public int getStyle() {
		return action.getStyle();
	}

	public String getText() {
		return action.getText();
	}

	public String getToolTipText() {
		return action.getToolTipText();
	}

	public boolean isChecked() {
		return action.isChecked();
	}

	public boolean isHandled() {
		return action.isHandled();
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		action.removePropertyChangeListener(listener);
	}

	public void runWithEvent(Event event) {
		action.runWithEvent(event);
	}

	public void setAccelerator(int keycode) {
		action.setAccelerator(keycode);
	}

	public void setActionDefinitionId(String id) {
		action.setActionDefinitionId(id);
	}

	public void setChecked(boolean checked) {
		action.setChecked(checked);
	}

	public void setDescription(String text) {
		action.setDescription(text);
	}

	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		action.setDisabledImageDescriptor(newImage);
	}

	public void setEnabled(boolean enabled) {
		action.setEnabled(enabled);
	}

	public void setHelpListener(HelpListener listener) {
		action.setHelpListener(listener);
	}

	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		action.setHoverImageDescriptor(newImage);
	}

	public void setId(String id) {
		action.setId(id);
	}

	public void setImageDescriptor(ImageDescriptor newImage) {
		action.setImageDescriptor(newImage);
	}

	public void setMenuCreator(IMenuCreator creator) {
		action.setMenuCreator(creator);
	}

	public void setText(String text) {
		action.setText(text);
	}

	public void setToolTipText(String text) {
		action.setToolTipText(text);
	}

	/**
	 * Two wrappers are equal when their delegates are equal; any other object is compared with the
	 * delegate itself, so a wrapper also equals its own action.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof MoveInstanceMethodActionWrapper) {
			return action.equals(((MoveInstanceMethodActionWrapper) obj).action);
		}
		return action.equals(obj);
	}

	/**
	 * Uses the same hash as the delegate, matching how equals compares.
	 */
	public int hashCode() {
		return action.hashCode();
	}

	public String toString() {
		return action.toString();
	}

	public ISelection getSelection() {
		return action.getSelection();
	}

	public ISelectionProvider getSelectionProvider() {
		return action.getSelectionProvider();
	}

	public Shell getShell() {
		return action.getShell();
	}

	public IWorkbenchSite getSite() {
		return action.getSite();
	}

	/**
	 * Runs on whatever selection the delegate currently holds.
	 */
	public void run() {
		action.run();
	}

	/**
	 * Passes the selection unconverted, unlike runOnSelection.
	 */
	public void runWithSelection(ISelection selection) {
		action.run(selection);
	}

	/**
	 * Java text selections also go to the delegate unchanged.
	 */
	public void runOnJavaTextSelection(JavaTextSelection selection) {
		action.run(selection);
	}

	public void notifySelectionChanged(ISelection selection) {
		action.selectionChanged(selection);
	}

	/**
	 * Listener callback forwarded as is to the delegate.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		action.selectionChanged(event);
	}

	public void update(ISelection selection) {
		action.update(selection);
	}

}
