/*
 * When run, wraps the edit model fixed at construction in a new ClassifierAutoSizeCommand,
 * executes it through the edit part's executeCommand rather than directly, and then calls
 * updateState. A fresh command is built on every run.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ClassifierEditAction3 extends Action {

				final AbstractClassifierEditPart editor;
				private final ClassifierEditModel model;

				ClassifierEditAction3(AbstractClassifierEditPart fire2,
						String text, ImageDescriptor descriptor, ClassifierEditModel model) {
					super(text, descriptor);
					this.editor = fire2;
					this.model = model;
				}

				public void run() {
					ClassifierAutoSizeCommand cmd = new ClassifierAutoSizeCommand(model);
					editor.executeCommand(cmd);
					editor.updateState();
				}

			}
