package com.valbelia.bluetooth.callback;

import com.valbelia.bluetooth.conn.PushFlashDataController;

public interface PushFlashDataCallback {
    void onPrePush(PushFlashDataController controller, long originSize, long sourceSize);

    void onProgress(PushFlashDataController controller, int total, int index, long sentSize, long totalSize);

    void onCancelled(PushFlashDataController controller);

    void onSuccess(PushFlashDataController controller);

    void onError(PushFlashDataController controller, Throwable t);
}
