/*
 * Menu action with an image that, when run, calls runToolbar on the edit part given at
 * construction and then calls its updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ToolbarRunAction extends Action {

				final AbstractClassifierEditPart editor;

				ToolbarRunAction(AbstractClassifierEditPart fire2,
						String text, ImageDescriptor descriptor) {
					super(text, descriptor);
					this.editor = fire2;
				}

				public void run() {
					editor.runToolbar();
					editor.updateState();
				}

			}
