/*
 * Shows four check boxes that summarize four display flags over a collection of
 * ClassifierDisplayController objects, and writes them back when one is clicked. The constructor
 * builds the boxes and calls refreshSelection to set their checked state and gray marks. Only then
 * does it attach one shared ClassifierPanelListener, which passes the clicked button to
 * applySelectionToAll. The gray foreground is the state the two methods share: refreshSelection
 * sets it on flags that differ, and applySelectionToAll leaves gray flags unwritten.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

class ClassifierModifierPanel extends Composite {

	public ClassifierModifierPanel(ModifierDialog owner, Composite parent,
			GridData gridData, Collection classifier) {
		super(parent, SWT.NONE);
		this.owner = owner;

		this.classifiers = classifier;

		setLayoutData(gridData);
		setLayout(new GridLayout());

		Group group = new Group(this, SWT.NONE);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.verticalSpan = 3;
		group.setLayoutData(gridData2);

		group.setText(Messages.getString(827));

		RowLayout gridLayout = new RowLayout(SWT.VERTICAL);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.marginTop = 5;
		gridLayout.marginBottom = 5;
		group.setLayout(gridLayout);

		publicToggle = new Button(group, SWT.CHECK);

		publicToggle.setText(Messages.getString(111));

		protectedToggle = new Button(group, SWT.CHECK);
		protectedToggle.setText(Messages.getString(112));

		privateToggle = new Button(group, SWT.CHECK);
		privateToggle.setText(Messages.getString(312));

		packageToggle = new Button(group, SWT.CHECK);
		packageToggle.setText(Messages.getString(113));

		refreshSelection();

		ClassifierPanelListener listener = new ClassifierPanelListener(this);

		publicToggle.addSelectionListener(listener);
		protectedToggle.addSelectionListener(listener);
		privateToggle.addSelectionListener(listener);
		packageToggle.addSelectionListener(listener);
	}

	/**
	 * Merges the flags of all controllers. A box is checked if any controller has its flag (a
	 * logical OR), and the matching Same value stays true only if every controller agrees. Example
	 * with isDisplayArgType values false, true, false: the first seeds isPublic as false. The
	 * second differs, so publicSame turns false and isPublic turns true. The third compares
	 * against true and publicSame stays false. An empty collection leaves all boxes unchecked and
	 * none gray.
	 */
	private void refreshSelection() {

		boolean isPublic = false;
		boolean isProtected = false;
		boolean isPrivate = false;
		boolean isPackage = false;

		boolean publicSame = true;
		boolean protectedSame = true;
		boolean privateSame = true;
		boolean packageSame = true;

		boolean first = true;

		for (Iterator iter = classifiers.iterator(); iter.hasNext();) {
			ClassifierDisplayController wrapper = (ClassifierDisplayController) iter
					.next();

			if (first) {
				// The public box reflects isDisplayArgType, protected isDisplayArgName, private
				// isDisplayArgKind and package isDisplayReturnType; applySelectionToAll writes
				// back along the same pairs.
				isPublic = wrapper.isDisplayArgType();
				isProtected = wrapper.isDisplayArgName();
				isPrivate = wrapper.isDisplayArgKind();
				isPackage = wrapper.isDisplayReturnType();
				first = false;

			} else {
				publicSame = publicSame
						&& (wrapper.isDisplayArgType() == isPublic);
				protectedSame = protectedSame
						&& (wrapper.isDisplayArgName() == isProtected);
				privateSame = privateSame
						&& (wrapper.isDisplayArgKind() == isPrivate);
				packageSame = packageSame
						&& (wrapper.isDisplayReturnType() == isPackage);
				isPublic = isPublic || wrapper.isDisplayArgType();
				isProtected = isProtected || wrapper.isDisplayArgName();
				isPrivate = isPrivate || wrapper.isDisplayArgKind();
				isPackage = isPackage || wrapper.isDisplayReturnType();
			}

		}

		setPublicSelection(isPublic);
		setProtectedSelection(isProtected);
		setPrivateSelection(isPrivate);
		setPackageSelection(isPackage);

		// a gray check box marks a flag that differs among the classifiers
		if (!publicSame) {
			Color color = ColorConstants.gray;
			publicToggle.setForeground(color);
		}

		if (!protectedSame) {
			Color color = ColorConstants.gray;
			protectedToggle.setForeground(color);
		}

		if (!privateSame) {
			Color color = ColorConstants.gray;
			privateToggle.setForeground(color);
		}

		if (!packageSame) {
			Color color = ColorConstants.gray;
			packageToggle.setForeground(color);
		}

	}

	/**
	 * Writes each box to every controller, but only for boxes whose foreground equals
	 * ColorConstants.black, so a flag still marked gray keeps each controller's own value. The
	 * clicked button turns black only after the loop, so its flag is written from the next click
	 * on.
	 */
	void applySelectionToAll(Button button) {
		boolean isPublic = publicToggle.getSelection();
		boolean isProtected = protectedToggle.getSelection();
		boolean isPrivate = privateToggle.getSelection();
		boolean isPackage = packageToggle.getSelection();
		for (Iterator iter = classifiers.iterator(); iter.hasNext();) {

			ClassifierDisplayController wrapper = (ClassifierDisplayController) iter
					.next();

			if (publicToggle.getForeground().equals(ColorConstants.black)) {
				wrapper.setDisplayArgType(isPublic);
			}
			if (protectedToggle.getForeground().equals(ColorConstants.black)) {
				wrapper.setDisplayArgName(isProtected);
			}

			if (privateToggle.getForeground().equals(ColorConstants.black)) {
				wrapper.setDisplayArgKind(isPrivate);
			}

			if (packageToggle.getForeground().equals(ColorConstants.black)) {
				wrapper.setDisplayReturnType(isPackage);
			}
		}
		button.setForeground(ColorConstants.black);

	}

	/**
	 * These setters change only the check state; they neither clear the gray mark nor write to the
	 * controllers.
	 */
	public void setPublicSelection(boolean flag) {
		publicToggle.setSelection(flag);
	}

	public void setProtectedSelection(boolean flag) {
		protectedToggle.setSelection(flag);
	}

	public void setPrivateSelection(boolean flag) {
		privateToggle.setSelection(flag);

	}

	public void setPackageSelection(boolean flag) {
		packageToggle.setSelection(flag);
	}

	private Button publicToggle;
	private Button protectedToggle;
	private Button privateToggle;
	private Button packageToggle;

	/**
	 * The dialog's own editors list; what applySelectionToAll writes here reaches the models only
	 * when the dialog's applyChanges saves the controllers.
	 */
	private Collection classifiers;
	final ModifierDialog owner;
}
