package com.dorvolio.medical.health.wear;

/**
 * EventBus events built from the watch's replies.
 */
public class Event {

    public static class FlashCommand {

        /** The watch's answer to BLE_COMMAND_a2d_inquireFlashCommand_pack: the version of its flash data. */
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
