/*
 * Decides once, at construction, whether a licence property map is usable, and keeps the result as
 * an integer state that later queries read. The constructor runs the checks in order: the
 * multicast user count, well-formedness, then an else-if chain of expiry, upgrade, maintenance,
 * name content and signature. A failing check sets its own state code, and 10001 means every check
 * passed. Methods such as check, canStartPlugin and checkProjectLicense compare against that
 * state, while the getters read fields from the shared content map. Subclasses supply
 * isFeatureEnable, which canExportDiagramImage combines.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.license.LicenseNameConstants;

import java.io.FileNotFoundException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public abstract class AbstractLicenseController implements ILicenseController {

	/**
	 * Used by getLicenseMessage to print the expiry as day, abbreviated month name and four-digit
	 * year.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

	/**
	 * Set in the constructor's finally block once the checks have run, whatever their outcome.
	 */
	private boolean initialized = false;

	// 10001 is the valid licence state
	private int licenseState = 0;

	/**
	 * Responses from multicast discovery. It stays null when the user count is unlimited or
	 * checking stops before discovery returns, and it is passed to the error dialog.
	 */
	private List users;

	/**
	 * Allowed concurrent users read from the properties; -1 means no limit and skips discovery
	 * entirely.
	 */
	private int maxUsers = 0;

	/**
	 * Component ids from the licence, read after the check chain; hasComponent treats null as
	 * having no components.
	 */
	private List components;

	/**
	 * Licence properties shared with subclasses; replaced by an empty map when the constructor
	 * catches an exception, so later getters find no values.
	 */
	public Map content;

	/**
	 * Keyed by project name; subclasses store per-project licence results here.
	 */
	public HashMap cache = new HashMap();

	public IBridge bridge;

	public boolean isEvaluation() {
		return false;
	}

	public AbstractLicenseController(IBridge bridge, Map properties, boolean error) {
		this.bridge = bridge;
		this.content = properties;

		if (initialized) {
			return;
		}

		try {
			// The do/while(false) runs exactly once and lets a failed precondition break to the
			// end, which also skips reading the component list.
			do {
				// checking basic items
				if (properties == null || properties.isEmpty()) {
					licenseState = 10000;
					if (error)
						System.out.println("Invalid: empty content");
				}
				// Runs before any content check; on failure it has already set its own state code.
				if (!checkMulticast(properties, error)) {
					break;
				}
				if (!LicenseHelper.isWellFormed(bridge, properties)) {
					licenseState = 15;
					if (error)
						System.out.println("Old licence file");
					break;
				}

				// check for valid licence
				Date expires = getExpiryDate();
				// A null expiry means no date applies, so this branch cannot mark the licence
				// expired.
				if (expires != null && expires.before(new Date())) {
					if (error)
						System.out.println("expired licence file");
					licenseState = 10; // expired
				} else if (!isUpgradable(properties)) {
					if (error)
						System.out.println("Old licence file: no upgrade");
					licenseState = 15; // no upgrade
				} else if (!isMaintenanceValid(properties)) {
					if (error)
						System.out.println("Old licence file: no maintenance");

					licenseState = 100; // maintenance expired
				} else if (!isLicenseValid(properties, error)) {
					if (error)
						System.out.println("names checking failed");
					licenseState = 10000; // unknown license name
				} else if (!checkSignature(properties, error)) {
					// checking signature security item
					licenseState = 10000; // unknown license signature
				} else {
					licenseState = 10001;
				}

				// getting the components
				components = LicenseProperties.getList(content, LicenseNameConstants.COMPONENTS);
			} while (false);
		} catch (FileNotFoundException e) {
			if (error)
				System.out.println("Cannot get the file");
			// A missing licence file gets its own state, and content is emptied so the getters
			// return null.
			licenseState = 1000;
			content = Collections.EMPTY_MAP;
		} catch (Throwable e) {
			if (error) {
				System.out.println("unexpected error: ");
				e.printStackTrace();
			}
			// Any other failure, Errors included, is recorded as state 10000 instead of being
			// propagated, so construction does not throw.
			licenseState = 10000;
			content = Collections.EMPTY_MAP;
		} finally {
			initialized = true;
		}
	}

	public boolean hasComponent(String id) {
		if (components == null || id == null) {
			return false;
		}
		return components.contains(id);
	}

	/**
	 * Reads the user limit. For any limit other than -1 it registers the multicast id, runs
	 * discovery and counts the responses. The check fails when discovery fails or when the
	 * responses already reach the limit: with a limit of 3, three responses fail and two pass.
	 */
	private boolean checkMulticast(Map props, boolean error) {
		maxUsers = LicenseProperties.getInt(props, LicenseHelper
				.getKey(""));
		if (maxUsers == -1) {
			// users is unlimited
			return true;
		}
		long multicastId = LicenseProperties.getLong(props, LicenseHelper
				.getKey(""));
		MulticastRegistry.register(bridge, multicastId);

		DiscoveryClient cr = DiscoveryClient.getInstance(bridge, multicastId);

		// perform discovery and check for permit
		if (!cr.discover()) {
			if (error)
				System.out.println("Multicast error");
			licenseState = 10100;
			return false;
		}

		users = cr.getResponses();

		if (users.size() >= maxUsers) {
			if (error)
				System.out.println("Too much users");
			licenseState = 10010;
			return false;
		}
		return true;
	}

	private boolean checkSignature(Map props, boolean error) {
		return LicenseHelper.verifySignature(bridge, props, error);
	}

	public boolean canAddNewChild(int num) {
		return true;
	}

	/**
	 * Runs the bridge's startup check first, then reports the state-based error dialog through the
	 * sink unless the state is valid.
	 */
	public boolean canStartPlugin(int feature, LicenseErrorSink sink) {
		bridge.getSystem().checkStartup();
		if (licenseState != 10001) {
			sink.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		return true;
	}

	public boolean canLoadDiagram(IProject project, Object input) {
		return true;
	}

	public abstract boolean isFeatureEnable(int feature, boolean showMessage);

	public boolean canExportDiagramImage(boolean showMessage) {
		// True when any of features 5, 6, 4, 3 or 7 is enabled. Evaluation stops at the first
		// enabled one, so the later features are not queried and show no message.
		if (!isFeatureEnable(5, showMessage)
				&& !isFeatureEnable(6, showMessage)
				&& !isFeatureEnable(4, showMessage)
				&& !isFeatureEnable(3, showMessage)
				&& !isFeatureEnable(7, showMessage)) {
			return false;
		}

		return true;
	}

	public boolean isLimited() {
		return true;
	}

	public boolean canCreateDiagram(IProject project) {
		return canCreateDiagram(project, LicenseErrorSink.DEFAULT);
	}

	public boolean canCreateDiagram(IProject project, LicenseErrorSink sink) {
		return true;
	}

	// /////////////////
	// ILicenseController
	// /////////////////

	public String getLicenseTypeForLogo() {
		return LicenseConstants.getLicenseTypeForLogo(getLicenseType());
	}

	/**
	 * Builds a line of the form " <type name> until <date> <details>". The date part is left out
	 * when there is no expiry, and the details when they are null or empty.
	 */
	public String getLicenseMessage() {
		StringBuffer sb = new StringBuffer();

		Date expires = getExpiryDate();
		String details = getLicenseDetail();

		sb.append(
				new StringBuffer(" ").append(
						LicenseConstants.getLicenseType(getLicenseType())).append(" ").toString());
		if (expires != null)
			sb.append("until ").append(dateFormat.format(expires)).append(' ');
		if (details != null && !details.equals(""))
			sb.append(new StringBuffer("").append(details).toString());
		return sb.toString();
	}

	public boolean check() {
		if (licenseState == 10001) {
			return true;
		}
		return false;
	}

	public boolean checkProjectLicense(IProject project, boolean showMessage) {
		if (licenseState == 10001) {
			return true;
		}
		return false;
	}

	private Object getContentValue(String propertyName) {
		return content == null ? null : content.get(propertyName);
	}

	public int getLicenseType() {
		// Reads a one-character type code from content; a missing value or any other length gives
		// type 0.
		return parseLicenseType((String) getContentValue(LicenseHelper
				.getKey("")));
	}

	private int parseLicenseType(String value) {
		if (value != null && value.length() == 1) {
			// Lower-cased so that upper-case and lower-case codes map to the same type.
			char c = value.toLowerCase().charAt(0);
			return LicenseConstants.getLicenseTypeValue(c);
		}
		return 0;
	}

	public int getLicenseTypeOf(Map map) {
		return parseLicenseType((String) map.get(LicenseHelper
				.getKey("")));
	}

	/**
	 * Types 10 and 1000 are accepted without inspecting content; every other type goes through
	 * LicenseHelper.checkContent.
	 */
	public boolean isLicenseValid(Map map, boolean error) {
		int type = getLicenseTypeOf(map);
		switch (type) {
		case 10:
		case 1000:
			return true;
		default:
			break;
		}
		return LicenseHelper.checkContent(bridge, map, error);
	}

	public int getState() {
		return licenseState;
	}

	public String getProjectError(IProject project) {
		return null;
	}

	public String getLicensee() {
		return (String) content.get(LicenseHelper.getKey(""));
	}

	public String getLicenseDetail() {
		return (String) content.get(LicenseHelper.getKey(""));
	}

	public String getNote() {
		return (String) content.get(LicenseHelper.getKey(""));
	}

	/**
	 * True only when the upgrade property equals the expected value from LicenseHelper.getKey; the
	 * value is read from the shared content map.
	 */
	public boolean isUpgradable(Map map) {
		String upgrade = (String) content.get(LicenseHelper.getKey(""));
		if (upgrade != null && upgrade.equals(LicenseHelper.getKey(""))) {
			return true;
		}
		return false;
	}

	/**
	 * A missing or unparsable maintenance date passes, as does one still in the future. Only a
	 * past date falls back to LicenseHelper.isMaintained.
	 */
	private boolean isMaintenanceValid(Map props) {
		String maintenanceStr = (String) content.get(LicenseHelper
				.getKey(""));
		Date maintenance = null;

		if (maintenanceStr != null) {
			// The ParsePosition form of parse returns null instead of throwing when the text does
			// not parse.
			maintenance = LicenseHelper.dateFormat.parse(maintenanceStr, new ParsePosition(0));
		}

		if ((maintenance == null) || (maintenance.after(new Date()))) {
			return true;
		}

		return LicenseHelper.isMaintained(bridge, props);
	}

	/**
	 * Combines a fixed expiry date with one computed from a trial timestamp and length. It returns
	 * the earlier of the two when both exist, otherwise whichever exists, or null when neither
	 * does.
	 */
	private Date getExpiryDate() {
		String expiryStr = (String) content
				.get(LicenseHelper.getKey(""));
		Date expiry = null;
		if (expiryStr != null) {
			expiry = LicenseHelper.dateFormat.parse(expiryStr, new ParsePosition(0));
		}
		String timestamp = (String) content.get(LicenseHelper
				.getKey(""));

		Date expiryFromTrial = calculateExpiry(content, timestamp);
		Date both;

		if (expiryFromTrial != null && expiry != null) {
			if (expiryFromTrial.after(expiry)) {
				both = expiry;
			} else {
				both = expiryFromTrial;
			}
		} else {
			both = (expiry != null ? expiry : expiryFromTrial);
		}
		return both;
	}

	/**
	 * Adds the trial length in days to the start timestamp: a start on day 1 with length 30 gives
	 * day 31. A start in the future instead yields a date length plus 10 days before now, which
	 * the constructor treats as expired. Returns null when either value is missing or the
	 * timestamp is not a number.
	 */
	private Date calculateExpiry(Map map, String timestampStr) {
		String lengthStr = (String) map.get(LicenseHelper
				.getKey(""));
		if (lengthStr == null || timestampStr == null) {
			return null;
		}
		int length = Integer.parseInt(lengthStr);
		try {
			long timestamp = Long.parseLong(timestampStr);
			Date starting = new Date(timestamp);
			Date now = new Date();
			if (starting.after(now)) {
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(now);
				// A DAY_OF_MONTH below 1 rolls back into earlier months because GregorianCalendar
				// is lenient by default.
				cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - length - 10);
				return cal.getTime();
			} else {
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(starting);
				cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + length);
				return cal.getTime();
			}

		} catch (NumberFormatException e) {
			return null;
		}
	}

	public IErrorDialogCreator getErrorMessageDialog() {
		// Hands the state, the discovery responses and the user limit to the system bridge, which
		// builds the dialog.
		return bridge.getSystem().createStateErrorMessageDialogCreator(licenseState, users, maxUsers);
	}

	public boolean isDiagramLocked(Object diagram) {
		return false;
	}

	/**
	 * Stamps the diagram with the licence type and with a signature built from that type and the
	 * project; canLoadDiagram in the evaluation controller reads both back.
	 */
	public void setDiagramTag(IProject project, Object diagram) {
		IDiagramBridge diaBridge = bridge.getDiagram();
		diaBridge.setTag(diagram, getLicenseType());
		diaBridge.setKey(diagram, new LicenseSignature(bridge, getLicenseType(), project)
				.getSignature());
	}

	public void setProjectTag(IProject project) {
		LicenseLimitation.setProjectTag(bridge, project, getLicenseType());
	}

	public IBridge getBridge() {
		return bridge;
	}
}
