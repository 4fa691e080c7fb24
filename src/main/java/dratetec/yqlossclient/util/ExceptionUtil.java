/*
 * Captures printStackTrace output in a StringWriter and splits it on \n or \r\n, so the "Caused
 * by" and "Suppressed" lines also reach the callback one at a time.
 */
package dratetec.yqlossclient.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Consumer;

public class ExceptionUtil {
    /**
     * Hands each line of the stack trace, as printStackTrace writes it, to action.
     */
    public static void forLine(Throwable throwable, Consumer<String> action) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        for (String line : writer.toString().split("\\r?\\n")) {
            action.accept(line);
        }
    }
}
