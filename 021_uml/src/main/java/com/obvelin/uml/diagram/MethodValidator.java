/*
 * Reports whether a method's resource carries Java problem markers of error severity. Both public
 * checks share collectErrors, which returns null when it finds no error and a message otherwise;
 * on a message they return false and, if showDialog is set, show it in an information dialog
 * titled with the diagram kind.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.MessageDialog;

public class MethodValidator {
  private final static String bulletPrefix = "  * "; //$NON-NLS-1$

  private final static String newline = "\n"; //$NON-NLS-1$

  /**
   * Checks that the resource of the given method has no error markers; if it
   * has, shows them in a message dialog when requested.
   */
  public static boolean isSequenceValid(IMethod method,
      boolean showDialog) {
    String errorMsg = collectErrors(method);
    if (errorMsg != null) {
      if (showDialog)
        MessageDialog.openInformation(UMLPlugin.getActiveShell(), Messages.getFormattedString(1343, "sequence"), errorMsg); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  public static boolean isCollaborationValid(IMethod method,
      boolean showDialog) {
    String errorMsg = collectErrors(method);
    if (errorMsg != null) {
      if (showDialog)
        MessageDialog.openInformation(UMLPlugin.getActiveShell(), Messages.getFormattedString(1343, "collaboration"), errorMsg); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  /**
   * Builds a header line, then one bulleted line per error marker, searching the resource at any
   * depth and including marker subtypes. Example: one error and one warning give the header plus a
   * single "  * " line holding the error's message.
   */
  private static String collectErrors(IMethod method) {
    boolean hasError = false;
    StringBuffer sb = new StringBuffer(Messages.getString(1344));
    sb.append(newline);
    try {
      // A method with no resource has no markers and counts as valid.
      if (method.getResource() != null) {
        IMarker[] markers = method.getResource().findMarkers(
            IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true,
            IResource.DEPTH_INFINITE);
        if (markers != null) {
          for (int i = 0; i < markers.length; i++) {
            IMarker marker = markers[i];
            // A marker with no severity attribute reads as 0 and is not counted as an error.
            int severity = marker.getAttribute(IMarker.SEVERITY, 0);
            if (severity == IMarker.SEVERITY_ERROR) {
              hasError = true;
              sb.append(bulletPrefix);
              sb.append(marker.getAttribute(IMarker.MESSAGE));
              sb.append(newline);
            }
          }
        }
      }
    } catch (Exception e) {
      // A failure while reading markers is only printed; errors gathered before it still decide
      // the result.
      e.printStackTrace();
    }
    if (hasError) {
      return sb.toString();
    } else {
      return null;
    }
  }
}
