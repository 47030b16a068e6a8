/*
 * create first checks whether the license file exists under the install path, then loadLicense
 * reads it plus a user copy whose path comes from a value in the installed map, and the license
 * type from LicenseValidator picks the controller class. Maps are parsed only after LicenseChecker
 * accepts the file's checksum. A missing or empty license map triggers an error dialog, and the
 * static errorShown flag allows at most one. For type 10, the installed map may be stamped with
 * the current time and written to the user path.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants;
import com.obvelin.uml.license.MapFileWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;

/**
 * Searches for the license file and creates a license controller
 * suitable for the license type found.
 */
public class LicenseFactory {

	private static final String FILE_NAME = "";

	private static final String TIMESTAMP_KEY = "";

	private static final String PATH_KEY = "";

	private static boolean errorShown = false;

	/**
	 * @return If the factory found the installed license file or not.
	 */
	private static boolean loadInstalledLicense(IBridge bridge) {
		try {
			String installPath = Platform.resolve(
					bridge.getSystem().getInstallURL()).getFile();
			// Only checks existence and readability, without a dialog; an IOException while
			// resolving the install URL counts as not installed.
			return isReadableFile(bridge, installPath + File.separatorChar+ FILE_NAME , false);
		} catch (IOException e) {
			return false;
		}
	}

	public static ILicenseController create(IBridge bridge) {
		try {
			final boolean installed = loadInstalledLicense(bridge);

			Map licenseMap = loadLicense(bridge, installed);

			int licenseType = LicenseValidator.getLicenseType(licenseMap);
			// Type 10, the types 100, 200 and 500, and type 1000 each get their own controller;
			// any other value gets AllFeaturesEnabled.
			switch (licenseType) {
			case 10:
				return new StandardLicenseController(bridge, licenseMap);
			case 100:
			case 200:
			case 500:
				return new FeatureLicenseChecker(bridge, licenseMap,	installed);
			case 1000:
				return new LicenseChecker2(bridge, licenseMap);
			default:
				return new AllFeaturesEnabled(bridge, licenseMap, installed);
			}
		} catch (Exception e) {
			// Any failure while loading or constructing becomes an IllegalStateException without
			// message or cause.
			throw new IllegalStateException();
		}
	}

	private static Map loadLicense(IBridge bridge, boolean isInstalled) throws IOException {
		String installPath = Platform.resolve(bridge.getSystem().getInstallURL())
				.getFile();
		Map licenseMap = loadMapFromFile(bridge, installPath + File.separatorChar
				+ LicenseValidator.decodeString(FILE_NAME), false, isInstalled);
		// A null result, from an unreadable file or failed checksum, leads to one more read of the
		// same path.
		if (licenseMap == null) {
			licenseMap = loadMapFromFile(bridge, installPath + File.separatorChar
					+ LicenseValidator.decodeString(FILE_NAME), false, isInstalled);
		}
		int licenseType = LicenseValidator.getLicenseType(licenseMap);
		IPath licenseFilePath = null;
		Map userMap = null;
		// The user license path comes from a value stored in the installed map, so it is only
		// looked up when that map exists.
		if (licenseMap != null) {
			final String paddedDate = (String) licenseMap.get(LicenseValidator
					.decodeString(PATH_KEY));
			licenseFilePath = bridge.getSystem().getUserLicenseFilePath(
					paddedDate);
			userMap = loadMapFromFile(bridge, licenseFilePath.toOSString(),
					false, isInstalled);
		}

		int userLicenseType = LicenseValidator.getLicenseType(userMap);
		// With no user copy and type 10, the installed map is stamped and saved, to the default
		// path when none was derived.
		if (userMap == null || userMap.isEmpty()) {
			if (licenseType == 10) {
				if (licenseFilePath == null) {
					licenseFilePath = new Path(
							LicenseConstants.DEFAULT_FILE_PATH);
				}
				return stampAndSave(licenseMap, licenseFilePath);
			}
		} else {
			// When both are type 10, matching timestamps mean the user copy is returned; otherwise
			// the installed map is restamped and saved over it.
			if (licenseType == 10) {
				if (userLicenseType == 10) {
					final String timeOrig = (String) licenseMap.get(LicenseValidator
									.decodeString(TIMESTAMP_KEY));
					final String timeThen = (String) userMap.get(LicenseValidator
									.decodeString(TIMESTAMP_KEY));
					if (timeOrig != null && timeOrig.equals(timeThen)) {
						return userMap;
					}
					return stampAndSave(licenseMap, licenseFilePath);
				}
			}
		}
		// Other cases return the installed map, reporting an error first when it is missing or
		// empty.
		if (licenseMap == null || licenseMap.isEmpty()) {
			showErrorDialog(bridge, bridge.getMessage().licenseFileMissing(FILE_NAME));
		}
		return licenseMap;
	}

	/**
	 * @return null if the file is unreadable or fails the check, an empty map
	 *         on read errors
	 */
	private static Map loadMapFromFile(IBridge bridge, String path,
			boolean showMessage, boolean isInstalled) {
		if (!isReadableFile(bridge, path, showMessage))
			return null;
		try {
			FileInputStream is = new FileInputStream(path);
			if (LicenseChecker.isChecksumValid(is)) {
				// Checksum and parse each read the stream from the start, so the file is opened a
				// second time after the check.
				is.close();
				is = new FileInputStream(path);
				Map map = LicenseValidator.readLicenseMap(is);
				is.close();
				return map;
			} else {
				if (isInstalled) {
					System.out.println("" + path);
				}
				return null;
			}
		} catch (IOException ignoredException) {
		}
		// An IOException anywhere is swallowed and yields an empty, immutable map rather than
		// null.
		return Collections.EMPTY_MAP;
	}

	public static boolean isReadableFile(IBridge bridge, String path,
			boolean showMessage) {
		File file = new File(path);

		if (!file.exists()) {
			if (showMessage) {
				showErrorDialog(bridge, bridge.getMessage().licenseFileMissing(path));
			}
			return false;
		} else if (!file.canRead()) {
			if (showMessage) {
				showErrorDialog(bridge, bridge.getMessage().licenseFileMissing(path));
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Shows the error dialog once at most.
	 */
	private static void showErrorDialog(IBridge bridge, String errorMsg) {
		if (!errorShown) {
			errorShown = true;
			// asyncExec runs the dialog later on the SWT UI thread, so this may be called from any
			// thread.
			Display.getDefault().asyncExec(
					bridge.getSystem().createErrorMessageDialogRunnable(errorMsg));
		}
	}

	/**
	 * Mutates and returns the given map: the timestamp key gets the current time in milliseconds
	 * as text, and a failed save is ignored, so the caller gets the stamped map either way.
	 */
	private static final Map stampAndSave(Map licenseMap, IPath licenseFilePath) {
		licenseMap.put(LicenseValidator.decodeString(TIMESTAMP_KEY), System
				.currentTimeMillis()
				+ "");
		MapFileWriter writer = new MapFileWriter(licenseMap);
		try {
			writer.save(licenseFilePath.toOSString());
		} catch (Exception e) {
		}
		return licenseMap;
	}
}
