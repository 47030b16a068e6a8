package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants;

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
 * The class manages license information.
 */
public class LicenseManager {

	private static final String DEFAULT_LICENSE_FILE = ""; //$NON-NLS-1$
	private static final String BACKUP_LICENSE_FILE = ""; //$NON-NLS-1$
	private static final String LICENSE_EXTENSION = ""; //$NON-NLS-1$

	private static boolean errorShown = false;

	/**
	 * Check if the installation contains a readable license file.
	 * 
	 * @return true if the plugin install includes a license file
	 */
	private static boolean hasInstallLicense(IBridge bridge) {
		try {
			String installPath = Platform.resolve(bridge.getSystem().getInstallURL()).getFile();
			StringBuffer fileName = new StringBuffer();
			fileName.append(installPath);
			fileName.append(File.separatorChar);
			fileName.append(LICENSE_EXTENSION);
			return isLicenseFileReadable(bridge, fileName.toString(), false);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Creates the license controller matching the type of the loaded license.
	 * 
	 * @see ILicenseController
	 */
	public static ILicenseController createLicenseController(IBridge bridge) {
		try {
			boolean isInstallLicense = hasInstallLicense(bridge);
			Map map = loadLicenseMap(bridge, isInstallLicense);
			final int licenseType = LicenseUtils.getLicenseType(map);
			switch (licenseType) {
			case 10:
				return new EvaluationLicenseController(bridge, map);
			case 100:
			case 200:
			case 500:
				return new FeatureLicenseChecker(bridge, map, isInstallLicense);
			case 1000:
				return new LimitedLicenseController(bridge, map);
			}
			return new DefaultLicenseController(bridge, map, isInstallLicense);
		} catch (Exception e) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Loads the license content of the installation and of the user license
	 * file.
	 */
	private static Map loadLicenseMap(IBridge bridge, boolean installLicense) throws IOException {
		String installPath = Platform.resolve(bridge.getSystem().getInstallURL()).getFile();
		StringBuffer fileName = new StringBuffer();
		fileName.append(installPath);
		fileName.append(File.separatorChar);
		fileName.append(LicenseUtils.decode(DEFAULT_LICENSE_FILE));
		Map map = loadLicenseFile(bridge, fileName.toString(), false, installLicense);
		if (map == null) {
			fileName = new StringBuffer();
			fileName.append(installPath);
			fileName.append(File.separatorChar);
			fileName.append(LicenseUtils.decode(BACKUP_LICENSE_FILE));
			map = loadLicenseFile(bridge, fileName.toString(), false, installLicense);
		}
		int installType = LicenseUtils.getLicenseType(map);
		IPath licenseFile = null;
		Map userMap = null;
		if (map != null) {
			String userKey = (String) map.get(LicenseUtils.decode(""));
			licenseFile = bridge.getSystem().getUserLicenseFilePath(userKey);
			userMap = loadLicenseFile(bridge, licenseFile.toOSString(), false, installLicense);
		}
		int userType = LicenseUtils.getLicenseType(userMap);
		if (userMap == null || userMap.isEmpty()) {
			// also check the case in which the file exists, but is corrupted
			if (installType == 10) {
				if (licenseFile == null) {
					licenseFile = new Path(LicenseConstants.DEFAULT_FILE_PATH);
				}
				return stampAndSave(map, licenseFile);
			}
		} else {
			if (installType == 10 && userType == 10) {
				String installValue = (String) map.get(LicenseUtils.decode(""));
				String userValue = (String) userMap.get(LicenseUtils.decode(""));
				if ((installValue == null) || (!installValue.equals(userValue))) {
					return stampAndSave(map, licenseFile);
				} else {
					return userMap;
				}
			}
		}
		if (map == null || map.isEmpty()) {
			showLicenseError(bridge, bridge.getMessage().licenseFileMissing(""));
		}
		return map;
	}

	/**
	 * Reads the license file with the given name.
	 * 
	 * @return the license content, or null if the file is missing or invalid
	 */
	private static Map loadLicenseFile(IBridge bridge, String fileName, boolean printException, boolean installLicense) {
		if (!isLicenseFileReadable(bridge, fileName, printException)) {
			return null;
		}
		try {
			FileInputStream input = new FileInputStream(fileName);
			if (!LicenseFileChecker.isValid(input)) {
				if (installLicense) {
					System.out.println("" + fileName); //$NON-NLS-1$
				}
				input.close();
				return null;
			}
			input.close();
			input = new FileInputStream(fileName);
			Map map = LicenseUtils.readLicense(input);
			input.close();
			return map;
		} catch (IOException e) {
			// in case the file has disappeared while reading
			return Collections.EMPTY_MAP;
		}
	}

	/**
	 * Checks that the file with the given name exists and can be read.
	 * 
	 * @return true if the file is readable
	 */
	public static boolean isLicenseFileReadable(IBridge bridge, String fileName, boolean printException) {
		File licenceFile = new File(fileName);
		if (!licenceFile.exists()) {
			if (printException) {
				showLicenseError(bridge, bridge.getMessage().licenseFileMissing(fileName));
			}
			return false;
		}
		// check if the file is readable
		if (!licenceFile.canRead()) {
			if (printException) {
				showLicenseError(bridge, bridge.getMessage().licenseFileMissing(fileName));
			}
			return false;
		}
		return true;
	}

	private static void showLicenseError(IBridge bridge, String message) {
		if (!errorShown) {
			errorShown = true;
			Display.getDefault().asyncExec(bridge.getSystem().createErrorMessageDialogRunnable(message));
		}
	}

	private static final Map stampAndSave(Map map, IPath licenseFile) {
		// save the generation time
		map.put(LicenseUtils.decode(""), new StringBuilder().append(System.currentTimeMillis()).toString());
		LicenseFileWriter writer = new LicenseFileWriter(map);
		try {
			writer.save(licenseFile.toOSString());
		} catch (Exception e) {
			// can't save file - nothing to do
		}
		return map;
	}
}
