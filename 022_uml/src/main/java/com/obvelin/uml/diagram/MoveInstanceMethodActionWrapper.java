/*
 * Adapts JDT's move-instance-method refactoring action to the IAction and selection-listener
 * interfaces by forwarding calls to a wrapped MoveInstanceMethodAction. Its own logic sits in
 * isEnabled and runOn. isEnabled converts the selection to Java elements and accepts only a single
 * non-static, editable method. runOn converts the selection the same way before running. Equality,
 * hash code and string form also come from the delegate, so two wrappers around equal delegates
 * compare equal.
 */
package com.obvelin.uml.diagram;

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
 * MoveInstanceMethodAction and JavaTextSelection come from internal JDT packages, and this
 * annotation silences the access-restriction warnings for them.
 */
@SuppressWarnings("restriction")
public class MoveInstanceMethodActionWrapper implements IAction,
		ISelectionChangedListener {

	/**
	 * Public, and created once in the constructor; every forwarding method depends on it being
	 * non-null.
	 */
	public MoveInstanceMethodAction delegate;

	public MoveInstanceMethodActionWrapper(IWorkbenchSite site) {
		this.delegate = new MoveInstanceMethodAction(site);
	}

	@Override
	public boolean isEnabled() {
		// The delegate's current selection is converted to Java elements first, so the checks
		// below run against the converted elements, not the raw selection.
		IStructuredSelection selection = ModelSelections.toJavaElements((IStructuredSelection) delegate.getSelection());
		// Empty and multi-element selections leave the action disabled.
		if (selection.size() == 1) {
			Object object = selection.getFirstElement();
			if (object instanceof IMethod) {
				try {
					// Static methods are rejected. For an instance method, the answer is whatever
					// JavaModelQueries.isEditable reports.
					if (!Flags.isStatic(((IMethod) object).getFlags())) {
						return JavaModelQueries
								.isEditable((IJavaElement) object);
					}
				} catch (JavaModelException jme) {
				}
			}
		}
		// Reached when the selection size is not 1, the element is not an IMethod, the method is
		// static, or reading its flags threw JavaModelException.
		return false;
	}

	public void runOn(IStructuredSelection selection) {
		// Converted first, so the delegate receives Java elements rather than the raw selection,
		// matching what isEnabled checked.
		selection = ModelSelections.toJavaElements(selection);
		delegate.run(selection);
	}

	/**
	 * From here on, each IAction accessor forwards unchanged to the delegate, which holds all
	 * text, image, id, listener and style state.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		delegate.addPropertyChangeListener(listener);
	}

	public int getAccelerator() {
		return delegate.getAccelerator();
	}

	public String getActionDefinitionId() {
		return delegate.getActionDefinitionId();
	}

	public String getDescription() {
		return delegate.getDescription();
	}

	public ImageDescriptor getDisabledImageDescriptor() {
		return delegate.getDisabledImageDescriptor();
	}

	public HelpListener getHelpListener() {
		return delegate.getHelpListener();
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return delegate.getHoverImageDescriptor();
	}

	public String getId() {
		return delegate.getId();
	}

	public ImageDescriptor getImageDescriptor() {
		return delegate.getImageDescriptor();
	}

	public IMenuCreator getMenuCreator() {
		return delegate.getMenuCreator();
	}

	public int getStyle() {
		return delegate.getStyle();
	}

	public String getText() {
		return delegate.getText();
	}

	public String getToolTipText() {
		return delegate.getToolTipText();
	}

	public boolean isChecked() {
		return delegate.isChecked();
	}

	public boolean isHandled() {
		return delegate.isHandled();
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		delegate.removePropertyChangeListener(listener);
	}

	public void runWithEvent(Event event) {
		delegate.runWithEvent(event);
	}

	public void setAccelerator(int keycode) {
		delegate.setAccelerator(keycode);
	}

	public void setActionDefinitionId(String id) {
		delegate.setActionDefinitionId(id);
	}

	public void setChecked(boolean checked) {
		delegate.setChecked(checked);
	}

	public void setDescription(String text) {
		delegate.setDescription(text);
	}

	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		delegate.setDisabledImageDescriptor(newImage);
	}

	/**
	 * Forwarded to the delegate, but isEnabled above computes its own answer and does not read
	 * this state.
	 */
	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

	public void setHelpListener(HelpListener listener) {
		delegate.setHelpListener(listener);
	}

	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		delegate.setHoverImageDescriptor(newImage);
	}

	public void setId(String id) {
		delegate.setId(id);
	}

	public void setImageDescriptor(ImageDescriptor newImage) {
		delegate.setImageDescriptor(newImage);
	}

	public void setMenuCreator(IMenuCreator creator) {
		delegate.setMenuCreator(creator);
	}

	public void setText(String text) {
		delegate.setText(text);
	}

	public void setToolTipText(String text) {
		delegate.setToolTipText(text);
	}

	/**
	 * These run overloads pass the selection through unconverted, unlike runOn.
	 */
	public void runOnText(ITextSelection selection) {
		delegate.run(selection);
	}

	/**
	 * These selection-update overloads forward each selection type to the matching delegate
	 * selectionChanged method, without conversion.
	 */
	public void updateSelection(IStructuredSelection selection) {
		delegate.selectionChanged(selection);
	}

	public void updateTextSelection(ITextSelection selection) {
		delegate.selectionChanged(selection);
	}

	public void updateJavaSelection(JavaTextSelection selection) {
		delegate.selectionChanged(selection);
	}

	@Override
	public boolean equals(Object obj) {
		// Another wrapper is compared by its delegate. Any other object goes straight to
		// delegate.equals.
		if (obj instanceof MoveInstanceMethodActionWrapper) {
			return delegate.equals(((MoveInstanceMethodActionWrapper) obj).delegate);
		}
		return delegate.equals(obj);
	}

	@Override
	public int hashCode() {
		// Uses the delegate's hash code, in line with equals comparing delegates.
		return delegate.hashCode();
	}

	@Override
	public String toString() {
		return delegate.toString();
	}

	public ISelection getCurrentSelection() {
		return delegate.getSelection();
	}

	public ISelectionProvider getProvider() {
		return delegate.getSelectionProvider();
	}

	public Shell getShell() {
		return delegate.getShell();
	}

	public IWorkbenchSite getSite() {
		return delegate.getSite();
	}

	public void run() {
		delegate.run();
	}

	public void runOnSelection(ISelection selection) {
		delegate.run(selection);
	}

	public void runOnJava(JavaTextSelection selection) {
		delegate.run(selection);
	}

	public void updateSelectionState(ISelection selection) {
		delegate.selectionChanged(selection);
	}

	/**
	 * Listener callback that hands the whole event to the delegate.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		delegate.selectionChanged(event);
	}

	public void update(ISelection selection) {
		delegate.update(selection);
	}
}
