/*
 * Routes SensorEventListener callbacks to two abstract hooks. Accuracy changes pass on only the
 * sensor, dropping the accuracy value, and sensor events pass through unchanged.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerBase implements SensorEventListener {
  public abstract void handleSensor(Sensor paramSensor);

  public abstract void handleSensorEvent(SensorEvent paramSensorEvent);

  /**
   * Final, so subclasses must use the hooks.
   */
  @Override
  public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {
    handleSensor(paramSensor);
  }

  @Override
  public final void onSensorChanged(SensorEvent paramSensorEvent) {
    handleSensorEvent(paramSensorEvent);
  }
}
