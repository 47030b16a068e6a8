/*
 * Text-only menu action that, when run, calls runToolbar14 on the given edit part and then its
 * updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class ToolbarRunAction14 extends Action {

				final AbstractClassifierEditPart editor;

				ToolbarRunAction14(AbstractClassifierEditPart fire2,
						String text) {
					super(text);
					this.editor = fire2;
				}

				public void run() {
					editor.runToolbar14();
					editor.updateState();
				}

			}
