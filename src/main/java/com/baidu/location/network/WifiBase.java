/*
 * Abstract Wi-Fi helper with default answers: boolean queries return false, getters return null
 * and getState returns -1. Only toResult and isEncrypted do real work.
 */
package com.baidu.location.network;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WifiBase
{

  public WifiScanResult toResult(List list)
  {
    // Null input gives null, not an empty result; otherwise the list is wrapped with 0L as the
    // second argument.
    if (list == null)
    {
      return null;
    }
    return new WifiScanResult(list, 0L);
  }

  public boolean isScanning()
  {
    return false;
  }

  public boolean isConnected()
  {
    return false;
  }

  public void clearResults()
  {

  }

  public WifiScanResult getCurrentFrame()
  {
    return null;
  }

  public boolean isReady()
  {
    return false;
  }

  public synchronized void stopScan()
  {

  }
  public String getSsid()
  {
    return null;
  }
  public WifiScanResult getBestResult()
  {
    return null;
  }
  public String getBssid()
  {
    return null;
  }

  public boolean isEnabled()
  {
    return false;
  }
  public boolean isAvailable(){
    return false;
  }
  public boolean isActive()
  {
    return false;
  }
  public int getState()
  {
    return -1;
  }

  public synchronized void release()
  {

  }

  public boolean isEncrypted(String capabilities)
  {
    if (TextUtils.isEmpty(capabilities))
    {
      return false;
    }
    // find() searches anywhere in the string and ignores case, so "[WPA2-PSK-CCMP]" matches
    // through "WPA"; null or empty input has already returned false.
    Pattern p = Pattern.compile("wpa|wep", Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(capabilities);
    return m.find();
  }
  public WifiScanResult getLastResult(){
    return null;
  }

}
