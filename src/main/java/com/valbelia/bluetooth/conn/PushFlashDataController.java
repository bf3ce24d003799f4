/*
 * Pairs a PushFlashDataCallback with its owning PushFlashDataManager; cancel() passes this object
 * to the manager's remove method.
 */
package com.valbelia.bluetooth.conn;

import com.valbelia.bluetooth.callback.PushFlashDataCallback;

public class PushFlashDataController{
    final PushFlashDataCallback callback;
    private final PushFlashDataManager owner;

    PushFlashDataController(PushFlashDataManager owner, PushFlashDataCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    public void cancel(){
        owner.remove(this);
    }
}
