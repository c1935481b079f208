/*
 * Switches audio routing by the proximity sensor while no wired headset is plugged in. A reading
 * below the sensor's maximum range means something is near, so call mode is set; otherwise the
 * mode is set to normal.
 */
package com.zaldarel.lita.media.audio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class ProximitySensorListener implements SensorEventListener{
    final MediaPlayerBinder actions;

    ProximitySensorListener(MediaPlayerBinder actions) {
        this.actions = actions;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With a wired headset plugged in, the audio mode is left unchanged.
        if (!actions.audioManager.isWiredHeadsetOn())
        {
            if (event.values[0] < actions.proximitySensor.getMaximumRange())
                //听筒模式
                actions.audioManager.setMode(AudioManager.MODE_IN_CALL);
            else
                actions.audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
