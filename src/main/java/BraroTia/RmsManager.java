/*
 * Persists two on/off settings in the MIDP record store: the vibrate flag in store "game" and the
 * sound flag in store "game2". Each store holds one record, id 1, containing a single boolean
 * written by DataOutputStream. The store methods first set the matching FPC field and then save
 * it. The read methods load the value back into that field and leave the field unchanged when
 * nothing can be read.
 */
package BraroTia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RmsManager extends FPC
{
	
	public static void rmsStoreVibraFalse()
	{
		try{
			  ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			  DataOutputStream datastream = new DataOutputStream(outputstream);
			  // Variabile boolena
			  FPC.bvibra=false;
			  datastream.writeBoolean(FPC.bvibra);
			  // Apro il record store "game"
			  RecordStore record= RecordStore.openRecordStore("game",true);
			  // Adds the record when the store is empty, which gives it id 1, and otherwise
			  // overwrites record 1, so repeated saves never create a second record.
			  if  (record.getNumRecords() <1)
				  record.addRecord(outputstream.toByteArray(),0,outputstream.size());
			  else	 			 
				  record.setRecord(1,outputstream.toByteArray(),0,outputstream.size());
			   record.closeRecordStore();
			   }
			  catch (Exception e)
			  {
				  System.out.println("Unable to save record due to :" + e.toString());
			  }
			   
			   
	}
	
	/**
	 * Same steps as rmsStoreVibraFalse, but sets and saves true.
	 */
	public static void rmsStoreVibraTrue()
	{
		try{
			  ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			  DataOutputStream datastream = new DataOutputStream(outputstream);
			  FPC.bvibra=true;
			  datastream.writeBoolean(FPC.bvibra);
			 RecordStore record= RecordStore.openRecordStore("game",true);	
			  if  (record.getNumRecords() <1)
				  record.addRecord(outputstream.toByteArray(),0,outputstream.size());
			  else
				 	  record.setRecord(1,outputstream.toByteArray(),0,outputstream.size());
			  record.closeRecordStore();
			   }
			  catch (Exception e)
			  {
				  System.out.println("Unable to save record due to :" + e.toString());
			  }
			   
	}
	
	public static void rmsReadVibra()
	{
		try{
			  // Opens without creating the store, so before any save the open throws and the catch
			  // leaves FPC.bvibra as it was.
			  RecordStore record= RecordStore.openRecordStore("game",false);
			  byte[] data = record.getRecord(1);
			  
			   // Closing before parsing works because getRecord returns its own copy of the bytes.
			   record.closeRecordStore();
			   ByteArrayInputStream fis= new ByteArrayInputStream(data);
			   DataInputStream ds= new DataInputStream(fis);
			   FPC.bvibra=ds.readBoolean();
			   ds.close();
			   fis.close();
			   }
			   catch(Exception e)
			   {
				   System.out.println("Unable to load sound due to "+e);
			   }
			
	}

	/**
	 * Same pattern as the vibrate methods, but on store "game2" and FPC.bsuona.
	 */
	public static void rmsStoreSuonoFalse()
	{
		try{
			  ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			  DataOutputStream datastream = new DataOutputStream(outputstream);
			  FPC.bsuona=false;
			  datastream.writeBoolean(FPC.bsuona);
			  RecordStore record= RecordStore.openRecordStore("game2",true);
			  if  (record.getNumRecords() <1)
				  record.addRecord(outputstream.toByteArray(),0,outputstream.size());
			  else
				  record.setRecord(1,outputstream.toByteArray(),0,outputstream.size());
			   record.closeRecordStore();
			   }
			  catch (Exception e)
			  {
				  System.out.println("Unable to save record due to :" + e.toString());
			  }
			   
			   
	}
	
	public static void rmsStoreSuonoTrue()
	{
		try{
			  ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			  DataOutputStream datastream = new DataOutputStream(outputstream);
			  FPC.bsuona=true;
			  datastream.writeBoolean(FPC.bsuona);
			  RecordStore record= RecordStore.openRecordStore("game2",true);
			  if  (record.getNumRecords() <1)
				  record.addRecord(outputstream.toByteArray(),0,outputstream.size());
			  else						 
				  record.setRecord(1,outputstream.toByteArray(),0,outputstream.size());
			  record.closeRecordStore();
			   }
			  catch (Exception e)
			  {
				  System.out.println("Unable to save record due to :" + e.toString());
			  }
			   
	}
	
	public static void rmsReadSuono()
	{
		try{
			  // PiBench calls this before deciding whether to play its tune. A missing store
			  // leaves FPC.bsuona unchanged.
			  RecordStore record= RecordStore.openRecordStore("game2",false);
			  byte[] data = record.getRecord(1);
			   record.closeRecordStore();
			   ByteArrayInputStream fis= new ByteArrayInputStream(data);
			   DataInputStream ds= new DataInputStream(fis);
			   FPC.bsuona=ds.readBoolean();
			   ds.close();
			   fis.close();
			   }
			   catch(Exception e)
			   {
				   System.out.println("Unable to load sound due to "+e);
			   }
			
	}

}
