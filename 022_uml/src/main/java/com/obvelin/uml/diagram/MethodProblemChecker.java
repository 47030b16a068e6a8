/*
 * Reports whether a Java method's resource carries compile errors, for sequence or collaboration
 * diagrams. Both validators share collectProblems and differ only in the diagram kind named in the
 * dialog title. Each returns true when no error marker is found, and otherwise returns false and,
 * if asked, shows the bulleted error list.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.MessageDialog;

public class MethodProblemChecker {

	private static final String BULLET_PREFIX = "  * "; //$NON-NLS-1$
	private static final String NEWLINE = "\n"; //$NON-NLS-1$
	
	public static boolean validateSequence(IMethod method, boolean show) {
		String problems = collectProblems(method);
		if (problems != null) {
			if (show) {
				MessageDialog.openInformation(UMLPlugin.getShell(), Messages.getFormattedMessage(1343, "sequence"), problems); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}

	public static boolean validateCollaboration(IMethod method, boolean show) {
		String problems = collectProblems(method);
		if (problems != null) {
			if (show) {
				MessageDialog.openInformation(UMLPlugin.getShell(), Messages.getFormattedMessage(1343, "collaboration"), problems); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns null when no error is found; otherwise the heading message followed by one bulleted
	 * line per error.
	 */
	private static String collectProblems(IMethod method) {
		boolean errors = false;
		StringBuffer sb = new StringBuffer(Messages.getMessage(1344));
		sb.append(NEWLINE);
		try {
			if (method.getResource() != null) {
				// Searches JDT problem markers on the resource and all of its descendants.
				IMarker[] markers = method.getResource().findMarkers("org.eclipse.jdt.core.problem", true, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				if (markers != null) {
					for (int i = 0; i < markers.length; i++) {
						IMarker marker = markers[i];
						// Markers without a severity read as 0 and are skipped; only error
						// severity is listed.
						if (marker.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR) {
							errors = true;
							sb.append(BULLET_PREFIX);
							sb.append(marker.getAttribute(IMarker.MESSAGE));
							sb.append(NEWLINE);
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure is printed, and any errors gathered before it are still reported.
			e.printStackTrace();
		}
		return (errors ? sb.toString() : null);
	}
}
