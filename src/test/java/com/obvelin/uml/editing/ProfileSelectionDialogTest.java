/*
 * Drives a profile selection dialog through a real event loop. It checks one of two profiles and
 * confirms that OK returns just that one.
 */
package com.obvelin.uml.editing;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.util.Arrays;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProfileSelectionDialogTest {

	private static ObvelinProfile profile(String name) {
		// Overriding getImage to return null lets the profile be built without any image resource.
		// The name goes into the profile's property map.
		ObvelinProfile profile = new ObvelinProfile() {
			public Image getImage() {
				return null;
			}
		};
		profile.getProperties().put("name", name);
		return profile;
	}

	/**
	 * The project analysis' profile choice (behind its licence check): OK gives the profiles
	 * checked in the tree.
	 */
	@Test
	public void okGivesTheCheckedProfiles() {
		final ObvelinProfile first = profile("a");
		ObvelinProfile second = profile("b");
		final ProfileSelectionDialog dialog = new ProfileSelectionDialog(new ObvelinProfile[] { second, first });
		dialog.setBlockOnOpen(true);
		// The runnable is queued now but runs only once open's blocking event loop dispatches it.
		// close sits in finally so open still returns if checking fails.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				try {
					dialog.getViewer().setChecked(first, true);
					dialog.okPressed();
				} finally {
					dialog.close();
				}
			}
		});

		assertEquals(Window.OK, dialog.open());
		// The dialog was given second and first, but only the checked profile may come back.
		assertEquals(Arrays.asList(new Object[] { first }), Arrays.asList(dialog.getResult()));
	}
}
