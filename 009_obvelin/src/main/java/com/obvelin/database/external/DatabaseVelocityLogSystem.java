/*
 * Bridges Velocity's LogSystem to the plugin log by mapping each Velocity level to a
 * DatabasePlugin call. Debug and info messages both go to info, each gated by its own enabled
 * flag. Warnings are gated by the warn flag, errors are always logged, and any other level is
 * treated like info.
 */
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
		switch (level) {
		// A DEBUG_ID message, for example, is written through info, not a separate debug method,
		// and only while isDebugEnabled is true.
		case LogSystem.DEBUG_ID:
			if (DatabasePlugin.getPlugin().isDebugEnabled()) {
				DatabasePlugin.info(message);
			}
			break;
		case LogSystem.INFO_ID:
			if (DatabasePlugin.getPlugin().isInfoEnabled()) {
				DatabasePlugin.info(message);
			}
			break;

		case LogSystem.WARN_ID:
			if (DatabasePlugin.getPlugin().isWarnEnabled()) {
				DatabasePlugin.warn(message);
			}
			break;
		case LogSystem.ERROR_ID:
			// Errors bypass every level check, so they reach the log even when info and warn
			// output are off.
			DatabasePlugin.error(message);
			break;
		default:
			if (DatabasePlugin.getPlugin().isInfoEnabled()) {
				DatabasePlugin.info(message);
			}
		}
	}
}
