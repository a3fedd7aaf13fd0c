/*
 * Times how long the device takes to compute a chosen number of Fibonacci terms and reports the
 * result on the shared FPC forms. presentaPiBench shows the intro form alert7 and resets the
 * gauge. startPiBench, driven by FPC.digit, clears alert8 and alert9, shows a start message and
 * launches a worker thread. That thread advances the ten-step gauge, stores the elapsed seconds in
 * FPC fields, shows the result on alert8 and may play a tune. For 2048000 terms a second thread
 * also runs, sharing the gauge and the static counter i.
 */
package BraroTia;

import java.io.IOException;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import net.dclausen.microfloat.MicroDouble;

public class PiBench extends FPC
{
    private static String bstring="*******************\nCopyright 2007 Luca Bianchi\n~~~~~~~~~~~~~~~~~~~\nREAD ME!!!\nFPC Bench is a great benchmark for all MIDP devices. Click on 16K, 32K or a greater value to start testing!\n*******************";
    /**
     * Term counter shared with the second thread of the 2048000 run; it is reset at each start.
     */
    private static int i=0;
    private static String bstring2="*******************\nCONGRATULATIONS!!!\nYour phone has just calculated\nthe first\n";
	/**
	 * Ten-step gauge that moves one step per tenth of the terms and is set to 10 on completion.
	 */
	public static final Gauge gag = new Gauge(null, false, 10, 0);
	
	    public static void presentaPiBench()
	    {
           try {	
		   int size = FPC.alert7.size();
		   for ( int i = 0; i < size; i++ ) 
		   FPC.alert7.delete( 0 );
    	   ImageItem item = new ImageItem("", Image.createImage("/icons/pi.png"), Item.LAYOUT_CENTER, "");
		   FPC.alert7.append(item);
		   FPC.alert7.append(bstring);
		   FPC.display.setCurrent(FPC.alert7);
		   } catch(IOException e) {} 
           gag.setValue(0);
	   }

      public static void startPiBench() 
	 {
       	// Reset so the second thread's loop starts from zero on every run.
       	PiBench.i=0;
		 int alert9Size = FPC.alert9.size();
		 // Starts at 1 and keeps deleting index 1, so the first item of alert9 survives while the
		 // rest are removed.
		 for ( int i = 1; i < alert9Size; i++ )
		 FPC.alert9.delete( 1 );
		 int alert8Size = FPC.alert8.size();
		 for ( int i = 0; i < alert8Size; i++ ) 
		 FPC.alert8.delete( 0 );
	 	try {	
		 ImageItem item = new ImageItem("", Image.createImage("/icons/pi.png"), Item.LAYOUT_CENTER, "");
		 FPC.alert9.append(item);
		 if (FPC.digit==2048000)
			{
				FPC.alert9.append("Syncing threads...\n");
}
		 FPC.alert9.append("Starting calculating " + FPC.digit + " Fibonacci numbers");
		 FPC.display.setCurrent(FPC.alert9);
		 } catch(IOException e) {}
	   new Thread()
     	 {
     public void run()
     {
    		 int terms = FPC.digit;
    		 // One tenth of the terms, e.g. 1600 for 16000. FPC.digit must be at least 10, or the
    		 // modulo below divides by zero.
    		 int step = terms / 10;
    		 int cont=0;
    		 int i = 0;
    		 long ms;
       		 long ms_end;
    		 int calcolato=0;
			 // n numero prima del fibonacci 
			 int n =1;
			 // n1 numero dopo fibonacci
			 int n1 =1;
			 // u numero da sommare al fibonacci
			 int u;
         	 // MicroDouble represents doubles as long bit patterns, so the timestamps go through
         	 // its conversion and arithmetic calls.
         	 ms = MicroDouble.longToDouble(System.currentTimeMillis());
                	 System.out.print(n + " "+n1+" ");
                	 i=0;
					while (i < terms) {
                		 u = n1 + n;
                    	 System.out.print(u + " ");
						 	n = n1;
                        	n1 = u;
                        	i++;
						 	 if ((i%step)==0)
							 gag.setValue(cont++);
        			 }
         		 // The elapsed time is converted to seconds below and truncated by intValue; e.g.
         		 // 4730 ms gives 4.73 and then 4.
         		 ms_end = MicroDouble.longToDouble(System.currentTimeMillis());
		 
         // millisecondi / 100 / 10 = secondi
         calcolato=MicroDouble.intValue(MicroDouble.div(MicroDouble.div(MicroDouble.sub(ms_end,ms),MicroDouble.longToDouble(100L)),MicroDouble.longToDouble(10L)));
		  gag.setValue(10);
		 // The latest time always goes to dareupload. A size-specific field is updated only when
		 // digit equals one of the eight listed sizes.
		 FPC.dareupload=calcolato;
		 if (FPC.digit==16000)
             FPC.dareupload16=calcolato;
		 if (FPC.digit==32000)
             FPC.dareupload32=calcolato;
		 if (FPC.digit==64000)
             FPC.dareupload64=calcolato;
		 if (FPC.digit==128000)
             FPC.dareupload128=calcolato;
		 if (FPC.digit==256000)
             FPC.dareupload256=calcolato;
		 if (FPC.digit==512000)
             FPC.dareupload512=calcolato;
		 if (FPC.digit==1024000)
             FPC.dareupload1m=calcolato;
		 if (FPC.digit==2048000)
             FPC.dareupload2m=calcolato;
		 
        	try {
         	ImageItem item2 = new ImageItem("", Image.createImage("/icons/pi.png"), Item.LAYOUT_CENTER, "");
         	FPC.alert8.append(item2);
		FPC.alert8.append(PiBench.bstring2 + FPC.digit + " Fibonacci numbers in " + calcolato +" seconds\n"+"*******************\n");
	 	FPC.display.setCurrent(FPC.alert8);
		} 
       		 catch(IOException e) {}
        			//PIBENCH SUONA
					RmsManager.rmsReadSuono();
        			if (FPC.bsuona == true)
        			{
        			try {
        				java.io.InputStream is = getClass().getResourceAsStream("/moic.mid");
        			    Player mio_player = Manager.createPlayer(is, "audio/midi");
        			    mio_player.realize();
        			    mio_player.start();
        			    // Lets the MIDI play for about five seconds before closing the player; any
        			    // failure here is ignored.
        			    Thread.currentThread().sleep(5000);
        			    mio_player.close();
        			} catch (Exception e) {}
        			}
    		

	
			}
         }.start();

		 if (FPC.digit==2048000)
		 {
			 // This thread runs alongside the first one and loops on the static PiBench.i instead
			 // of a local counter, moving the same gauge until the first one has filled it.
			 new Thread()
			 {
				 public void run()
				 {
					 int terms = FPC.digit;
					 int step = terms / 10;
					 int cont=0;
					 // n numero prima del fibonacci 
					 int n =1;
					 // n1 numero dopo fibonacci
					 int n1 =1;
					 // u numero da sommare al fibonacci
					 int u;
					 System.out.print(n + " "+n1+" ");
			         while (PiBench.i < terms) 
			         {
			                	u = n1 + n;
			                	System.out.print(u + " ");
			                	n = n1;
			                	n1 = u;
			                	PiBench.i++;
								// Checking getMaxValue keeps this thread from pushing the gauge
								// past its range.
								if ((PiBench.i%step)==0 && gag.getValue() < gag.getMaxValue())
				   					 gag.setValue(cont++);

			          }
					}
			}.start();
		}

		}
	}
