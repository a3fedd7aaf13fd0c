/*
 * Measures network download and upload speed from a MIDP device and shows the results on the
 * shared FPC.alert11 form. NetMeterPresenta fills that form with a connection-class popup and a
 * Socket/Http popup. NetMeterStart must run afterwards, because it reads those popups' selections,
 * picks a test file and a byte step, and starts a background thread. That thread downloads the
 * chosen file over either a ContentConnection or a raw socket, then sends fifteen fixed-size
 * requests over new sockets, timing each phase. The static fields carry the selections into the
 * thread and keep the best speeds seen across runs.
 */
package BraroTia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

public class NetMeter extends FPC
{
   
	/**
	 * Best upload figure in Kb/sec across runs in this session; it is replaced only by a larger
	 * value and is never reset here.
	 */
	public static long upload_test=0; 
	public static long download_test=0;
	/**
	 * NetMeterStart sets these from the popups and the test thread reads them. conn_type is the
	 * HTTP URL and sock_type the raw request for the socket path. conn_space is both the byte
	 * count per gauge step and the size term of the download speed formula. sock_or_http is 0 for
	 * Socket and 1 for Http.
	 */
	static String conn_type, sock_type, conn_name;
	static int conn_space, sock_or_http;
	
	private static final ChoiceGroup CGconnessione = new ChoiceGroup(null, Choice.POPUP, new String[]{"GPRS","EDGE","UMTS","HSDPA"}, null);
    private static final ChoiceGroup CGsocket = new ChoiceGroup(null,Choice.POPUP, new String[]{"Socket","Http"}, null);
    /**
     * Progress bar shared with the test thread, ranging from 0 to 100. The download raises it one
     * step per conn_space bytes, and each upload request lowers it by 6.
     */
    public static final Gauge gag2 = new Gauge(null, false, 100, 0);
    static String nuova="NETMETER\nThis test should be influenced from the load of your internet connection.\nYour provider may charge for the data you are transferring.";
	
	
	    public static void NetMeterPresenta()
	    {
	    	

	    	try {
	    		  
	    		   // Deletes index 0 as many times as the form held items at the start, which
	    		   // empties it while the remaining items keep shifting down.
	    		   int size = FPC.alert11.size();
	    		   for ( int i = 0; i < size; i++ )
	    		   FPC.alert11.delete( 0 );
	     		  // If the logo cannot load, nothing after it is appended and the form is not
	     		  // shown; the exception is only printed.
	     		  ImageItem item = new ImageItem(null, Image.createImage("/icons/logofpc.png"), Item.LAYOUT_CENTER, "");
	    		  FPC.alert11.append(item);
	    		  FPC.alert11.append("NETMETER");
	    		  FPC.alert11.append(CGconnessione);
	    		  FPC.alert11.append(CGsocket);
	    		  FPC.alert11.append(nuova);
	    	    	FPC.display.setCurrent(FPC.alert11);
			
	    	} catch (IOException e) {
				  System.out.println(e.toString());
			}
	    	
	    }
	    
		public static void NetMeterStart()
		{
			
   		   // Clears the form first. The popups are removed from it but keep their selected index,
   		   // which is read just below.
   		   int size = FPC.alert11.size();
		   for ( int i = 0; i < size; i++ )
		   FPC.alert11.delete( 0 );
	     	// Index 0 (Socket) selects the raw socket path and index 1 (Http) the
	     	// ContentConnection path.
	     	switch(CGsocket.getSelectedIndex())
	    	{
	    	case 0:
	    		sock_or_http =0;   		
	    		break;
	    	
	    	case 1:
	    		sock_or_http =1;  
	    		break;
	    		
	    	}
	     	
	    	// conn_space grows with the connection class, from GPRS 1540 to HSDPA 10000, so the
	    	// later speed formula gives conn_space/10 divided by whole seconds.
	    	switch(CGconnessione.getSelectedIndex())
	    	{
	    	case 0:
	    		conn_type="http://www.benchhost.example/public/test_GPRS.jpg";
	    		sock_type="GET /public/test_GPRS.jpg HTTP/1.0\nHost: www.benchhost.example\n\n";
	    		conn_name="GPRS";
	    		conn_space=1540;		
	    		break;
	    	
	    	case 1:
	    		conn_type="http://www.benchhost.example/public/test_EDGE.jpg";
	    		sock_type="GET /public/test_EDGE.jpg HTTP/1.0\nHost: www.benchhost.example\n\n";
	    		conn_name="EDGE";
	    		conn_space=3260;
	    		break;
	    		
	    	case 2:
	    		conn_type="http://www.benchhost.example/public/test_UMTS.jpg";
	    		sock_type="GET /public/test_UMTS.jpg HTTP/1.0\nHost: www.benchhost.example\n\n";
	    		conn_name="UMTS";
	    		conn_space=5100;
	    		break;
	    		
	    	case 3:
	    		conn_type="http://www.benchhost.example/public/test_HSDPA.jpg";
	    		sock_type="GET /public/test_HSDPA.jpg HTTP/1.0\nHost: www.benchhost.example\n\n";
	    		conn_name="HSDPA";
	    		conn_space=10000;
	    		break;

	    	}
	
			
			try {
				  
     		  ImageItem item = new ImageItem(null, Image.createImage("/icons/logofpc.png"), Item.LAYOUT_CENTER, "");
		    		  FPC.alert11.append(item);
		    		  FPC.alert11.append("Starting "+ conn_name+" test...\n");
		    		  FPC.alert11.append(gag2);
		    		  FPC.display.setCurrent(FPC.alert11);
				
		    	} catch (IOException e) {
					  System.out.println(e.toString());
				}

 
  	// The network work runs on its own thread, so NetMeterStart returns at once and the form can
  	// repaint while the gauge moves.
  	Thread thTest= new Thread ()
	{
		public void run()
		{
			
        	int i=0;
        	int a=0;
        	int readByte;
        	// Setta a zero la barra
        	gag2.setValue(0);
        	
	    if (sock_or_http==1)
        {

		try {
					
			
			FPC.alert11.append("Using Http...\n");
			FPC.alert11.append("Downloading...\n");
			
			   // A refused network permission raises SecurityException, and an unconfigured
			   // connection raises ConnectionNotFoundException; both are caught below.
			   ContentConnection connesione= (ContentConnection)Connector.open(conn_type);
			   InputStream in=connesione.openInputStream();
			   try {
				

			   String msg="";
			   String status="111111111111111111";

			   long download_start = System.currentTimeMillis();
	// Reads byte by byte until end of stream and counts the bytes in i. For UMTS the gauge steps
	// once every 5100 bytes.
	while ((readByte=in.read())!=-1)
			   {
				i++;
				if ((i%conn_space)==0)
	    				gag2.setValue(a++);
			   }
			   
			
			   long download_end = System.currentTimeMillis();
			   // Integer division gives whole seconds. A download under one second gives 0 and
			   // leaves download_test unchanged instead of dividing by zero. Example: UMTS taking
			   // 4 s gives 5100/10/4 = 127 Kb/sec, which is kept only if it beats the previous
			   // best.
			   long download_time = (download_end - download_start) / 1000;
			   long kb_download = 0;
			   if (download_time > 0 && download_test < ((conn_space/10)/download_time))
				   download_test=(conn_space/10)/download_time;
			   
			   if (msg.length()>status.length())
			   {
				   FPC.alert11.append(((kb_download)/360) +"\n");
				   FPC.alert11.append("Kb/sec= ");
			   }
			   
			   } finally {
			   // Closing in finally releases the stream and connection even when reading fails.
			   in.close();
			   connesione.close();
			   }
			   
		}

		catch (SecurityException e)
		{
			FPC.alert11.append(e.toString());
		}

		catch (ConnectionNotFoundException e)
		{
			// This catch must come before the IOException one because ConnectionNotFoundException
			// is a subclass of it. It switches the display to alert3 instead of reporting on
			// alert11.
			FPC.alert3.append("Please configure your internet connection!!!");
			FPC.display.setCurrent(FPC.alert3);
		}
	
		catch(IOException e)
		{
			System.out.println(e.toString());
			FPC.alert11.append(e.toString());
		}
		
         
        // The upload phase runs whether or not the download succeeded, so a failed download still
        // shows the earlier download_test.
        FPC.alert11.append("Uploading...\n");           
    	try {	
    	
    		i=0;
    			
 			String dati="";
	        // Builds a 1000-character payload (100 × 10). Each request repeats it ten times, so 15
	        // requests send 150,000 characters, which is where the 150 in the speed formula comes
	        // from.
	        while (i<100)
	        {
	        	dati+="1111111111";
	            i++;
	        }
	        
    		long upload_start = System.currentTimeMillis();
    		i=0;
    		SocketConnection sc;
    		OutputStream out;
    		// Each request uses a new socket that is written, flushed and closed without reading
    		// any response, so the timing includes connection setup for all fifteen.
    		while(i<15)
    		{
            sc= (SocketConnection)
                     Connector.open( "socket://www.benchhost.example:1080" );
            out=sc.openOutputStream();
            try {
			out.write(("GET /public/upload.php?data="+dati+dati+dati+dati+dati+dati+dati+dati+dati+dati+" HTTP/1.1\nConnection: Keep-Alive\nContent-Type: multipart/form-data\nContent-lenght: 150000\nHost: www.benchhost.example\n\n").getBytes());
			out.flush();
			// Moves the gauge back by 6 per request, 90 over the whole loop.
			a=a-6;
	    	gag2.setValue(a);
	         } finally {
	         out.close();
	         sc.close();
	         }
            i++;
    		}
	     	long upload_end = System.currentTimeMillis();
		   long upload_time = (upload_end - upload_start) / 1000;
		 
		   gag2.setValue(0);
		   
		   // Example: 5 s of upload gives 150/5 = 30 Kb/sec. Under one second gives 0 seconds and
		   // no update.
		   if (upload_time > 0 && upload_test < (150)/(upload_time))
			   upload_test=(150)/(upload_time);

		   FPC.alert11.append("Test completed.\n");
		   FPC.alert11.append("Download speed= "+download_test+" Kb/sec\n");
		   FPC.alert11.append("Upload speed= "+upload_test+" Kb/sec\n");
    	}
		 
    		
    	catch (SecurityException e)
    	{
    		FPC.alert11.append(e.toString());
    	
    	}
    	catch (ConnectionNotFoundException e)
		{
			FPC.alert3.append("Please configure your internet connection!!!");
			FPC.display.setCurrent(FPC.alert3);
		}

    	
    	catch (IOException e)
    	{
    		System.out.println(e.toString());
    		FPC.alert11.append(e.toString());
    	
    	}
        
        }
	    
	    else
	    {
	    	FPC.alert11.append("Using Socket...\n");
	    	FPC.alert11.append("Downloading...\n");
	    	
	    	
			
			    try {
					  // Socket path: sends the HTTP/1.0 request text by hand and reads until the
					  // server closes the connection, so response headers are counted along with
					  // the file.
					  SocketConnection  sc = (SocketConnection)Connector.open("socket://www.benchhost.example:1080");
			            InputStream sis= sc.openInputStream();
		                OutputStream os= sc.openOutputStream();
		                try {
		                os.write(sock_type.getBytes());
		                os.flush();
				    	   
						   long download_start = System.currentTimeMillis();
						   
					while ((readByte=sis.read())!=-1)
					{
						i++;
						if ((i%conn_space)==0)
	    					gag2.setValue(a++);
					}
					
					
					   long download_end = System.currentTimeMillis();
					
					   long download_time = (download_end - download_start) / 1000;
					   if (download_time > 0 && download_test < (conn_space/10)/(download_time))
						   download_test=(conn_space/10)/(download_time);
					   } finally {
	    	
					   sis.close();
					   os.close();
					   sc.close();
					   }
					   
	

				} 

				catch (SecurityException e)
				{
					FPC.alert11.append(e.toString());
				
				}

				catch (ConnectionNotFoundException e)
				{
					
					FPC.alert3.append("Please configure your internet connection!!!");
					FPC.display.setCurrent(FPC.alert3);
				}
				catch(IOException e)
				{
					System.out.println(e.toString());
					FPC.alert11.append(e.toString());
				
				}
	    	
	    	// Upload phase identical to the Http branch, with its own copies of the timing
	    	// variables.
	    	FPC.alert11.append("Uploading...\n");
	    	
	    	
	    	try {	
	                
	    		i=0;
    			
     			String dati="";
		        while (i<100)
		        {
		        	dati+="1111111111";
		            i++;
		        }
		        
	    		long tempo_upload_start = System.currentTimeMillis();
	    		i=0;
	    		SocketConnection sc;
	    		OutputStream out;
	    		while(i<15)
	    		{
	            sc= (SocketConnection)
	                     Connector.open( "socket://www.benchhost.example:1080" );
	            out=sc.openOutputStream();
	            try {
				out.write(("GET /public/upload.php?data="+dati+dati+dati+dati+dati+dati+dati+dati+dati+dati+" HTTP/1.1\nConnection: Keep-Alive\nContent-Type: multipart/form-data\nContent-lenght: 150000\nHost: www.benchhost.example\n\n").getBytes());
				out.flush();
				a=a-6;
		    	gag2.setValue(a);
		         } finally {
		         out.close();
		         sc.close();
		         }
	            i++;
	    		}
		     	long tempo_upload_end = System.currentTimeMillis();
			   long tempo_upload = (tempo_upload_end - tempo_upload_start) / 1000;
			 
			   
			   gag2.setValue(0);

			   if (tempo_upload > 0 && upload_test < (150)/(tempo_upload))
				   upload_test=(150)/(tempo_upload);
			   
				   
			   FPC.alert11.append("Test completed.\n");
			   FPC.alert11.append("Download speed= "+download_test+" Kb/sec\n");
			   FPC.alert11.append("Upload speed= "+upload_test+" Kb/sec\n");
				   
	    	}
			 
	    		
	    	catch (SecurityException e)
	    	{
	    		FPC.alert11.append(e.toString());
	    	
	    	}
	    	catch (ConnectionNotFoundException e)
			{
				FPC.alert3.append("Please configure your internet connection!!!");
				FPC.display.setCurrent(FPC.alert3);
			}

	    	catch (IOException e)
	    	{
	    		System.out.println(e.toString());
	    		FPC.alert11.append(e.toString());
	    	
	    	}
	    	
	    	
	    }
    
   }
	};
	thTest.start(); 
	
		}
}
