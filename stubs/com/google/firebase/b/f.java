// Stand-in for Firebase remote config's settings: only the developer-mode switch.
package com.google.firebase.b;

public class f {
    private final boolean developerMode;

    private f(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Whether developer mode is on. */
    public boolean a() {
        return developerMode;
    }

    /** Builder for the settings. */
    public static class a_2 {
        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /** Builds the settings. */
        public f a() {
            return new f(developerMode);
        }
    }
}
