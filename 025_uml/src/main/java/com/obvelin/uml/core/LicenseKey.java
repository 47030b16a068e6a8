/*
 * Holds a license key made of a build id, an optional version, a project name and a user name, and
 * converts it to and from a hex-encoded text form. The parsing constructor reads the decoded text
 * as build[-version] project[/user]; the other constructor fills the fields from the running
 * system and a project. matchesBuildAndProject and isSameUser compare a key with the current
 * build, project and user. The two encode methods write the key back in the same layout, with or
 * without the user.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.KeyDataFormatException;
import com.obvelin.uml.reverse.HexCodec;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;

public final class LicenseKey {

	public static final String pathSeparator = "/"; //$NON-NLS-1$

	public static final String versionSeparator = "-"; //$NON-NLS-1$

	public int version = 0;

	public String buildId;

	public String projectName;

	public String userName;

	public IBridge bridge;

	/**
	 * The decoded text is split on whitespace, and the first token is the build id. Any suffix
	 * after its first "-" is the version, which stays 0 when it is not numeric; e.g. "b12-3" gives
	 * build "b12" and version 3.
	 */
	public LicenseKey(IBridge bridge, String keyString) {
		this.bridge = bridge;
		String key = new String(HexCodec.fromHex(keyString));
		StringTokenizer st = new StringTokenizer(key);
		if (st.hasMoreTokens()) {
			buildId = st.nextToken();
			int index = buildId.indexOf(versionSeparator);
			if (index != -1) {
				String text = buildId.substring(index
						+ versionSeparator.length());
				buildId = buildId.substring(0, index);
				try {
					version = Integer.parseInt(text);
				} catch (NumberFormatException e) {
				}
			}
			if (st.hasMoreTokens()) {
				String nextToken = st.nextToken();

				// Project and user are cut from the full text starting at the second token, so a
				// user name may contain spaces: everything after the next "/" is the user, and
				// with no "/" the user is empty.
				if (key.indexOf(nextToken) != -1) {
					int firstIndex = key.indexOf(nextToken);
					if (firstIndex != -1) {
						int lastIndex = key.indexOf(pathSeparator, firstIndex);
						if (lastIndex == -1) {
							this.projectName = key.substring(firstIndex);
							this.userName = "";
						} else {
							this.projectName = key.substring(firstIndex,
									lastIndex);
							this.userName = key.substring(lastIndex
									+ pathSeparator.length());
						}
					}
				} else {
					projectName = nextToken;
					userName = "";
				}
			} else {
				// Text with a build token but no project token is rejected here; empty text is
				// rejected by the outer else.
				throw new KeyDataFormatException("arg2");
			}
		} else {
			throw new KeyDataFormatException("arg1");
		}
	}

	public LicenseKey(IBridge bridge, int version, IProject project) {
		this.bridge = bridge;
		this.version = version;
		// The build id is stored as text so it can be compared with parsed keys through equals.
		buildId = "" + bridge.getSystem().getBuildID();

		projectName = project.getName();
		userName = bridge.getSystem().getUserName();
	}

	public final boolean matchesBuildAndProject(IProject project) {
		String buildID = "" + bridge.getSystem().getBuildID();
		if (buildID.equals(buildId) && projectName.equals(project.getName())) {
			return true;
		}

		return false;
	}

	public final boolean isSameUser() {
		String eclipseUser = bridge.getSystem().getUserName();
		// A key parsed without a "/" has an empty user, so it matches only when the system user
		// name is also empty.
		return userName.equals(eclipseUser);
	}

	/**
	 * Writes the layout the parser reads: the version is omitted when it is 0, the user is left
	 * out, and the text is turned into bytes with the platform default charset before hex
	 * encoding.
	 */
	public final String encodeWithoutUser() {
		StringBuffer buf = new StringBuffer(buildId);
		if (version != 0) {
			buf.append(versionSeparator).append(version);
		}
		buf.append(" ");
		buf.append(projectName);
		return HexCodec.toHex(buf.toString().getBytes());
	}

	public final String encodeWithUser() {
		StringBuffer buf = new StringBuffer(buildId);
		if (version != 0) {
			buf.append(versionSeparator).append(version);
		}
		buf.append(" ");
		buf.append(projectName);
		// "/user" is appended only when a user name is present, which matches the parser's
		// handling of keys without "/".
		if (userName.length() > 0) {
			buf.append(pathSeparator);
			buf.append(userName);
		}
		return HexCodec.toHex(buf.toString().getBytes());
	}
	
	public String getBuildId() {
		return buildId;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getUserName2() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
