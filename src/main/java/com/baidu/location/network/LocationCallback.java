/*
 * Abstract callback with no-op defaults: every hook does nothing and every getter returns null or
 * zero, so subclasses override only the calls they need.
 */
package com.baidu.location.network;

public abstract class LocationCallback
{
  public void onProgress(int statusCode)
  {
  }

  public void onTimeout(int retriedCount)
  {
  }
  public LocationInfo getResult(){return null;}

  
  public void onStatus(String message){} 
  public synchronized void stop(){}
  public synchronized void reset(){}
  public String getMessage(){return null;}
  public int getErrorCode(){return 0;}
  public int getRetryCount(){return 0;}
  public String describe(LocationInfo info)
  {
    return null;
  }

}
