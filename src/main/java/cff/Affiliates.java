package cff;

import junit.framework.TestCase;

import org.snipecode.reg.RegUtil;

public class Affiliates extends TestCase 
{
  
  private static void testWriteRead()
  {
  }
  
  /**
   * Returns the BuyURL value from the registry, checking the machine-wide key first and then the
   * current user's key, falling back to a fixed URL.
   */
  public static String testReadEnum()
  {
	  
	  int [] ret ;
	    int Access = 1;
	                    
	    
	    ret = RegUtil.RegOpenKey(RegUtil.HKEY_LOCAL_MACHINE, "SOFTWARE\\Digital River\\SoftwarePassport\\Misronet\\e-STM8 French Version\\0", Access);
	                
	    // The first element of the returned array is used as the open key handle.
	    int handle = ret[0];
	    
	    // Querying for all the different items within a session
	    int []  info = RegUtil.RegQueryInfoKey(handle);
	    //  Loop through registry values
	    int count = info[2];
	    // Name buffers are sized from this value plus one, leaving room for the terminating null.
	    int maxlen = info[4];
	    int br = 0;
	    String URvaL = "";
	   
	    for(int index = 0; index < count; index++) 
	    {
	      //  Get a Null terminated String of the Value Name (item name) of the registry value at position index
	      // NOTE: we are using the maxlen + 1 for the buffer length
	      byte [] Name = RegUtil.RegEnumValue(handle, index, maxlen + 1);
	    	  
	    	  // trim removes the trailing null padding so the name can be compared.
	    	  String cc = new String(Name).trim();
	    	  
	    	  System.out.println("cc1= "+ cc);
	    	  
	    	 // The flag stays set once BuyURL is seen, so every value enumerated after it also
	    	 // overwrites URvaL, and the last one wins.
	    	 if( cc.equals("BuyURL")) br=1;   
	    	  // query system for registry values and return Null if empty        
	    	  byte [] values = RegUtil.RegQueryValueEx(handle, Name);
	    	  if (null!=values&&br==1) URvaL=(new String(values)).trim();
	     
	      
	      }
	    
	    // The current-user key is read only when the machine key gave nothing.
	    if (URvaL.length()==0) {
	    
	    ret = RegUtil.RegOpenKey( RegUtil.HKEY_CURRENT_USER, "Software\\Digital River\\SoftwarePassport\\Misronet\\e-STM8 French Version\\0", 1);
	    int handle1 = ret[0];
	    
	   // Querying for all the different items within a session
	 int []  info1 = RegUtil.RegQueryInfoKey(handle1);
	   //  Loop through registry values
	    int count1 = info1[2];
	    int maxlen1 = info1[4];
	    
	    int br1 = 0;
	   
	    for(int index = 0; index < count1; index++) 
	    {
	      //  Get a Null terminated String of the Value Name (item name) of the registry value at position index
	      // NOTE: we are using the maxlen + 1 for the buffer length
	      byte [] Name = RegUtil.RegEnumValue(handle1, index, maxlen1 + 1);
	      
	    	  // Same matching as the first loop, with a separate flag.
	    	  String cc = (new String(Name).trim()).toString();
	    	 if( cc.equals("BuyURL")) br1=1;
	       
	    	  // query system for registry values and return Null if empty        
	    	   byte [] values = RegUtil.RegQueryValueEx(handle1, Name);
	    	 
	    	   if (null!=values && br1==1) URvaL=(new String(values)).trim();

	       }
	     
	      
	      }
	    
	    if (URvaL.length()==0) URvaL = "http://www.vendor.example/fr/buynowfr.php";
	   // Only the first handle is closed; handle1 stays open.
	   RegUtil.RegCloseKey(handle);
	  
	    return URvaL;
	    
  }
  
  public static void main(String[] args)
  {
     testReadEnum();
  }
}
