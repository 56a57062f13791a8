package com.appnext.sdk.moment.models;

/**
 * Holds five volume levels, one each for ring, music, alarm, notification and voice call streams,
 * as plain ints with no range checks, set together through the constructor or one by one through
 * the setters.
 */
public class Volume {
    int volumeRing;
    int volumeMusic;
    int volumeAlarm;
    int volumeNotification;
    int volumeVoiceCall;

    /**
     * Arguments go in the order ring, music, alarm, notification, voice call; because all are
     * ints, a swapped pair compiles silently.
     */
    public Volume(int volumeRing, int volumeMusic, int volumeAlarm, int volumeNotification, int volumeVoiceCall) {
        this.volumeRing = volumeRing;
        this.volumeMusic = volumeMusic;
        this.volumeAlarm = volumeAlarm;
        this.volumeNotification = volumeNotification;
        this.volumeVoiceCall = volumeVoiceCall;
    }

    /**
     * Leaves every level at 0 until the setters are called, so an unset stream reads the same as a
     * muted one.
     */
    public Volume() {

    }


    public int getVolumeRing() {
        return volumeRing;
    }

    public int getVolumeMusic() {
        return volumeMusic;
    }

    public int getVolumeAlarm() {
        return volumeAlarm;
    }

    public int getVolumeNotification() {
        return volumeNotification;
    }

    public int getVolumeVoiceCall() {
        return volumeVoiceCall;
    }

    public void setVolumeRing(int volumeRing) {
        this.volumeRing = volumeRing;
    }

    public void setVolumeMusic(int volumeMusic) {
        this.volumeMusic = volumeMusic;
    }

    public void setVolumeAlarm(int volumeAlarm) {
        this.volumeAlarm = volumeAlarm;
    }

    public void setVolumeNotification(int volumeNotification) {
        this.volumeNotification = volumeNotification;
    }

    public void setVolumeVoiceCall(int volumeVoiceCall) {
        this.volumeVoiceCall = volumeVoiceCall;
    }

}
