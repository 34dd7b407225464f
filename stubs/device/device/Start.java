package device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import server.AppServer;

/**
 * Part of the phone stand-in: the start command. It starts the server stand-in, runs the app on
 * the {@link Phone} under Robolectric, prints the first screen and saves its picture, then reads
 * commands from standard input until "quit" or the end of input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        AppServer.ensureRunning();
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The interactive session (run through main; surefire skips this class by its name). */
    @Test
    public void session() throws Exception {
        Phone phone = new Phone();
        phone.start();
        phone.show();
        phone.shot(new File("target/screenshots/start.png"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            if (!line.isEmpty()) {
                try {
                    phone.command(line);
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
