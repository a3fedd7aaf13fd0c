/*
 * Measures record store write and read speed on a background thread and appends the results to
 * alert10. Each of ten rounds opens (creating) the store, adds one 10 KB record, reads record 1
 * back, then closes and deletes the store. Open and close times count toward both totals, the add
 * only toward write and the read only toward read. When the loop ends, the static totals are
 * overwritten with rates. testRmsOnScreen prints the fields as soon as testRMS returns, which is
 * before the thread has run.
 */
package BraroTia;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.rms.RecordStore;

public class RmsSpeedometer extends FPC {

   /**
    * Shared by every round and reopened at the start of each one.
    */
   private static RecordStore recordStore = null;
   final static String RECORD_STORE = "provarms";
   /**
    * Holds summed write-path milliseconds during the test, then the write rate in KB/s once the
    * thread finishes; dareRmsRead works the same way for reads.
    */
   public static long dareRMS;
   public static long dareRmsRead;
   /**
    * Free space in KB, sampled once on the fourth round.
    */
   public static int sizeRMS;


   public static void testRMS () {
      int i;
      ImageItem imgI = null;
      // 10 passes times one 10 KB record; dividing this byte count by elapsed milliseconds (at
      // least 1) roughly gives KB/s, e.g. 102400 / 500 ms = 204.
      final long totalSize = 100*1024;
      // Deleting index 0 size() times empties the form before new output is added.
      for(i=alert10.size();i>0;i--) alert10.delete(0);
      try {
         // If the image fails to load, the status text and setCurrent in this block are skipped as
         // well.
         Image img = Image.createImage("/icons/pi.png");imgI = new ImageItem("", img, ImageItem.LAYOUT_CENTER ,"");
         alert10.append(imgI);
         alert10.append("Starting test...\n");
         display.setCurrent(alert10);
      } catch (IOException ioe) {}
      new Thread() {
         public void run() {
            dareRMS=0;
            dareRmsRead=0;
            byte[] dummy =  new byte[10*1024];
            int j=0;
            int i;
            // Fills the buffer with (i+1) % 256, so bytes cycle 1..255, 0.
            for(i=0;i<dummy.length;i++){
               j++;
               dummy[i] = (byte)(j % 256);
           }
           for(i=0;i<10;i++) {
               long startT = System.currentTimeMillis();
               try {
                  // The store was deleted at the end of the previous round, so each round starts
                  // fresh and the record added below gets ID 1, which getRecord(1) reads back.
                  recordStore = RecordStore.openRecordStore(RECORD_STORE,true);
               } catch (Exception e) {
                  System.err.println(e.toString());
               }
               long stopT = System.currentTimeMillis();
               dareRMS = dareRMS + (stopT - startT);
               dareRmsRead = dareRmsRead + (stopT - startT);
               // Fourth round only, after opening and before this round's record is added.
               if(i==3){
                  try {
                     // Integer division truncates, e.g. 204800 bytes gives 200 KB.
                     sizeRMS = recordStore.getSizeAvailable()/1024;
                     alert10.append("RMS Size= "+ sizeRMS + " Kb\n");
                  } catch (Exception e) {}
               }
               try {
                  long startTw = System.currentTimeMillis();
                  recordStore.addRecord(dummy, 0, dummy.length);
                  long stopTw = System.currentTimeMillis();
                  dareRMS = dareRMS + (stopTw - startTw);
               } catch (Exception e) {
                  System.err.println(e.toString());
               }
               try {
                  byte[] b = new byte[10*1024];
                  long startTr = System.currentTimeMillis();
                  recordStore.getRecord(1, b, 0);
                  long stopTr = System.currentTimeMillis();
                  dareRmsRead = dareRmsRead + (stopTr - startTr);
               } catch (Exception e) {
                  System.err.println(e.toString());
               }
               long startTs = System.currentTimeMillis();
               try {
                  recordStore.closeRecordStore();
               } catch (Exception e) {
                  System.err.println(e.toString());
               }
               long stopTs = System.currentTimeMillis();
               dareRMS = dareRMS + (stopTs - startTs);
               dareRmsRead = dareRmsRead + (stopTs - startTs);
               // listRecordStores returns null when the MIDlet owns no stores, so delete is
               // attempted only if some store exists.
               if(RecordStore.listRecordStores() != null) {
                  try {
                     RecordStore.deleteRecordStore(RECORD_STORE);
                  } catch (Exception e) {
                     System.err.println(e.toString());
                  }
               }
            }
            // Math.max guards against a zero total when the clock is too coarse to register time;
            // 102400 / 0 becomes 102400 / 1.
            dareRMS=totalSize/Math.max(dareRMS,1);
            dareRmsRead=totalSize/Math.max(dareRmsRead,1);
            alert10.append("RMS Write Speed= \n" + dareRMS + " Kb/s\n" + "RMS Read Speed= \n" + dareRmsRead + " Kb/s\n");
         } // fine run
      }.start();  //Crea e parte subito il thread.
   }// fine testRMS

   /**
    * testRMS only starts the thread, so these prints show whatever the fields hold at that moment.
    */
   public static void testRmsOnScreen () {
      testRMS();
      System.out.println(dareRMS);
      System.out.println(dareRmsRead);
   }

}// fine classe RmsSpeedometer
