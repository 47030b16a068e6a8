/*
 * Shows a checkbox tree of packages, types and methods resolved from a map of keys to operation
 * signatures, and reports which keys the user left unchecked. The content provider, built in the
 * constructor, fills packages, types, matchCounts and methodsByKey, which the label provider,
 * updateChecks and getUnmatched then read. After create, each method is checked unless the type
 * part of its signature matches a filter built from MethodSignatures.all(). An extra button opens
 * the sequence diagram preference page and recomputes the checks when that page closes with OK.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class MethodSelectionDialog extends TreeCheckDialog {
	DiagramEditModel editModel;

	/**
	 * Maps keys to operation signature strings. Keys listed in excluded are skipped when the tree
	 * is built.
	 */
	Map signatures;

	List excluded;

	List packages;

	List types;

	/**
	 * Maps each method to the Integer count of keys resolving to it. Its key set also serves as
	 * the set of method nodes in the tree.
	 */
	HashMap matchCounts;

	/**
	 * Maps a signature key to its resolved IMethod; several keys may share one method.
	 */
	HashMap methodsByKey;

	private Button browseButton;

	/**
	 * MethodSelectionDialog constructor.
	 * 
	 * @param editModel
	 * @param signatures
	 *            key:signature
	 * @param excluded
	 */
	public MethodSelectionDialog(DiagramEditModel editModel, Map signatures,
			List excluded) {
		super(UMLPlugin.getActiveShell(), Labels.getString(584));

		setTitle(Labels.getString(583));

		this.editModel = editModel;

		this.signatures = signatures;

		this.excluded = excluded;

		// The content provider's constructor populates packages, types, matchCounts and
		// methodsByKey. It must therefore run before the label provider or updateChecks reads
		// them.
		this.setContentProvider(new MethodTreeContentProvider(this));

		this.setLabelProvider(new MatchCountLabelProvider(this));

		this.setInput(editModel);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	@Override
	public void create() {
		// Checks are applied after super.create so that the tree widget exists.
		super.create();

		updateChecks();
	}

	protected void updateChecks() {
		List filters = new ArrayList();

		String[] matchList = MethodSignatures.all();

		SignatureFilter filter;

		for (int i = 0; i < matchList.length; i++) {
			String matchPattern = matchList[i];

			filter = new SignatureFilter(matchPattern, false, false);

			filters.add(filter);
		}

		// A key is unchecked when its signature matches any filter, and checked otherwise. Keys
		// sharing one method each call setChecked on it, so the last key visited decides when they
		// disagree.
		for (Iterator iter = methodsByKey.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();

			String operationSignature = (String) signatures.get(key);

			boolean filtered = matchesFilter(filters, operationSignature);

			getTree().setChecked(methodsByKey.get(key), !filtered);
		}
	}

	/**
	 * @param signature
	 * @return <code>true</code> if the filter matches the signature
	 */
	protected boolean matchesFilter(List filters, String signature) {
		// The signature must contain '(' or substring throws. Everything before the last '(' is
		// kept and '/' and '#' become '.'; for example "a/b/C#m(I)V" gives "a.b.C.m". The filters
		// test this dotted name, not the parameters.
		String typeName = signature.substring(0, signature
				.lastIndexOf('('));

		typeName = typeName.replace('/', '.');

		typeName = typeName.replace('#', '.');

		for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
			SignatureFilter filter = (SignatureFilter) iterator.next();

			if (filter.matches(typeName)) {
				return true;
			}
		}

		return false;
	}

	public List getUnmatched() {
		List list = new ArrayList();

		// getResult can include package and type nodes, but only the methods in methodsByKey are
		// looked up in it.
		Object[] checked = this.getResult();

		List checkedList = Arrays.asList(checked);

		for (Iterator iter = methodsByKey.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();

			IMethod method = (IMethod) methodsByKey.get(key);

			// Two keys sharing one method are either both returned or both omitted.
			if (!checkedList.contains(method)) {
				list.add(key);
			}
		}

		return list;
	}

	@Override
	protected Composite createButtonComposite(Composite parent) {
		Composite composite = super.createButtonComposite(parent);

		browseButton = new Button(composite, SWT.PUSH);

		browseButton.setText(Messages.getString(935));

		browseButton.setFont(JFaceResources.getDialogFont());

		// Confirming the preference page re-runs updateChecks, which overwrites any checks the
		// user changed by hand.
		browseButton.addSelectionListener(new OpenPreferenceListener(this));

		return composite;
	}

	public static int openPreferencePage(IPreferencePage page) {
		Assert.isNotNull(page.getTitle());

		// The page title becomes the node id, so it must be non-null.
		PreferenceNode pageNode = new PreferenceNode(page.getTitle(), page);

		PreferenceManager pm = new PreferenceManager();

		pm.addToRoot(pageNode);

		PreferenceDialog pd = new PreferenceDialog(UMLPlugin.getActiveShell(), pm);

		// The one-element array lets the runnable hand back the dialog's return code.
		final int[] result = new int[1];

		// BusyIndicator.showWhile runs the runnable synchronously, so result[0] is set before it
		// is read.
		BusyIndicator.showWhile(getDisplay(), new PreferenceDialogRunnable(pd,
				result));

		return result[0];
	}

	private static Display getDisplay() {
		// Falls back to the default display when called from a thread without a current display.
		Display display = Display.getCurrent();

		if (display == null)
			display = Display.getDefault();

		return display;
	}

	protected CheckboxTree createTreeViewer(Composite parent) {
		return new MethodTreeCheckPropagator(this, parent);
	}
}
