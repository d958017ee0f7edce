/*
 * Log tag constant and a logging switch set to false.
 */
package drasania.rimas.log;

public class LogSetting {
    public static final String LOG_TAG = "DRASANIA:";
    public static final boolean LOG_ENABLED = false;
}
