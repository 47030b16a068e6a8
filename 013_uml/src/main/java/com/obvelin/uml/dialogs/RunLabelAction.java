/*
 * Menu action that, when run, calls runLabel on the edit part given at construction and then its
 * updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class RunLabelAction extends Action {

				final AbstractClassifierEditPart editor;

				RunLabelAction(AbstractClassifierEditPart fire2,
						String text) {
					super(text);
					this.editor = fire2;
				}

				public void run() {
					editor.runLabel();
					editor.updateState();
				}

			}
