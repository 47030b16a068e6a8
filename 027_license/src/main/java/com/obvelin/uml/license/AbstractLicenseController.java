/*
 * Evaluates a license content map once, at construction, and records the outcome as an integer
 * state that the permission methods then consult. The constructor runs a fixed chain of checks
 * (development build, concurrent user limit through a multicast group, file format, expiry,
 * upgrade flag, maintenance, license type and IP) and stops at the first failure, leaving the
 * matching state code. Any exception also ends the chain with a failure state and an empty map.
 * check, checkProjectLicense and canStartPlugin pass only for the valid state. The type, user
 * name, dates and component list are read from the same map, and the user list and limit from the
 * multicast check feed the error dialog.
 */
package com.obvelin.uml.license;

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
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public abstract class AbstractLicenseController implements ILicenseController {

    /**
     * Shared by every instance and used only to render the expiry in getLicenseMessage, as
     * two-digit day, abbreviated month and four-digit year.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy");
    /**
     * this field is initialized in the constructor of this object.
     */
    private List components;

    /**
     * Holds the map given to the constructor, or Collections.EMPTY_MAP when that map was null or
     * empty or when construction ended in an exception, so getters that call content.get directly
     * see an empty map in those cases.
     */
    public Map content;
    /**
     * flag indicates this controller has been initialized used to avoid
     * secondary initialization<br>
     */
    private boolean initialized = false;
    /**
     * <p>
     * error state of the license file: <br />
     * <ul>
     * <li>10: license expired</li>
     * <li>15: old license file</li>
     * <li>100: no maintenance, need to upgrade</li>
     * <li>1000: no file</li>
     * <li>10000: invalid file</li>
     * <li>10001: valid license or development version</li>
     * <li>10010: too much users</li>
     * <li>10100: multicast error</li>
     * </ul>
     * </p>
     */
    private int state = 0;

    public HashMap cache = new HashMap();

    /**
     * Members of the multicast group counted by checkUserLimit; stays null when the limit is -1 or
     * the group was not connected, and is passed as is to the error dialog creator.
     */
    private List users;
    /**
     * Concurrent user limit read by checkUserLimit, where -1 disables the count; stays 0 when that
     * check never runs.
     */
    private int maxUsers = 0;

    public IBridge bridge;

    /**
     * check whether the application is evaluation version.
     * 
     * @return boolean
     */
    public boolean isEvaluation() {
        return false;
    }

    public AbstractLicenseController(IBridge bridge, Map content, boolean log) {
        // messages are always printed, whatever the log argument says
        boolean verbose = true;
        this.bridge = bridge;
        this.content = content;
        if (initialized) {
            return;
        }

        try {
            // An absent or empty map is rejected before any other check and replaced by the empty
            // map, so later getters never dereference null.
            if (content == null || content.isEmpty()) {
                state = 10000;
                if (verbose) {
                    System.out.println("Invalid: empty content");
                }
                this.content = Collections.EMPTY_MAP;
                return;
            }
            // A development build is accepted at once: no user limit, format, date or name check
            // runs, and components stays null, so hasComponent answers false for every id.
            if (isDevelopmentVersion()) {
                state = 10001;
                return;
            }

            // checkUserLimit assigns its own failure state (10100 or 10010) before returning
            // false, so nothing is assigned here.
            if (!checkUserLimit(content, verbose)) {
                return;
            }

            if (!LicenseChecker.isCurrentFormat(bridge, content)) {
                state = 15;
                if (verbose) {
                    System.out.println("Old licence file");
                }
                return;
            }

            // Date.before is strict, so only an expiry earlier than the current instant fails; a
            // null expiry means no date limit applies.
            final Date expiry = getExpiryDate();
            if (expiry != null && expiry.before(new Date())) {
                if (verbose) {
                    System.out.println("expired licence file");
                }
                state = 10;
                return;
            }

            if (!isUpgradeLicense(content)) {
                if (verbose) {
                    System.out.println("Old licence file: no upgrade.");
                }
                state = 15;
                return;
            }
            // A failed maintenance check is a warning rather than a stop: the state becomes 100,
            // the type and IP checks are skipped, and execution still falls through to load the
            // component list.
            if (!checkMaintenance(content)) {
                if (verbose) {
                    System.out.println("Warning: no maintenance, need to upgrade.");
                }
                state = 100;
            } else {
                // only do other checking when maintenance is ok
                if (!checkLicenseType(content, verbose)) {
                    if (verbose) {
                        System.out.println("names checking failed");
                    }
                    state = 10000;
                    return;
                }
                if (!checkIp(content, verbose)) {
                    if (verbose) {
                        System.out.println("ip checking failed");
                    }
                    state = 10000;
                    return;
                }
                if (verbose) {
                    System.out.println("License file is ok");
                }
                state = 10001;
            }

            // Reached only with state 100 or 10001; every earlier failure returns first, so
            // components stays null for those states.
            components = LicenseMapUtil.getList(this.content, LicenseNameConstants.COMPONENTS);
        } catch (FileNotFoundException e) {
            if (verbose) {
                System.out.println("Cannot get the file");
            }
            state = 1000;
            this.content = Collections.EMPTY_MAP;
        } catch (Throwable t) {
            if (verbose) {
                System.out.println("unexpected error: ");
                t.printStackTrace();
            }
            state = 10000;
            this.content = Collections.EMPTY_MAP;
        } finally {
            // Runs on every path, including the early returns and both handlers.
            initialized = true;
        }
    }

    public boolean hasComponent(String id) {
        // Null-safe on both sides: false when the component list was never loaded or id is null.
        return components != null && id != null && components.contains(id);
    }

    /**
     * check if the current plugin is used as development version.
     * 
     * @return boolean
     */
    public boolean isDevelopmentVersion() {
        // Looks up the license plugin's own bundle by the ID the bridge's system reports; when no
        // such bundle is installed this is not a development version.
        final Bundle me = Platform.getBundle(bridge.getSystem().getLicensePluginID());
        if (me == null) {
            return false;
        }
        final String version = (String) me.getHeaders().get(Constants.BUNDLE_VERSION);
        // The Bundle-Version header is split into major, minor and service parts, and only all
        // three being zero counts: 0.0.0 qualifies, while 0.1.0 or 1.0.0 do not. The local array
        // shadows the components field, which is left untouched.
        PluginVersionIdentifier id = new PluginVersionIdentifier(version);
        int[] components = { id.getMajorComponent(), id.getMinorComponent(), id.getServiceComponent() };
        if (!(components.length >= 3 && components[0] == 0 && components[1] == 0 && components[2] == 0)) {
            return false;
        }
        return true;
    }

    private boolean checkUserLimit(Map content, boolean log) {
        // A limit of -1 returns success without registering or joining any multicast group.
        maxUsers = LicenseMapUtil.getInt(content, LicenseChecker.keyOf(""));
        if (maxUsers == -1) {
            return true;
        }
        // The same tag goes first to MulticastRegistrar.register and then to MulticastGroup.of, in
        // that order, before the group is queried.
        long tag = LicenseMapUtil.getLong(content, LicenseChecker.keyOf(""));
        MulticastRegistrar.register(bridge, tag);
        final MulticastGroup group = MulticastGroup.of(bridge, tag);
        if (!group.isConnected()) {
            if (log) {
                System.out.println("Multicast error");
            }
            state = 10100;
            return false;
        } else {
            users = group.getMembers();
            // The limit counts as reached when members equal or exceed it: with maxUsers 5, five
            // members fail and four pass.
            if (users.size() >= maxUsers) {
                if (log) {
                    System.out.println("Too much users");
                }
                state = 10010;
                return false;
            }
        }
        return true;
    }

    private boolean checkIp(Map content, boolean log) {
        return LicenseChecker.validateIp(bridge, content, log);
    }

    public boolean canAddNewChild(int declareKind) {
        // everyone can add
        return true;
    }

    public boolean canStartPlugin(int waitingPlugin, PluginStartGuard guardian) {
        // checkStartup runs on every call before the state is consulted, whether or not the
        // license is valid.
        bridge.getSystem().checkStartup();

        // Only the valid state lets a plugin start; any other code, including the maintenance
        // warning 100, sends the state-specific error dialog to the guardian and refuses.
        if (state != 10001) {
            guardian.sendLicenseError(getErrorMessageDialog(), false);
            return false;
        }
        return true;
    }

    public boolean canLoadDiagram(IProject project, Object handle) {
        return true;
    }

    public abstract boolean isFeatureEnable(int feature, boolean scream);

    public boolean canExportDiagramImage(boolean scream) {
        // The || chain stops at the first enabled feature code, so the later isFeatureEnable
        // calls, with their scream argument, do not run.
        return isFeatureEnable(5, scream)
                || isFeatureEnable(6, scream)
                || isFeatureEnable(4, scream)
                || isFeatureEnable(3, scream)
                || isFeatureEnable(7, scream);
    }

    public boolean isAllowed() {
        return true;
    }

    public boolean canCreateDiagram(IProject project) {
        // Delegates with PluginStartGuard.DEFAULT to the guarded overload, which returns true.
        return canCreateDiagram(project, PluginStartGuard.DEFAULT);
    }

    public boolean canCreateDiagram(IProject project, PluginStartGuard guardian) {
        return true;
    }

    public String getLicenseTypeForLogo() {
        return LicenseConstants.getLicenseTypeForLogo(getLicenseType());
    }

    public String getLicenseMessage() {
        // Builds text of the form " <type name> until <date> - <user>". The until part is left out
        // when no expiry applies, and the user part when the name is null or empty.
        final StringBuffer sb = new StringBuffer();
        final Date expiry = getExpiryDate();
        final String userName = getLicenseUser();
        sb.append(" ").append(LicenseConstants.getLicenseType(getLicenseType())).append(" ");
        if (expiry != null) {
            sb.append("until ").append(DATE_FORMAT.format(expiry)).append(' ');
        }
        if (userName != null && !userName.equals("")) {
            sb.append("- ").append(userName);
        }
        return sb.toString();
    }

    public boolean check() {
        // True only for state 10001, which covers both a valid license and a development build.
        return state == 10001;
    }

    public boolean checkProjectLicense(IProject project, boolean guide) {
        if (state == 10001) {
            return true;
        }
        return false;
    }

    private Object getValue(String name) {
        // Null-safe read of the license map; a missing key yields null.
        return content == null ? null : content.get(name);
    }

    /**
     * return the license type as integer.
     * 
     * @return int
     */
    public int getLicenseType() {
        return licenseTypeValue((String) getValue(LicenseChecker.keyOf("")));
    }

    /**
     * @param licenseType
     * @return <code>0</code> when the value is unknown.
     */
    private int licenseTypeValue(String licenseType) {
        // Only a single-character string is accepted; null, empty or longer values give 0. The
        // character is lower-cased first, so "A" and "a" map to the same value.
        if (licenseType == null || licenseType.length() != 1) { // no type at all
            return 0;
        }
        return LicenseConstants.getLicenseTypeValue(licenseType.toLowerCase().charAt(0));
    }

    /**
     * return the license type stored in the given map as integer.
     */
    public int getLicenseTypeOf(Map map) {
        // Same rule as getLicenseType applied to any map; the map itself must not be null, since
        // get is called on it directly.
        return licenseTypeValue((String) map.get(LicenseChecker.keyOf("")));
    }

    /**
     * check the license names unless the license type needs no such check.
     */
    public boolean checkLicenseType(Map map, boolean log) {
        // Types 10 and 1000 pass without a name check; every other type, including the unknown 0,
        // is validated by LicenseChecker.validateType.
        switch (getLicenseTypeOf(map)) {
        case 10:
        case 1000:
            return true;
        default:
            return LicenseChecker.validateType(bridge, map, log);
        }
    }

    public int getState() {
        return state;
    }

    public String getProjectKey(IProject project) {
        return null;
    }

    public String getLicenseHolder() {
        // Unlike getValue, this reads content with no null guard; a missing key returns null.
        return (String) content.get(LicenseChecker.keyOf(""));
    }

    /**
     * return the user name of the license.
     */
    public String getLicenseUser() {
        return (String) content.get(LicenseChecker.keyOf(""));
    }

    public String getNote() {
        return (String) content.get(LicenseChecker.keyOf(""));
    }

    public boolean isUpgradeLicense(Map licenseMap) {
        final String value = (String) content.get(LicenseChecker.keyOf(""));
        // True only when the stored string equals the marker from LicenseChecker.keyOf; a missing
        // entry counts as not an upgrade license, which the constructor reports as state 15.
        if (value != null && value.equals(LicenseChecker.keyOf(""))) {
            return true;
        }
        return false;
    }

    /**
     * check whether the license file maintenance time is expired. if this
     * method returns false, meaning the license file cannot be used any more.
     * 
     * @return boolean
     */
    private boolean checkMaintenance(Map map) {
        final String maintenance = (String) content.get(LicenseChecker.keyOf(""));

        Date maintenanceDate = null;
        if (maintenance != null) {
            // Parsing with a ParsePosition returns null instead of throwing, so an unreadable date
            // is treated like a missing one and passes.
            maintenanceDate = LicenseChecker.DATE_FORMAT.parse(maintenance, new ParsePosition(0));
        }
        // Once the maintenance date lies in the past, LicenseChecker.isMaintained has the final
        // say.
        if (maintenanceDate == null || maintenanceDate.after(new Date())) {
            // no maintenance date or maintenance has not expired
            return true;
        }
        // maintenance is expired
        return LicenseChecker.isMaintained(bridge, map);
    }

    /**
     * return the earlier of the fixed expiry date and the date computed from
     * the day span, or <code>null</code> when neither is set.
     * 
     * @return Date
     */
    private Date getExpiryDate() {
        final String expiry = (String) content.get(LicenseChecker.keyOf(""));
        Date expiryDate = null;
        if (expiry != null) {
            // A parse failure leaves expiryDate null, the same as a missing entry.
            expiryDate = LicenseChecker.DATE_FORMAT.parse(expiry, new ParsePosition(0));
        }

        final String timestamp = (String) content.get(LicenseChecker.keyOf(""));
        final Date dynamicDate = calculateExpiry(content, timestamp);
        // combine dynamicDate and expiryDate and choose to the right one.
        if (dynamicDate != null && expiryDate != null) {
            // When both dates exist the earlier one wins. With only one set, that one is returned,
            // and with neither set, null.
            if (dynamicDate.after(expiryDate)) {
                return expiryDate;
            } else {
                return dynamicDate;
            }
        } else if (expiryDate != null) {
            return expiryDate;
        }
        return dynamicDate;
    }

    private Date calculateExpiry(Map licenseFile, String timestamp) {
        final String daysSpan = (String) licenseFile.get(LicenseChecker.keyOf(""));
        // Both the day span and the creation timestamp must be present, otherwise there is no
        // computed expiry.
        if (daysSpan == null || timestamp == null) {
            return null;
        }
        // Integer.parseInt sits outside the try, so a non-numeric span throws
        // NumberFormatException to the caller; only a bad timestamp is absorbed below.
        final int n = Integer.parseInt(daysSpan);
        try {
            // The timestamp is read as milliseconds since the epoch, as the Date(long) constructor
            // expects.
            final long ts = Long.parseLong(timestamp);
            final Date createdDate = new Date(ts);
            final Date nowDate = new Date();
            // A creation instant after now yields a date n + 10 days before now, which is already
            // past, so the constructor reports the license expired. With n = 30 the result is 40
            // days ago.
            if (createdDate.after(nowDate)) {
                // the creation date lies in the future
                final GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(nowDate);
                gc.set(Calendar.DATE, gc.get(Calendar.DATE) - n - 10);
                return gc.getTime();
            }
            // add n days to the creation date
            final GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(createdDate);
            // GregorianCalendar is lenient by default, so a day beyond the month's end rolls over:
            // day 25 plus 10 in a 30-day month becomes day 5 of the next month.
            gc.set(Calendar.DATE, gc.get(Calendar.DATE) + n);
            return gc.getTime();
        } catch (NumberFormatException e) {
            // fine, just skip this check
            return null;
        }
    }

    public IErrorDialogCreator getErrorMessageDialog() {
        // Passes the state together with users and maxUsers from checkUserLimit; users is null
        // when that check did not count members.
        return bridge.getSystem().createStateErrorMessageDialogCreator(state, users, maxUsers);
    }

    public boolean isDiagramLocked(Object handle) {
        return false;
    }

    public void setDiagramTag(IProject project, Object diagram) {
        IDiagramBridge dig = bridge.getDiagram();
        dig.setTag(diagram, getLicenseType());
        // The license type is read twice, once for the tag and once for the key generator, both
        // from the current map.
        dig.setKey(diagram, new DiagramKeyGenerator(bridge, getLicenseType(), project).generate());
    }

    public void setProjectTag(IProject project) {
        LicenseLimitation.setProjectTag(bridge, project, getLicenseType());
    }

    public IBridge getBridge() {
        return bridge;
    }
}
