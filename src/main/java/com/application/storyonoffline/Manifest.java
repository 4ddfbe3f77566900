/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.application.storyonoffline;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "elibrary_apps.tumaini_library.school_notes_app.permission.C2D_MESSAGE";
	}
}
