/*
 * Checks the Update entry against a local BenchServer whose update.txt the test rewrites before
 * each pick. It covers the latest version, a refused connection, and an offered update whose
 * Download and Exit commands are exercised in turn. It all runs in one test method because Exit
 * ends the MIDlet.
 */
package BraroTia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.app.ui.Message;

import benchserver.BenchServer;

/** Update against the bench server stand-in; on its own, since its Exit ends the MIDlet. */
public class UpdateTest {

    /**
     * The temporary folder is the server's root, so update.txt written here is what the MIDlet
     * fetches.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes update.txt where the server serves it, then picks Update from the start form.
     */
    private static void update(String text) throws Exception {
        File file = new File(folder.getRoot(), "FPC/serie60/update.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
        Midlet.start();
        Midlet.pick("Update");
    }

    @Test
    public void updateTellsLatestOrOffersDownloadAndExit() throws Exception {
        BenchServer server = new BenchServer(folder.getRoot());
        server.start(80, 1080);
        try {
            // Information is shown first so that alert3 already holds other text before Update
            // reuses the form.
            Midlet.start();
            Midlet.pick("Information");
            Midlet.waitFor(FPC.alert3);
            update("2.7.9");
            Midlet.waitFor(FPC.alert3);
            // A file holding the running version's number gives the latest-version message. The
            // assertion below shows that the Information text has been replaced, not kept.
            assertTrue(Midlet.text(FPC.alert3).contains("the latest version of FPC Bench ;)"));
            assertFalse(Midlet.text(FPC.alert3).contains("alex.sample@fpcsoftware.example"));

            Midlet.refuse("80");
            try {
                // No wait follows; the assertion below checks that alert3 holds exactly the
                // exception text once Update returns.
                update("2.7.9");
            } finally {
                Midlet.refuse(null);
            }
            assertEquals("java.lang.SecurityException: network refused", Midlet.text(FPC.alert3));

            // A file starting with a higher version number makes Update offer the download on
            // alert6.
            update("2.8.0 is out: get it from the site, with its notes");
            Midlet.waitFor(FPC.alert6);
            assertTrue(Midlet.text(FPC.alert6).contains("I've found an UPDATE!!!"));
            final List<String> messages = new ArrayList<String>();
            // The listener collects the emulator's messages, through which Download's request to
            // open the JAD link is reported.
            Message.addListener((level, title, text, throwable) -> messages.add(text));
            Midlet.pick("Download");
            for (int i = 0; i < 250 && messages.isEmpty(); i++) {
                Thread.sleep(20);
            }
            // The first message must end with the JAD's link.
            assertTrue(messages.toString(), messages.get(0).endsWith("http://www.benchsite.example/FPC/ENG/serie60/FPC.jad"));

            // The instance is kept before Exit, because once the MIDlet ends the emulator hands
            // over to its launcher.
            FPC fpc = FPC.instance;
            Midlet.pick("Exit");
            assertTrue(Midlet.ended(fpc));
        } finally {
            // The server is stopped in finally so its ports are freed even when an assertion
            // fails.
            server.stop();
        }
    }
}
