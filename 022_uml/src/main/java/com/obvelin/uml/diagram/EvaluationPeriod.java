/*
 * Enforces a time-limited evaluation through a single instance created at class load and reached
 * through static methods. The period is valid only while the remaining day count is non-negative
 * and the current clock is before a fixed cutoff. The day count comes from the newest modification
 * time among the files in the plugin install folder. checkActive shows an error dialog and throws
 * an Error when the period is invalid, while isActive only reports validity.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

public class EvaluationPeriod {
	 private static final String ACTIVATION_TITLE = "EclipseUML activation";
	 public static final String EXPIRED_MESSAGE = "The evaluation period has expired.";
	 private static EvaluationPeriod instance = new EvaluationPeriod();
	 private EvaluationPeriod()
	 {
		 super(); 
	 }
	 
	 private static int EVALUATION_DAYS= 50;
	private static long EXPIRY_TIME = 1074941263687L;
	public static boolean isActive()
	 {
	 	if (instance != null)
	 	{
	 		return instance.isValid();
	 	}
	 	return true;
	 }
	 public static void checkActive()
	 {
	 	if (instance != null)
	 	{
	 		instance.enforce();
	 	}
	 }
	 public static String getStatus()
	 {
	 	if (instance != null)
	 	{
	 		return instance.getStatusMessage();
	 	}
	 	return null;
	 }
	 public boolean isValid()
	 {
    	// Both conditions must hold; daysRemaining returns 0 when resolving the install URL fails,
    	// and 0 still passes the first test.
    	if ((daysRemaining() >= 0) && (System.currentTimeMillis() < EXPIRY_TIME)) {
			return true;
		}
    	return false;
    }
	
	 private int daysRemaining()
	 {
	 	URL url = UMLPlugin.getInstallURL();	
		try
		{
			String path = Platform.resolve(url).getFile();
			File folder = new File(path);
			File[] files = folder.listFiles();
			// Zero means no file has been seen yet, so the first file's time is always taken; an
			// empty folder leaves it at zero, which makes the elapsed span very large and the
			// result negative.
			long timeLatest = 0;
			for (int index = 0; index < files.length; ++index)
			{
				long time = files[index].lastModified();
				if (timeLatest == 0 || timeLatest < time)
					timeLatest = time;
			}
			long current = System.currentTimeMillis();
			// The milliseconds elapsed since the newest file change are divided by a fixed factor
			// and rounded, and the result is EVALUATION_DAYS minus that count.
			float days = (current - timeLatest) / 8.6148E07F;
			// For example, with EVALUATION_DAYS at 50, a rounded count of 12 gives 38, and a count
			// of 51 gives -1, which isValid treats as expired.
			return EVALUATION_DAYS-Math.round(days);
		}
		catch (IOException ex) {}
		return 0;
	 }
	 public String getStatusMessage()
	 {
	 	// Returns an empty string while days remain and null once the count is negative.
	 	if (daysRemaining() >= 0) {
			
			StringBuffer buf = new StringBuffer(40);
			return buf.toString();
	 	}		
	 	else {
	 		return null;
	 	}
	 }
	 private void enforce()
	 {
	 	// The Error is thrown after the modal dialog closes, so a caller of checkActive stops
	 	// there unless it catches Error.
	 	if (isValid() == false)
	 	{
	        MessageDialog.openError(UMLPlugin.getActiveShell(), ACTIVATION_TITLE, EXPIRED_MESSAGE);
	        throw new Error()
	        {
				private static final long serialVersionUID = 1L;
	        };
	 	}	
	 }
}
