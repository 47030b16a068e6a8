/*
 * Copies each edit of an option text field into the selected tool's setting, using the IOption
 * stored as the field's data. It then shows an error and blocks completion while the field is
 * empty.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class OptionTextListener implements ModifyListener {

	final ToolSelectionPage page;

	OptionTextListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void modifyText(ModifyEvent arg0) {
		IOptionSetting set = page.selectedTool.getSetting();
		Text text = (Text) arg0.widget;
		IOption option = (IOption) arg0.widget.getData();
		String value = text.getText();
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}
		// The value is stored before the check, so an empty string is still written to the
		// setting.
		set.setOptionValue(option, value);
		if (value.equals("")) { //$NON-NLS-1$
			page.setMessage(Messages.getString(1321, option.getName()), IMessageProvider.ERROR);
			page.setPageComplete(false);
		} else {
			page.setMessage(null);
			page.setPageComplete(page.isPageComplete());
		}
	}

}
