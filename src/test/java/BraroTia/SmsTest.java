/*
 * Sends a finished 16k run's results by SMS. Output is redirected while Send runs, which captures
 * what the SMS connection prints on delivery. The captured text and the Info form's text are then
 * both checked.
 */
package BraroTia;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Sending by SMS, delivered by the SMS network stand-in to standard output. */
public class SmsTest {

    /** After a 16k run, Upload on COMPLETED, the model, a comment and SMS, then Send. */
    private static String sendBySms(String model, String end) throws Exception {
        Midlet.benchSixteenK();
        Midlet.pick("Upload");
        Midlet.waitFor(FPC.instance.upload);
        InviaRisultati.modello.setString(model);
        InviaRisultati.commento.setString("fast phone");
        // Index 0 of the delivery choice selects SMS.
        InviaRisultati.CGvia.setSelectedIndex(0, true);
        PrintStream out = System.out;
        ByteArrayOutputStream delivered = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer with autoflush, so each printed message lands in
        // it. The finally block below always restores the real output, even if a wait fails.
        System.setOut(new PrintStream(delivered, true));
        try {
            Midlet.pick("Send");
            Midlet.waitFor(FPC.alert3);
            Midlet.waitForText(FPC.alert3, end);
        } finally {
            System.setOut(out);
        }
        return delivered.toString();
    }

    @Test
    public void sendingBySmsDeliversTheResults() throws Exception {
        String sms = sendBySms("N95", "RESULTS SENT!");
        assertTrue(Midlet.text(FPC.alert3).contains("RESULTS SENT!\nTHANKS!"));
        // The delivered text starts with its address line, followed by one field per line: digits,
        // seconds as stored for upload, and the model.
        assertTrue(sms, sms.startsWith("SMS to sms://+390000000000:\nDigit=16000\nSeconds=" + FPC.dareupload + "\nModel=N95\n"));
        assertTrue(sms, sms.contains("\nComment279s6=fast phone~"));
        // The payload must not contain this field, since no Bluetooth is present here.
        assertFalse("no Bluetooth here: " + sms, sms.contains("~82~"));
    }

    @Test
    public void aOneCharacterModelIsRefusedAndNothingIsSent() throws Exception {
        // A one-character model prints nothing, so no message was delivered.
        assertEquals("", sendBySms("N", "model"));
        assertEquals("You must insert your phone's model!", Midlet.text(FPC.alert3));
    }
}
