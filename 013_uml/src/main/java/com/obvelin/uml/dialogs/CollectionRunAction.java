/*
 * When run, casts the target to a Collection, hands it to the edit part's executeCollection and
 * then calls updateState; a non-null target that is not a Collection throws ClassCastException.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

class CollectionRunAction extends AbstractTargetAction {

				final AbstractClassifierEditPart editor;

				CollectionRunAction(AbstractClassifierEditPart fire2,
						String text, ImageDescriptor descriptor, Object target) {
					super(text, descriptor, target);
					this.editor = fire2;
				}

				public void run() {
					editor.executeCollection((Collection) getTarget());
					editor.updateState();
				}

			}
