/*
 * Replays a script of extension calls the way the AIR runtime would make them. main starts a
 * single Robolectric test through JUnit, and the analytics server replacement serves the
 * configurations folder alongside it. Each script line is split into tokens. load creates an
 * extension by class name and keeps its context and function map, call parses the remaining tokens
 * into FREObjects and invokes the named function, and wait runs the main looper for a given time.
 * After every line, log entries not yet printed are echoed. At the end the test waits for the
 * AsyncTask pool to go quiet before stopping the server.
 */
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsServer;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the AIR runtime's part for a script of the calls an ActionScript app would
 * make, under Robolectric as the Android host, beside the analytics server replacement.
 * Arguments: the script file, then the folder of the server's configurations (TOKEN.json).
 */
public class Start {
    /**
     * Three alternatives are tried at each position: a double-quoted string in which a backslash
     * escapes the next character, one of the four punctuation marks, or a run of characters that
     * are not whitespace, punctuation or a quote. For example, call init "a b" {x: 1} gives call,
     * init, "a b", {, x, :, 1 and }.
     */
    private static final Pattern TOKEN = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|[{}:,]|[^\\s{}:,\"]+");

    public static void main(String[] args) {
        // A JUnit test method takes no arguments, so the script and configuration paths reach
        // Host.run through system properties.
        System.setProperty("example.script", args[0]);
        System.setProperty("example.configs", args[1]);
        // Only Host.run is executed; the exit status is 0 when it passes and 1 otherwise, after
        // any failure traces are printed.
        Result result = new JUnitCore().run(Request.method(Host.class, "run"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private Activity activity;
        private FREContext context;
        private Map<String, FREFunction> functions;
        /**
         * Index into ShadowLog's list of the first entry not yet printed, so showLogs prints each
         * entry once.
         */
        private int logsShown;

        @Test
        public void run() throws Exception {
            AnalyticsServer server = new AnalyticsServer(new File(System.getProperty("example.configs")));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // AIR draws on a focused surface of its own.
            View surface = new View(activity);
            activity.setContentView(surface);
            shadowOf(activity).setCurrentFocus(surface);
            // Entries logged while the server and activity were being set up count as already
            // shown and are never printed.
            logsShown = ShadowLog.getLogs().size();

            for (String line : Files.readAllLines(new File(System.getProperty("example.script")).toPath())) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped, and nothing is echoed for
                // them.
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                List<String> tokens = new ArrayList<String>();
                Matcher matcher = TOKEN.matcher(line);
                while (matcher.find()) tokens.add(matcher.group());
                // The first token is the command; removing it leaves only the arguments in tokens.
                String command = tokens.remove(0);
                if (command.equals("load")) {
                    // load takes a class name and an optional context type; without a second token
                    // the type is the empty string.
                    load(tokens.get(0), tokens.size() > 1 ? tokens.get(1) : "");
                } else if (command.equals("call")) {
                    call(tokens);
                } else if (command.equals("wait")) {
                    // wait N idles the main looper repeatedly for about N milliseconds.
                    settle(Long.parseLong(tokens.get(0)));
                } else {
                    System.out.println("unknown command " + command);
                }
                showLogs();
            }
            waitForBackgroundWork();
            showLogs();
            server.stop();
        }

        private void load(String className, String type) throws Exception {
            // The class needs an accessible no-argument constructor, and initialize runs before
            // createContext, as in the runtime.
            FREExtension extension = (FREExtension) Class.forName(className).getDeclaredConstructor().newInstance();
            extension.initialize();
            context = extension.createContext(type);
            if (context == null) {
                System.out.println("< no context of type \"" + type + "\"");
                return;
            }
            // The activity is set before getFunctions because a context may build its functions
            // from it.
            context.setActivity(activity);
            functions = context.getFunctions();
            System.out.println("< context " + context.getClass().getName());
        }

        private void call(List<String> tokens) throws Exception {
            // With no extension loaded yet, functions is null and the call is reported as missing.
            FREFunction function = functions == null ? null : functions.get(tokens.remove(0));
            if (function == null) {
                System.out.println("< no such function in the current context");
                return;
            }
            List<FREObject> args = new ArrayList<FREObject>();
            while (!tokens.isEmpty()) args.add(parse(tokens));
            try {
                FREObject result = function.call(context, args.toArray(new FREObject[0]));
                // Runs anything the function posted to the main looper before the result is
                // printed.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("< " + result);
            } catch (RuntimeException e) {
                System.out.println("< threw " + e);
            }
        }

        /**
         * "text", an int, a number, true or false, or {name: value, ...}.
         */
        private static FREObject parse(List<String> tokens) throws Exception {
            String token = tokens.remove(0);
            // Strips the surrounding quotes and replaces each backslash pair with the character
            // after it, so the token "a\"b" becomes a"b.
            if (token.startsWith("\"")) return FREObject.newObject(token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1"));
            if (token.equals("true") || token.equals("false")) return FREObject.newObject(Boolean.parseBoolean(token));
            if (token.equals("{")) {
                FREObject object = FREObject.newObject("Object", null);
                // For {x: 1, y: "s"} the loop reads x, drops the colon, parses 1, skips the comma,
                // then reads y the same way until the closing brace.
                for (String name = tokens.remove(0); !name.equals("}"); name = tokens.remove(0)) {
                    if (name.equals(",")) continue;
                    // Drops the token after the name without checking it; the colon is expected
                    // there.
                    tokens.remove(0);
                    object.setProperty(name, parse(tokens));
                }
                return object;
            }
            // A token of an optional minus and digits becomes an int, and anything else a double,
            // so 3 is an int and 3.0 or 1e3 are doubles. A word that is not a number, or a digit
            // run too large for an int, throws NumberFormatException.
            return token.matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(token)) : FREObject.newObject(Double.parseDouble(token));
        }

        private void showLogs() {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (; logsShown < logs.size(); logsShown++) {
                ShadowLog.LogItem item = logs.get(logsShown);
                // Debug entries advance the index but are not printed.
                if (item.type != Log.DEBUG) {
                    System.out.println("  log " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
                }
            }
        }

        private static void settle(long millis) throws InterruptedException {
            // The looper is idled every 50 ms until the time is up; a zero or negative wait
            // returns without idling.
            for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        /**
         * Waits until the extensions' requests are done: no AsyncTask running or queued for a
         * while.
         */
        private static void waitForBackgroundWork() throws InterruptedException {
            // The cast exposes the shared AsyncTask pool's active count and queue.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // quiet counts consecutive checks, each after a 200 ms settle, that find no active
            // task and an empty queue. Any busy check resets it, so five quiet checks in a row,
            // about a second, end the wait.
            for (int quiet = 0; quiet < 5; ) {
                settle(200);
                quiet = executor.getActiveCount() == 0 && executor.getQueue().isEmpty() ? quiet + 1 : 0;
            }
        }
    }
}
