// Stand-in for Minecraft's CrashReport: what went wrong when the game crashes.
package net.minecraft.crash;

public class CrashReport {
    private final String description;
    private final Throwable cause;

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    /**
     * Unlike Minecraft, this never reuses the report of a ReportedException cause.
     */
    public static CrashReport makeCrashReport(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    public String getDescription() {
        return description;
    }

    public Throwable getCrashCause() {
        return cause;
    }
}
