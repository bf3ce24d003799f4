// Part of the server stand-in (see HealthServerStub): the device orders, bindings and links of the blood-pressure
// cuff and the glucometer, and each person's device list; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

final class HealthDevices {

    static void routes() {
    }

    static void reset() {
    }
}
