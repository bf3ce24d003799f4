package cn.selnorex.bluetoothsdk.interfaces;

/**
 * Deprecated, so code using this interface gets deprecation warnings. Every method takes no
 * arguments and returns nothing, so checkMusicStatus cannot hand a status back through this
 * interface.
 */
@Deprecated
public interface RemoteControlCommand {

    /**
     * set mobile phone play
     */
    void setPhonePlay();


    /**
     * set mobile phone pause
     */
    void setPhonePause();

    /**
     * to set the mobile phone to play the previous song
     */
    void setPhonePreSong();

    /**
     * to set the phone to play the next song
     */
    void setPhoneNextSong();

    /**
     * check music status
     */
    void checkMusicStatus();

    /**
     * start search for mobile phone
     */
    void startFindPhone();

    /**
     * stop searching for your phone
     */
    void endFindPhone();

    /**
     * to start the phone camera
     */
    void startTakePhoto();

    /**
     * close the phone camera
     */
    void endTakePhoto();
}
