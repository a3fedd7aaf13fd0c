/*
 * Sends the benchmark and device results either as a text message or as an HTTP POST, chosen by
 * the user. sendInfo clears alert3, records the chosen channel in sms_or_internet, then starts a
 * thread that checks the model field, refreshes InfoTel's static fields through displayInfo,
 * builds a payload from those fields and from timing and test values held by other classes, and
 * sends it. Progress, success and error text all go to alert3, which is made the current screen.
 * The form fields are static and shared, so their text is read when the thread runs, not when
 * sendInfo is called.
 */
package BraroTia;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class InviaRisultati extends FPC {
    /**
     * 0 for SMS, 1 for Internet; written by sendInfo before the thread starts and read inside it.
     */
    static int sms_or_internet;
    
    public static String strcommento = "With this menu you can send me your results directly from your phone simply clicking on send button. Please send us your results and help us enlarging our database!Sending results costs one SMS or less then one Kb dependently from your providers.";
    /**
     * Its text must be at least two characters long, or both channels refuse to send and show a
     * prompt instead.
     */
    public static final TextField modello = new TextField("Phone model", "", 20, TextField.ANY);
    public static final TextField email = new TextField("Email", "", 30, TextField.ANY);
    public static final TextField commento = new TextField("Short comment", "", 47, TextField.ANY);
    /**
     * Index 0 selects SMS and index 1 Internet; sendInfo maps the selected index onto
     * sms_or_internet.
     */
    public static final ChoiceGroup CGvia = new ChoiceGroup("Send via", ChoiceGroup.EXCLUSIVE, new String[] {"SMS", "Internet"}, null);
    
    public static void sendInfo(){
        // Size is read once because each delete(0) shifts the remaining items down; deleting index
        // 0 size times empties the form, e.g. 3 items become 2, then 1, then 0.
        int size = alert3.size();
        for(int i=0;i<size;i++)
            alert3.delete(0);
        
	// Any index other than 0 or 1 leaves sms_or_internet at its previous value, which starts as 0.
	switch (CGvia.getSelectedIndex()) {
            case 0: sms_or_internet=0; break;
            case 1: sms_or_internet=1; break;
        }
        
        (new Thread() {
            // Runs on a new thread so sendInfo returns at once; opening a connection and sending
            // block until they finish or fail.
            public void run(){
                if(sms_or_internet==0) {
                    // The destination is fixed; only the payload varies between sends.
                    String numerocellulare = "+390000000000";
                    String modelloTel = modello.getString();
                    if (modelloTel.length()>=2) {
                        try {
                            // The connection is closed in the finally below whether send succeeds
                            // or throws.
                            MessageConnection con = (MessageConnection) Connector.open("sms://" + numerocellulare);
                            try {
                            TextMessage msg = (TextMessage) con.newMessage(MessageConnection.TEXT_MESSAGE);
                            
                            String emailUtente = email.getString();
                            String commentoUtente = commento.getString();
                            // Refreshes InfoTel's fields so the list below reflects the device at
                            // send time.
                            InfoTel.displayInfo();
                            // Builds a list of present APIs by number, each followed by "~".
                            // Example: with only jsr75 and jsr184 set this yields "75~184~". For
                            // jsr139 the stored property value is appended instead of a number.
                            String jsrSupportati = "";
                            if(InfoTel.jsr75!=null)
                                jsrSupportati += "75~";
                            if(InfoTel.jsr82!=null)
                                jsrSupportati += "82~";
                            if(InfoTel.jsr118!=null)
                                jsrSupportati += "118~";
                            if(InfoTel.jsr120!=null)
                                jsrSupportati += "120~";
                            if(InfoTel.jsr135!=null)
                                jsrSupportati += "135~";
                            if(InfoTel.jsr139!=null)
                                jsrSupportati += InfoTel.jsr139+"~";
                            if(InfoTel.jsr172!=null)
                                jsrSupportati += "172~";
                            if(InfoTel.jsr177!=null)
                                jsrSupportati += "177~";
                            if(InfoTel.jsr179!=null)
                                jsrSupportati += "179~";
                            if(InfoTel.jsr180!=null)
                                jsrSupportati += "180~";
                            if(InfoTel.jsr184!=null)
                                jsrSupportati += "184~";
                            if(InfoTel.jsr185!=null)
                                jsrSupportati += "185~";
                            if(InfoTel.jsr205mms!=null)
                                jsrSupportati += "205~";
                            if(InfoTel.jsr209!=null)
                                jsrSupportati += "209~";
                            if(InfoTel.jsr211!=null)
                                jsrSupportati += "211~";
                            if(InfoTel.jsr226!=null)
                                jsrSupportati += "226~";
                            if(InfoTel.jsr229!=null)
                                jsrSupportati += "229~";
                            if(InfoTel.jsr234!=null)
                                jsrSupportati += "234~";
                            if(InfoTel.jsr238!=null)
                                jsrSupportati += "238~";
                            if(InfoTel.jsr239!=null)
                                jsrSupportati += "239~";
                            if(InfoTel.jsr248!=null)
                                jsrSupportati += "248~";
                            // The fully featured marker is written as 248ad and appears next to a
                            // plain 248 when both are set.
                            if(InfoTel.jsr248advanced!=null)
                                jsrSupportati += "248ad~";
                            if(InfoTel.jsr256!=null)
                                jsrSupportati += "256~";
                            if(InfoTel.jsr257!=null)
                                jsrSupportati += "257~";
                                
                            
                            
                            // Labelled lines for digit, seconds, model and email come first, then
                            // the comment followed by ~-joined profile, configuration, API list,
                            // total and free heap, RMS size, write and read figures, and download
                            // and upload results. Because the API list already ends in ~, an empty
                            // field follows it, e.g. "...~75~184~~" then the heap total.
                            msg.setPayloadText("Digit="+digit+"\nSeconds="+dareupload+"\nModel="+modelloTel+"\nEmail="+emailUtente+"\nComment279s6="+commentoUtente+"~"+InfoTel.profiles+"~"+InfoTel.conf+"~"+jsrSupportati+"~"+InfoTel.memoria+"~"+InfoTel.memoria2+"~"+RmsSpeedometer.sizeRMS+"~"+RmsSpeedometer.dareRMS+"~"+RmsSpeedometer.dareRmsRead+"~"+NetMeter.download_test+"~"+NetMeter.upload_test);
                            
                            // The success screen is built only after send returns. Any failure,
                            // including a refused permission, lands in the Throwable catch below,
                            // which shows it on alert3.
                            con.send(msg);
                            try {
                                // alert3 was cleared at the start, so it shows only this outcome;
                                // an icon load failure skips the rest of this block, including
                                // setCurrent.
                                alert3.append(Image.createImage("/icons/Duke2.png"));
                                alert3.append("RESULTS SENT!\nTHANKS!");
                                display.setCurrent(alert3);
                            } catch (java.io.IOException ioe) {}
                            } finally {
                                con.close();
                            }
                        }catch (Throwable t) {    System.out.println("Impossibile inviare ");
                            alert3.append(t.toString());
                            display.setCurrent(alert3);
                        }
                    }
                    else {
                        // Reached when the model has fewer than two characters; no connection is
                        // opened.
                        try{
                            alert3.append(Image.createImage("/icons/Duke2.png"));
                            alert3.append("You must insert your phone's model!");
                            display.setCurrent(alert3);
                        }catch(IOException e){}
                    }
                }else {
                    String modelloTel = modello.getString();
                    if (modelloTel.length()>=2) {
                        String commentoUtente = commento.getString();
                        // Same refresh as in the SMS branch, done before the report is built.
                        InfoTel.displayInfo();
                        String messaggio=null;
                        // The report uses \r<br> as its line break; each size line is added only
                        // when its timing is non-zero, so untested sizes are left out. Example:
                        // with only dareupload16 at 12 and the rest 0, a single "16K Digit= 12
                        // sec" line appears.
                        messaggio = "\r<br>\r<br>FPC Bench 2.7.9 - S60 - ENG\r<br>Modello= " + modelloTel+"\r<br>";
                        if(dareupload16!=0)
                            messaggio += "16K Digit= "+dareupload16+" sec"+"\r<br>";
                        if(dareupload32!=0)
                            messaggio += "32K Digit= "+dareupload32+" sec"+"\r<br>";
                        if(dareupload64!=0)
                            messaggio += "64K Digit= "+dareupload64+" sec"+"\r<br>";
                        if(dareupload128!=0)
                            messaggio += "128K Digit= "+dareupload128+" sec"+"\r<br>";
                        if(dareupload256!=0)
                            messaggio += "256K Digit= "+dareupload256+" sec"+"\r<br>";
                        if(dareupload512!=0)
                            messaggio += "512K Digit= "+dareupload512+" sec"+"\r<br>";
                        if(dareupload1m!=0)
                            messaggio += "1M Digit= "+dareupload1m+" sec"+"\r<br>";
                        if(dareupload2m!=0)
                            messaggio += "2M Digit MULTI THREAD TEST= "+dareupload2m+" sec"+"\r<br>";
                            
                        messaggio += "HeapMemory= "+InfoTel.memoria+" bytes"+"\r<br>"+"FreeHeap= "+InfoTel.memoria2+" bytes"+"\r<br>"+"Profile= "+InfoTel.profiles+"\r<br>"+"Encoding= "+InfoTel.encoding+"\r<br>"+"Configuration= "+InfoTel.conf+"\r<br>"+"JSR75 File/PIM API= "+InfoTel.jsr75+"\r<br>"+"JSR82 Bluetooth API= "+InfoTel.jsr82+"\r<br>"+"JSR118 Info API= "+InfoTel.jsr118+"\r<br>"+"JSR120 WMA 1 API= "+InfoTel.jsr120+"\r<br>"+"JSR135 Multimedia API= "+InfoTel.jsr135+
                        "\r<br>"+"JSR139 cldc= "+InfoTel.jsr139+"\r<br>"+"JSR172 Web Services= "+InfoTel.jsr172+"\r<br>"+"JSR177 Security API= "+InfoTel.jsr177+"\r<br>"+"JSR179 Location API= "+InfoTel.jsr179+"\r<br>"+"JSR180 SIP API= "+InfoTel.jsr180+"\r<br>"+"JSR184 3D API= "+InfoTel.jsr184+"\r<br>"+"JSR185 JTWI= "+InfoTel.jsr185+"\r<br>"+"JSR205 WMA 2 API= "+InfoTel.jsr205mms+
                        "\r<br>"+"JSR209 Advanced Graphics= "+InfoTel.jsr209+"\r<br>"+"JSR211 CHAPI= "+InfoTel.jsr211+"\r<br>"+"JSR226 2D Vector Graphics= "+InfoTel.jsr226+"\r<br>"+"JSR229 Payment API= "+InfoTel.jsr229+"\r<br>"+"JSR234 Advanced MMAPI= "+InfoTel.jsr234+
                        "\r<br>"+"JSR238 Internationalization API= "+InfoTel.jsr238+"\r<br>"+"JSR239 binding for OpenGL ES= "+InfoTel.jsr239+"\r<br>"+"JSR248 MSA Umbrella= "+InfoTel.jsr248+"\r<br>"+"JSR248 Fully featured MSA= "+InfoTel.jsr248advanced+
                        "\r<br>"+"JSR256 Sensor API= "+InfoTel.jsr256+"\r<br>"+"JSR257 Communication API= "+InfoTel.jsr257+"\r<br>"+"Infusio EGE Platform= "+InfoTel.ege+"\r<br>"+"Comment= "+commentoUtente+"\r<br>";
                        // The network and RMS sections are keyed on download_test and sizeRMS
                        // alone; once download_test is non-zero the upload figure is included
                        // whatever its value.
                        if(NetMeter.download_test!=0)
                            messaggio += "Internet Download speed= "+NetMeter.download_test+"\r<br>"+"Internet Upload speed= "+NetMeter.upload_test+"\r<br>";
                        if(RmsSpeedometer.sizeRMS!=0)
                            messaggio += "RMS Size= "+RmsSpeedometer.sizeRMS+"\r<br>"+"RMS Write Speed= "+RmsSpeedometer.dareRMS+"\r<br>"+"RMS Read Speed= "+RmsSpeedometer.dareRmsRead+"\r<br>";
                            
                        try{
                            // The screen is shown before connecting, so the progress lines
                            // appended below appear while the request is running.
                            alert3.append(Image.createImage("/icons/Duke2.png"));
                            display.setCurrent(alert3);
                            String url= "http://www.benchresults.example:1080/public/write.php";
                            // The whole report goes as a single form field named data, with
                            // messaggio appended as it stands.
                            String content = "data="+messaggio;
                            String target = "";
                            alert3.append("Establishing connection to server...\n");
                            HttpConnection hc;
                            hc = (HttpConnection)Connector.open(url, Connector.READ_WRITE);
                            // Headers and the method must be set while the connection is in its
                            // setup state, before the response stream is opened.
                            hc.setRequestProperty("CONTENT-TYPE", "application/x-www-form-urlencoded");
                            hc.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.8.1.1) Gecko/20061204 Firefox/2.0.0.1");
                            hc.setRequestMethod("POST");
                            OutputStream out = hc.openOutputStream();
                            out.write(content.getBytes());
                            // Opening the input stream sends the request and waits for the reply.
                            DataInputStream dis = hc.openDataInputStream();
                            int ch;
                            alert3.append("Connection established.\n");
                            alert3.append("Sending data.\n");
                            // Reads the reply one byte at a time until end of stream, turning each
                            // byte into a char.
                            while ((ch = dis.read()) != -1)
                                target += (char)ch;
                            // Closes the output stream, the connection and the input stream, in
                            // that order.
                            if (hc != null)
                                out.close();
                            if (hc != null)
                                hc.close();
                            if (dis != null)
                                dis.close();
                            // An IOException anywhere above skips this and the final message; the
                            // catch below adds the error to the progress lines.
                            System.out.println("Sent!");
                            // Appended after the progress lines, so the screen ends with the
                            // connection, sending and completion messages together.
                            alert3.append("All data sent. Thanks!\nYou can view it now at www.benchresults.example on unprocessed result section.\nThey will be added soon to our database.");
                        } catch (java.io.IOException ioe) {    ioe.printStackTrace();
                            alert3.append(ioe.toString());
                            display.setCurrent(alert3);
                        } catch (SecurityException se) {
                            alert3.append(se.toString());
                            display.setCurrent(alert3);
                        }
                    }
                    else {
                        // Same prompt as in the SMS branch when the model text is too short.
                        try{
                            alert3.append(Image.createImage("/icons/Duke2.png"));
                            alert3.append("You must insert your phone's model!");
                            display.setCurrent(alert3);
                        }catch(IOException e){}
                    }
                    
                }
            }
        }).start();
    }
}
