/*
 * Holds one permission name string as a constant in a nested permission class.
 */
package com.application.tLibrary;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "elibrary_apps.tumaini_library.school_notes_app.permission.C2D_MESSAGE";
    }
}
