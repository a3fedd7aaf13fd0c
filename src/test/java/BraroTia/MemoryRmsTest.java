package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;

/** RMS Speedometer on the emulator's memory RMS, where all ten passes can take under 1 ms. */
public class MemoryRmsTest {

    @Test
    public void rmsSpeedometerShowsSpeedsWhenThePassesTakeNoMeasurableTime() throws Exception {
        Midlet.rms = "memory";
        // The first run warms up; the later ones measure 0 ms on a fast machine.
        for (int run = 0; run < 3; run++) {
            String text = Midlet.rmsSpeedometer();
            assertTrue(text, text.contains("RMS Write Speed= \n" + RmsSpeedometer.dareRMS + " Kb/s\nRMS Read Speed= \n"
                    + RmsSpeedometer.dareRmsRead + " Kb/s\n"));
        }
    }
}
