/*
 * Nests immutable EventBus event types. InquireDataVersionResponse carries the data type and
 * version that WatchDataListener reads from a version reply, both fixed in the constructor.
 */
package com.dorvolio.medical.health.wear;

/**
 * 手表应答事件（EventBus）
 */
public class Event {

    public static class FlashCommand {

        public static class InquireDataVersionResponse {

            public final int dataType;
            public final int version;

            public InquireDataVersionResponse(int dataType, int version) {
                this.dataType = dataType;
                this.version = version;
            }
        }
    }
}
