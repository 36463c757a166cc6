/*
 * Turns accelerometer readings into a screen rotation of 0, 90, 180 or 270 degrees and, during a
 * call, passes it to the connection adapter and CallingData. addGalnefenSensorListener wires the
 * chain: it subscribes the internal property listener, gets the sensor manager and registers for
 * accelerometer events. Each event picks the dominant axis and updates rorate_degree, and every
 * third event publishes it through setSensorDegree as a string property. The property listener
 * parses that string back to an int for onPropertyChanged, and removeGalnefenSensorListener undoes
 * the wiring in reverse order.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class GalnefenSensorListener {
    /**
     * Last computed rotation; it carries over between events, so a reading with no dominant x or y
     * axis republishes the previous value.
     */
    private int rorate_degree = 0;
    int count = 0;
	private SensorManager sensorManager;
	private Sensor sensorAcceleromete = null;
    private SensorEventListener proxiListener;
  	private PropertyChangeSupport lChangeSupport = new PropertyChangeSupport(
  			this);
  	public void addListner(PropertyChangeListener listen) {
  		lChangeSupport.addPropertyChangeListener(listen);
  	}
  	public void removeListener(PropertyChangeListener listen) {
  		lChangeSupport.removePropertyChangeListener(listen);
  	}
  	private String myDegree = "0";

  	public void  setSensorDegree(String Degree){
	    String oldDegree = this.myDegree;
	    this.myDegree=Degree;
	    // PropertyChangeSupport skips the notification when the old and new strings are equal, so
	    // a steady orientation reaches listeners only once.
	    lChangeSupport.firePropertyChange("myDegree", oldDegree, myDegree);
  	}
      public void addChangeListen(){
      	addListner(propertyChangeListener);
      }
      public void removeChangeListen(){
      	removeListener(propertyChangeListener);
      }
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			final String oldDegree = (String) evt.getOldValue();
			LogUtil.d("oldDegree=" + oldDegree);
			final String newDegree = (String) evt.getNewValue();
			LogUtil.d("newDegree=" + newDegree);
			// Degree must be a decimal integer string, or parseInt throws NumberFormatException
			// here.
			int degree2 = Integer.parseInt(newDegree);
			onPropertyChanged(degree2);

		}

	};
	private void onPropertyChanged(int degree) {
		GalnefenConnEvtAdapter.getStatus();
		// 4 is the in-call status
		if (GalnefenConnStatus.getCurConnStatus() != 4) {
			ManageLog.D("GalnefenConnEvtAdapter", "并非通话中getCurConnStatus!=4");
			return;
		}
			GalnefenConnEvtAdapter.getInstance().setLocalRotate(degree);
			CallingData.setLocalrotate(degree);
		// The remote preview rotation is updated only once a remote rotation of zero or more has
		// been recorded.
		if(CallingData.getRemoterotate()>=0){
				ManageLog.D("slk", "54=set_local_UI_rotate=rorate_degree="+ degree);
			GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(	degree);
		}
	}
	public static int getMaxDimenFactor(float x, float y, float z) {
		// Returns 0, 1 or 2 for the axis with the strictly largest magnitude; ties fall through to
		// 2. Example: (0.5, -9.7, 1.2) gives 1.
		if ((Math.abs(x) > Math.abs(y)) && (Math.abs(x) > Math.abs(z))) {
			return 0;
		} else if ((Math.abs(y) > Math.abs(x)) && (Math.abs(y) > Math.abs(z))) {
			return 1;
		} else if ((Math.abs(z) > Math.abs(y)) && (Math.abs(z) > Math.abs(x))) {
			return 2;
		} else {
			return 2;
		}
	}
	private void sensorService(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorAcceleromete = sensorManager.getDefaultSensor(
				field_sendor_sry_direction);
		proxiListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				if (event.sensor.getType() == field_sendor_sry_direction) {
					float x = event.values[SensorManager.DATA_X];
					float y = event.values[SensorManager.DATA_Y];
					float z = event.values[SensorManager.DATA_Z];
					int dimension = getMaxDimenFactor(x, y, z);
					// Dimension 2 has no case, so a phone lying flat keeps the last degree.
					// Example: y = -9.7 dominating gives 270.
					switch (dimension) {
					case 0:
						if (x > 0)
							rorate_degree = 0;
						if (x < 0)
							rorate_degree = 180;
						break;
					case 1:
						if (y > 0)
							rorate_degree = 90;
						if (y < 0)
							rorate_degree = 270;
						break;
					}
					// Only accelerometer events are counted, so the 3rd, 6th, 9th such reading
					// publishes.
					count++;
					// only publish every third reading
					if (count % 3 == 0) {
						String degree1 = "" +rorate_degree;
						setSensorDegree(degree1);
					}
				}
			}
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
        }
	private void registerSernsor() {
		// getDefaultSensor gives null on a device without an accelerometer; then nothing is
		// registered and no degree is ever published.
		if (sensorManager != null && sensorAcceleromete != null) {
			sensorManager.registerListener(proxiListener, sensorAcceleromete,SensorManager.SENSOR_DELAY_NORMAL
			);
		}
	}

	private void unregisterSernsor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
			// Clearing the manager makes a second removal a no-op. To listen again, call
			// addGalnefenSensorListener, which builds a new manager.
			sensorManager=null;
		}
	}
	public void addGalnefenSensorListener(Context context){
		    // The property listener is attached before the sensor starts, so the first published
		    // degree is not missed.
		    addChangeListen();
	    	sensorService(context);
	        registerSernsor();
	    }
	 public void removeGalnefenSensorListener(){
				unregisterSernsor();
				 removeChangeListen();
	    }
	private static final int field_sendor_sry_direction = Sensor.TYPE_ACCELEROMETER;
	 
}
