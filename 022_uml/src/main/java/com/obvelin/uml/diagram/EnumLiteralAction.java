/*
 * Contributes one menu item that, when performed on an enumeration's edit part, asks the user for
 * a new literal name and value and appends that literal to the underlying EEnum.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

/**
 * Enumeration Literal entry that calls the dialog to create the literal on the
 * underlying model.
 */
public class EnumLiteralAction extends LazyItems {

	@Override
	public void initialize() {
		items.add(createEnumLiteralAction());
	}

	public ActionItem createEnumLiteralAction() {
		ActionItem action = new ActionItem() {

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEEnumLiteralOn;
			}

			/** @return Displayed name of the action. */
			@Override
			public String getLabel() {
				return Messages.getMessage(1420);
			}

			@Override
			public void perform() {
				// The host model must be an EnumerationEditModel wrapping an EEnum, or these casts
				// fail.
				EEnum source = (EEnum) ((EnumerationEditModel) editPart
						.getModel()).getSourceObject();
				EList literals = source.getELiterals();
				EnumLiteralDialog dialog = new EnumLiteralDialog(
						EnumLiteralAction.this, UMLPlugin.getActiveShell(), literals);
				dialog.create();
				// The literal is added only when the user confirms. The dialog keeps OK disabled
				// until the name is non-empty and unused and the value parses to an unused
				// integer, so reading the value back does not throw.
				if (dialog.open() == Window.OK) {
					EEnumLiteral literal = EcoreFactory.eINSTANCE
							.createEEnumLiteral();
					literal.setName(dialog.getLiteralName());
					literal.setValue(dialog.getLiteralValue());
					source.getELiterals().add(literal);
				}
			}
		};
		return action;
	}
}
