/*
 * Keeps a link's url, target location and anchor as three attributes on top of a label model. Each
 * setter stores the new value and, only when listeners are attached, sends one SET notification
 * carrying the old and new value, and the reflective methods route ids 24 to 26 to these accessors
 * while any other id goes to the superclass. follow reads only the url: it first looks it up as a
 * workspace path and treats it as a web address only when that lookup does not yield a file.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.Location;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * A labelled link on a diagram. Feature IDs 24, 25 and 26 stand for url, target and anchor in
 * eGet, eSet, eUnset, eIsSet and notifications. The display name is the link's name and the url
 * its path.
 */
public class AbstractLinkEditModel extends LabelEditModelImpl implements HyperLinkEditModel {

	/**
	 * With the null default a new link has no url, so follow returns at once and eIsSet(24)
	 * reports false.
	 */
	public static final String DEFAULT_URL = null;

	public String url = DEFAULT_URL;

	/**
	 * setTarget falls back to this value for a null argument, so target itself never holds null.
	 */
	public static final Location DEFAULT_TARGET = Location.TOP;

	public Location target = DEFAULT_TARGET;

	public static final String DEFAULT_ANCHOR = null;

	public String anchor = DEFAULT_ANCHOR;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.HYPER_LINK_EDIT_MODEL;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldUrl, url));
	}

	public Location getTarget() {
		return target;
	}

	/**
	 * A null target resets to DEFAULT_TARGET.
	 */
	public void setTarget(Location newTarget) {
		Location oldTarget = target;
		// The notification carries the value actually stored, so setTarget(null) is reported as a
		// change to TOP, not to null.
		target = newTarget == null ? DEFAULT_TARGET : newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldTarget, target));
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String newAnchor) {
		String oldAnchor = anchor;
		anchor = newAnchor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldAnchor, anchor));
	}

	/**
	 * Opens the workspace file the url names in its editor; any other url opens in the external
	 * browser. A failure is shown in an error dialog.
	 */
	public void follow() {
		// Without a url there is nothing to open and no error dialog is shown.
		if (url == null)
			return;
		try {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(url);
			if (resource instanceof IFile) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(page, (IFile) resource);
			} else {
				// A string that is neither a workspace file nor a well-formed URL makes the URL
				// constructor throw; the exception is caught below like any other failure.
				PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(url));
			}
		} catch (Exception e) {
			// The dialog is titled with the link's display name and shows the exception's message
			// as its text.
			MessageDialog.openError(UMLPlugin.getActiveShell(), getDisplayName(), e.getMessage());
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 24:
				return getUrl();
			case 25:
				return getTarget();
			case 26:
				return getAnchor();
		}
		// Ids other than the three link features fall through to the label model, so inherited
		// features keep working.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 24:
				setUrl((String) newValue);
				return;
			case 25:
				setTarget((Location) newValue);
				return;
			case 26:
				setAnchor((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 24:
				// Unsetting goes through the setters, so listeners are told about the reset like
				// any other change.
				setUrl(DEFAULT_URL);
				return;
			case 25:
				setTarget(DEFAULT_TARGET);
				return;
			case 26:
				setAnchor(DEFAULT_ANCHOR);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 24:
				// url and anchor count as set whenever they are non-null, matching their null
				// defaults.
				return url != null;
			case 25:
				// Target counts as unset exactly when it holds the default, so a target explicitly
				// set to TOP reads the same as one never set.
				return target != DEFAULT_TARGET;
			case 26:
				return anchor != null;
		}
		return super.eIsSet(featureID);
	}
}
