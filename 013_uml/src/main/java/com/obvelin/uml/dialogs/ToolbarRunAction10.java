/*
 * Text-only menu action that, when run, calls runToolbar10 on the given edit part and then its
 * updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class ToolbarRunAction10 extends Action {

				final AbstractClassifierEditPart editor;

				ToolbarRunAction10(AbstractClassifierEditPart fire2,
						String text) {
					super(text);
					this.editor = fire2;
				}

				public void run() {
					editor.runToolbar10();
					editor.updateState();
				}

			}
