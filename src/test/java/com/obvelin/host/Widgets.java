package com.obvelin.host;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * Finds the widget a test drives in the tree of a shell or page, and presses Enter on one.
 */
public final class Widgets {

	private Widgets() {
	}

	/**
	 * The first control of the type under the parent, depth first, or null.
	 */
	public static <T extends Control> T find(Composite parent, Class<T> type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return type.cast(children[i]);
			}
			if (children[i] instanceof Composite) {
				T found = find((Composite) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The first button with the text under the parent, depth first, or null.
	 */
	public static Button button(Composite parent, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button && text.equals(((Button) children[i]).getText())) {
				return (Button) children[i];
			}
			if (children[i] instanceof Composite) {
				Button found = button((Composite) children[i], text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Sends the control a key press of Enter, as typing it would.
	 */
	public static void pressEnter(Control control) {
		Event event = new Event();
		event.keyCode = SWT.CR;
		event.character = SWT.CR;
		control.notifyListeners(SWT.KeyDown, event);
	}
}
