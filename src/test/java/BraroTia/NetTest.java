/*
 * Runs the network features against a local BenchServer on ports 80 and 1080. That server is
 * started once per class and records each request as its method and path. NetMeter runs download a
 * type's test image and then count uploads. Sending by Internet posts a report that the server
 * appends to a file. Refused connections are simulated by installing a SecurityManager, which is
 * always removed in a finally block.
 */
package BraroTia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import benchserver.BenchServer;

/** NetMeter and sending by Internet, against the bench server stand-in on 127.0.0.1. */
public class NetTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static BenchServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BenchServer(folder.getRoot());
        // This binds to the loopback address only. Binding port 80 may need extra privileges on
        // some systems.
        server.start(80, 1080);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Closing the server sockets frees both ports for other test classes run later in the same
        // JVM.
        server.stop();
    }

    /** NetMeter with this connection type and Socket (0) or Http (1), up to its speeds. */
    private static String netMeter(int type, int socketOrHttp) throws Exception {
        Midlet.start();
        Midlet.pick("NetMeter");
        Midlet.waitFor(FPC.alert11);
        ((ChoiceGroup) FPC.alert11.get(2)).setSelectedIndex(type, true);
        ((ChoiceGroup) FPC.alert11.get(3)).setSelectedIndex(socketOrHttp, true);
        // The list is cleared so that the upload count below covers only this run.
        server.requests.clear();
        Midlet.pick("Start");
        String text = Midlet.waitForText(FPC.alert11, "Upload speed=");
        // Uploads can still be arriving after the speeds appear, so this waits up to 5 s (250 × 20
        // ms) for the fifteenth one.
        for (int i = 0; i < 250 && Collections.frequency(server.requests, "GET /public/upload.php") < 15; i++) {
            Thread.sleep(20);
        }
        assertEquals(15, Collections.frequency(server.requests, "GET /public/upload.php"));
        // The speeds in the text must be exactly NetMeter's static download_test and upload_test
        // values.
        assertTrue(text, text.contains("Test completed.\nDownload speed= " + NetMeter.download_test
                + " Kb/sec\nUpload speed= " + NetMeter.upload_test + " Kb/sec\n"));
        return text;
    }

    @Test
    public void netMeterWithHttpDownloadsThenUploads() throws Exception {
        // Type index 0 runs the GPRS test and method index 1 uses Http, as the text checked below
        // confirms.
        String text = netMeter(0, 1);
        assertTrue(text, text.contains("Starting GPRS test...\nUsing Http...\nDownloading...\nUploading...\n"));
        assertTrue(server.requests.contains("GET /public/test_GPRS.jpg"));
    }

    @Test
    public void netMeterWithSocketDownloadsThenUploads() throws Exception {
        // Type index 2 runs the UMTS test and method index 0 uses a Socket, so the server must
        // receive the UMTS image request.
        String text = netMeter(2, 0);
        assertTrue(text, text.contains("Starting UMTS test...\nUsing Socket...\nDownloading...\nUploading...\n"));
        assertTrue(server.requests.contains("GET /public/test_UMTS.jpg"));
    }

    @Test
    public void aRefusedHttpDownloadIsShownAndTheUploadStillRuns() throws Exception {
        // Connections to port 80 are refused for this test only. The finally block restores access
        // so that later tests can reach the server.
        Midlet.refuse("80");
        try {
            String text = netMeter(0, 1);
            // The exception appears right after "Downloading...". netMeter() still requires all 15
            // uploads, which proves the upload runs after a failed download.
            assertTrue(text, text.contains("Downloading...\njava.lang.SecurityException: network refused"));
        } finally {
            Midlet.refuse(null);
        }
    }

    @Test
    public void uploadOnNetMeterWithoutADownloadSpeedShowsTheAlert() throws Exception {
        Midlet.start();
        // With no download speed stored, Upload has nothing to send and must show netalert
        // instead.
        NetMeter.download_test = 0;
        Midlet.pick("NetMeter");
        Midlet.waitFor(FPC.alert11);
        Midlet.pick("Upload");
        Midlet.waitFor(FPC.netalert);
        // The alert must time out after 5000 ms rather than staying until dismissed.
        assertEquals(5000, FPC.netalert.getTimeout());
    }

    /** After a 16k run, Upload on COMPLETED, the model and Internet, then Send; the Info form's text. */
    private static String sendByInternet(String model, String end) throws Exception {
        Midlet.benchSixteenK();
        Midlet.pick("Upload");
        Midlet.waitFor(FPC.instance.upload);
        InviaRisultati.modello.setString(model);
        // Index 1 of the delivery choice selects Internet; SmsTest uses index 0 for SMS.
        InviaRisultati.CGvia.setSelectedIndex(1, true);
        server.requests.clear();
        Midlet.pick("Send");
        Midlet.waitFor(FPC.alert3);
        // The text ending is only the wait condition; each caller checks the returned text itself.
        return Midlet.waitForText(FPC.alert3, end);
    }

    @Test
    public void sendingByInternetStoresTheReport() throws Exception {
        String text = sendByInternet("N95", "All data sent. Thanks!");
        assertTrue(text, text.contains("All data sent. Thanks!"));
        // Exactly one request must arrive: a single POST to write.php, with nothing fetched before
        // or after it.
        assertEquals(Collections.singletonList("POST /public/write.php"), server.requests);
        // The file is decoded as ISO-8859-1, the same charset the server uses to write the report
        // body.
        String reports = new String(Files.readAllBytes(new File(folder.getRoot(), "reports.txt").toPath()), "ISO-8859-1");
        assertTrue(reports, reports.contains("Modello= N95\r<br>") && reports.contains("HeapMemory= "));
    }

    @Test
    public void aRefusedConnectionToTheResultsServerIsShown() throws Exception {
        // Port 1080 is the one the report goes to, so only sending fails while the MIDlet itself
        // keeps running.
        Midlet.refuse("1080");
        try {
            String text = sendByInternet("N95", "network refused");
            assertTrue(text, text.endsWith("Establishing connection to server...\njava.lang.SecurityException: network refused"));
        } finally {
            Midlet.refuse(null);
        }
    }

    @Test
    public void aOneCharacterModelIsRefusedAndNothingIsSent() throws Exception {
        // A one-character model is refused: the Info form holds only the warning.
        assertEquals("You must insert your phone's model!", sendByInternet("N", "model"));
        // The pause gives any request that was wrongly sent time to reach the server before the
        // empty check.
        Thread.sleep(500);
        assertTrue(server.requests.isEmpty());
    }
}
