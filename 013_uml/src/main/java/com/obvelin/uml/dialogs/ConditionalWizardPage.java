/*
 * A source page that, each time it is shown, enables the choice buttons unless the selected Java
 * element is a package fragment root or a package fragment.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;

public class ConditionalWizardPage extends SourcePage {

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (isElementSelectionAllowed()) {
			enableChoiceButtons();
		} else {
			disableChoiceButtons();
		}
	}

	@Override
	protected boolean isElementSelectionAllowed() {

		int selectType = getSelectedElement().getElementType();
		if (selectType == IJavaElement.PACKAGE_FRAGMENT_ROOT
				|| selectType == IJavaElement.PACKAGE_FRAGMENT) {
			return false;
		}
		return true;
	}

}
