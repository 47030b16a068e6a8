/*
 * Keeps a license signature in the comment of an Eclipse project description: the marker
 * LicenseConstants.KEY followed by one whitespace-separated token. setProjectTag encodes a
 * LicenseKey and writes it in, and getContent reads the first token after the marker back into a
 * LicenseKey. isDiagramLocked asks HiddenLicenseManager whether a diagram may grow and records a
 * refusal as a lasting runtime flag. The remaining methods only forward messages to the bridge's
 * system object.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.core.LicenseKey;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class LicenseLimitation {

	public static int DEFAULT_MAX_DIAGRAM_ELEMNTS = 20;
	public static int DEFAULT_MAX_DIAGRAMS = 20;

	/**
	 * Runtime-data key on a diagram; once it is set, isDiagramLocked keeps returning true for that
	 * diagram.
	 */
	private static String EVAL_LOCK_KEY = "elock"; //$NON-NLS-N$

	private static String getKeyString(IBridge bridge, IProject project, int version) {
		LicenseKey licenseKey = new LicenseKey(bridge, version, project);
		return licenseKey.encodeWithoutUser();
	}

	public static void setProjectTag(IBridge bridge, IProject project, int version) {
		String keyString = getKeyString(bridge, project, version);
		replaceSignatureInComment(project, keyString);
	}

	public static void removeSignatureInComment(IProject project) {
		replaceSignatureInComment(project, null);
	}

	/**
	 * Rebuilds the comment as the text before the marker, then the new marker and key (when
	 * keyString is non-empty), then the text after the old token minus one separator. With K
	 * standing for the marker, "notes K abc more" and "xyz" become "notes K xyz more", and a null
	 * keyString gives "notes more". With no marker, a non-empty key is appended at the end with a
	 * trailing space. A CoreException is printed and swallowed, so the caller cannot tell that the
	 * write failed.
	 */
	public static void replaceSignatureInComment(IProject project, String keyString) {
		try {
			IProjectDescription des = project.getDescription();
			String comment = des.getComment();
			int index = comment.indexOf(LicenseConstants.KEY);
			if (index != -1) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(comment.substring(0, index));
				String commentBehindKEY = comment.substring(index + LicenseConstants.KEY.length());
				// The default delimiters are space, tab, newline, carriage return and form feed.
				// Only the first token is treated as the old key content.
				StringTokenizer tokenizer = new StringTokenizer(commentBehindKEY);
				if (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					// Only whitespace can come before the first token, so its first occurrence is
					// where the old key starts.
					int indexOfKeyContent = commentBehindKEY.indexOf(token);
					if (indexOfKeyContent != -1) {
						if (keyString != null && keyString.length() > 0) {
							buffer.append(LicenseConstants.KEY);
							buffer.append(" ");
							buffer.append(keyString);
							buffer.append(" ");
						}
						int start = indexOfKeyContent + token.length();
						// skip the single separator following the old key content, if any
						if (start < commentBehindKEY.length() && Character.isWhitespace(commentBehindKEY.charAt(start))) {
							start++;
						}
	
						buffer.append(commentBehindKEY.substring(start));
					}
				}
				else if (keyString != null && keyString.length() > 0) {
					buffer.append(LicenseConstants.KEY);
					buffer.append(" ");
					buffer.append(keyString);
					buffer.append(" ");
				}
				des.setComment(buffer.toString());
			} else if (keyString != null && keyString.length() > 0) {
				des.setComment(comment + LicenseConstants.KEY + " " + keyString + " ");
			}
			// The description is written back even when the comment did not change; the progress
			// monitor is null.
			project.setDescription(des, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public static void removeSignatureInComment(IProjectDescription des) {
		replaceSignatureInComment(des, null);
	}

	/**
	 * Same rewrite as the IProject overload, but only the description object changes. The caller
	 * must pass it to IProject.setDescription for it to persist.
	 */
	public static void replaceSignatureInComment(IProjectDescription des, String keyString) {
		String comment = des.getComment();
		int index = comment.indexOf(LicenseConstants.KEY);
		if (index != -1) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(comment.substring(0, index));
			String commentBehindKEY = comment.substring(index + LicenseConstants.KEY.length());
			StringTokenizer tokenizer = new StringTokenizer(commentBehindKEY);
			if (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				int indexOfKeyContent = commentBehindKEY.indexOf(token);
				if (indexOfKeyContent != -1) {
					if (keyString != null && keyString.length() > 0) {
						buffer.append(LicenseConstants.KEY);
						buffer.append(" ");
						buffer.append(keyString);
						buffer.append(" ");
					}
					int start = indexOfKeyContent + token.length();
					// skip the single separator following the old key content, if any
					if (start < commentBehindKEY.length() && Character.isWhitespace(commentBehindKEY.charAt(start))) {
						start++;
					}

					buffer.append(commentBehindKEY.substring(start));
				}
			}
			else if (keyString != null && keyString.length() > 0) {
				buffer.append(LicenseConstants.KEY);
				buffer.append(" ");
				buffer.append(keyString);
				buffer.append(" ");
			}
			des.setComment(buffer.toString());
		} else if (keyString != null && keyString.length() > 0) {
			des.setComment(comment + LicenseConstants.KEY + " " + keyString + " ");
		}
	}

	/**
	 * Returns null when the marker is missing, when nothing but whitespace follows it, or on
	 * CoreException. Only the first marker and the token right after it are read.
	 */
	public static LicenseKey getContent(IBridge bridge, IProject project) {
		try {
			IProjectDescription des = project.getDescription();
			String comment = des.getComment();
			int index = comment.indexOf(LicenseConstants.KEY);
			if (index == -1) {
				return null;
			}
			String keyString = comment.substring(index + LicenseConstants.KEY.length());
			StringTokenizer tokenizer = new StringTokenizer(keyString);
			if (!tokenizer.hasMoreTokens()) {
				return null;
			}
			String key = tokenizer.nextToken();
			return new LicenseKey(bridge, key);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Judge should lock the diagram or not.
	 * 
	 * @param bridge
	 * @param element
	 * @return
	 */
	public static boolean isDiagramLocked(IBridge bridge, Object element) {
		// The cached flag is checked first, so a locked diagram stays locked even if children are
		// removed later. Otherwise the current child count goes to canAddNewChild, and a refusal
		// stores "true" under EVAL_LOCK_KEY. An element with no diagram is never locked.
		IGraphicalBridge graphical = bridge.getGraphical();
		Object diagram = graphical.getDiagram(element);
		if (diagram != null) {
			Object fLock = graphical.getRuntimeData(diagram, EVAL_LOCK_KEY);
			if (fLock != null) {
				return true;
			}
			if (!HiddenLicenseManager.canAddNewChild(bridge, graphical.getSchemaChildren(diagram).size())) {
				graphical.putRuntimeData(diagram, EVAL_LOCK_KEY, "true");
				return true;
			}

		}
		return false;
	}

	/**
	 * show warning message
	 * 
	 * @param message
	 */
	public static void showWarningMessage(IBridge bridge, final String message) {
		bridge.getSystem().showWarningMessage(message);
	}

	/**
	 * show error message
	 * 
	 * @param message
	 */
	public static void showErrorMessage(IBridge bridge, final String message, boolean showTips) {
		bridge.getSystem().showErrorMessage(message, showTips);
	}

	public static void showInformationMessage(IBridge bridge, final String message) {
		bridge.getSystem().showInformationMessage(message);
	}

	public static void showFeatureMessage(IBridge bridge, final String message) {
		bridge.getSystem().showFeatureMessage(message);
	}

	public static void showPersonalLimitations(IBridge bridge, final String message) {
		bridge.getSystem().showPersonalLimitations(message);
	}

}
