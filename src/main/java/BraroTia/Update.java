/*
 * Checks for a newer version by downloading a text file over HTTP and choosing a message from its
 * length. A reply of at most 28 characters shows the up-to-date text on alert3. A longer reply
 * shows the update text on alert6. Connection, I/O and security errors are reported on alert3.
 * downloadJar passes the JAD URL to the device through platformRequest.
 */
package BraroTia;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Image;

public class Update extends FPC {

   /**
    * Shown when the reply is short enough to count as current; vecchia is shown otherwise.
    */
   static String nuova= "*******************\n" +
         "Copyright 2007 Alex Sample\n" +
         "~~~~~~~~~~~~~~~~~~~\n" +
         "CONGRATULATIONS!!!          \n" +
         "You have just checked  \n" +
         "on my web page and\n" +
         "you've got \n" +
         "the latest version of FPC Bench ;)\n" +
         "*******************";

   static String vecchia= "*******************\n" +
         "Copyright 2007 Alex Sample\n" +
         "~~~~~~~~~~~~~~~~~~~\n" +
         "I've found an UPDATE!!! \n" +
         "You can click on download button  \n" +
         "to start your phone browser \n" +
         "and download the new version.\n" +
         "If you prefer download it from \n" +
         "your PC, go to \n" +
         "http://www.benchsite.example\n" +
         "*******************";

   public static void goUpdate() {
      // Both forms are cleared so repeated checks don't stack old content.
      alert3.deleteAll();
      alert6.deleteAll();
      try {
         ContentConnection c = (ContentConnection)Connector.open("http://www.benchsite.example/FPC/serie60/update.txt");
         InputStream is = c.openInputStream();
         try {
         int ch;
         String str = "";
         // Only its length, 28, is used, as a threshold: a 28-character reply counts as current
         // and a 29-character one as an update.
         String serie = "1111111111111111111111111111";

         // Each byte becomes one char, so a multi-byte encoded character adds more than one to the
         // length.
         while ((ch = is.read()) != -1) {
            str = str + (char) ch;
         }

         if (str.length() <= serie.length()) {
            Image img = Image.createImage("/icons/Duke2.png");
            alert3.append(img);
            alert3.append(nuova);
            display.setCurrent(alert3);
         } else {
            Image img = Image.createImage("/icons/Duke2.png");
            alert6.append(img);
            alert6.append(vecchia);
            display.setCurrent(alert6);
         }

         } finally {
         // The stream and connection are closed whether or not an exception occurred above.
         is.close();
         c.close();
         }
      } catch (ConnectionNotFoundException cnfe) {
         // ConnectionNotFoundException extends IOException, so it must be caught before the
         // IOException handler to get this message.
         alert3.append("Please configure your phone for internet connection!!!");
         display.setCurrent(alert3);
      } catch (IOException  ioe) {
         System.out.println(ioe.toString());
         alert3.append(ioe.toString());
         display.setCurrent(alert3);
      } catch (SecurityException se) {
         // Thrown, for example, when network access is denied to the MIDlet.
         alert3.append(se.toString());
         display.setCurrent(alert3);
      }
   }

   public static void downloadJar() {
      try {
         String url = "http://www.benchsite.example/FPC/ENG/serie60/FPC.jad";
         // Hands the URL to the device; an IOException from the request is ignored and nothing is
         // shown.
         instance.platformRequest(url);
      } catch (IOException e) {}
   }
}
