/*
 * Runs the 16k-digit benchmark and the RMS speed test through the MIDlet's own menus, and checks
 * that each screen's text matches the static fields the MIDlet keeps.
 */
package BraroTia;

import static org.junit.Assert.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BenchTest {

    @Test
    public void sixteenKDigitEndsOnCompletedWithItsSeconds() throws Exception {
        Midlet.start();
        // Set to -1 first, so that a seconds value left over from an earlier run in this JVM
        // cannot pass the check below.
        FPC.dareupload16 = -1;
        // Sound is stored as on so that the finished run starts a melody; melodyClosed() then
        // requires that melody's player to be closed.
        RmsManager.rmsStoreSuonoTrue();
        Midlet.benchSixteenK();
        Matcher done = Pattern.compile("the first\n16000 Fibonacci numbers in (\\d+) seconds").matcher(Midlet.text(FPC.alert8));
        assertTrue(Midlet.text(FPC.alert8), done.find());
        assertEquals(16000, FPC.digit);
        // The seconds shown on the COMPLETED form must equal the number stored for upload.
        assertEquals(Integer.parseInt(done.group(1)), FPC.dareupload16);
        assertEquals(FPC.dareupload16, FPC.dareupload);
        assertTrue("melody left open", Midlet.melodyClosed());
    }

    @Test
    public void rmsSpeedometerShowsSizeAndSpeeds() throws Exception {
        String text = Midlet.rmsSpeedometer();
        assertTrue(text, text.contains("RMS Size= " + RmsSpeedometer.sizeRMS + " Kb\n"));
        assertTrue(text, text.contains("RMS Write Speed= \n" + RmsSpeedometer.dareRMS + " Kb/s\nRMS Read Speed= \n"
                + RmsSpeedometer.dareRmsRead + " Kb/s\n"));
    }
}
