// Stand-in for Minecraft's ReportedException: an error that stops the game with a crash report.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    private final CrashReport crashReport;

    public ReportedException(CrashReport report) {
        this.crashReport = report;
    }

    public CrashReport getCrashReport() {
        return crashReport;
    }

    @Override
    public Throwable getCause() {
        return crashReport.getCrashCause();
    }

    @Override
    public String getMessage() {
        return crashReport.getDescription();
    }
}
