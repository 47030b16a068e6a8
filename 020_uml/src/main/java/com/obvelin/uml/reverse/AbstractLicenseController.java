package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.license.LicenseNameConstants;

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
import org.eclipse.core.runtime.CoreException;

/**
 * Abstract Java class defining common behavior of the license controllers.
 * 
 */
public abstract class AbstractLicenseController implements ILicenseController {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy"); //$NON-NLS-1$

	/** The hosted license components. */
	private List components;
	/** Decomposed license. */
	protected Map content;
	private boolean initialized = false;
	private int state = 0;
	HashMap projectStates = new HashMap();
	private List users;
	private int maxUsers = 0;

	protected IBridge bridge;

	public boolean isEvaluation() {
		return false;
	}

	/**
	 * Initialize this controller.
	 */
	public AbstractLicenseController(IBridge bridge, Map content, boolean installLicense) {
		this.bridge = bridge;
		this.content = content;
		final boolean debug = true;
		if (initialized) {
			return;
		}
		try {
			if (content == null || content.isEmpty()) {
				this.state = 10000;
				if (debug) {
					System.out.println("Invalid: empty content");
				}
				this.content = Collections.EMPTY_MAP;
				return;
			} else if (hasAllComponents()) {
				this.state = 10001;
				return;
			}

			if (!checkUsers(content, debug)) {
				return;
			}

			Date expiryDate = getExpiryDate();
			if (expiryDate != null) {
				Date currentDate = new Date();
				if (expiryDate.before(currentDate)) {
					if (debug) {
						System.out.println("expired licence file"); //$NON-NLS-1$
					}
					this.state = 10;
					return;
				}
			}
			if (!isDefaultLicense(content)) {
				if (debug) {
					System.out.println("Old licence file: no upgrade."); //$NON-NLS-1$
				}
				this.state = 15;
				return;
			}
			if (!isNotExpired(content)) {
				if (debug) {
					System.out.println("Warning: no maintenance, need to upgrade."); //$NON-NLS-1$
				}
				this.state = 100;
			} else {
				if (!checkNames(content, debug)) {
					if (debug) {
						System.out.println("names checking failed");
					}
					this.state = 10000;
					return;
				}
				if (!checkIpAddress(content, debug)) {
					if (debug) {
						System.out.println("ip checking failed");
					}
					this.state = 10000;
					return;
				}
				if (debug) {
					System.out.println("License file is ok");
				}
				this.state = 10001;
			}
			// read the licensed components
			this.components = LicenseFieldReader.getList(this.content, LicenseNameConstants.COMPONENTS);
		} catch (Throwable exception) {
			if (debug) {
				System.out.println("unexpected error: ");
				exception.printStackTrace();
			}
			this.state = 10000;
			this.content = Collections.EMPTY_MAP;
		} finally {
			initialized = true;
		}
	}

	/**
	 * Check if this module component is available in the license.
	 * 
	 * @param component
	 *            The internal name of the component
	 * @return true if the component is available
	 */
	protected boolean isComponentAvailable(String component) {
		if (hasAllComponents()) {
			return true;
		}
		// return true if the component is available
		if (components == null || component == null) {
			return false;
		}
		return components.contains(component);
	}

	/**
	 * Check if all components are granted.
	 * 
	 * @return true if all components are granted
	 */
	protected boolean hasAllComponents() {
		return false;
	}

	private boolean checkUsers(Map content, boolean debug) {
		maxUsers = LicenseFieldReader.getInt(content, LicenseUtils.decode(""));
		if (maxUsers == -1) {
			return true;
		}
		long groupId = LicenseFieldReader.getLong(content, LicenseUtils.decode(""));
		MulticastResponder.start(bridge, groupId);
		LicenseDiscovery discovery = LicenseDiscovery.getInstance(bridge, groupId);
		boolean discoverd = discovery.discover();
		if (!discoverd) {
			if (debug) {
				System.out.println("Multicast error");
			}
			state = 10100;
			return false;
		}
		users = discovery.getResponses();
		if (users.size() >= maxUsers) {
			if (debug) {
				System.out.println("Too much users");
			}
			this.state = 10010;
			return false;
		}
		return true;
	}

	/**
	 * Check the ip address of that machine is in the license file.
	 * 
	 * @return true if the check succeeds
	 */
	private boolean checkIpAddress(Map content, boolean debug) {
		return LicenseUtils.checkIpAddress(bridge, content, debug);
	}

	/**
	 * @see ILicenseController
	 */
	public boolean canAddNewChild(int projectCount) {
		return true;
	}

	/**
	 * @see ILicenseController
	 */
	public boolean canStartPlugin(int stepID, PluginStartContext context) {
		bridge.getSystem().checkStartup();
		if (this.state != 10001) {
			context.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		return true;
	}

	/**
	 * @see ILicenseController#canLoadDiagram(IProject, Object)
	 */
	public boolean canLoadDiagram(IProject currentProject, Object diagram) {
		return true;
	}

	/**
	 * @see ILicenseController
	 */
	public abstract boolean isFeatureEnable(int featureID, boolean warn);

	/**
	 * @see ILicenseController
	 */
	public boolean canExportDiagramImage(boolean warnUser) {
		// at least one image format must be enabled
		if (!isFeatureEnable(5, warnUser)
				&& !isFeatureEnable(6, warnUser)
				&& !isFeatureEnable(4, warnUser)
				&& !isFeatureEnable(3, warnUser)
				&& !isFeatureEnable(7, warnUser)) {
			return false;
		}
		return true;
	}

	/**
	 * Whether projects may be built under this license.
	 */
	protected boolean allowsProjectBuild() {
		return true;
	}

	/**
	 * @see ILicenseController
	 */
	public boolean canCreateDiagram(IProject project) {
		return canCreateDiagram(project, PluginStartContext.DEFAULT);
	}

	/**
	 * @see ILicenseController
	 */
	public boolean canCreateDiagram(IProject project, PluginStartContext nonFatal) {
		return true;
	}

	/**
	 * @see ILicenseController
	 */
	public String getLicenseTypeForLogo() {
		return LicenseConstants.getLicenseTypeForLogo(getLicenseType());
	}

	/**
	 * @see ILicenseController
	 */
	public String getLicenseMessage() {
		StringBuffer buffer = new StringBuffer();
		Date expiryDate = getExpiryDate();
		String licensee = getOwner();
		buffer.append(' ').append(LicenseConstants.getLicenseType(getLicenseType())).append(' ');
		if (expiryDate != null) {
			buffer.append("until ").append(dateFormat.format(expiryDate)).append(' ');
		}
		if (licensee != null && !licensee.equals("")) {
			buffer.append("- ").append(licensee);
		}
		return buffer.toString();
	}

	/**
	 * Check the general licence state.
	 * 
	 * @return true if the licence is valid
	 */
	public boolean check() {
		if (state == 10001) {
			return true;
		}
		return false;
	}

	/**
	 * Check the particular project licence based on its status.
	 * 
	 * @return true if the licence is valid
	 */
	public boolean checkProjectLicense(IProject project, boolean isMessageDisplayed) {
		if (isMessageDisplayed) {
			if (state != 10001) {
				String message = getErrorMessage(project);
				if (message != null) {
					LicenseLimitation.showErrorMessage(bridge, message, false);
				}
			}

		}
		if (state == 10001) {
			return true;
		}
		return false;
	}

	/**
	 * Returns value from decomposed licence file for the name passed as the
	 * parameter.
	 * 
	 * @param name
	 * @return the value, or null if there is no content
	 */
	private Object getValue(String name) {
		if (content == null) {
			return null;
		}
		return content.get(name);
	}

	/**
	 * Get the controller licence type.
	 * 
	 * @return the licence type
	 */
	protected int getLicenseType() {
		// get the licence type from the currently decomposed licence file
		String licenseType = (String) getValue(LicenseUtils.decode(""));
		return parseLicenseType(licenseType);
	}

	private int parseLicenseType(String token) {
		// check the licence type in the licence file
		if (token != null && token.length() == 1) {
			return LicenseConstants.getLicenseTypeValue(token.toLowerCase().charAt(0));
		}
		return 0;
	}

	protected int getLicenseTypeOf(Map content) {
		// read the license type from the given content
		String licenseType = (String) content.get(LicenseUtils.decode(""));
		return parseLicenseType(licenseType);
	}

	/**
	 * Checks the names of the given license content.
	 * 
	 * @return <code>true</code> if the check succeeds, and
	 *         <code>false</code> otherwise.
	 */
	protected boolean checkNames(Map content, boolean warn) {
		// check the license type
		switch (getLicenseTypeOf(content)) {
		case 10:
		case 1000:
			return true;
		default:
			return LicenseUtils.checkNames(bridge, content, warn);
		}
	}

	/**
	 * @return Returns the state.
	 */
	protected int getState() {
		return state;
	}

	protected String getErrorMessage(IProject project) {
		switch (getState()) {
		case 0:
		case 10000:
			return bridge.getMessage().getInvalidLicenseError();
		case 10:
		case 15:
		case 100:
			return bridge.getMessage().getLicenseExpired();
		case 1000:
			return bridge.getMessage().licenseFileMissing(".license");
		case 10010:
			return "Too many users, the license does not allow so much users";
		case 10100:
			return "Network error";
		default:
			try {
				if (project != null && project.exists() && project.isOpen() && project.hasNature(bridge.getSystem().getNatureID())) {
					// ok project is ok
				} else {
					// don't check other projects' licences
					return null;
				}
			} catch (CoreException e) {
				// go on with the signature check
			}
			ProjectSignature signature = LicenseLimitation.getContent(bridge, project);
			if (signature == null) {
				return bridge.getMessage().getInvalidLicenseError();
			}
			switch (signature.getLicenseType()) {
			case 1:
			case 5:
			case 50:
			case 1000:
				return null;
			default:
				if (signature.isValid(project) || allowsProjectBuild()) {
					return null;
				} else {
					return bridge.getMessage().getEvaluationLicenseErrorProjectBuild(project.getName());
				}
			}
		}
	}

	/**
	 * Get the licensee from the content of the licence file.
	 * 
	 * @return the licensee
	 */
	protected String getLicensee() {
		return (String) this.content.get(LicenseUtils.decode(""));
	}

	/**
	 * Get the owner from the content of the licence file.
	 * 
	 * @return the owner
	 */
	protected String getOwner() {
		return (String) this.content.get(LicenseUtils.decode(""));
	}

	/**
	 * Return the note from the licence file.
	 * 
	 * @return the note
	 */
	public String getNote() {
		return (String) this.content.get(LicenseUtils.decode(""));
	}

	protected boolean isDefaultLicense(Map content) {
		String licenseType = (String) this.content.get(LicenseUtils.decode(""));
		if (licenseType != null && licenseType.equals(LicenseUtils.decode(""))) {
			return true;
		}
		return false;
	}

	private boolean isNotExpired(Map oldLicenseContent) {
		// check if not expired
		String stringDate = (String) this.content.get(LicenseUtils.decode(""));
		Date contentDate = null;
		if (stringDate != null) {
			contentDate = LicenseUtils.DATE_FORMAT.parse(stringDate, new ParsePosition(0));
		}
		if (contentDate != null) {
			Date currentDate = new Date();
			if (!contentDate.after(currentDate)) {
				return LicenseUtils.checkMaintenance(bridge, oldLicenseContent, contentDate);
			}
		}
		return true;
	}

	/**
	 * Return the date after which the module is inactive.
	 * 
	 * @return date after which the module is inactive.
	 */
	private Date getExpiryDate() {
		// get expiry data from the licence file
		String stringDate = (String) content.get(LicenseUtils.decode(""));
		Date expiryDate = null;
		if (stringDate != null) {
			expiryDate = LicenseUtils.DATE_FORMAT.parse(stringDate, new ParsePosition(0));
		}
		String genString = (String) content.get(LicenseUtils.decode(""));
		// return the expiry date as the earlier date
		Date genDate = computeDate(content, genString);
		if (genDate != null && expiryDate != null) {
			if (genDate.after(expiryDate)) {
				return expiryDate;
			} else {
				return genDate;
			}
		} else {
			return expiryDate != null ? expiryDate : genDate;
		}
	}

	/**
	 * Return computed data.
	 * 
	 * @param content
	 * @param genString
	 * @return computed data
	 */
	private Date computeDate(Map content, String genString) {
		String daysString = (String) content.get(LicenseUtils.decode(""));
		if (daysString == null || genString == null) {
			return null;
		}
		int days = Integer.parseInt(daysString);
		try {
			long time = Long.parseLong(genString);
			Date genDate = new Date(time);
			Date curDate = new Date();
			if (genDate.after(curDate)) {// generation time lies in the future
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(curDate);
				cal.set(Calendar.DATE, cal.get(Calendar.DATE) - days - 10);// 10 more days are subtracted
				return cal.getTime();
			}
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(genDate);
			gc.set(Calendar.DATE, gc.get(Calendar.DATE) + days);
			return gc.getTime();
		} catch (NumberFormatException exception) {
			return null;
		}
	}

	/**
	 * Return the error dialog creator.
	 * 
	 * @return the error dialog creator.
	 */
	public IErrorDialogCreator getErrorMessageDialog() {
		return bridge.getSystem().createStateErrorMessageDialogCreator(state, users, maxUsers);
	}

	public boolean isDiagramLocked(Object diagram) {
		return false;
	}

	public void setDiagramTag(IProject project, Object diagram) {
		IDiagramBridge diagramBridge = bridge.getDiagram();
		diagramBridge.setTag(diagram, getLicenseType());
		diagramBridge.setKey(diagram, new ProjectSignature(bridge, getLicenseType(), project).getKey());
	}

	public void setProjectTag(IProject project) {
		LicenseLimitation.setProjectTag(bridge, project, getLicenseType());

	}

	public IBridge getBridge() {
		return bridge;
	}

}
