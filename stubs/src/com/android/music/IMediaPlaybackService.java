// Stand-in for the AOSP Music app's IMediaPlaybackService AIDL interface (an .aidl file apps copy; no artifact):
// a plain interface with the members the app calls.
package com.android.music;

import android.os.RemoteException;

public interface IMediaPlaybackService {
    boolean isPlaying() throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void next() throws RemoteException;

    void prev() throws RemoteException;

    long duration() throws RemoteException;

    String getTrackName() throws RemoteException;

    String getArtistName() throws RemoteException;

    void setQueuePosition(int index) throws RemoteException;

    long[] getQueue() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    void setShuffleMode(int shufflemode) throws RemoteException;
}
