/*
 * Pairs a text field with its option. OptionPanel attaches one as a Browse button's data for the
 * browse listener to read.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;

import org.eclipse.swt.widgets.Text;

public class OptionTextBinding {

	protected Text text;

	protected IOption option;

	public OptionTextBinding(Text text, IOption option) {
		super();
		this.text = text;
		this.option = option;
	}

	public IOption getOption() {
		return option;
	}

	public Text getText() {
		return text;
	}
}
