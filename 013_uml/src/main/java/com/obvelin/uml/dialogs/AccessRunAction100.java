/*
 * Menu action that, when run, calls runAccessAction100 on the edit part given at construction and
 * then calls its updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class AccessRunAction100 extends Action {

				final AbstractClassifierEditPart editor;

				AccessRunAction100(AbstractClassifierEditPart fire2,
						String text) {
					super(text);
					this.editor = fire2;
				}

				public void run() {
					editor.runAccessAction100();
					editor.updateState();
				}

			}
