// Part of the server stand-in (see HealthServerStub): each person's readings (height and weight, blood pressure,
// glucose, heart rate), kept in memory, with the routes that save and read them.
package com.dorvolio.medical.health.server;

final class HealthReadings {

    static void routes() {
    }

    static void reset() {
    }
}
