/*
 * Pairs an SWT Text widget with an IOption, exposed both as public fields and through getters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IOption;

import org.eclipse.swt.widgets.Text;

public class OptionEntry {
	public Text text;
	public IOption option;

	public OptionEntry(Text text, IOption option) {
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
