package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;

/**
 * Output Velocity internal messages into Plugin Log.
 */
public class DatabaseVelocityLogSystem implements LogSystem {

	/**
	 * @see org.apache.velocity.runtime.log.LogSystem#init(org.apache.velocity.runtime.RuntimeServices)
	 */
	public void init(RuntimeServices rs) {

	}

	/**
	 * @see org.apache.velocity.runtime.log.LogSystem#logVelocityMessage(int,
	 *      java.lang.String)
	 */
	public void logVelocityMessage(int level, String message) {
		// Velocity levels 0 to 3 map to debug, info, warn and error.
		switch (level) {
		case 0: // debug
			// Debug messages are written to the info log, but only while debug output is enabled.
			if (DatabasePlugin.getPlugin().isDebugEnabled()) {
				DatabasePlugin.info(message);
			}
			break;
		case 1: // info
			if (DatabasePlugin.getPlugin().isInfoEnabled()) {
				DatabasePlugin.info(message);
			}
			break;

		case 2: // warn
			if (DatabasePlugin.getPlugin().isWarnEnabled()) {
				DatabasePlugin.warn(message);
			}
			break;
		case 3: // error
			// Errors are logged whatever the log settings.
			DatabasePlugin.error(message);
			break;
		default:
			// Any other level is treated as info.
			if (DatabasePlugin.getPlugin().isInfoEnabled()) {
				DatabasePlugin.info(message);
			}
		}
	}
}
