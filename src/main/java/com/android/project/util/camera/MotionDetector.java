/*
 * Watches the accelerometer and reports when the device comes to rest after moving. Readings are
 * truncated to whole units per axis; a change above 1.4 between consecutive readings marks
 * movement. When movement stops and no further movement occurs for over 500 ms, the listener is
 * called once. While enabled, each event only resets state, which pauses detection. The singleton
 * is created on first use and registers itself with the sensor service at construction and on each
 * startListening.
 */
package com.android.project.util.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.android.project.application.BaseApplication;

import java.util.Calendar;

public class MotionDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * 0 means no baseline reading yet, 1 means still, and 2 means moving.
     */
    private int motionState = 0;
    Calendar calendar;
    private int lastX, lastY, lastZ;
    /**
     * Compared with the Euclidean change of integer readings. One unit on two axes gives
     * sqrt(2)=1.414 and counts as movement; one unit on a single axis gives 1.0 and does not.
     */
    private final double movementThreshold = 1.4;
    private long lastMoveTime = 0;
    private MotionListener listener;
    boolean isListening = false;
    boolean pendingEvent = false;
    boolean enabled = false;
    private static MotionDetector instance;

    private MotionDetector() {
        sensorManager = (SensorManager) BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (null != sensorManager) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        startListening();
    }

    public static MotionDetector getInstance() {
        if (null == instance) {
            instance = new MotionDetector();
        }
        return instance;
    }

    public void setListener(MotionListener listener) {
        this.listener = listener;
    }

    /**
     * Resets first so the first reading after registering becomes a fresh baseline.
     */
    public void startListening() {
        reset();
        isListening = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopListening() {
        sensorManager.unregisterListener(this, accelerometer);
        isListening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (null == event.sensor) {
            return;
        }
        // While paused, every event resets state, so detection restarts from a baseline after
        // disable.
        if (enabled) {
            reset();
            return;
        }
        Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, so 9.8 becomes 9 and -0.7 becomes 0.
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            calendar = Calendar.getInstance();
            long currentMilliseconds = calendar.getTimeInMillis();
            calendar.get(Calendar.SECOND);
            // The first reading only records a baseline time and values.
            if (0 == motionState) {
                motionState = 1;
                lastMoveTime = currentMilliseconds;
            } else {
                int dx = Math.abs(lastX - x);
                int dy = Math.abs(lastY - y);
                int dz = Math.abs(lastZ - z);
                double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                if (d > movementThreshold) {
                    motionState = 2;
                } else {
                    // The first still reading after movement stamps the time and arms the event.
                    // For example, movement ends at 1000 ms and a still reading at 1600 ms fires;
                    // any movement in between re-stamps the time at the next still reading.
                    if (motionState == 2) {
                        lastMoveTime = currentMilliseconds;
                        pendingEvent = true;
                    }
                    if (pendingEvent && currentMilliseconds - lastMoveTime > 500 && !enabled) {
                        // have not received movement greater than threshold for
                        // specified period
                        pendingEvent = false;
                        if (null != listener) {
                            listener.onMotion();
                        }
                    }

                    motionState = 1;
                }
            }
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The zeroed values never serve as a comparison, because state 0 makes the next reading the
     * baseline.
     */
    private void reset() {
        motionState = 0;
        pendingEvent = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    /**
     * True while listening and paused.
     */
    public boolean isReadyToTrigger() {
        return isListening && enabled;
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    public interface MotionListener {
        void onMotion();
    }
}
