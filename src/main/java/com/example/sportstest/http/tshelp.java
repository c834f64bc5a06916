/*
 * Base64 helpers, plus getmm, which derives the mm header value that HttpHelper.posthead sends
 * from the stored qm value.
 */
package com.example.sportstest.http;

import android.util.Base64;

import com.example.sportstest.bean.SaveHeader;
import com.google.gson.Gson;

public class tshelp {

  public int key=0;


//base64解密  deviceid为java中的String
  public static String getdecode64(String deviceid){
      if(deviceid==null||deviceid.equals(""))
      {
          return "";
      }
      return new String(Base64.decode(deviceid.getBytes(), Base64.DEFAULT));

  }

  //base64加密  deviceid为java中的String
    public static String setdecode64(String deviceid){

           if(deviceid==null||deviceid.equals(""))
           {
               return "";
           }
        return  Base64.encodeToString(deviceid.getBytes(), Base64.DEFAULT);

    }
/**
 * Base64-decodes the input, takes its second dot-separated part, and decodes that into JSON for
 * SaveHeader. It then decodes the pw field, drops its first three characters, adds one and
 * prefixes "123", so a decoded pw of abc41 gives 12342. A missing part or a non-numeric remainder
 * throws.
 */
public  static  String getmm(String myjwt){
    if(myjwt==null||myjwt.equals("")||myjwt.equals("qm"))
    {
        return "";

    }
    String s = getdecode64(myjwt).split("\\.")[1];
    int s1 = Integer.parseInt(getdecode64(new Gson().fromJson(getdecode64(s), SaveHeader.class).getpw()).substring(3))+1;
      return "123"+s1 ;
  }
}
