/*
 * Menu action with an image that, when run, calls runToolbar7 on the edit part given at
 * construction and then calls its updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ToolbarRunAction7 extends Action {

				final AbstractClassifierEditPart editor;

				ToolbarRunAction7(AbstractClassifierEditPart fire2,
						String text, ImageDescriptor descriptor) {
					super(text, descriptor);
					this.editor = fire2;
				}

				public void run() {
					editor.runToolbar7();
					editor.updateState();
				}

			}
