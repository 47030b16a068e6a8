/*
 * Check-box menu item that turns one dependency kind's bit on or off in its group's filter and
 * then notifies the group's listener. Its label comes from the message bundle according to the
 * kind. Its checked state is read from the group each time rather than stored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class FilterToggleAction extends Action {
	final DependencyFilterGroup owner;
	private int flag;

	public FilterToggleAction(DependencyFilterGroup owner, int flag) {
		super("", AS_CHECK_BOX);
		this.owner = owner;
		this.flag = flag;
		String name = null;
		switch (flag) {
		// An unknown flag leaves the label empty.
		default:
			break;
		case DependencyFilterGroup.DERIVE:
			name = MessageBundle.getString(1616);
			break;
		case DependencyFilterGroup.IMPLEMENT:
			name = MessageBundle.getString(1617);
			break;
		case DependencyFilterGroup.INSTANTIATE:
			name = MessageBundle.getString(1618);
			break;
		case DependencyFilterGroup.CREATE:
			name = MessageBundle.getString(1619);
			break;
		case DependencyFilterGroup.CALL:
			name = MessageBundle.getString(1620);
			break;
		case DependencyFilterGroup.SEND:
			name = MessageBundle.getString(1621);
			break;
		case DependencyFilterGroup.ACCESS:
			name = MessageBundle.getString(1622);
			break;
		case DependencyFilterGroup.IMPORT:
			name = MessageBundle.getString(1623);
			break;
		}
		if (name != null) {
			setText(name);
		}
	}
	
	@Override
	public boolean isChecked() {
		return (owner.filterFlags & flag) != 0;
	}
	
	public void run() {
		if (isChecked()) {
			// XOR on a set bit clears just that bit: flags 0b101 with flag 0b001 become 0b100.
			owner.filterFlags ^= flag;
		} else {
			owner.filterFlags |= flag;
		}
		owner.listener.filterChanged();
		notifyResult(true);
	}
}
